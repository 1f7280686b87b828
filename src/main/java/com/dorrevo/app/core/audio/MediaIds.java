package com.dorrevo.app.core.audio;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Media id helpers. The Mumble variant of a lesson is addressed by the id `"<lessonId>:mumble"`;
 * [rawId] maps such an id back to the plain one.
 */
public final class MediaIds {
  /**
   * Shared by compose and isMumble, so both must agree on this exact suffix.
   */
  private static final String kMumbleSuffix = ":mumble";

  public static final MediaIds INSTANCE = new MediaIds();

  /** Matches a leading "Day N ·" / "Day N -" style title prefix. */
  private static final Regex DAY_PREFIX = new Regex("^\\s*Day\\s*\\d+\\s*[\u00b7\\-\u2013\u2014]\\s*");

  private MediaIds() {}

  /** "mumbleId" = "<lessonId>:mumble" — the queue / tree mark for the Mumble variant. */
  public static String compose(String rawId, boolean mumble) {
    return mumble ? rawId + kMumbleSuffix : rawId;
  }

  /** Day number from a lesson id (`"day<N>"`). Null for anything else. */
  public static Integer dayNumberOf(String lessonId) {
    if (!lessonId.startsWith("day")) return null;
    return StringsKt.toIntOrNull(StringsKt.removePrefix(lessonId, "day"));
  }

  /** True iff this id is the Mumble variant. */
  public static boolean isMumble(String mediaId) {
    return mediaId.endsWith(kMumbleSuffix);
  }

  /** The id up to its first ':' (the whole id when there is none). */
  public static String rawId(String mediaId) {
    // Cuts at the first ':', so "day3:mumble" gives "day3". A raw id that itself holds ':' would
    // not survive a compose/rawId round trip.
    return StringsKt.substringBefore(mediaId, ':', mediaId);
  }
}
