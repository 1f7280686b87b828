/*
 * Records microphone audio into a 16 kHz mono 16-bit WAV file. A warm-up capture chain lets a
 * background thread keep filling a preroll ring, so audio from just before record() is kept at the
 * start of the file. arm() builds the AudioRecord and its feeding thread under armLock. record()
 * claims an exclusive Session through active, then runCapture on the IO dispatcher takes the armed
 * chain, halts its thread, and writes the ring snapshot and live reads into a .part file before
 * patching the header and renaming. Other threads steer capture only through volatile flags (stop,
 * handedOff, stopRequested, background), and arm() is refused between stopBecauseBackground() and
 * onForeground().
 */
package com.dorrevo.app.core.audio

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.SystemClock
import android.util.Log
import androidx.core.content.ContextCompat
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * 课内录音。
 *
 * 形态：
 *   1) arm() 先铺一条采样链，后台线程持续 read 喂预滚环形缓冲。
 *   2) record() 接过这条链继续录，预滚部分写在文件开头。
 *   3) 离场 disarm() 收链；切后台 stopBecauseBackground() 停录，回前台 onForeground() 后可再 arm()。
 */
class LessonRecorder(
    private val appContext: Context,
) {

    /**
     * Set to 0f when the capture loop starts, fed with chunk peaks, and reset to null in
     * runCapture's finally, so it is non-null only during a capture.
     */
    private val _micLevel = MutableStateFlow<Float?>(null)

    /** 当前录音电平 0..1；不在录音时为 null。 */
    val micLevel: StateFlow<Float?> = _micLevel

    /**
     * record() runs runCapture on this dispatcher through withContext, so the blocking
     * AudioRecord.read calls stay off the caller's thread.
     */
    private var io: CoroutineDispatcher = Dispatchers.IO

    /**
     * durationMs and peak both include the preroll written at the head of the file; prerollMs lets
     * callers subtract it.
     */
    data class Result(
        val file: File,
        /** 峰值 0..1 */
        val peak: Float,
        val durationMs: Long,
        val truncatedByLimit: Boolean,
        /** read 出错/写盘失败而提前收尾；用户主动 stop 不算 */
        val interrupted: Boolean,
        /** 录音期间被 [stopBecauseBackground] 停掉 */
        val stoppedInBackground: Boolean,
        /** 文件开头预滚部分的时长 */
        val prerollMs: Long,
    ) {
        /**
         * For example, a peak of 0.002 gives true and 0.01 gives false.
         */
        val likelySilent: Boolean get() = peak < SILENT_PEAK
        /** 扣掉预滚后的时长 */
        val spokenMs: Long get() = (durationMs - prerollMs).coerceAtLeast(0)
    }

    /** 录音失败的原因，装在 [RecorderException] 里。 */
    sealed interface Failure {
        /**
         * Returned before any session is claimed when RECORD_AUDIO is not granted.
         */
        data object NoPermission : Failure
        /** 采集链拿不到，或交棒失败 */
        data class Busy(val detail: String) : Failure
        /** 没录到采样点，或录音被取消 / 在后台 */
        data class Empty(val stoppedInBackground: Boolean, val interrupted: Boolean, val detail: String) : Failure
        /**
         * Carries exception class and message, a failed rename, or a file that is missing or
         * header-only after rename.
         */
        data class Broken(val reason: String) : Failure
        /**
         * Another record() call already holds active.
         */
        data object Reentrant : Failure
    }

    /**
     * The message is the failure's data-class toString, so the detail or reason text appears in
     * logs.
     */
    class RecorderException(val failure: Failure) : Exception(failure.toString())

    class Session {
        @Volatile var background = false
        @Volatile var stopRequested = false
    }

    /**
     * Non-null exactly while a record() call owns capture; compareAndSet makes that ownership
     * exclusive.
     */
    private val active = AtomicReference<Session?>(null)
    /**
     * Every read-and-swap of armed happens under this lock, so arm, prerollLoop, disarm and
     * runCapture cannot claim the same chain twice.
     */
    private val armLock = Any()
    private var armed: Armed? = null

    /**
     * Set by stopBecauseBackground and cleared by onForeground; arm() and record() both refuse
     * while it is true.
     */
    @Volatile private var backgrounded = false
    /** disarm 的收尾线程；arm() 先等它结束。 */
    @Volatile private var pendingDisarm: Thread? = null

    /** 铺链后台线程持续 read 以喂预滚；disarm 时置 stop 收。 */
    class Armed(
        val recorder: AudioRecord,
        val ring: PrerollRing,
    ) {
        /**
         * Both flags end prerollLoop; handedOff means runCapture now owns the recorder, stop means
         * the chain is being torn down.
         */
        @Volatile var handedOff = false
        @Volatile var stop = false
        var thread: Thread? = null
        /**
         * Shared by prerollLoop, disarm's thread and runCapture's finally, any of which may
         * release the same chain.
         */
        private val released = AtomicBoolean(false)

        /** 只执行一次，避免多处重复 stop+release。 */
        fun releaseOnce() {
            // Only the first caller proceeds; later calls return at once.
            if (!released.compareAndSet(false, true)) return
            runCatching { recorder.stop() }
            // Capture is stopped before waiting up to 200 ms for the feeding thread, and release
            // comes last.
            runCatching { thread?.join(200) }
            runCatching { recorder.release() }
        }
    }

    /**
     * 铺采样链：返回 false = 麦此刻不可用。
     * 已在铺着就算成功。
     */
    fun arm(): Boolean {
        // Checked outside the lock so a backgrounded app returns false without waiting on a
        // pending disarm.
        if (backgrounded) return false
        // Gives the previous chain's release up to 600 ms to finish before a new AudioRecord opens
        // the mic.
        runCatching { pendingDisarm?.join(600) } // 先等上一次 disarm 收尾
        synchronized(armLock) {
            // An existing chain is reused untouched.
            if (armed != null) return true
            if (!hasPermission()) return false
            val minBuf = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING)
            if (minBuf <= 0) {
                Log.w(TAG, "arm 失败: getMinBufferSize=$minBuf")
                return false
            }
            // For example, a reported minimum of 1280 bytes gives a 16384-byte buffer.
            val bufSize = maxOf(minBuf, MIN_BUF_BYTES)
            val recorder = runCatching {
                AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufSize)
            }.getOrNull()
            // The constructor may throw (caught as null) or yield an uninitialized object; either
            // way nothing stays open.
            if (recorder == null || recorder.state != AudioRecord.STATE_INITIALIZED) {
                runCatching { recorder?.release() }
                Log.w(TAG, "arm 失败: state=${recorder?.state}")
                return false
            }
            // Exceptions from startRecording are swallowed; recordingState alone decides success.
            runCatching { recorder.startRecording() }
            if (recorder.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
                runCatching { recorder.stop() }
                runCatching { recorder.release() }
                Log.w(TAG, "arm 失败: recordingState=${recorder.recordingState}")
                return false
            }
            val linked = Armed(recorder, PrerollRing(PREROLL_BYTES))
            val thread = Thread({ prerollLoop(linked) }, "tm-preroll").apply { isDaemon = true; start() }
            linked.thread = thread
            // Published only after the thread has started, so whoever takes armed also gets a
            // running feeder.
            armed = linked
            Log.i(TAG, "采集已热身 (预滚 700ms)")
            return true
        }
    }

    /** 后台 read 喂预滚。read 返负就拆掉这条链，等下次 arm 重建。 */
    private fun prerollLoop(link: Armed) {
        val buf = ByteArray(CHUNK_BYTES)
        while (!link.stop && !link.handedOff) {
            val read = runCatching { link.recorder.read(buf, 0, buf.size) }.getOrDefault(-1)
            // read can block, so the flags are rechecked afterwards; after handoff the ring must
            // not be written again.
            if (link.handedOff || link.stop) break
            if (read < 0) {
                Log.w(TAG, "预滚采集掉了 (read=$read), 拆掉等下次 arm 重建")
                // Clears armed only if it still points at this link, since disarm or runCapture
                // may already have taken it.
                synchronized(armLock) { if (armed === link) armed = null }
                link.stop = true
                link.releaseOnce()
                return
            }
            // Zero-length reads leave the ring unchanged.
            if (read > 0) link.ring.write(buf, read)
        }
    }

    /** 离场收链，交还麦克风。 */
    fun disarm() {
        // Detaches the chain under the lock; when nothing is armed, disarm does nothing.
        val link = synchronized(armLock) { armed.also { armed = null } } ?: return
        link.stop = true
        // Joining and releasing run on their own thread so the caller does not block for up to 700
        // ms.
        val thread = Thread({
            runCatching { link.thread?.join(500) }
            link.releaseOnce()
        }, "tm-disarm")
        thread.isDaemon = true
        thread.start()
        pendingDisarm = thread
    }

    /**
     * A no-op when no capture is running; the loop sees the flag on its next iteration.
     */
    fun requestStop() { active.get()?.stopRequested = true }

    /** MIC 权限。 */
    fun hasPermission(): Boolean =
        ContextCompat.checkSelfPermission(appContext, Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED

    /** 把预滚缓冲标记为干净。 */
    fun markPrerollClean() {
        // Passes 6400 bytes, which is 200 ms at 16000 samples/s × 2 bytes.
        synchronized(armLock) { armed?.ring?.markClean(PREROLL_CLEAN_BYTES) }
    }

    /** 扬声器开始放音：预滚缓冲标记为不干净。 */
    fun markSpeakerOn() {
        synchronized(armLock) { armed?.ring?.markDirty() }
    }

    val isRecording: Boolean get() = active.get() != null

    /** 回前台：允许再次 arm。 */
    fun onForeground() {
        backgrounded = false
    }

    /** 进后台：停掉正在进行的录音，并拒绝新的 arm。 */
    fun stopBecauseBackground() {
        // Set before touching the session so a concurrent arm() is already refused.
        backgrounded = true
        active.get()?.let {
            it.background = true
            it.stopRequested = true
        }
    }

    /**
     * 录一句。成功返回 [Result]；失败返回带 [RecorderException] 的 failure，不返回空文件。
     * 采集在 IO 线程上进行。
     *
     * @param file 最终文件；录音中写到同目录 `<name>.part`，成功才 rename，
     *             失败/取消时删掉最终文件与 `.part`。
     * @param maxMs 录音时长上限
     */
    suspend fun record(
        file: File,
        maxMs: Long = DEFAULT_MAX_DURATION_MS,
    ): kotlin.Result<Result> {
        if (!hasPermission()) return kotlin.Result.failure(RecorderException(Failure.NoPermission))
        val session = Session()
        // Retries if the CAS lost to a session that was cleared in between; otherwise reports
        // Reentrant.
        while (true) {
            if (active.compareAndSet(null, session)) break
            if (active.get() != null) return kotlin.Result.failure(RecorderException(Failure.Reentrant))
        }
        var completed = false
        try {
            // A background state at entry returns Empty without touching the mic.
            if (backgrounded) session.background = true
            if (session.background) {
                return kotlin.Result.failure(RecorderException(Failure.Empty(true, false, "已在后台")))
            }
            return withContext(io) {
                try {
                    // completed turns true only on a successful runCapture; it decides the file
                    // cleanup in finally.
                    kotlin.Result.success(runCapture(session, coroutineContext[Job], file, maxMs))
                        .also { completed = true }
                } catch (e: RecorderException) {
                    kotlin.Result.failure(e)
                } catch (e: Throwable) {
                    Log.w(TAG, "录音失败", e)
                    kotlin.Result.failure(RecorderException(Failure.Broken("${e.javaClass.simpleName}: ${e.message}")))
                }
            }
        } finally {
            // Releases active only while it still holds this session, never another caller's.
            while (true) {
                // 仅当仍持有自己的 session 才释放；绝不把别人的清掉。
                if (active.compareAndSet(session, null)) break
                if (active.get() != session) break
            }
            // 失败/取消：清掉最终文件和半截 .part。
            if (!completed) {
                // Both the target and the partial .part are removed on every failure path.
                file.delete()
                File(file.parentFile, "${file.name}.part").delete()
            }
        }
    }

    private fun runCapture(session: Session, gate: Job?, file: File, maxMs: Long): Result {
        // Recomputed here only for the error check and the Busy message.
        val minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING)
        if (minBufferSize <= 0) {
            throw RecorderException(Failure.Broken("getMinBufferSize=$minBufferSize"))
        }
        val bufferSize = maxOf(minBufferSize, MIN_BUF_BYTES)
        // 优先接过已铺好的链；没铺就现铺一条。
        var borrowed = synchronized(armLock) { armed.also { armed = null } }
        // With no chain ready, arm() is tried once; it can fail when backgrounded or the mic is
        // unavailable, leaving borrowed null.
        if (borrowed == null) { arm(); borrowed = synchronized(armLock) { armed.also { armed = null } } }
        val handoff = borrowed ?: throw RecorderException(
            if (session.background) Failure.Empty(true, false, "已在后台") else Failure.Busy("采集链热不起来"),
        )
        // Set before joining so the feeding thread exits at its next flag check.
        handoff.handedOff = true // 叫停预滚线程别再碰这台
        runCatching { handoff.thread?.join(500) } // 最多等 500ms
        // A thread still alive after 500 ms may still be reading, so the chain is released and
        // Busy is thrown.
        if (handoff.thread?.isAlive == true) {
            handoff.stop = true
            handoff.releaseOnce()
            throw RecorderException(Failure.Busy("交棒超时(预滚线程还卡在 read 里)"))
        }
        val recorder = handoff.recorder

        val partFile = File(file.parentFile, "${file.name}.part")
        var out: RandomAccessFile? = null
        var samples = 0L
        var peak = 0f
        var prerollSamples = 0L
        var truncated = false
        var interrupted = false
        try {
            if (recorder.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
                throw RecorderException(Failure.Busy("接棒时已不在录制 state=${recorder.recordingState} buf=$bufferSize"))
            }

            runCatching { partFile.delete() }
            out = RandomAccessFile(partFile, "rw")
            // 44 zero bytes are reserved; writeWavHeader overwrites them once the sample count is
            // known.
            out.write(ByteArray(WAV_HEADER_BYTES)) // 占位，收尾回填真实长度
            // 预滚尚未干净时，先读掉并丢弃一段新采样（最多 PREROLL_CLEAN_BYTES）。
            var need = handoff.ring.bytesUntilClean().coerceAtMost(PREROLL_CLEAN_BYTES)
            if (need > 0) {
                val skip = ByteArray(CHUNK_BYTES)
                while (need > 0 && (gate == null || gate.isActive)) {
                    val n = runCatching {
                        handoff.recorder.read(skip, 0, minOf(need, CHUNK_BYTES))
                    }.getOrDefault(-1)
                    if (n <= 0) break
                    need -= n
                }
            }
            // Taken after the discard, so the file starts with the ring contents at this point.
            val preroll = handoff.ring.snapshot()
            if (preroll.isNotEmpty()) {
                out.write(preroll)
                // Mono 16-bit, so bytes/2 are samples; a full 22400-byte ring gives 11200 samples,
                // 700 ms.
                samples = (preroll.size / 2).toLong()
                peak = maxOf(0f, peakOf(preroll, preroll.size))
                prerollSamples = samples
            }
            // Cleared right after the snapshot.
            handoff.ring.reset()
            val buffer = ByteArray(CHUNK_BYTES)
            // The default 163000 ms gives 2,608,000 samples, preroll included.
            val maxSamples = maxMs * SAMPLE_RATE / 1000
            _micLevel.value = 0f
            var lastLevelUpdate = 0L

            // A null gate (no Job) never stops the loop; cancellation or requestStop ends it at
            // the next iteration.
            while (samples < maxSamples &&
                (gate?.isActive != false) &&
                !session.stopRequested
            ) {
                val read = recorder.read(buffer, 0, buffer.size)
                // A negative read keeps what was recorded, and the header is still written below.
                if (read < 0) {
                    Log.w(TAG, "AudioRecord.read err=$read, 收尾保留已录部分 (${samples}samples)")
                    interrupted = true
                    break
                }
                // An empty read still passes through the loop conditions, so stop requests are
                // still honoured.
                if (read == 0) continue
                val chunkPeak = peakOf(buffer, read)
                peak = maxOf(peak, chunkPeak)
                // 电平最多每 50ms 更新一次。
                val nowMs = SystemClock.elapsedRealtime()
                // Publishes the latest chunk peak at most every 50 ms, not the running maximum.
                if (nowMs - lastLevelUpdate >= 50) {
                    _micLevel.value = chunkPeak
                    lastLevelUpdate = nowMs
                }
                try {
                    out.write(buffer, 0, read)
                } catch (e: IOException) {
                    // 写盘失败：保留已录部分，先收尾。
                    Log.w(TAG, "写盘失败, 收尾保留已录部分", e)
                    interrupted = true
                    break
                }
                samples += read / 2
            }
            // Counts preroll samples too, so a very small maxMs can be reached by preroll alone.
            truncated = samples >= maxSamples
            // 协程被取消：按 Empty 报出。
            if (gate != null && !gate.isActive) {
                throw RecorderException(Failure.Empty(session.background, true, "已取消"))
            }

            // The data length is 2 × samples, so a header-only file is never left as a success.
            writeWavHeader(out, 2 * samples)
        } finally {
            // Runs on every path, so the recorder is always released and micLevel returns to null.
            _micLevel.value = null
            handoff.releaseOnce()
            runCatching { out?.close() }
        }

        // Integer division: 15 samples give 0 ms and are reported Empty; 16 samples give 1 ms.
        val durationMs = samples * 1000 / SAMPLE_RATE
        // 0 采样点不算一次录音。
        if (durationMs <= 0) {
            runCatching { partFile.delete() }
            throw RecorderException(Failure.Empty(session.background, interrupted, "samples=$samples"))
        }
        // Any earlier file at the target is removed before the rename.
        runCatching { file.delete() }
        if (!partFile.renameTo(file)) {
            throw RecorderException(Failure.Broken("落定失败(改名): ${partFile.name}"))
        }
        // A file of 44 bytes or less after rename means no PCM data survived.
        if (!file.exists() || file.length() <= WAV_HEADER_BYTES) {
            throw RecorderException(Failure.Broken("文件消失(cacheDir 被清?) len=${file.length()}"))
        }
        if (peak < SILENT_PEAK) {
            Log.w(TAG, "录音峰值极低 peak=$peak —— 可能路由到了没有麦克风的设备")
        }
        // For example, 11200 preroll samples give 700 ms.
        val prerollMs = prerollSamples * 1000 / SAMPLE_RATE
        return Result(file, peak, durationMs, truncated, interrupted, session.background, prerollMs)
    }

    private fun writeWavHeader(out: RandomAccessFile, pcmBytes: Long) {
        // Overwrites the placeholder at offset 0; nothing is written after this.
        out.seek(0)
        out.write(wavHeader(pcmBytes))
    }

    companion object {
        private const val TAG = "TmRecorder"

        /** 录音时长上限默认值。 */
        private const val DEFAULT_MAX_DURATION_MS: Long = 163_000

        /** 峰值低于这个 -> likelySilent。 */
        private const val SILENT_PEAK = 0.003f

        /**
         * These format values must agree with the header fields written by wavHeader.
         */
        private const val SAMPLE_RATE = 16000
        private const val CHANNEL = AudioFormat.CHANNEL_IN_MONO
        private const val ENCODING = AudioFormat.ENCODING_PCM_16BIT
        private const val CHANNELS = 1

        private const val WAV_HEADER_BYTES = 44
        /** AudioRecord 缓冲下限。 */
        private const val MIN_BUF_BYTES = 16384
        /** 每次 read 的字节数。 */
        private const val CHUNK_BYTES = 4096
        /** 预滚环形缓冲大小（700ms）。 */
        private const val PREROLL_BYTES = 22400
        /** 预滚清洁窗（200ms）。 */
        private const val PREROLL_CLEAN_BYTES = 6400

        /** 16-bit 小端 PCM 前 len 字节的峰值，归一到 0..1。 */
        internal fun peakOf(pcm: ByteArray, len: Int): Float {
            // Bytes are read in little-endian pairs; a trailing odd byte is ignored.
            var max = 0
            var i = 0
            while (i + 1 < len) {
                // The low byte is masked and the high byte keeps its sign; toShort restores the
                // sample, e.g. 0x00,0x80 gives -32768, then abs gives 32768.
                val v = abs(
                    ((pcm[i].toInt() and 0xff) or (pcm[i + 1].toInt() shl 8)).toShort().toInt(),
                )
                if (v > max) max = v
                i += 2
            }
            // 32768 maps to 1.0, and the result is clamped to 0..1.
            return (max / 32768f).coerceIn(0f, 1f)
        }

        /** 16kHz 单声道 16-bit PCM 的 44 字节 WAV 头。 */
        fun wavHeader(pcmBytes: Long): ByteArray =
            ByteBuffer.allocate(WAV_HEADER_BYTES).order(ByteOrder.LITTLE_ENDIAN).apply {
                put("RIFF".toByteArray())
                // The RIFF chunk size is the 36 header bytes after this field plus the PCM data.
                putInt((36 + pcmBytes).toInt())
                put("WAVE".toByteArray())
                put("fmt ".toByteArray())
                // The fmt chunk is 16 bytes, and format code 1 means uncompressed PCM.
                putInt(16)
                putShort(1.toShort())
                putShort(CHANNELS.toShort())
                putInt(SAMPLE_RATE)
                // Byte rate 16000 × 1 × 2 = 32000, and block align is 2 bytes per frame.
                putInt(SAMPLE_RATE * CHANNELS * 2)
                putShort((CHANNELS * 2).toShort())
                putShort(16.toShort())
                put("data".toByteArray())
                // The data chunk length equals the PCM byte count passed in.
                putInt(pcmBytes.toInt())
            }.array()
    }
}
