/*
 * Checks PlaybackResumeStore over one in-memory record. The four lambdas read, write and clear
 * that record and supply the current user id, which the test changes to switch users. A key such
 * as "day3:mumble" ties a position to both the lesson and the variant.
 */
package com.dorrevo.app.core.audio

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PlaybackResumeStoreTest {
    private var stored: PlaybackResumeStore.Record? = null
    private var uid = "u1"
    private val store = PlaybackResumeStore({ stored }, { r, _ -> stored = r }, { stored = null }, { uid })

    @Test
    fun theSameLessonAndVariantResumeWhereItStopped() {
        store.save("day3:mumble", 42_000L, 300_000L, nowMs = 10_000L)
        assertEquals(42_000L, store.positionFor("day3", isMumble = true))
        assertEquals(0L, store.positionFor("day3", isMumble = false))
        // same lesson within 5 s: throttled; forced saves always land
        store.save("day3:mumble", 50_000L, 300_000L, nowMs = 13_000L)
        assertEquals(42_000L, store.positionFor("day3", true))
        store.save("day3:mumble", 295_000L, 300_000L, nowMs = 14_000L, force = true)
        // A forced save at 295 000 of 300 000 ms reads back as 0, so a position that near the end
        // is not resumed.
        assertEquals(0L, store.positionFor("day3", true))
        // another user's record is not theirs to resume
        uid = "u2"
        assertNull(store.loadLessonId())
    }
}
