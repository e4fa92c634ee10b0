package com.veldefen.utils;

/**
 * Spans between two times in milliseconds.
 */
public final class DateUtils {
    public static final long SECOND = 1000L;
    public static final long MINUTE = 60 * SECOND;
    public static final long HOUR = 60 * MINUTE;
    public static final long DAY = 24 * HOUR;

    private DateUtils() {
    }

    /**
     * The span from one time to the other: {whole days, whole weeks, whole months of 30 days,
     * hours, minutes and seconds past the whole days}.
     */
    public static int[] getDifference(long from, long to) {
        long span = Math.abs(to - from);
        long days = span / DAY;
        long rest = span % DAY;
        return new int[]{
                (int) days,
                (int) (days / 7),
                (int) (days / 30),
                (int) (rest / HOUR),
                (int) (rest % HOUR / MINUTE),
                (int) (rest % MINUTE / SECOND)};
    }

    /** The span as days, hours and minutes, for example "2d 3h 15m"; leading zero parts are left out. */
    public static String formatTimeSpan(long from, long to) {
        int[] diff = getDifference(from, to);
        StringBuilder sb = new StringBuilder();
        if (diff[0] > 0) {
            sb.append(diff[0]).append("d ");
        }
        if (diff[0] > 0 || diff[3] > 0) {
            sb.append(diff[3]).append("h ");
        }
        sb.append(diff[4]).append('m');
        return sb.toString();
    }
}
