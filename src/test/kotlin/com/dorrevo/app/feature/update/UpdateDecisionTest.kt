/*
 * Checks the update prompt rules in two layers. The pure `decide` function takes a manifest, the
 * installed version code, a dismissed version code and a debug flag. `UpdateGate` reads the
 * `androidStore` section of the remote native config and remembers dismissals.
 */
package com.dorrevo.app.feature.update

import com.dorrevo.app.core.config.NativeConfig
import com.dorrevo.app.core.freshContext
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UpdateDecisionTest {
    /**
     * Builds an `UpdateManifest` with the arguments in the order code, name, url, minimum code,
     * notes, so each rule case changes only one of them.
     */
    private fun manifest(code: Int?, min: Int? = null, url: String? = "https://dl.example/app.apk", name: String? = "2.1.0") =
        UpdateManifest(code, name, url, min, "修复若干问题")

    @Test
    fun rules() {
        val soft = UpdateDecision.Soft(140, "2.1.0", "https://dl.example/app.apk", "修复若干问题")
        assertEquals(soft, decide(manifest(140), 139, null, false))
        // The minimum code 140 is above the installed 139, so the prompt is forced even though 140
        // was dismissed.
        assertEquals(UpdateDecision.Force(140, "2.1.0", "https://dl.example/app.apk", "修复若干问题"), decide(manifest(140, min = 140), 139, 140, false))
        // A dismissed soft update stays quiet until a newer one appears.
        assertEquals(UpdateDecision.None, decide(manifest(140), 139, 140, false))
        // The dismissed 138 is older than the offered 140, so the update is shown again; a null
        // name still gives a prompt.
        assertEquals(140, (decide(manifest(140, name = null), 139, 138, false) as UpdateDecision.Soft).versionCode)
        // Nothing newer, nothing to download, no manifest, or a debug build: no prompt.
        assertEquals(UpdateDecision.None, decide(manifest(139, min = 200), 139, null, false))
        assertEquals(UpdateDecision.None, decide(manifest(140, url = " "), 139, null, false))
        assertEquals(UpdateDecision.None, decide(null, 139, null, false))
        assertEquals(UpdateDecision.None, decide(manifest(140), 139, null, true))
    }

    @Test
    fun gateReadsTheStoreSectionAndRemembersADismissal() {
        val context = freshContext()
        val server = MockWebServer()
        try {
            server.enqueue(MockResponse().setBody("""{"androidStore":{"versionCode":141,"versionName":"2.2.0","url":"https://dl.example/a.apk"}}"""))
            NativeConfig.boot(context, server.url("/native-config.json").toString())
            server.takeRequest()
            val deadline = System.currentTimeMillis() + 5_000
            // `takeRequest` only proves the config was requested, so the test polls for up to 5
            // seconds until code 141 has been applied.
            while (NativeConfig.obj("androidStore")?.get("versionCode")?.toString() != "141" && System.currentTimeMillis() < deadline) Thread.sleep(10)

            val shown = UpdateGate.check(context) as UpdateDecision.Soft
            assertEquals("2.2.0", shown.versionName)
            // After the dismissal, `check` stays silent for 141, while `available()` still returns
            // the same `Soft` decision.
            UpdateGate.INSTANCE.dismiss(context, shown.versionCode)
            assertEquals(UpdateDecision.None, UpdateGate.check(context))
            // The profile row still offers it.
            assertEquals(shown, UpdateGate.INSTANCE.available())
        } finally {
            server.shutdown()
        }
    }
}
