/*
 * Tests the token, device id and subtitle stores over SharedPreferences. The token and device id
 * live in the CapacitorStorage prefs file. When either is found in another prefs file it is taken
 * over, and LegacyPrefs.locate reports where it was found.
 */
package com.dorrevo.app.core.store

import android.content.Context
import com.dorrevo.app.core.freshContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoresTest {
    private val context = freshContext()

    /**
     * The prefs file the stores write to, opened directly to inspect what was stored.
     */
    private fun capacitor() = context.getSharedPreferences("CapacitorStorage", Context.MODE_PRIVATE)

    @Test
    fun tokenIsSavedReadAndClearedButLoginIsRemembered() {
        assertFalse(TokenStore.hasEverLoggedIn(context))
        TokenStore.save(context, "abc")
        assertEquals("abc", TokenStore.token(context))
        TokenStore.clear(context)
        assertNull(TokenStore.token(context))
        assertTrue(TokenStore.hasEverLoggedIn(context))
        // Clearing leaves an empty string under the key rather than removing the entry.
        assertEquals("", capacitor().getString("dorrevo_token", null))
    }

    @Test
    fun aTokenLeftInAnotherPrefsFileIsTakenOver() {
        context.getSharedPreferences("OldWebStorage", Context.MODE_PRIVATE).edit()
            .putString("dorrevo_token", "legacy").commit()
        assertEquals("legacy", TokenStore.token(context))
        // locate returns a pair whose first element names the prefs file that holds the key.
        assertEquals("OldWebStorage", LegacyPrefs.INSTANCE.locate(context, "dorrevo_token")?.first)
    }

    @Test
    fun deviceIdIsInheritedFromLegacyStorage() {
        context.getSharedPreferences("OldWebStorage", Context.MODE_PRIVATE).edit()
            .putString("dorrevo_device_id", "dev-1").commit()
        assertEquals("dev-1", DeviceIdStore.INSTANCE.get(context))
    }

    @Test
    fun aBlankDeviceIdIsReplacedByAStableNewOne() {
        capacitor().edit().putString("dorrevo_device_id", " ").commit()
        val id = DeviceIdStore.INSTANCE.get(context)
        // The blank value is not used. The new id has 36 characters, the length of a hyphenated
        // UUID string, and is written back so a later get returns the same id.
        assertEquals(36, id.length)
        assertEquals(id, capacitor().getString("dorrevo_device_id", null))
        assertEquals(id, DeviceIdStore.INSTANCE.get(context))
    }

    @Test
    fun subtitleVisibilityIsRestoredFromPrefs() {
        // set stores the choice, and init reads it back into visible.
        SubtitleStore.INSTANCE.set(context, false)
        SubtitleStore.INSTANCE.init(context)
        assertFalse(SubtitleStore.INSTANCE.visible.value)
    }
}
