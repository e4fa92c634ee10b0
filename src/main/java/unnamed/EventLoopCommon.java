/*
 * Holds two named marker symbols, returned by b() (REMOVED_TASK) and a() (CLOSED_EMPTY); c()
 * multiplies a time by one million and returns 0 for non-positive input.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

public abstract class EventLoopCommon {
  public static final Symbol a = new Symbol("REMOVED_TASK");
  public static final Symbol b = new Symbol("CLOSED_EMPTY");

  public static final long c(long time) {
    if (time <= 0) return 0;
    // Long.MAX_VALUE / 1_000_000: anything larger would overflow when converted to nanoseconds
    if (time >= 9223372036854L) return Long.MAX_VALUE;

    return time * 1000000L;
  }

  public static final Symbol b() {
    return a;
  }

  public static final Symbol a() {
    return b;
  }
}
