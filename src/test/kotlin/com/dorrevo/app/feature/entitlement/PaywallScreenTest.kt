/*
 * Checks that PaywallScreen calls its unlock callback by itself once the entitlement becomes
 * active. The server's entitlement answer reads the entitled field. The test flips that field,
 * refreshes the repository and asks the badge model to reload. The membership page nested in the
 * paywall gets its ViewModel from a store owner, provided through LocalViewModelStoreOwner and
 * filled before composition using membershipViewModel.
 */
package com.dorrevo.app.feature.entitlement

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.dorrevo.app.core.answer
import com.dorrevo.app.core.json
import com.dorrevo.app.core.testRetrofit
import com.dorrevo.app.core.waitFor
import com.dorrevo.app.feature.vocabulary.CurrentUserId
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaywallScreenTest {
    @get:Rule val rule = createComposeRule()
    private val server = MockWebServer()
    /**
     * Read on each entitlement request, switching the answer from status none to active.
     */
    private var entitled = false

    /**
     * The answers are registered during construction, before the test method runs.
     */
    init {
        server.answer {
            when (it) {
                "GET /api/entitlement" -> json("""{"entitled":$entitled,"status":"${if (entitled) "active" else "none"}"}""")
                "GET /api/billing/plans?platform=android" -> json("[]")
                else -> null
            }
        }
    }

    @After fun stop() = server.shutdown()

    @Test
    fun thePaywallClosesItselfOnceTheEntitlementAllows() {
        // The badge and the explicit refresh below share this repository, so the refresh updates
        // what the badge reads.
        val entitlements = EntitlementRepository(testRetrofit(server.url("/api/").toString()).create(EntitlementApi::class.java), CurrentUserId { 7 })
        val badge = MembershipBadgeViewModel(entitlements)
        // The membership page inside takes its model from the store, as hiltViewModel() would.
        val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        // Getting it once through the factory stores the instance under its class in the owner's
        // store, and later lookups on that owner return it.
        ViewModelProvider.create(owner, viewModelFactory { initializer { membershipViewModel(server) } })[MembershipViewModel::class]
        var unlocked = false
        rule.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                PaywallScreen(Paywall.Reason.LOCKED, {}, { unlocked = true }, model = badge)
            }
        }
        // Waits for the first entitlement load, so the locked text is checked against a settled
        // state.
        rule.waitFor { badge.view.value != null }
        rule.onNodeWithText("解锁这一课").assertExists()
        assertFalse(unlocked)

        entitled = true
        // Fetches the now-active entitlement into the shared cache; refreshInBackground then
        // updates badge.view, and the screen responds by calling the unlock callback.
        runBlocking { entitlements.refresh() }
        badge.refreshInBackground()
        rule.waitFor { unlocked }
    }
}
