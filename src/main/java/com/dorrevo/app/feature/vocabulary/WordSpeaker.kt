/*
 * Plays a word's pronunciation by trying sources in turn: the caller's URL, Youdao, a self-hosted
 * mp3 found by slug, then system TTS. Each clip goes through ClipPlayer.playAndAwait, where Ended
 * or Aborted ends the chain with true and other outcomes fall through. A Youdao first-frame
 * timeout sets a volatile flag so later calls on this instance skip Youdao.
 */
package com.dorrevo.app.feature.vocabulary

import android.util.Log
import com.dorrevo.app.core.audio.ClipPlayer
import com.dorrevo.app.core.content.LessonAudio

/**
 * 生词发音实现. 依次尝试: 调用方给的 audioUrl → 有道 → 自托管词音频 → 系统 TTS.
 */
class WordSpeaker(
    private val clips: ClipPlayer,
    private val tts: SystemTts,
) : WordSpeak {

    // 有道首帧超时一次后, 本实例内不再尝试有道.
    @Volatile private var youdaoGaveUp = false

    override fun open() = clips.reopen()

    override fun close() {
        tts.stop()
        clips.release()
    }

    override suspend fun speak(audioUrl: String?, word: String, volume: Float): Boolean {
        // Stops both outputs first so the new word does not overlap an earlier clip or utterance.
        clips.stop()
        tts.stop()
        // 第一级: 调用方给的 audioUrl.
        if (audioUrl != null) {
            when (clips.playAndAwait(audioUrl, volume)) {
                // Aborted also returns true, so an interrupted clip does not fall through to other
                // sources.
                ClipPlayer.Outcome.Ended, ClipPlayer.Outcome.Aborted -> return true
                else -> Unit
            }
        }
        // 第二级: 有道发音, 首帧最多等 2.5 秒.
        if (!youdaoGaveUp) {
            when (clips.playAndAwait(WordAudio.INSTANCE.youdaoUrl(word), volume, startTimeoutMs = 2_500)) {
                ClipPlayer.Outcome.Ended, ClipPlayer.Outcome.Aborted -> return true
                // Only Timeout disables Youdao; other failures retry it on the next call.
                ClipPlayer.Outcome.Timeout -> {
                    // 之后跳过有道, 不再每次多等一次首帧超时.
                    youdaoGaveUp = true
                    Log.i("TmWordSpeak", "有道等首帧超时, 本会话改走自托管")
                }
                else -> Unit
            }
        }
        // 第三级: 自托管词音频, slug 为空则跳过.
        val slug = WordAudio.INSTANCE.slugFor(word)
        if (slug.isNotBlank()) {
            when (clips.playAndAwait(LessonAudio.selfHostedWordMp3(slug), volume)) {
                ClipPlayer.Outcome.Ended, ClipPlayer.Outcome.Aborted -> return true
                else -> Unit   // 其余结果落到 TTS.
            }
        }
        // 第四级: 系统 TTS 兜底.
        return tts.speak(word)
    }

    private companion object
}
