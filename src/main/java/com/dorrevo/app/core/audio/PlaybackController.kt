/*
 * Wraps a Media3 MediaController bound to PlaybackService behind simple playback and queue
 * commands, and publishes one PlaybackUiState flow for the UI. Each public command goes through
 * onController or onControllerIfConnected, which launch on a Dispatchers.Main.immediate scope. A
 * command either runs on the live controller, or it is queued while ensureConnected builds one.
 * When the connection future completes, its listener installs the controller, replays the queue,
 * starts polling and pushes a first snapshot. pushState builds every snapshot and also warms
 * manifests for the current and next item. release tears this down and bumps the generation, so a
 * late connection result is thrown away.
 */
package com.dorrevo.app.core.audio

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionToken
import com.dorrevo.app.core.content.ContentSignRepository
import com.dorrevo.app.core.content.ManifestRepository
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 *
 * 把 PlaybackService 的 Media3 MediaController 协议适配成一个简单的
 * `PlaybackController` 接口, UI 层只依赖这个不依赖具体播放器实现.
 *
 * 要点:
 *   - 懒建连: 第一条命令到来时才建连; 建连前的操作通过 [pending] FIFO 排队, 不吞命令.
 *   - connectGen: `release` 会递增代值, 过期的建连回调到来时只释放自己拿到的
 *     controller, 不动 `controller`.
 *   - polling + onEvents: `Player.Listener.onEvents` 只在离散事件触发,
 *     `currentPosition` 是连续变化的, 所以播放中每 250 ms 推一次状态.
 */
class PlaybackController(
    private val context: Context,
    private val playedClock: PlayedClock,
    private val signRepo: ContentSignRepository,
    private val manifests: ManifestRepository,   // 预热 manifest
) {
    /**
     * SupervisorJob keeps one failing command from cancelling the polling loop or other launched
     * commands. Main.immediate runs the block inline when the caller is already on the main
     * thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Starts as a default PlaybackUiState until the first connection result or release replaces
     * it.
     */
    private val _state = MutableStateFlow(PlaybackUiState())
    val state: StateFlow<PlaybackUiState> = _state

    private var controller: MediaController? = null
    /**
     * Stops a second buildAsync while one is in flight. It is cleared by the current generation's
     * future listener or by release.
     */
    private var connecting = false

    /** 连接代值, 用于废弃过期的建连回调. */
    private var connectGen: Int = 0

    /** 还没建连就进来的命令队列. 建连后按顺序 apply, 然后清空。 */
    private val pending = mutableListOf<(MediaController) -> Unit>()

    /**
     * polling is the loop condition and pollingJob is the handle. Both are reset together so that
     * startPolling can run again after a disconnect or release.
     */
    private var polling = false
    private var pollingJob: Job? = null

    /**
     * Compared only with the most recent id, so moving from item A to B and back to A warms A
     * again.
     */
    private var manifestWarmedFor: String? = null   // 只 warm 一次, 别每 tick 调

    // ── 内部 ────────────────────────────────────

    private fun ensureConnected() {
        // A connection already exists or is pending, so queued commands will be flushed by that
        // attempt.
        if (controller != null || connecting) return
        connecting = true
        val token = SessionToken(context, ComponentName(context, PlaybackService::class.java))
        val looper = Util.getCurrentOrMainLooper()
        val future = MediaController.Builder(context, token)
            .setApplicationLooper(looper)
            .setListener(object : MediaController.Listener {
                override fun onDisconnected(c: MediaController) {
                    // 连接已断, 释放本端 controller 防悬空.
                    runCatching { c.release() }
                    // The identity check stops a disconnect from an older controller from clearing
                    // a newer one.
                    if (controller === c) {
                        controller = null
                        // Ends the polling loop.
                        polling = false
                        pollingJob?.cancel()
                        pollingJob = null
                        // With controller null this publishes the disconnected state, which still
                        // carries the played-clock total.
                        pushState()
                    }
                }
                // session extras 变化 (如播报状态) 时单独推一次状态.
                override fun onExtrasChanged(c: MediaController, extras: Bundle) {
                    pushState()
                }
            })
            .buildAsync()

        // Captured now; if release runs before the future completes, connectGen no longer matches.
        // Example: gen is 0 here, release makes it 1, and the callback sees 0 != 1.
        val gen = connectGen
        // API 28+ 直接用系统提供的主线程 Executor; 28 以下用 Handler.post 包装。
        val exec: Executor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ContextCompat.getMainExecutor(context)
        } else {
            val h = Handler(context.mainLooper)
            Executor { h.post(it) }
        }
        // 主线程上跑. [gen] 是代值戳, 期间无 gen 变更就可安全赋值.
        future.addListener({
            if (gen != connectGen) {
                // 过期回调, 不要建连 — 释放这次拿到的 controller
                try { future.get().release() } catch (_: Throwable) {}
                return@addListener
            }

            // Reached only by the current generation; stale callbacks leave the flag as release
            // set it.
            connecting = false
            // The future is already complete when the listener runs, so get() returns at once; a
            // failed connection surfaces as an exception caught here.
            val controller = runCatching { future.get() }
            controller.onSuccess {
                this@PlaybackController.controller = it
                // Queued commands are replayed in FIFO order before polling starts and before the
                // first snapshot, so that snapshot already reflects them.
                it.addListener(ControllerEvents())
                // 冲刷 pending 队列
                pending.forEach { action -> action(it) }
                pending.clear()
                // 附初始状态快照, 后续 onEvents 增量推
                startPolling()
                pushState()
            }
            controller.onFailure { t ->
                pending.clear()
                Log.e("TmPlaybackCtl", "连接 PlaybackService 失败: ${t.javaClass.simpleName}")
                _state.value = PlaybackUiState()
            }
        }, exec)
    }

    /** 总入口. 不论建连与否, 最终停到 controller 上执行. */
    private fun onController(block: (MediaController) -> Unit) {
        // Launching even on the main thread keeps the order of commands and connection state
        // changes the same as on the scope.
        scope.launch {
            val c = controller
            if (c != null) block(c) else {
                // The block is queued before ensureConnected, so it is included in the flush even
                // if the connection completes inline.
                pending.add(block)
                ensureConnected()
            }
        }
    }

    /** 仅当 controller 已建连才执行; 否则 no-op (不触发启动 Service / 不进队列). */
    private fun onControllerIfConnected(block: (MediaController) -> Unit) {
        scope.launch {
            // When disconnected, the block is dropped and no connection is started.
            controller?.let(block)
        }
    }

    private fun maybeWarmManifests(c: MediaController) {
        val cur = c.currentMediaItem?.mediaId ?: return
        // An empty id is skipped, and so is an id already warmed.
        if (cur.isEmpty() || cur == manifestWarmedFor) return
        manifestWarmedFor = cur
        // Failures from warm or from reading the queue are swallowed so that pushState still
        // publishes.
        runCatching {
            manifests.warm(MediaIds.rawId(cur))
            // 排队里的下一首也顺手预热 — 有队列才有意义
            val total = c.mediaItemCount
            // Example: with 3 items at index 2, REPEAT_MODE_ALL wraps to 0. Repeat off or
            // REPEAT_MODE_ONE gives -1, and a one-item queue gives -1 in every mode.
            val nextIdx = when {
                c.currentMediaItemIndex + 1 < total -> c.currentMediaItemIndex + 1
                c.repeatMode == Player.REPEAT_MODE_ALL && total > 1 -> 0
                else -> -1
            }
            if (nextIdx >= 0) {
                val nextId = c.getMediaItemAt(nextIdx).mediaId
                if (nextId.isNotEmpty()) {
                    manifests.warm(MediaIds.rawId(nextId))
                }
            }
        }
    }

    private fun pushState() {
        val c = controller ?: run {
            _state.value = PlaybackUiState(false, playedClock.totalMs())
            return
        }
        maybeWarmManifests(c)
        // The arguments are positional, so their order must match the PlaybackUiState constructor.
        // A non-positive duration, such as an unknown one, is reported as 0.
        _state.value = PlaybackUiState(
            true,
            c.isPlaying,
            c.playbackState,
            c.currentMediaItemIndex,
            c.currentMediaItem?.mediaId?.takeIf { it.isNotEmpty() },
            c.currentMediaItem?.mediaMetadata?.title?.toString(),
            c.currentMediaItem?.mediaMetadata?.artist?.toString(),
            c.currentPosition,
            c.duration.takeIf { it > 0 } ?: 0L,
            when (c.repeatMode) {
                Player.REPEAT_MODE_ONE -> LoopMode.One
                Player.REPEAT_MODE_ALL -> LoopMode.All
                else -> LoopMode.Off
            },
            c.playWhenReady,
            c.playbackSuppressionReason,
            playedClock.totalMs(),
            // 播报状态从 session extras 读取, 这里只读不写.
            runCatching { c.sessionExtras.getBoolean("tm_announcing", false) }.getOrDefault(false),
        )
    }

    /**
     * The guard keeps repeated connections from starting a second loop.
     */
    private fun startPolling() {
        if (polling) return
        polling = true
        pollingJob = scope.launch {
            while (polling) {
                val c = controller
                // It pushes only while playing; pause and other changes arrive through onEvents
                // instead.
                if (c != null && c.isPlaying) pushState()
                delay(250)
            }
        }
    }

    // ── Public API ─────────────────────────────

    /**
     * 构造 Media3 MediaItem: mediaId + 远程 URL + 标题/艺人,
     * 逐首标记 (skippable / announceTitle) 写入 metadata extras.
     */
    private fun toMediaItem(
        entry: AudioTrack,
        skippable: Boolean,
        announceTitle: Boolean,
    ): MediaItem {
        // The two flags are stored per item under tm_ keys; setQueue gives every item the same
        // values.
        val meta = MediaMetadata.Builder()
            .setTitle(entry.title)
            .setArtist(entry.artist)
            .setExtras(Bundle().apply {
                putBoolean("tm_skippable", skippable)
                putBoolean("tm_announce_title", announceTitle)
            })
            .build()
        // A null url yields a MediaItem with no URI.
        return MediaItem.Builder()
            .setMediaId(entry.id)
            .setUri(entry.url?.let { Uri.parse(it) })
            .setMediaMetadata(meta)
            .build()
    }

    /** 绑定 controller — 按需建连并启动 Service. */
    fun bind() = onController {}

    /** 按当前播放位置求句子下标; controller 未连时按位置 0 计. */
    fun currentSentenceIndex(schedule: List<Double>): Int =
        SentenceIndex.at(controller?.currentPosition ?: 0L, schedule)

    /**
     * Like the other transport commands, it queues and connects if no controller exists yet.
     */
    fun next() = onController { it.seekToNextMediaItem() }

    fun pause() = onController { it.pause() }

    fun play() = onController { c ->
        // 空队列防护: 队列为空时 play() 不会有声音也不报错, 这里记日志明示.
        if (c.mediaItemCount == 0) {
            // The command returns without calling play, so an empty queue is logged instead of
            // failing silently.
            Log.w("TmPlaybackCtl", "会话已重置, 队列为空 —— 需要重新下发队列")
            return@onController
        }
        c.play()
    }

    fun previous() = onController { it.seekToPreviousMediaItem() }

    /**
     * 释放 controller. 关键动作:
     *   1. `controller.volume = 1f` — 释放前把音量还原.
     *   2. 停止轮询.
     *   3. 状态清理 — `connecting=false` / `connectGen+=1` (防旧回调 stale) / 清 pending.
     *   4. `controller.release()` 后推一次 `connected=false` 状态.
     */
    fun release() {
        // Volume is reset while the controller is still attached; the generation is bumped before
        // the queue is cleared, so an in-flight connection cannot flush it.
        scope.launch {
            // Wrapped because controller may be null or already released.
            runCatching { controller?.volume = 1f }
            polling = false
            pollingJob?.cancel()
            pollingJob = null
            connectGen++             // 阻止旧 buildAsync 回调 stale
            connecting = false
            pending.clear()
            controller?.let { runCatching { it.release() } }
            controller = null
            // controller is null by now, so this publishes the disconnected state.
            pushState()
        }
    }

    /**
     * 拖拽重排后把新顺序回写到播放器队列. 用 moveMediaItem 而非整队列替换,
     * 不打断当前播放.
     *
     * [orderedRawIds] 是重排后的 raw id 顺序; 找不到的 id 跳过.
     */
    fun reorderQueue(orderedRawIds: List<String>) = onController { c ->
        val total = c.mediaItemCount
        // A queue of zero or one item has nothing to reorder.
        if (total <= 1) return@onController
        // A local mirror of the raw ids that is updated after each move, so indexes stay valid
        // without querying the player again.
        val current = MutableList(total) { i -> MediaIds.rawId(c.getMediaItemAt(i).mediaId) }
        var cursor = 0
        for (id in orderedRawIds) {
            if (cursor >= total) break
            val startIdx = cursor
            // It searches only at or after the cursor. Example: current [a,b,c] and order [c,a,b].
            // c is at offset 2, so it moves 2→0, giving [c,a,b] and cursor 1; a and b are then at
            // offset 0. Items not listed end up after the listed ones, in their old relative
            // order.
            val targetIdx = current.subList(startIdx, total).indexOf(id)
            if (targetIdx <= 0) {
                // -1 = 未找到 / 0 = 已在正确位置
                if (targetIdx == 0) cursor++
                continue
            }
            val from = startIdx + targetIdx
            val to = startIdx
            c.moveMediaItem(from, to)
            // This mirrors moveMediaItem on the local list.
            current.add(to, current.removeAt(from))
            cursor++
        }
    }

    fun seekTo(positionMs: Long) = onController { it.seekTo(positionMs) }

    fun setLoopMode(mode: LoopMode) = onController { c ->
        c.repeatMode = when (mode) {
            LoopMode.One -> Player.REPEAT_MODE_ONE
            LoopMode.All -> Player.REPEAT_MODE_ALL
            LoopMode.Off -> Player.REPEAT_MODE_OFF
        }
    }

    /**
     * 下发新队列: 每首 MediaItem 含远程 URL + mediaId;
     * [ContentSignRepository.prefetch] 在后台对各首 URL 预签.
     * 设置队列后调用 `prepare()` 并按 [playWhenReady] 开播.
     */
    fun setQueue(
        tracks: List<AudioTrack>,
        startIndex: Int = 0,
        playWhenReady: Boolean = true,
        speed: Float = 1f,
        positionMs: Long = 0L,
        // 逐首标记, 写入 MediaItem extras
        skippable: Boolean = true,
        // 逐首标记, 写入 MediaItem extras
        announceTitle: Boolean = false,
    ) {
        if (tracks.isEmpty()) {
            Log.w("TmPlaybackCtl", "空队列, 忽略 —— 这是上游列表解析的 bug, 不是播放错误")
            return
        }
        // 防御性校验: index 越界就退 0.
        val safeStart = if (startIndex in tracks.indices) startIndex else {
            // Example: startIndex 5 with 3 tracks starts at index 0.
            Log.w("TmPlaybackCtl", "startIndex=$startIndex 越界 (size=${tracks.size}), 钳到 0")
            0
        }
        // 拿到列表立即把每首 URL 交给 ContentSignRepository 后台预签 (fire-and-forget).
        scope.launch { signRepo.prefetch(tracks.map { it.url }) }
        // 批量 MediaItem: 远程 URL 预填 + metadata 写齐.
        // listener 的 state 变化会走 onEvents 推 UI.
        val mediaItems = tracks.map { toMediaItem(it, skippable, announceTitle) }
        // The MediaItems are built eagerly, so a queued command holds a fixed list. A negative
        // positionMs is clamped to 0, and prepare runs before playWhenReady is applied.
        onController { c ->
            c.setMediaItems(mediaItems, safeStart,
                if (positionMs >= 0) positionMs else 0L)
            c.setPlaybackSpeed(speed)
            c.prepare()
            c.playWhenReady = playWhenReady
        }
    }

    fun setRate(rate: Float) = onController { it.setPlaybackSpeed(rate) }

    /** 设置音量 (钳到 0..1); 仅在已连接时生效. */
    fun setVolume(volume: Float) = onControllerIfConnected {
        // Example: 1.5 becomes 1.0 and -0.2 becomes 0.0.
        it.volume = volume.coerceIn(0.0f, 1.0f)
    }

    /** 发送自定义命令 "tm_stop_announce", 让 service 停止当前播报; 仅在已连接时生效. */
    fun stopAnnounce() = onControllerIfConnected {
        it.sendCustomCommand(
            SessionCommand("tm_stop_announce", Bundle.EMPTY),
            Bundle.EMPTY,
        )
        // The block must return Unit, but sendCustomCommand returns a future, which is discarded
        // here.
        Unit
    }

    // ── Player.Listener ────────────────

    private inner class ControllerEvents : Player.Listener {
        /**
         * It fires once per batch of changes, so several events in one step produce a single
         * snapshot.
         */
        override fun onEvents(player: Player, events: Player.Events) {
            pushState()
        }
    }

    companion object
}
