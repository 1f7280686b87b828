/*
 * Holds one playback failure as an immutable value whose equality and hash cover all six fields,
 * so two failures with the same code, name, message and cause details compare and hash alike.
 * toString renders it on one line as "exo=<code>/<codeName> msg=… cause=<class>/<message> at=…".
 */
package com.dorrevo.app.core.audio;

/**
 * One playback failure: the error [code] and its [codeName], the [message], and the cause's class,
 * message and location.
 */
public final class PlaybackErrorDetail {
  private final int code;
  private final String codeName;
  private final String message;
  private final String causeClass;
  private final String causeMessage;
  private final String causeAt;

  public PlaybackErrorDetail(
      int code,
      String codeName,
      String message,
      String causeClass,
      String causeMessage,
      String causeAt) {
    this.code = code;
    this.codeName = codeName;
    this.message = message;
    this.causeClass = causeClass;
    this.causeMessage = causeMessage;
    this.causeAt = causeAt;
  }

  @Override
  public String toString() {
    // Null fields print as the text "null" through string concatenation; for example code 2001
    // with every string null except codeName gives "exo=2001/<codeName> msg=null cause=null/null
    // at=null".
    return "exo=" + code + "/" + codeName + " msg=" + message + " cause=" + causeClass + "/" + causeMessage
        + " at=" + causeAt;
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order with multiplier 31. codeName is hashed without a null
    // check, so it must be non-null here; the other strings count as 0 when null.
    int h = code, h31 = 31, nh = 0;
    h = h31 * h + codeName.hashCode();
    nh = h31 * h + (message == null ? 0 : message.hashCode()); h = nh;
    nh = h31 * h + (causeClass == null ? 0 : causeClass.hashCode()); h = nh;
    nh = h31 * h + (causeMessage == null ? 0 : causeMessage.hashCode()); h = nh;
    nh = h31 * h + (causeAt == null ? 0 : causeAt.hashCode()); h = nh;
    return h;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PlaybackErrorDetail)) return false;
    PlaybackErrorDetail other2 = (PlaybackErrorDetail) other;
    // areEqual is null-safe: two null strings match, and a null never matches a non-null one.
    return code == other2.code
        && kotlin.jvm.internal.Intrinsics.areEqual(codeName, other2.codeName)
        && kotlin.jvm.internal.Intrinsics.areEqual(message, other2.message)
        && kotlin.jvm.internal.Intrinsics.areEqual(causeClass, other2.causeClass)
        && kotlin.jvm.internal.Intrinsics.areEqual(causeMessage, other2.causeMessage)
        && kotlin.jvm.internal.Intrinsics.areEqual(causeAt, other2.causeAt);
  }
}
