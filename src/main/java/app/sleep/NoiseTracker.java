/*
 * Keeps a list of timestamped noise samples and a running level. flushHourly appends the current
 * level only when the newest sample's hour of day differs from now, then resets the level.
 * removeRecentSample drops the newest sample if it is under ten minutes old. computeDecibels turns
 * 16-bit PCM bytes into a log-scaled loudness.
 */
package app.sleep;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.util.ArrayList;

import stats.SegmentCount;

public final class NoiseTracker {
    public final ArrayList<SegmentCount> samples = new ArrayList<>();
    public double currentLevel;

    public final void removeRecentSample() {
        if (samples.size() > 0) {
            long lastTime = samples.get(samples.size() - 1).time;
            // Drops the last sample only while it is under ten minutes old (600000 ms).
            if (System.currentTimeMillis() - lastTime < 600000) {
                samples.remove(samples.size() - 1);
            }
        }
    }

    /**
     * Only the two-digit hour is compared, so a sample from the same hour a day earlier blocks the
     * append; the level is reset to zero either way.
     */
    public final void flushHourly(int categoryIndex) {
        long now = System.currentTimeMillis();
        String hour = TimeUtils.millis2String(now, "HH");
        if (samples.size() > 0) {
            long lastTime = samples.get(samples.size() - 1).time;
            String lastHour = TimeUtils.millis2String(lastTime, "HH");
            if (!ObjectUtils.equals(lastHour, hour)) {
                samples.add(new SegmentCount((int) currentLevel, now));
            }
        } else {
            samples.add(new SegmentCount((int) currentLevel, now));
        }
        currentLevel = 0;
    }

    // 计算分贝数
    public static double computeDecibels(byte[] buffer) {
        double sum = 0;
        for (int i = 0; i < buffer.length; i += 2) {
            // Reads little-endian 16-bit pairs, and values of 32768 or more are folded as 65535 -
            // value; for example, bytes 0xFF,0xFF give 65535 and then 0.
            int value = (buffer[i] & 0xFF) + ((buffer[i + 1] & 0xFF) << 8);
            if (value >= 32768) {
                value = 65535 - value;
            }
            sum += Math.abs(value);
        }
        double average = sum / (buffer.length / 2.0);
        // An average of 99 gives log10(100) * 25 = 50; an empty buffer yields 0/0, so the result
        // is NaN.
        return Math.log10(average + 1.0) * 25;
    }
}
