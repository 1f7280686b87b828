/*
 * Tests CrashReporter uploading stored records to the shared apiServer once a token and consent
 * are in place. flushAsync sends in the background, so each step waits for the request and a short
 * pause before checking the store. A 401 keeps both the record and the token, and a 201 empties
 * the store.
 */
package com.dorrevo.app.core.crash

import com.dorrevo.app.core.apiServer
import com.dorrevo.app.core.consent.ConsentStore
import com.dorrevo.app.core.freshContext
import com.dorrevo.app.core.store.TokenStore
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CrashUploadTest {
    private val server = apiServer
    private val context = freshContext()

    /**
     * takeRequest with a timeout returns null if nothing is sent, instead of blocking. The 300 ms
     * sleep lets the reply be handled before the store is read.
     */
    private fun flushAndWait() {
        CrashReporter.INSTANCE.flushAsync(context)
        server.takeRequest(5, TimeUnit.SECONDS)
        Thread.sleep(300)
    }

    @Test
    fun storedCrashesAreSentAfterConsentAndKeptWhenRefused() {
        CrashReporter.INSTANCE.install(context)
        CrashStore.append(context, CrashRecord.from(Thread.currentThread(), IllegalStateException("boom"), context))
        TokenStore.save(context, "tok")
        ConsentStore.grant(context)

        server.enqueue(MockResponse().setResponseCode(401))
        flushAndWait()
        // a diagnostic 401 neither drops the record nor logs the user out
        assertEquals(1, CrashStore.readAll(context).size)
        assertEquals("tok", TokenStore.token(context))

        server.enqueue(MockResponse().setResponseCode(201))
        CrashReporter.INSTANCE.flushAsync(context)
        val sent = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/api/diag/log", sent.path)
        // The body carries the exception as its class name, a colon, then its message.
        assertTrue(sent.body.readUtf8().contains("IllegalStateException: boom"))
        Thread.sleep(300)
        assertTrue(CrashStore.readAll(context).isEmpty())
    }
}
