/*
 * Checks the pure rules behind playback: which queue index follows a finished lesson under each
 * repeat mode, how error codes and retry counts map to a retry action, and when a resume after
 * focus loss counts as stale. The clock and the threshold are lambdas, so time is moved by hand.
 */
package com.dorrevo.app.core.audio

import androidx.media3.common.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PlaybackRulesTest {
    private val plan = LessonEndPlan.INSTANCE

    @Test
    fun theLoopModeDecidesWhatFollowsALesson() {
        // the service passes the player's repeat mode, which LoopMode's order matches
        assertEquals(Player.REPEAT_MODE_ONE, LoopMode.One.ordinal)
        assertEquals(Player.REPEAT_MODE_ALL, LoopMode.All.ordinal)
        // With repeat off, index 1 of 3 moves on to 2, while the last index (2) has no next.
        assertEquals(2, plan.nextIndex(Player.REPEAT_MODE_OFF, 1, 3))
        assertNull(plan.nextIndex(Player.REPEAT_MODE_OFF, 2, 3))
        // Repeat one stays at index 2, repeat all wraps 2 to 0, and an empty queue gives null in
        // any mode.
        assertEquals(2, plan.nextIndex(Player.REPEAT_MODE_ONE, 2, 3))
        assertEquals(0, plan.nextIndex(Player.REPEAT_MODE_ALL, 2, 3))
        assertNull(plan.nextIndex(Player.REPEAT_MODE_ONE, 0, 0))
    }

    @Test
    fun errorsAreRetriedInPlaceThenByRebuildingThenGivenUp() {
        val policy = PlaybackErrorPolicy.INSTANCE
        assertEquals(PlaybackErrorPolicy.Action.InPlaceRePrepare, policy.decide(4001, false, 0))
        // With true as the second argument, count 1 rebuilds and count 2 gives up, whereas 4001
        // gives up even at 0.
        assertEquals(PlaybackErrorPolicy.Action.RebuildQueue, policy.decide(2004, true, 1))
        assertEquals(PlaybackErrorPolicy.Action.GiveUp, policy.decide(2004, true, 2))
        assertEquals(PlaybackErrorPolicy.Action.GiveUp, policy.decide(4001, true, 0))
        // Only the URL, query included, is replaced by "<url>"; the text around it stays.
        assertEquals("GET <url> failed", policy.scrubUrl("GET https://cdn.example/a.mp3?sig=1 failed"))
    }

    @Test
    fun aResumeAfterALongFocusLossIsStale() {
        var now = 1_000L
        // The threshold is 1 800 000 ms: a gap exactly that long is not stale (360), while one
        // millisecond more is (364).
        val guard = StaleResumeGuard({ 1_800_000L }, { now })
        guard.onTransientFocusLoss()
        now += 1_800_000L
        assertFalse(guard.onSuppressionCleared(true))
        guard.onTransientFocusLoss()
        now += 1_800_001L
        // suppressedForMs counts from the latest focus loss, not the first.
        assertEquals(1_800_001L, guard.suppressedForMs())
        assertTrue(guard.onSuppressionCleared(true))
        // a deliberate play or pause in between forgets the loss
        guard.onTransientFocusLoss()
        guard.onExplicitPlayPause()
        now += 5_000_000L
        assertFalse(guard.onSuppressionCleared(true))
    }
}
