/*
 * Provides membershipViewModel, which builds MembershipViewModel from real repositories over
 * Retrofit pointed at a given MockWebServer, for fixed user 7 who counts as logged in;
 * PaywallScreenTest also uses it. The screen test answers requests by "METHOD path". It lets the
 * screen load the entitlement and the single plan, finds the buy button labelled with that plan's
 * price, and waits until the click has posted an order-creation request.
 */
package com.dorrevo.app.feature.entitlement

import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.dorrevo.app.core.answer
import com.dorrevo.app.core.freshContext
import com.dorrevo.app.core.json
import com.dorrevo.app.core.testRetrofit
import com.dorrevo.app.core.waitFor
import com.dorrevo.app.feature.auth.LoggedIn
import com.dorrevo.app.feature.vocabulary.CurrentUserId
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The real membership model as the ViewModel tests build it, for a user signed in as 7. */
fun membershipViewModel(server: MockWebServer): MembershipViewModel {
    val context = freshContext()
    val retrofit = testRetrofit(server.url("/api/").toString())
    val uid = CurrentUserId { 7 }
    // One AlipayRepository instance goes to both the ViewModel and AlipayConfirmer, so both see
    // the same pending orders.
    val alipay = AlipayRepository(retrofit.create(AlipayApi::class.java), context)
    val entitlements = EntitlementRepository(retrofit.create(EntitlementApi::class.java), uid)
    return MembershipViewModel(entitlements, BillingRepository(retrofit.create(BillingApi::class.java)), alipay,
        AlipayConfirmer(alipay, entitlements, uid), uid, LoggedIn { true })
}

@RunWith(RobolectricTestRunner::class)
class MembershipScreenTest {
    @get:Rule val rule = createComposeRule()
    private val server = MockWebServer()
    /**
     * Maps each received "METHOD path" to a response, or to null for anything else, and records
     * the requests it sees in requests, which the test polls.
     */
    private val requests = server.answer {
        when (it) {
            "GET /api/entitlement" -> json("""{"entitled":false,"status":"none"}""")
            "GET /api/billing/plans?platform=android" -> json("""[{"productId":"y365","durationDays":365,"priceCny":"168.00"}]""")
            "POST /api/pay/alipay/create?channel=wap&productId=y365" ->
                json("""{"outTradeNo":"DR1","payUrl":"https://openapi.alipay.com/gateway.do?sign=abc","expiresIn":900}""")
            else -> null
        }
    }

    @After fun stop() = server.shutdown()

    @Test
    fun thePlansShowAndBuyingCreatesAnOrder() {
        val vm = membershipViewModel(server)
        rule.setContent { MembershipScreen({}, vm = vm) }
        // Plans load asynchronously, so this waits for the button; ¥168 is derived from priceCny
        // "168.00".
        rule.waitFor { rule.onAllNodesWithText("立即开通 ¥168").fetchSemanticsNodes().isNotEmpty() }
        // The 365-day plan is shown under the name 年卡.
        rule.onNodeWithText("年卡").assertExists()
        rule.onNodeWithText("立即开通 ¥168").performClick()
        // The click only starts the order; the test ends once the create request has been
        // recorded.
        rule.waitFor { "POST /api/pay/alipay/create?channel=wap&productId=y365" in requests }
    }
}
