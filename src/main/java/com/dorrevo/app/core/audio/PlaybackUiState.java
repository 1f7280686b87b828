/*
 * Immutable snapshot of the player as the playback page sees it: connection, play state, current
 * item and titles, position, duration, loop mode, played time and announcing flag. equals and
 * hashCode cover all fourteen fields, so two snapshots that differ in any one field are unequal,
 * even when only positionMs moves by a millisecond.
 */
package com.dorrevo.app.core.audio;

/**
 * The playback page's view of the player, in one snapshot.
 */
public final class PlaybackUiState {
  private final boolean connected;
  private final boolean playing;
  /**
   * Integer player state; the idle constructor fills in 1.
   */
  private final int state;
  private final int index;
  private final String currentId;
  private final String title;
  private final String subtitle;
  private final long positionMs;
  private final long durationMs;
  private final LoopMode loopMode;
  private final boolean playWhenReady;
  /**
   * Integer reason code; the idle constructor fills in 0.
   */
  private final int suppressionReason;
  private final long playedMs;
  private final boolean announcing;

  /**
   * Arguments are positional and follow field order. Swapping two of the long values (positionMs,
   * durationMs, playedMs) still compiles and stores each value in the wrong field.
   */
  public PlaybackUiState(boolean connected, boolean playing, int state, int index, String currentId,
      String title, String subtitle, long positionMs, long durationMs, LoopMode loopMode,
      boolean playWhenReady, int suppressionReason, long playedMs, boolean announcing) {
    this.connected = connected;
    this.playing = playing;
    this.state = state;
    this.index = index;
    this.currentId = currentId;
    this.title = title;
    this.subtitle = subtitle;
    this.positionMs = positionMs;
    this.durationMs = durationMs;
    this.loopMode = loopMode;
    this.playWhenReady = playWhenReady;
    this.suppressionReason = suppressionReason;
    this.playedMs = playedMs;
    this.announcing = announcing;
  }

  /** Nothing connected yet: idle, no item, [playedMs] of audio played so far. */
  public PlaybackUiState(boolean connected, long playedMs) {
    // Only connected and playedMs carry through. Everything else takes idle defaults: not playing,
    // state 1, index 0, no id or titles, zero position and duration, LoopMode.Off, playWhenReady
    // false, reason 0, not announcing. For example, (true, 5000) gives a connected, idle state
    // with 5000 ms played.
    this(connected, false, 1, 0, null, null, null, 0L, 0L, LoopMode.Off, false, 0, playedMs, false);
  }

  /**
   * Same as PlaybackUiState(false, 0L): disconnected, nothing played.
   */
  public PlaybackUiState() {
    this(false, 0L);
  }

  public boolean getConnected() {
    return connected;
  }

  public boolean getPlaying() {
    return playing;
  }

  public int getState() {
    return state;
  }

  public String getCurrentId() {
    return currentId;
  }

  public long getPositionMs() {
    return positionMs;
  }

  public long getDurationMs() {
    return durationMs;
  }

  public LoopMode getLoopMode() {
    return loopMode;
  }

  public boolean getPlayWhenReady() {
    return playWhenReady;
  }

  public boolean getAnnouncing() {
    return announcing;
  }

  @Override
  public int hashCode() {
    // Fields are folded in declaration order with multiplier 31, and null strings count as 0.
    // loopMode is hashed without a null check, so it must be non-null; the idle constructors
    // always pass LoopMode.Off.
    int h = Boolean.hashCode(connected);
    h = 31 * h + Boolean.hashCode(playing);
    h = 31 * h + state;
    h = 31 * h + index;
    h = 31 * h + (currentId == null ? 0 : currentId.hashCode());
    h = 31 * h + (title == null ? 0 : title.hashCode());
    h = 31 * h + (subtitle == null ? 0 : subtitle.hashCode());
    h = 31 * h + Long.hashCode(positionMs);
    h = 31 * h + Long.hashCode(durationMs);
    h = 31 * h + loopMode.hashCode();
    h = 31 * h + Boolean.hashCode(playWhenReady);
    h = 31 * h + suppressionReason;
    h = 31 * h + Long.hashCode(playedMs);
    h = 31 * h + Boolean.hashCode(announcing);
    return h;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PlaybackUiState)) return false;
    PlaybackUiState other2 = (PlaybackUiState) other;
    // The strings are compared null-safely. loopMode uses ==, which is correct equality for enum
    // constants.
    return connected == other2.connected
        && playing == other2.playing
        && state == other2.state
        && index == other2.index
        && kotlin.jvm.internal.Intrinsics.areEqual(currentId, other2.currentId)
        && kotlin.jvm.internal.Intrinsics.areEqual(title, other2.title)
        && kotlin.jvm.internal.Intrinsics.areEqual(subtitle, other2.subtitle)
        && positionMs == other2.positionMs
        && durationMs == other2.durationMs
        && loopMode == other2.loopMode
        && playWhenReady == other2.playWhenReady
        && suppressionReason == other2.suppressionReason
        && playedMs == other2.playedMs
        && announcing == other2.announcing;
  }

  @Override
  public String toString() {
    // Null strings print as the text "null", so a missing title and a title that reads "null" look
    // the same in this output.
    return "PlaybackUiState(connected=" + connected + ", playing=" + playing + ", state=" + state
        + ", index=" + index + ", currentId=" + currentId + ", title=" + title + ", subtitle=" + subtitle
        + ", positionMs=" + positionMs + ", durationMs=" + durationMs + ", loopMode=" + loopMode
        + ", playWhenReady=" + playWhenReady + ", suppressionReason=" + suppressionReason
        + ", playedMs=" + playedMs + ", announcing=" + announcing + ")";
  }

}
