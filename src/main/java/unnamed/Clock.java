package unnamed;

/**
 * The wall clock the exchange client reads: now() in epoch milliseconds, nowSeconds() in epoch
 * seconds.
 */
public final class Clock {

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long nowSeconds() {
        return System.currentTimeMillis() / 1000L;
    }
}
