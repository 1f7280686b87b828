package com.dorrevo.app.core.audio;

import kotlin.text.Regex;

/**
 * Pure decisions on playback errors, keyed by the player's integer error codes.
 */
public final class PlaybackErrorPolicy {
  public static final PlaybackErrorPolicy INSTANCE = new PlaybackErrorPolicy();

  public enum Action {
    InPlaceRePrepare,
    RebuildQueue,
    GiveUp,
  }

  /** Codes in [2000, 3000), 1003 and 5002 count as recoverable. */
  public boolean isRecoverable(int code) {
    // 2000 is included and 3000 excluded.
    return code == 1003
        || code == 5002
        || (code >= 2000 && code < 3000);
  }

  /** Matches an http(s) URL up to the next whitespace. */
  private static final Regex URL_RE = new Regex("https?://\\S+");

  /** Replaces URLs in [s] with `<url>`; null stays null. */
  public String scrubUrl(String s) {
    // A match runs to the next whitespace, so punctuation glued to the end of a URL is replaced
    // too.
    return s == null ? null : URL_RE.replace(s, "<url>");
  }

  /** InPlaceRePrepare unless [sameItem]; otherwise a recoverable code rebuilds the queue while fewer
   *  than 2 [attempts] were made, and anything else gives up. */
  public Action decide(int code, boolean sameItem, int attempts) {
    if (!sameItem) return Action.InPlaceRePrepare;
    if (!isRecoverable(code)) return Action.GiveUp;
    // Attempts 0 and 1 rebuild; from 2 on the error is final.
    return attempts < 2 ? Action.RebuildQueue : Action.GiveUp;
  }
}
