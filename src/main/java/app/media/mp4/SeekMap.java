/*
 * Maps playback times to byte positions from two parallel arrays and answers a seek with the entry
 * at or below the requested time, plus the next entry when one follows. The two lists are read by
 * the same index, so they must stay the same length.
 */
package app.media.mp4;

public final class SeekMap implements SeekMapBase {
    public final collect.LongList timesUs;
    public final collect.LongList positions;
    public long durationUs;

    public SeekMap(long durationUs, long[] positions, long[] timesUs) {
        util.Assertions.checkArgument(positions.length == timesUs.length);
        int length = timesUs.length;
        // Prepend a zero entry when the first indexed time lies after the start.
        if (length > 0 && timesUs[0] > 0) {
            // For example, times {500, 1000} become {0, 500, 1000} and positions {p, q} become {0,
            // p, q}, so a seek before 500 can resolve to byte 0.
            int servicesLength = length + 1;
            this.positions = new collect.LongList(servicesLength);
            this.timesUs = new collect.LongList(servicesLength);
            this.positions.add(0);
            this.timesUs.add(0);
        } else {
            this.positions = new collect.LongList(length);
            this.timesUs = new collect.LongList(length);
        }
        this.positions.addAll(positions);
        this.timesUs.addAll(timesUs);
        this.durationUs = durationUs;
    }

    @Override
    public boolean isSeekable() {
        return timesUs.size > 0;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        if (timesUs.size == 0) {
            SeekPoint seekPoint = SeekPoint.START;
            return new SeekPoints(seekPoint, seekPoint);
        }

        int targetIndex = util.Util.floorIndex(timesUs, timeUs);
        long firstTimeUs = timesUs.get(targetIndex);
        SeekPoint firstSeekPoint = new SeekPoint(firstTimeUs,
                positions.get(targetIndex));

        // An exact hit or the last entry returns the same point twice. Otherwise the next entry
        // bounds the target: with times {0, 1000, 2000}, a request for 1500 gives the points at
        // 1000 and 2000.
        if (firstTimeUs == timeUs || targetIndex == timesUs.size - 1) {
            return new SeekPoints(firstSeekPoint, firstSeekPoint);
        }

        SeekPoint secondSeekPoint = new SeekPoint(
                timesUs.get(targetIndex + 1), positions.get(targetIndex + 1));
        return new SeekPoints(firstSeekPoint, secondSeekPoint);
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

}
