package com.dorrevo.app.core.audio;

/**
 * Rolling buffer of the most recent audio bytes written to it.
 *
 * PrerollRing keeps a clean-byte watermark: once it is set, [snapshot] only
 * returns bytes written after it. All methods except markClean are synchronized.
 */
public final class PrerollRing {
    private int pos; // next write slot
    private long total; // bytes written since last reset
    private final byte[] buf;
    private long cleanAt; // stream position where clean audio starts; -1 disabled

    public PrerollRing(int capacityBytes) {
        buf = new byte[capacityBytes];
        cleanAt = -1L;
    }

    public final synchronized void write(byte[] data, int length) {
        if (length <= 0) {
            return;
        }
        // If one buffer carries more than the ring holds we keep just its tail.
        int drop = length > buf.length ? length - buf.length : 0;
        int tail = length - drop;
        int first = Math.min(tail, buf.length - pos);
        System.arraycopy(data, drop, buf, pos, first);
        if (tail > first) {
            System.arraycopy(data, drop + first, buf, 0, tail - first);
        }
        pos = (pos + tail) % buf.length;
        // total counts the full length, dropped bytes included, so it stays a stream position that
        // cleanAt can be compared with.
        total += (long) length;
    }

    /** Sets the clean point [readHeadBeforeRead] bytes past what has been written so far. */
    public final void markClean(int readHeadBeforeRead) {
        // The clean point may lie ahead of total. With total 1000 and readHeadBeforeRead 200,
        // cleanAt becomes 1200.
        cleanAt = total + readHeadBeforeRead;
    }

    /** Bytes still to be written before the clean point is reached; zero once it
     *  has been passed or when no clean point is set. */
    public final synchronized int bytesUntilClean() {
        long unread = cleanAt - total;
        // The result is capped at Integer.MAX_VALUE, so after markDirty this returns
        // Integer.MAX_VALUE.
        return unread <= 0L ? 0 : (int) Math.min(unread, Integer.MAX_VALUE);
    }

    /** Until the next markClean or reset nothing counts as clean, so snapshot
     *  returns no bytes. */
    public final synchronized void markDirty() {
        cleanAt = Long.MAX_VALUE;
    }

    public final synchronized void reset() {
        pos = 0;
        total = 0L;
        cleanAt = -1L;
    }

    /** Chronological [oldest..newest] copy of the buffered bytes. When a clean
     *  point is set, only bytes written after it are copied. */
    public final synchronized byte[] snapshot() {
        int size = available();
        long cleanOffset = cleanAt;
        int keep = size;
        if (cleanOffset >= 0L) {
            // Keep only the bytes written after the clean point, capped at what the ring still
            // holds. With total 5000, cleanAt 4800 and size 4096, keep is 200. A clean point still
            // ahead of total, or markDirty, gives 0.
            keep = (int) Math.max(0L, Math.min(total - cleanOffset, (long) size));
        }
        if (keep <= 0) {
            return new byte[0];
        }
        byte[] out = new byte[keep];
        // Java's % keeps the sign of a negative left side, so the capacity is added back. With
        // capacity 8, pos 3 and keep 5, this gives (-2 % 8 + 8) % 8 = 6.
        int start = ((pos - keep) % buf.length + buf.length) % buf.length;
        int first = Math.min(keep, buf.length - start);
        System.arraycopy(buf, start, out, 0, first);
        if (keep > first) {
            System.arraycopy(buf, 0, out, first, keep - first);
        }
        return out;
    }

    public final synchronized int available() {
        // Once more than the capacity has been written, only the capacity is held.
        return (int) Math.min(total, buf.length);
    }
}
