/*
 * Checks that TmDownload's saveAudio, called through a started host with base64 audio and a file
 * name, stores the decoded bytes as a new Downloads entry that is inserted as pending and then
 * updated to not pending, and returns that entry's URI; a call without data must answer "data
 * required".
 */
package com.dorrevo.app.plugins

import android.content.ContentUris
import android.provider.MediaStore
import android.util.Base64
import java.io.ByteArrayOutputStream
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TmDownloadTest {
    @Test
    fun saveAudioWritesTheDecodedBytesToDownloadsAndPublishesThem() {
        val host = startHost(TmDownload::class.java)
        val resolver = shadowOf(host.contentResolver)
        val uri = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1)
        // The test expects the plugin's single insert to come back as id 1 under Downloads, and
        // registering a stream for that URI makes whatever the plugin writes land in file, so the
        // bytes can be compared.
        val file = ByteArrayOutputStream().also { resolver.registerOutputStream(uri, it) }
        val audio = byteArrayOf(0, 0, 0, 24, 'f'.code.toByte(), 't'.code.toByte(), 'y'.code.toByte(), 'p'.code.toByte())

        val answer = host.call("TmDownload", "saveAudio", JSONObject()
            .put("data", Base64.encodeToString(audio, Base64.NO_WRAP)).put("filename", "day3.m4a"))

        assertTrue(answer.toString(), answer.getBoolean("success"))
        assertEquals(uri.toString(), answer.getJSONObject("data").getString("uri"))
        assertArrayEquals(audio, file.toByteArray())
        val row = resolver.insertStatements.single().contentValues
        assertEquals("day3.m4a", row.getAsString(MediaStore.Downloads.DISPLAY_NAME))
        assertEquals("audio/mp4", row.getAsString(MediaStore.Downloads.MIME_TYPE))
        // The row is inserted with IS_PENDING 1, and exactly one later update sets it to 0;
        // single() fails if the plugin inserts or updates more than once.
        assertEquals(1, row.getAsInteger(MediaStore.Downloads.IS_PENDING))
        assertEquals(0, resolver.updateStatements.single().contentValues.getAsInteger(MediaStore.Downloads.IS_PENDING))

        assertEquals("data required", host.call("TmDownload", "saveAudio").getJSONObject("error").getString("message"))
    }
}
