/*
 * Tests CacheManager's size, clear and byte formatting, and ProfileStats' weekly chart, under
 * Robolectric. The cache test writes zero-filled files of known sizes: 1500 bytes under
 * cache/share and 500 under files/manifest count toward the App scope, while a 9000-byte file at
 * the top of the cache dir and a 700-byte recording do not. The chart test feeds daily seconds
 * keyed by ISO date strings and compares the resulting chart.
 */
package com.dorrevo.app.feature.profile

import com.dorrevo.app.core.freshContext
import com.dorrevo.app.feature.intensive.RecordingStore
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CacheManagerTest {
    private val context = freshContext()

    /**
     * Creates any missing parent directories and writes `size` zero bytes, so each file's length
     * is exactly `size`.
     */
    private fun file(dir: File, name: String, size: Int) =
        File(dir, name).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }

    @Test
    fun clearingTheAppCacheFreesItsBytesAndKeepsRecordings() = runBlocking {
        file(context.cacheDir, "share/card.png", 1500)
        file(context.filesDir, "manifest/day1.json", 500)
        file(context.cacheDir, "unrelated.bin", 9000)
        val take = file(RecordingStore.root(context), "day1/s0.wav", 700)
        // 1500 + 500 = 2000; the 9000-byte file and the 700-byte recording are outside the App
        // scope.
        assertEquals(2000L, CacheManager.sizeBytes(context, CacheScope.App))
        // clear returns the number of bytes it freed, the same 2000 that were measured before.
        assertEquals(2000L, CacheManager.clear(context, CacheScope.App))
        assertEquals(0L, CacheManager.sizeBytes(context, CacheScope.App))
        assertTrue(take.exists() && File(context.cacheDir, "unrelated.bin").exists())

        // The Recordings scope frees exactly the 700-byte take.
        assertEquals(700L, CacheManager.clear(context, CacheScope.Recordings))
        assertFalse(take.exists())
        // 2,500,000 / 1,000,000 = 2.5, so the megabytes here are decimal, not binary.
        assertEquals("2.5 MB", CacheManager.pretty(2_500_000))
    }

    @Test
    fun theWeekChartComparesThisWeekWithTheLastOne() {
        val today = LocalDate.of(2025, 6, 15) // a Sunday
        // 1800 seconds today and 1200 seconds on the same weekday one week earlier.
        val seconds = mapOf(today.toString() to 1800L, today.minusDays(7).toString() to 1200L)
        val days = listOf("一", "二", "三", "四", "五", "六", "日")
        // 1800 s becomes 30 minutes in the last slot, index 6 for today; compared with last week's
        // 1200 s it is +50%.
        assertEquals(WeekChart(listOf(0, 0, 0, 0, 0, 0, 30), days, 6, WeekDelta.Percent(50)),
            ProfileStats.INSTANCE.weekChart(seconds, today))
        // 60 s becomes 1 minute; with no time last week the delta is New instead of a percentage.
        assertEquals(WeekChart(listOf(0, 0, 0, 0, 0, 0, 1), days, 6, WeekDelta.New),
            ProfileStats.INSTANCE.weekChart(mapOf(today.toString() to 60L), today))
    }
}
