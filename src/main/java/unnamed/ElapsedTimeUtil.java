/*
 * Measures elapsed milliseconds on the elapsedRealtimeNanos clock, which keeps counting through
 * deep sleep.
 */
package unnamed;

public abstract class ElapsedTimeUtil {

    public static final double NANOS_TO_MILLIS = 1 / Math.pow(10, 6);

    public static long nowNanos() {
        return android.os.SystemClock.elapsedRealtimeNanos();
    }

    /**
     * For example, 2,500,000 ns elapsed gives 2.5 ms.
     */
    public static double elapsedMillis(long start) {
        return (nowNanos() - start) * NANOS_TO_MILLIS;
    }
}
