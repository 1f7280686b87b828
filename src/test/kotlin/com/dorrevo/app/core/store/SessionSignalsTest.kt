/*
 * Tests how SessionSignals ranks the stamps written by mark. consume clears the current signal,
 * and hydrate rebuilds it from stored timestamps.
 */
package com.dorrevo.app.core.store

import com.dorrevo.app.core.freshContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionSignalsTest {
    private val context = freshContext()
    private val signals = SessionSignals.INSTANCE

    @Test
    fun aStrongerSignalWinsAndConsumeClearsIt() {
        // Clears any signal left on the shared INSTANCE by an earlier test.
        signals.consume(context)
        signals.mark(context, "tm_session_expired_at")
        signals.mark(context, "tm_logged_out_at")
        // With both stamps set the result is Expired, so expiry outranks logout, and the later
        // mark does not simply win.
        assertEquals(SessionSignals.Signal.Expired.INSTANCE, signals.current.value)
        signals.mark(context, "tm_device_kicked_at")
        assertEquals("你的账号在其他设备登录，当前设备已退出", signals.current.value.explanation)
        signals.consume(context)
        assertFalse(signals.current.value.wantsLoginScreen)
        // the stamps stay stored: a restart within two minutes shows the signal again
        signals.hydrate(context)
        assertEquals(SessionSignals.Signal.Kicked.INSTANCE, signals.current.value)
    }

    @Test
    fun staleStampsAreIgnoredOnHydrate() {
        // One stamp is 121 s old, just past two minutes, and the other cannot be parsed; neither
        // yields a signal.
        LegacyPrefs.write(context, "tm_device_kicked_at", (System.currentTimeMillis() - 121_000L).toString())
        LegacyPrefs.write(context, "tm_logged_out_at", "not a number")
        signals.hydrate(context)
        assertEquals(SessionSignals.Signal.None.INSTANCE, signals.current.value)
        assertNull(signals.current.value.explanation)
    }
}
