/*
 * Checks CrashStore's append, readAll and remove on a fresh context. The records are built by
 * CrashRecord.from from an exception whose message holds a URL.
 */
package com.dorrevo.app.core.crash

import com.dorrevo.app.core.freshContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CrashStoreTest {
    private val context = freshContext()

    @Test
    fun recordsAreKeptScrubbedAndRemovedOnceSent() {
        val a = CrashRecord.from(Thread.currentThread(), IllegalStateException("GET https://service.example/api/x?t=1 failed"), context)
        // A later ts and another type make b differ from a, so remove can drop a alone.
        val b = a.copy(ts = a.ts + 1, type = "java.lang.OutOfMemoryError")
        CrashStore.append(context, a)
        CrashStore.append(context, b)
        val stored = CrashStore.readAll(context)
        // The stored record equals a and its message lacks the host, so the scrubbing already
        // happened in CrashRecord.from, before append.
        assertEquals(listOf(a, b), stored)
        assertFalse(stored[0].message.contains("service.example"))
        CrashStore.remove(context, listOf(a))
        assertEquals(listOf(b), CrashStore.readAll(context))
        // a crash after the removal goes on a line of its own
        val c = b.copy(ts = b.ts + 1)
        CrashStore.append(context, c)
        assertEquals(listOf(b, c), CrashStore.readAll(context))
    }
}
