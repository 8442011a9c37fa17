package stats;

/**
 * One hourly noise sample: the loudest level heard and when it was taken.
 */
public final class SegmentCount {
    public final int count;
    public final long time;

    public SegmentCount(int count, long time) {
        this.count = count;
        this.time = time;
    }
}
