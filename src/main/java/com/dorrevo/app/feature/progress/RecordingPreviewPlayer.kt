/*
 * Plays one audio file at a time through MediaPlayer, and only after a transient audio-focus
 * request is granted. play first calls stop, so any earlier player and focus request are released
 * and the earlier onEnd is dropped without being called. Completion, a playback error, a setup
 * failure, or focus changing to anything but GAIN all go through finish, which releases everything
 * and then calls the stored onEnd at most once. A direct stop releases the same resources but
 * never calls onEnd.
 */
package com.dorrevo.app.feature.progress

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import java.io.File

/**
 * 录音页试听播放器: 用 MediaPlayer 播放, 只在拿到短暂音频焦点时播;
 * 播完、出错或失去焦点时释放并回调 onEnd。
 */
class RecordingPreviewPlayer(context: Context) {
    private val appContext = context.applicationContext
    private val audio = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var player: MediaPlayer? = null
    private var focus: AudioFocusRequest? = null
    private var onEnd: (() -> Unit)? = null

    fun play(file: File, onEnd: () -> Unit) {
        stop()
        if (!requestFocus()) {
            // 焦点拿不到就不播, 直接回调 onEnd
            android.util.Log.w("TmProgress", "拿不到音频焦点, 不播 —— 硬播会与主音轨叠着响")
            onEnd(); return
        }
        // Stored only after focus is granted, so every later finish path reports to this caller.
        this.onEnd = onEnd
        runCatching {
            MediaPlayer().also { player = it }.apply {
                setAudioAttributes(AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
                setDataSource(file.absolutePath)
                setOnCompletionListener { finish() }
                setOnErrorListener { _, _, _ -> finish(); true }
                // prepare is synchronous; if it or setDataSource throws, onFailure below still
                // ends in finish and onEnd.
                prepare(); start()
            }
        }.onFailure {
            android.util.Log.w("TmProgress", "试听失败: ${file.name}", it)
            finish()
        }
    }

    fun stop() {
        onEnd = null            // 主动停止不触发 onEnd
        // Wrapped separately so a throwing stop still lets release run.
        runCatching { player?.stop() }
        runCatching { player?.release() }
        player = null
        abandonFocus()
    }

    private fun finish() {
        // Captured before stop clears the field, so the callback runs after cleanup, and a second
        // finish from another listener finds null and does nothing.
        val done = onEnd
        stop()
        done?.invoke()
    }

    private fun requestFocus(): Boolean {
        val req = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            .setAudioAttributes(AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
            .setOnAudioFocusChangeListener {
                // 焦点不再是 GAIN 就停
                if (it != AudioManager.AUDIOFOCUS_GAIN) finish()
            }.build()
        // Kept even when the request is denied, so the next stop abandons it.
        focus = req
        return audio.requestAudioFocus(req) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    private fun abandonFocus() {
        focus?.let { runCatching { audio.abandonAudioFocusRequest(it) } }
        focus = null
    }

    private companion object
}
