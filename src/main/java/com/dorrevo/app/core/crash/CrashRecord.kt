/*
 * Builds a serializable snapshot of an uncaught exception together with app and device details.
 * `from` records the thread and the exception with its direct cause. Message and stack text go
 * through `scrubUrl` before `truncate`, so links are masked before the length cap is applied.
 * Build fields fall back to "?" when null.
 */
package com.dorrevo.app.core.crash

import android.content.Context
import android.os.Build
import java.io.PrintWriter
import java.io.StringWriter
import kotlinx.serialization.Serializable

@Serializable
internal data class CrashRecord(
    val ts: Long,
    val thread: String,
    val type: String,
    val message: String,
    val stack: String,
    val causeType: String? = null,
    val causeMessage: String? = null,
    val versionName: String,
    val versionCode: Int,
    val flavor: String,
    val sdkInt: Int,
    val osRelease: String,
    val brand: String,
    val model: String,
) {
    companion object {
        private const val MAX_MESSAGE = 1_000
        private const val MAX_STACK = 6_000

        fun from(thread: Thread, error: Throwable, context: Context): CrashRecord {
            val cause = error.cause
            // Only the first-level cause is kept. `causeMessage` stays null when there is no cause
            // or it has no message, whereas a missing top-level message becomes an empty string.
            return CrashRecord(
                ts = System.currentTimeMillis(),
                thread = thread.name,
                type = error.javaClass.name,
                message = truncate(scrubUrl(error.message).orEmpty(), MAX_MESSAGE),
                stack = truncate(scrubUrl(error.stackTraceOf()).orEmpty(), MAX_STACK),
                causeType = cause?.javaClass?.name,
                causeMessage = scrubUrl(cause?.message)?.let { truncate(it, MAX_MESSAGE) },
                versionName = "2.0.0",
                versionCode = 139,
                flavor = "store",
                sdkInt = Build.VERSION.SDK_INT,
                osRelease = Build.VERSION.RELEASE ?: "?",
                brand = Build.BRAND ?: "?",
                model = Build.MODEL ?: "?",
            )
        }

        /**
         * `printStackTrace` writes the full trace, including its "Caused by" chain. `use` closes
         * the `PrintWriter`, flushing it before `toString` reads the buffer.
         */
        private fun Throwable.stackTraceOf(): String {
            return StringWriter().also { writer ->
                PrintWriter(writer).use { printWriter -> printStackTrace(printWriter) }
            }.toString()
        }

        // Replaces every http(s) URL with a placeholder.
        fun scrubUrl(value: String?): String? {
            return value?.replace(Regex("https?://\\S+"), "<url>")
        }

        // Cuts the text to at most max characters, marking it when there is room for the suffix.
        fun truncate(s: String, max: Int): String {
            if (max <= 0) return ""
            if (s.length <= max) return s
            val suffix = "\n…(truncated)"
            // The suffix is 13 characters, so a cap of 13 or less gives a plain cut with no
            // marker.
            if (max <= suffix.length) return s.take(max)
            // For example, a 7000-character stack with max 6000 keeps 5987 characters plus the
            // suffix, exactly 6000.
            return s.take(max - suffix.length) + suffix
        }
    }
}
