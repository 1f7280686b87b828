/*
 * Builds StudyTimeAccountant over a shared-prefs store with a clock in milliseconds and a user id
 * that the test controls. It checks that seconds kept while no one is logged in, in slot 0, are
 * added to and then handed to the next user.
 */
package com.dorrevo.app.feature.progress

import com.dorrevo.app.core.freshContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The accountant on the store StudyTimeTracker gives it; seconds kept with no owner sit in slot 0. */
@RunWith(RobolectricTestRunner::class)
class StudyTimeAccountantTest {
    private val store = SharedPrefsStudyTimeStore(freshContext())
    private var now = 1_000_000L
    private var user: Long? = null
    /**
     * The clock and the user are lambdas read on each call, so changing now or user between calls
     * takes effect at once.
     */
    private val accountant = StudyTimeAccountant(store, { now }, { user })

    @Test
    fun secondsOfALoggedOutSessionAddToTheOnesLeftBeforeAndGoToTheNextUser() {
        store.writePending(0L, PendingSeconds(0L, mapOf("day0" to 30.0)))
        accountant.startHeartbeat()
        // 10_000 ms is 10 seconds, which onHeartbeat returns and adds to the 30 already pending:
        // 30 + 10 = 40.
        now += 10_000
        assertEquals(10.0, accountant.onHeartbeat("day0", true, false, false), 0.0)
        assertEquals(40.0, store.readPending(0L)!!.seconds["day0"]!!, 0.0)
        user = 7L
        // Once user 7 is set, the snapshot carries the slot-0 seconds, and slot 0 is then emptied.
        assertEquals(mapOf("day0" to 40.0), accountant.snapshotForReport().seconds)
        assertNull(store.readPending(0L))
    }

    @Test
    fun timePlayedInTheBackgroundAndSecondsLeftWithNoOwnerBothReachTheUser() {
        store.writePending(0L, PendingSeconds(0L, mapOf("day0" to 30.0)))
        store.writeBase(NativePlayedBase(1_000L, "day0", 0.0, now))
        user = 7L
        // The base holds 1_000 and the settle is at 61_000, so 60_000 ms, or 60 seconds, are
        // credited; with the 30 left in slot 0 the report shows 90.
        assertEquals(60.0, accountant.onBootSettle(61_000L), 0.0)
        assertEquals(mapOf("day0" to 90.0), accountant.snapshotForReport().seconds)
    }
}
