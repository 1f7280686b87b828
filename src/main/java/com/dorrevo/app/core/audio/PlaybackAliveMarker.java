package com.dorrevo.app.core.audio;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A throttled marker for a playing session: snapshots are written at most once per 10s, and a
 * snapshot that a clean stop didn't clear is handed out once as a killed-session report.
 */
public final class PlaybackAliveMarker {
  /** Minimum gap between two marker writes. */
  private static final long WRITE_EVERY_MS = 10_000L;

  public static final class Snapshot {
    private final long playedMs;
    private final long tsMs;
    private final long uptimeMs;

    public Snapshot(long playedMs, long tsMs, long uptimeMs) {
      this.playedMs = playedMs;
      this.tsMs = tsMs;
      this.uptimeMs = uptimeMs;
    }

    public long getPlayedMs() {
      return playedMs;
    }

    public long getTsMs() {
      return tsMs;
    }

    public long getUptimeMs() {
      return uptimeMs;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof Snapshot)) return false;
      Snapshot that = (Snapshot) other;
      return playedMs == that.playedMs && tsMs == that.tsMs && uptimeMs == that.uptimeMs;
    }

    @Override
    public int hashCode() {
      int h = Long.hashCode(playedMs);
      h = 31 * h + Long.hashCode(tsMs);
      h = 31 * h + Long.hashCode(uptimeMs);
      return h;
    }

    @Override
    public String toString() {
      return "Snapshot(playedMs=" + playedMs + ", tsMs=" + tsMs + ", uptimeMs=" + uptimeMs + ")";
    }
  }

  public static final class Killed {
    private final long playedMs;
    private final long sinceAliveMs;
    private final boolean rebooted;

    public Killed(long playedMs, long sinceAliveMs, boolean rebooted) {
      this.playedMs = playedMs;
      this.sinceAliveMs = sinceAliveMs;
      this.rebooted = rebooted;
    }

    public long getPlayedMs() {
      return playedMs;
    }

    public long getSinceAliveMs() {
      return sinceAliveMs;
    }

    public boolean getRebooted() {
      return rebooted;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof Killed)) return false;
      Killed that = (Killed) other;
      return playedMs == that.playedMs
          && sinceAliveMs == that.sinceAliveMs
          && rebooted == that.rebooted;
    }

    @Override
    public int hashCode() {
      int h = Long.hashCode(playedMs);
      h = 31 * h + Long.hashCode(sinceAliveMs);
      h = 31 * h + Boolean.hashCode(rebooted);
      return h;
    }

    @Override
    public String toString() {
      return "Killed(playedMs=" + playedMs + ", sinceAliveMs=" + sinceAliveMs + ", rebooted=" + rebooted + ")";
    }
  }

  private final Function1<Snapshot, ?> write;
  private final Function0<Snapshot> read;
  private final Function0<?> clear;
  private final Function0<Long> nowMs;
  private final Function0<Long> uptimeMs;

  private long lastWriteMs = 0L; // 0 = never → the first alive always writes (memory-only, in-process)
  private boolean reportInFlight = false;

  /**
   * Storage and clocks are injected. The marker itself lives wherever read/write/clear keep it,
   * while the throttle and in-flight flag live only in this instance.
   */
  public PlaybackAliveMarker(
      Function0<Snapshot> read,
      Function1<Snapshot, ?> write,
      Function0<?> clear,
      Function0<Long> nowMs,
      Function0<Long> uptimeMs) {
    this.read = read;
    this.write = write;
    this.clear = clear;
    this.nowMs = nowMs;
    this.uptimeMs = uptimeMs;
  }

  public void onAlive(long playedMs) {
    long now = this.nowMs.invoke();
    // Throttle on nowMs: after a write at 1000, a call at 9000 is skipped and one at 11000 writes.
    if (lastWriteMs != 0 && now - lastWriteMs < WRITE_EVERY_MS) return;
    // Set before the write, so a write that throws still holds off the next attempt for 10s.
    lastWriteMs = now;
    write.invoke(new Snapshot(playedMs, now, this.uptimeMs.invoke()));
  }

  /** A clean stop: wipe the marker so a later start doesn't mistake it for a kill. */
  public void onCleanStop() {
    // Reset so the next session's first alive writes at once instead of waiting out the throttle.
    lastWriteMs = 0;
    clear.invoke();
  }

  public void onReportSent() {
    // The marker is cleared before the flag drops, so a later takeKilledReport finds nothing.
    clear.invoke();
    reportInFlight = false;
  }

  public void onReportFailed() {
    // The marker stays, so the next takeKilledReport hands out the same snapshot again.
    reportInFlight = false;
  }

  /** The session left by a killed process, or null when there is no marker or a report is already in
   *  flight. The age is clamped to 0; rebooted when the stored uptime exceeds the current one. */
  public Killed takeKilledReport() {
    Snapshot s = read.invoke();
    if (s == null) return null;
    // Checked after the read: with no marker the flag is left untouched.
    if (reportInFlight) return null; // a report is already in flight
    reportInFlight = true;
    // Clamped because the wall clock can move back, e.g. tsMs 5000 and now 3000 gives 0.
    long aged = nowMs.invoke() - s.getTsMs();
    // An uptime source that restarts at boot reads lower than the stored value after a reboot.
    return new Killed(s.getPlayedMs(), aged < 0 ? 0 : aged, s.getUptimeMs() > uptimeMs.invoke());
  }
}
