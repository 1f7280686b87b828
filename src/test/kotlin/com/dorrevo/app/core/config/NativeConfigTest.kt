/*
 * Tests NativeConfig.boot against a MockWebServer. Each test queues one reply and boots with the
 * server's URL, then waits for the fetch before it reads flags, objects, the native-config.json
 * cache in filesDir and the status text. The first test checks that fetched values replace
 * defaults and are written to the cache file. The second seeds that file and checks that a 500
 * leaves the cached flags in force.
 */
package com.dorrevo.app.core.config

import com.dorrevo.app.core.freshContext
import java.io.File
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NativeConfigTest {
    private val context = freshContext()
    private val server = MockWebServer()

    @After fun stop() = server.shutdown()

    /**
     * The test does not rely on boot having fetched by the time it returns. It polls requestCount
     * every 10 ms until a new request arrives or 5 s pass, then waits 200 ms more so the reply can
     * be applied before any assertion. It returns the Referer header that the fetch sent.
     */
    private fun bootAndWait(): String {
        val before = server.requestCount
        NativeConfig.boot(context, server.url("/native-config.json").toString())
        val deadline = System.currentTimeMillis() + 5_000
        while (server.requestCount == before && System.currentTimeMillis() < deadline) Thread.sleep(10)
        Thread.sleep(200)
        return server.takeRequest().getHeader("Referer")!!
    }

    @Test
    fun remoteFlagsReplaceDefaultsAndAreCached() {
        server.enqueue(MockResponse().setBody("""{"study_time_enabled":false,"androidStore":{"minVersionCode":1}}"""))
        // The Referer is this fixed origin, not the mock server's URL that boot was given.
        assertEquals("https://service.example/", bootAndWait())
        assertFalse(NativeConfig.flag("study_time_enabled", true))
        // A key that is absent from the fetched JSON falls back to the default passed in.
        assertTrue(NativeConfig.flag("missing_flag", true))
        assertEquals("1", NativeConfig.obj("androidStore")!!["minVersionCode"].toString())
        assertTrue(File(context.filesDir, "native-config.json").readText().contains("androidStore"))
        assertTrue(NativeConfig.status().startsWith("已生效"))
    }

    @Test
    fun aFailedFetchKeepsTheCachedConfig() {
        File(context.filesDir, "native-config.json").writeText("""{"shareCenterEnabled":true}""")
        server.enqueue(MockResponse().setResponseCode(500))
        bootAndWait()
        assertTrue(NativeConfig.flag("shareCenterEnabled", false))
        // Either status text is accepted: the 500 may show as the HTTP error, or status may report
        // the cached config as applied.
        assertTrue(NativeConfig.status().contains("HTTP 500") || NativeConfig.status().startsWith("已生效"))
    }
}
