/*
 * Checks TmRecorder through a started host. A refused dialog reports granted false, and a granted
 * permission reports true. A take started and stopped about 300 ms later returns mime type
 * audio/mp4, a positive duration, a peak above 0.4 and a base64 body whose decoded length equals
 * its bytes field. Robolectric's AudioRecord and MediaCodec shadows supply the microphone and the
 * AAC encoder, and tearDown clears both so they don't carry into other tests.
 */
package com.dorrevo.app.plugins

import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaFormat
import android.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaCodec

@RunWith(RobolectricTestRunner::class)
class TmRecorderTest {
    @After fun tearDown() { ShadowAudioRecord.clearSource(); ShadowMediaCodec.clearCodecs() }

    @Test
    fun recordsOnlyOnceTheMicrophoneIsGranted() {
        val host = startHost(TmRecorder::class.java)
        // The user turns the system dialog down.
        val refused = host.answer(host.send("TmRecorder", "requestPermission")) {
            // Replays the plugin's last permission request to the activity with the same request
            // code and a denial, as the dialog would.
            shadowOf(host).lastRequestedPermission?.let {
                host.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            }
        }
        assertFalse(refused.toString(), refused.getJSONObject("data").getBoolean("granted"))

        shadowOf(host.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        assertTrue(host.call("TmRecorder", "requestPermission").getJSONObject("data").getBoolean("granted"))
        // A microphone that hears a square wave; an AAC encoder that passes its input through.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                // Only the high byte of each 16-bit little-endian sample is set: 0x40 for samples
                // 0 to 15 of every 32 and -0x40 for samples 16 to 31, so the wave swings to about
                // half of the 16-bit range either way.
                for (i in 0 until sizeInBytes step 2) { audioData[offsetInBytes + i + 1] = if (i % 64 < 32) 0x40 else -0x40 }
                Thread.sleep(20)
                return sizeInBytes
            }
        })
        // The encoder copies each input buffer to its output unchanged.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, ShadowMediaCodec.CodecConfig(4096, 4096) { i, o -> o.put(i) })

        assertTrue(host.call("TmRecorder", "start").getJSONObject("data").getBoolean("ok"))
        Thread.sleep(300)
        val take = host.call("TmRecorder", "stop").getJSONObject("data")
        assertEquals("audio/mp4", take.getString("mimeType"))
        assertTrue(take.toString(), take.getInt("durationMs") > 0 && take.getDouble("peak") > 0.4)
        // The bytes field must equal the decoded length of the base64 body, which ties the
        // reported size to the payload actually returned.
        assertEquals(take.getInt("bytes"), Base64.decode(take.getString("base64"), Base64.NO_WRAP).size)
        assertTrue(take.getInt("bytes") > 0)
    }
}
