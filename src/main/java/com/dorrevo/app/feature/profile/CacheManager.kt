package com.dorrevo.app.feature.profile

import android.content.Context
import com.dorrevo.app.feature.intensive.RecordingStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Offline caches measured from the filesystem (exact file bytes), by scope:
 *  - [CacheScope.App]「清除应用缓存」= share/, apk/ and the lesson-titles json/knob
 *    in the cache dir, plus manifest and lessons-seeded in the files dir.
 *  - [CacheScope.Recordings]「清除录音」= the current and the legacy recording roots
 *    of [RecordingStore].
 * Sizes and cleared bytes both use the same byte measure.
 */
object CacheManager {

    /**
     * Missing paths count 0; a null listFiles() is summed as empty. Only file lengths add up, so
     * directories themselves contribute nothing.
     */
    private fun scan(f: File): Long =
        if (!f.exists()) 0L else if (f.isFile) f.length() else (f.listFiles() ?: emptyArray()).sumOf(::scan)

    private fun targets(ctx: Context, scope: CacheScope): List<File> {
        val root = ctx.cacheDir
        val list = when (scope) {
            CacheScope.App -> listOf(
                File(root, "share"), File(root, "apk"),
                File(root, "lesson_titles.json"), File(root, "lesson_titles.knob"),
                File(ctx.filesDir, "manifest"), File(ctx.filesDir, "lessons-seeded"),
            )
            CacheScope.Recordings -> listOf(
                RecordingStore.root(ctx),
                RecordingStore.legacyRoot(ctx),
            )
        }
        // Absent targets are dropped, so a scope with nothing on disk sizes to 0.
        return list.filter { it.exists() }
    }

    /** Total bytes of a cache scope. */
    suspend fun sizeBytes(ctx: Context, scope: CacheScope): Long = withContext(Dispatchers.IO) {
        targets(ctx, scope).sumOf(::scan)
    }

    /**
     * Deletes this cache and returns the bytes freed (0 == nothing was freed).
     * Uses the same measure as [sizeBytes].
     */
    suspend fun clear(ctx: Context, scope: CacheScope): Long = withContext(Dispatchers.IO) {
        val before = targets(ctx, scope).sumOf(::scan)
        // Each target is deleted independently, so one failure does not stop the rest.
        targets(ctx, scope).forEach { runCatching { it.deleteRecursively() } }
        // Re-measuring counts only what was actually removed; files growing between scans would
        // make the difference negative, hence the clamp.
        val after = targets(ctx, scope).sumOf(::scan)
        (before - after).coerceAtLeast(0L)
    }

    /** Bytes → label using 1000-based units. */
    fun pretty(bytes: Long): String = when {
        bytes <= 0 -> "0 B"
        bytes < 1_000L -> "$bytes B"
        // Integer division truncates: 1_999 bytes shows "1 KB", 2_500_000 shows "2.5 MB".
        bytes < 1_000_000L -> "${bytes / 1_000} KB"
        bytes < 1_000_000_000L -> "%.1f MB".format(bytes / 1_000_000.0)
        else -> "%.2f GB".format(bytes / 1_000_000_000.0)
    }
}
