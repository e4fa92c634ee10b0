package unnamed;

import java.util.TimeZone;

/**
 * Time helpers of the chart's line placement.
 */
public final class TextStyles {
    private TextStyles() {
    }

    /** A UTC time in seconds as the same wall-clock time in the device's zone, in seconds. */
    public static long toLocalTime(double utcSeconds) {
        long seconds = (long) utcSeconds;
        return seconds + TimeZone.getDefault().getOffset(seconds * 1000L) / 1000;
    }
}
