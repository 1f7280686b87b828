/*
 * Tests MembershipViewModel's load and purchase flow with real repositories against a
 * MockWebServer. Its answers read two mutable fields, so a test can change the purchaseOpen flag
 * or the create response and then build a fresh ViewModel. One test loads the single plan and buys
 * it to get a pay URL and a stored pending order. It then drops that order when no app can open
 * the URL, and shows a toast when creation fails with 503. The other checks that a guest is asked
 * to log in with no entitlement or purchase request, and that a closed purchase only toasts. One
 * AlipayRepository is shared by all ViewModels in a test, so pending orders persist between them.
 */
package com.dorrevo.app.feature.entitlement

import com.dorrevo.app.core.answer
import com.dorrevo.app.core.awaitState
import com.dorrevo.app.core.freshContext
import com.dorrevo.app.core.json
import com.dorrevo.app.core.testRetrofit
import com.dorrevo.app.feature.auth.LoggedIn
import com.dorrevo.app.feature.vocabulary.CurrentUserId
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MembershipViewModelTest {
    private val context = freshContext()
    private val server = MockWebServer()
    private val retrofit = testRetrofit(server.url("/api/").toString())

    @After fun stop() = server.shutdown()

    /**
     * Interpolated into each entitlement response, so every response after a change reflects the
     * new value.
     */
    private var purchaseOpen = true
    /**
     * Responder for order creation that a test can replace; by default it returns order DR1 with a
     * pay URL and expiresIn 900.
     */
    private var create: () -> MockResponse = {
        json("""{"outTradeNo":"DR1","payUrl":"https://openapi.alipay.com/gateway.do?sign=abc","expiresIn":900}""")
    }
    private val requests = server.answer {
        when (it) {
            "GET /api/entitlement" -> json("""{"entitled":false,"status":"none","purchaseOpen":$purchaseOpen}""")
            "GET /api/billing/plans?platform=android" -> json("""[{"productId":"y365","durationDays":365,"priceCny":"168.00"}]""")
            "POST /api/pay/alipay/create?channel=wap&productId=y365" -> create()
            else -> null
        }
    }
    private val alipay = AlipayRepository(retrofit.create(AlipayApi::class.java), context)

    /**
     * A null userId makes both CurrentUserId and LoggedIn report a guest.
     */
    private fun viewModel(userId: Long?): MembershipViewModel {
        val uid = CurrentUserId { userId }
        val entitlements = EntitlementRepository(retrofit.create(EntitlementApi::class.java), uid)
        return MembershipViewModel(
            entitlements,
            BillingRepository(retrofit.create(BillingApi::class.java)),
            alipay,
            AlipayConfirmer(alipay, entitlements, uid),
            uid,
            LoggedIn { userId != null },
        )
    }

    @Test
    fun plansThenBuyingCreatesAnOrderOrToastsAClosedChannel() {
        val vm = viewModel(7)
        // awaitState blocks until a state matches; loaded and not loading marks the first load as
        // finished.
        val s = vm.state.awaitState { it.loaded && !it.loading }
        assertEquals(listOf("y365"), s.plans.map { it.productId })
        assertEquals("none", s.view?.status)
        assertFalse(s.guest)
        assertFalse(s.hasUnsettled)

        vm.buy(s.plans[0])
        // buy does not wait for the order; the pay URL appears only after the create request is
        // answered.
        val paying = vm.state.awaitState { it.payUrl != null }
        assertEquals("https://openapi.alipay.com/gateway.do?sign=abc", paying.payUrl)
        assertEquals("DR1", paying.pendingNo)
        assertTrue(paying.paying)
        // The pending order is stored under user 7 with the plan's 365 days before the pay page is
        // opened.
        assertEquals(listOf(365), alipay.pendingOrders(7).map { it.days })

        // No app can open the pay page: the pending order is dropped again.
        vm.consumePayUrl()
        // The URL is consumed before the failure is reported, and onLaunchFailed then sets the
        // toast.
        vm.onLaunchFailed()
        assertEquals("没有可用的支付宝或浏览器", vm.state.value.toast)
        assertTrue(alipay.pendingOrders(7).isEmpty())

        // From here on, creation fails with 503; a new ViewModel gives the second purchase a fresh
        // state.
        create = { json("""{"message":"closed"}""", code = 503) }
        val again = viewModel(7)
        again.buy(again.state.awaitState { it.loaded && !it.loading }.plans[0])
        val closed = again.state.awaitState { it.toast != null }
        // A failed create shows the closed-channel toast and leaves paying off.
        assertEquals("支付通道暂未开放 🙏", closed.toast)
        assertFalse(closed.paying)
    }

    @Test
    fun aGuestIsAskedToLogInAndAClosedPurchaseOnlyToasts() {
        val guest = viewModel(null)
        val s = guest.state.awaitState { it.loaded && !it.loading }
        assertTrue(s.guest)
        // Guests get no entitlement view, since no entitlement request is made for them.
        assertNull(s.view)
        guest.buy(s.plans[0])
        // Read straight after buy, so needLogin is set before buy returns, with no network call.
        assertTrue(guest.state.value.needLogin)
        // Neither the entitlement endpoint nor any POST was requested for the guest.
        assertTrue(requests.none { it == "GET /api/entitlement" || it.startsWith("POST") })

        // Entitlement responses from now on report purchaseOpen false.
        purchaseOpen = false
        val member = viewModel(7)
        member.buy(member.state.awaitState { it.loaded && !it.loading }.plans[0])
        // Read straight after buy: the closed check uses the already loaded entitlement and sends
        // no create request.
        assertEquals("购买暂未开放，请稍后再试", member.state.value.toast)
        assertFalse(member.state.value.paying)
        assertTrue(requests.none { it.startsWith("POST") })
    }
}
