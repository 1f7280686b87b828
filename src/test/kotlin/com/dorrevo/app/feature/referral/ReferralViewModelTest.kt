/*
 * Checks that `ReferralViewModel` loads the summary and the invitee list, keeps them when a later
 * load fails, and sets and clears a notice. One responder serves every request, and the mutable
 * `up` flag switches it between normal answers and a server error partway through the test.
 */
package com.dorrevo.app.feature.referral

import com.dorrevo.app.core.answer
import com.dorrevo.app.core.awaitState
import com.dorrevo.app.core.json
import com.dorrevo.app.core.testRetrofit
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReferralViewModelTest {
    private val server = MockWebServer()
    private val vm = ReferralViewModel(testRetrofit(server.url("/api/").toString()).create(ReferralApi::class.java))

    @After fun stop() = server.shutdown()

    /**
     * While false, every request gets the 500 error, whatever its path.
     */
    private var up = true

    init {
        server.answer {
            when {
                // Tested before the routes, so that the failure covers the summary and the list
                // alike.
                !up -> json("""{"message":"服务繁忙"}""", code = 500)
                it == "GET /api/referral/summary" -> json("""{"link":"https://service.example/r/AB12","totalReferred":5,"paidReferred":2,"coinsPending":10,"coinsSettled":40}""")
                it == "GET /api/referral/list" -> json("""[{"name":"Wang","registeredAt":"2025-01-02","coins":30,"status":"paid"}]""")
                else -> null
            }
        }
    }

    @Test
    fun loadsSummaryAndListThenKeepsThemWhenAReloadFails() {
        vm.load()
        val s = vm.state.awaitState { !it.loading }
        assertNull(s.error)
        assertEquals(5L, s.summary?.totalReferred)
        assertEquals(listOf("Wang"), s.items.map { it.name })

        up = false
        vm.load()
        val failed = vm.state.awaitState { !it.loading }
        // The error text is the `message` field of the 500 body.
        assertEquals("服务繁忙", failed.error)
        // The earlier list survives the failed reload instead of being emptied.
        assertEquals(listOf("Wang"), failed.items.map { it.name })

        vm.notice("已复制邀请链接")
        assertEquals("已复制邀请链接", vm.state.value.notice)
        vm.clearNotice()
        assertNull(vm.state.value.notice)
    }
}
