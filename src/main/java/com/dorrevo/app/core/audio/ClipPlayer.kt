package com.dorrevo.app.core.audio

import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer

/**
 * Plays short clips on a lazily created player. Every [playAndAwait] call is serialized by
 * [playLock], and while a clip sounds the main playback is ducked through [duckMain].
 */
class ClipPlayer(
  private val appContext: Context,
  private val controller: PlaybackController,
  private val recorder: LessonRecorder,
  private val facade: FacadeSignal,
) {
  private val playLock = Mutex()

  // Generation stamp, bumped on release/reopen. playAndAwait records it after taking the lock and
  // aborts without touching the player if it has moved on by the time it reaches the main thread.
  private var attachGen = 0
  private var released = false
  private var player: ExoPlayer? = null

  /** Whether a clip is currently sounding (main playback ducked). */
  @Volatile
  var isSounding = false
    private set

  /** The continuation currently waiting in playAndAwait, so stop()/release() can resume it
   *  with [Outcome.Aborted]. */
  private var awaiting: CancellableContinuation<Outcome>? = null

  /** The player listener for the current wait; removed on finish, abort or timeout. */
  private var awaitListener: Player.Listener? = null
  private val main = Handler(Looper.getMainLooper())

  private fun ensure(): ExoPlayer? {
    if (released) return null
    var current = player
    if (current == null) {
      val builder = ExoPlayer.Builder(appContext)
      val httpFactory = DefaultHttpDataSource.Factory()
      httpFactory.setUserAgent("AppClient-Android-Native")
      httpFactory.setDefaultRequestProperties(mapOf("Referer" to "https://player.example/"))
      builder.setMediaSourceFactory(DefaultMediaSourceFactory(DefaultDataSource.Factory(appContext, httpFactory)))
      // Apply the audio attributes without audio-focus handling.
      val attributes = AudioAttributes.Builder().setContentType(2).setUsage(1).build()
      builder.setAudioAttributes(attributes, false)
      current = builder.build()
      player = current
    }
    return current
  }

  /** Resume the waiting continuation, if still active, with [outcome] and clear it. */
  private fun wakeWaiter(outcome: Outcome) {
    // The isActive check lets stop() and release() run when no waiter exists or the waiter has
    // already finished.
    awaiting?.takeIf { it.isActive }?.resume(outcome)
    awaiting = null
  }

  /** Marks the recorder, ducks or restores the main volume and publishes the sounding signal. */
  fun duckMain(isSounding: Boolean) {
    this.isSounding = isSounding
    if (isSounding) recorder.markSpeakerOn() else recorder.markPrerollClean()
    // While a clip sounds, the main volume drops to 20% (0.2), then returns to 1.
    controller.setVolume(if (isSounding) PHRASE_VOLUME else 1f)
    facade.set(isSounding)
  }

  /**
   * Load and play [uri] at [rate]; suspend until it ends, fails, is aborted, or the player has not
   * become ready within [startTimeoutMs] (0 = no watchdog). The main volume is ducked for the
   * clip's duration and restored however it ends.
   */
  suspend fun playAndAwait(
    uri: String,
    rate: Float = 1f,
    startTimeoutMs: Long = 0L,
  ): Outcome = playLock.withLock {
    // The generation is read under the lock but before switching to the main thread, so a
    // release() or reopen() that lands in between makes this call abort.
    val gen = attachGen
    withContext(Dispatchers.Main) {
      // This returns before the try, so an aborted call never ducks and has nothing to restore.
      if (gen != attachGen || released) return@withContext Outcome.Aborted
      duckMain(true)
      try {
        suspendCancellableCoroutine<Outcome> { cont ->
          val p = ensure()
          if (p == null) {
            // ensure() returns null only after release(). The finally block still restores the
            // volume.
            cont.resume(Outcome.Aborted)
            return@suspendCancellableCoroutine
          }
          awaiting = cont
          // Watchdog: if the player does not become ready in time, give up with Timeout.
          val watchdog =
            startTimeoutMs.takeIf { it > 0 }?.let {
              Runnable {
                if (awaiting !== cont) return@Runnable
                // The listener is removed before waking the waiter, so a late ENDED or error
                // cannot try to finish this wait again.
                awaitListener?.let { l -> runCatching { player?.removeListener(l) } }
                awaitListener = null
                wakeWaiter(Outcome.Timeout)
                runCatching { player?.stop() }
              }
            }
          watchdog?.let { main.postDelayed(it, startTimeoutMs) }
          val listener =
            object : Player.Listener {
              private fun finish(outcome: Outcome) {
                watchdog?.let { main.removeCallbacks(it) }
                p.removeListener(this)
                awaitListener = null
                awaiting = null
                // The watchdog, stop() or release() may already have resumed this continuation,
                // and resuming it twice would throw.
                if (cont.isActive) cont.resume(outcome)
              }

              override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_READY) {
                  watchdog?.let { main.removeCallbacks(it) }
                  // A READY state with a positive duration falls through and keeps waiting. Only
                  // ENDED, an error or the watchdog ends the wait.
                  if (p.duration <= 0L) {
                    // Ready without a usable duration: treat the clip as failed.
                    runCatching { p.stop() }
                    finish(Outcome.Failed)
                    return
                  }
                }
                if (playbackState == Player.STATE_ENDED) finish(Outcome.Ended)
              }

              override fun onPlayerError(error: PlaybackException) {
                finish(Outcome.Failed)
              }
            }
          p.addListener(listener)
          awaitListener = listener
          // Cancellation callbacks are not guaranteed to run on the main thread, so stopping the
          // player and restoring the volume are posted there.
          cont.invokeOnCancellation {
            watchdog?.let { main.removeCallbacks(it) }
            p.removeListener(listener)
            awaitListener = null
            awaiting = null
            main.post {
              player?.stop()
              duckMain(false)
            }
          }
          p.setPlaybackSpeed(rate)
          p.setMediaItem(MediaItem.fromUri(uri))
          p.prepare()
          p.play()
        }
      } finally {
        // This restores the main volume on every outcome, including cancellation and exceptions.
        duckMain(false)
      }
    }
  }

  /** Stop the current clip, detach its listener, abort the waiter and restore the main volume. */
  suspend fun stop() {
    withContext(Dispatchers.Main) {
      player?.run {
        stop()
        awaitListener?.let { removeListener(it) }
      }
      awaitListener = null
      wakeWaiter(Outcome.Aborted)
      duckMain(false)
    }
  }

  /** Toggle play/pause while the player is ready; returns the new playWhenReady, or null. */
  suspend fun togglePause(): Boolean? = withContext(Dispatchers.Main) {
    val p = player ?: return@withContext null
    // Outside READY, pausing is not offered and null is returned.
    if (p.playbackState == Player.STATE_READY) {
      p.playWhenReady = !p.playWhenReady
      p.playWhenReady
    } else null
  }

  /** Tear down: abort an in-flight wait, release the player and end any ducked window. */
  fun release() {
    released = true
    // Any call that holds the lock but has not yet reached the main thread sees a stale generation
    // and aborts.
    attachGen++
    wakeWaiter(Outcome.Aborted)
    awaitListener = null
    player?.release()
    player = null
    duckMain(false)
  }

  /** Allow playback again after [release] and revoke the old generation. */
  fun reopen() {
    released = false
    // Calls that captured the generation before release() still abort after reopen().
    attachGen++
  }

  enum class Outcome {
    Ended,
    Failed,
    Timeout,
    Aborted,
  }

  companion object {
    /** Main volume while a clip is sounding. */
    private const val PHRASE_VOLUME = 0.2f
  }
}
