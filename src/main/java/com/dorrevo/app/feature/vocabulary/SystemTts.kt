/*
 * Wraps the platform text-to-speech engine so a caller can speak English text and suspend until it
 * finishes. A speak call takes the mutex, builds the engine through ensureEngine on first use,
 * then attaches a fresh progress listener keyed to a new utterance id. That listener completes a
 * deferred, which speak awaits with a timeout. The engine reference and the usable flag are shared
 * between calls. Once usable becomes false, every later call returns at once without touching the
 * service.
 */
package com.dorrevo.app.feature.vocabulary

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 本机系统 TTS 包装 —— 断网也能说话的兜底。
 *
 * ## 懒启动
 *
 * `TextToSpeech(ctx, listener)` 构造时会去 bind 系统 TTS 服务，所以：
 *
 * 1. **第一次真正需要才初始化** —— [speak] 里才会建引擎。
 * 2. **拿到结果就缓存** —— 成功/失败（无引擎）都标记，确认不可用后 [speak] 不再碰系统服务。
 * 3. **失败返回 `false`** —— 建不出引擎 / 没有英文数据 / 超时，统统返回 `false`。
 *
 * ## 播放策略
 *
 * 用 [TextToSpeech.QUEUE_FLUSH]：抢占上一个，点了就说你现在点的那个。调用在本类的
 * [Mutex] 下串行化，不会互相踩。
 */
class SystemTts(private val context: Context) {

    // 懒创建，初始化成功后缓存。
    private var engine: TextToSpeech? = null

    // null=未试探 / true=确认可用 / false=确认不可用（无引擎 或 无英文数据）。
    @Volatile
    private var usable: Boolean? = null

    // 串行化 speak 调用，别让两个 speak 同时撞进系统 TTS。
    private val lock = Mutex()

    // 每次 speak 唯一的 UtteranceId，onDone/onError 靠它对上，识别是不是**这一次**的回调。
    private val seq = AtomicLong(0)

    /**
     * 确保引擎就绪并确认英文可用；返回可用引擎，或 `null`（无引擎 / 无数据 / 超时）。
     */
    private suspend fun ensureEngine(): TextToSpeech? {
        // Only a fully checked engine is ever stored here, so a failed attempt leaves this null
        // and relies on usable to stop retries.
        engine?.let { return it }

        val ready = CompletableDeferred<Boolean>()
        val listener = TextToSpeech.OnInitListener { status ->
            ready.complete(status == TextToSpeech.SUCCESS)
        }
        val tts = TextToSpeech(context, listener)

        // 带超时：3s 都没回包就当不可用。
        val ok = try {
            withTimeoutOrNull(3_000) { ready.await() } ?: false
        } catch (e: CancellationException) {
            // Shuts down the half-built engine before rethrowing, so cancelling the caller also
            // releases the binding the constructor made.
            runCatching { tts.shutdown() }
            throw e
        }
        if (!ok) {
            Log.i(TAG, "系统 TTS 初始化失败/超时 —— 本机没有可用引擎")
            runCatching { tts.shutdown() }
            usable = false
            return null
        }

        val engineRef = tts
        // 必须有英文数据，否则这一级放弃。
        val langStatus = runCatching { engineRef.setLanguage(Locale.US) }.getOrDefault(-1)
        if (langStatus == TextToSpeech.LANG_MISSING_DATA || langStatus == TextToSpeech.LANG_NOT_SUPPORTED) {
            Log.i(TAG, "系统 TTS 没有英文数据（国内 ROM 常见）—— 这一级放弃")
            runCatching { engineRef.shutdown() }
            usable = false
            return null
        }

        usable = true
        engine = engineRef
        return engineRef
    }

    /**
     * 用系统 TTS 把 [text] 念出来，**说完**才返回。
     *
     * 返回 `true` = 念完了。
     * 返回 `false` = 这一级用不上（空文本 / 无引擎 / 无数据 / 出错 / 被停 / 超时）。
     *
     * 8s 超时兜底 —— 万一回调丢了，也不会永远挂着。
     */
    suspend fun speak(text: String): Boolean {
        if (text.isBlank()) return false
        if (usable == false) return false

        lock.withLock {
            // Checked again after acquiring the lock, because a caller that held the lock before
            // may have just marked the engine unusable.
            if (usable == false) return false
            val tts = ensureEngine() ?: return false

            val done = CompletableDeferred<Boolean>()
            // Ids run tm-1, tm-2 and so on, so callbacks for an earlier utterance never match this
            // one.
            val utteranceId = "tm-${seq.incrementAndGet()}"
            tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(id: String?) { /* no-op */ }
                override fun onDone(id: String?) {
                    if (id == utteranceId) done.complete(true)
                }

                // 单参版已废弃，但它是抽象方法，必须实现。
                @Deprecated("Deprecated in Java")
                override fun onError(id: String?) {
                    if (id == utteranceId) done.complete(false)
                }

                override fun onError(id: String?, errorCode: Int) {
                    if (id == utteranceId) done.complete(false)
                }

                // Flushing or stop() interrupts the utterance, and this callback then turns that
                // into false.
                override fun onStop(id: String?, interrupted: Boolean) {
                    if (id == utteranceId) done.complete(false)
                }
            })

            val result = tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId)
            // Returning here leaves withLock, which releases the mutex.
            if (result != TextToSpeech.SUCCESS) return false

            return withTimeoutOrNull(8_000) { done.await() } ?: false
        }
    }

    /**
     * 停掉系统 TTS（如果它在念的话）；出错也不抛。
     */
    fun stop() {
        // Runs without the lock, so it can cut off a speak call that is waiting and make it return
        // false.
        runCatching { engine?.stop() }
    }

    companion object {
        private const val TAG = "TmSystemTts"
    }
}
