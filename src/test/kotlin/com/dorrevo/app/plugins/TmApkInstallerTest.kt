/*
 * Checks the `TmApkInstaller` plugin through a Robolectric `PluginHost`. A slow download keeps the
 * first install running while a second call is refused as busy. The first install then fails
 * because the downloaded archive reports a different package. The downloaded file is deleted, and
 * only one download reaches the server.
 */
package com.dorrevo.app.plugins

import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import java.io.File
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TmApkInstallerTest {
    private val server = MockWebServer()

    @After fun tearDown() = server.shutdown()

    @Test
    fun refusesASecondInstallWhileOneRunsAndAnApkOfAnotherPackage() {
        // 1024 bytes sent in 128-byte chunks every 100 ms take about 800 ms, long enough for the
        // second call to arrive during the download.
        server.enqueue(MockResponse().setBody(Buffer().write(ByteArray(1024))).throttleBody(128, 100, TimeUnit.MILLISECONDS))
        server.start()
        val host = startHost(TmApkInstaller::class.java)
        val packages = shadowOf(host.packageManager)
        packages.setCanRequestPackageInstalls(true)
        // Robolectric reads no APK: the system's answers for the download and for the app, signed alike.
        val signer = Signature("3082010a0282010100c4")
        val signing = SigningInfo().also { shadowOf(it).setSignatures(arrayOf(signer)) }
        packages.getInternalMutablePackageInfo(host.packageName).signingInfo = signing
        // The answer is tied to the path `update.apk` in the cache directory, which the plugin is
        // expected to download to.
        packages.setPackageArchiveInfo(File(host.cacheDir, "update.apk").path,
            PackageInfo().apply { packageName = "com.example.other"; signingInfo = signing })
        val url = JSONObject().put("url", server.url("/app-release.apk").toString())

        val first = host.send("TmApkInstaller", "install", url)
        // Waiting for the download to begin ensures the second call meets a running install.
        server.takeRequest(5, TimeUnit.SECONDS)!!
        // The busy refusal is a success answer whose status is `busy`, not an error.
        assertEquals("busy", host.call("TmApkInstaller", "install", url).getJSONObject("data").getString("status"))

        val answer = host.answer(first)
        assertEquals("apk package or signature mismatch", answer.getJSONObject("error").getString("message"))
        assertFalse(File(host.cacheDir, "update.apk").exists())
        // The refused call made no second download.
        assertEquals(1, server.requestCount)
    }
}
