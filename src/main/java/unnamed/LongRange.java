/*
 * A closed range of long values from first to last with step 1, built on LongProgression. A range
 * whose first bound exceeds its last is empty, and EMPTY is 1..0.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LongRange extends LongProgression implements Range4 {
    public static final LongRangeCompanion Companion = new LongRangeCompanion(null);
    public static final LongRange EMPTY = new LongRange(1L, 0L);

    public LongRange(long start, long endInclusive) {
        super(start, endInclusive, 1L);
    }

    /**
     * Both bounds are inclusive, so for 3..5 the value 5 is contained, and no value is contained
     * in an empty range.
     */
    public boolean contains(long value) {
        return getFirst() <= value && value <= getLast();
    }

    public boolean equals(Object other) {
        if (other instanceof LongRange) {
            // All empty ranges are equal whatever their bounds, for example 5..2 equals 1..0;
            // otherwise both bounds must match.
            if (!isEmpty() || !((LongRange) other).isEmpty()) {
                LongRange that = (LongRange) other;
                if (getFirst() != that.getFirst() || getLast() != that.getLast()) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    public Long getEndInclusive() {
        return getLast();
    }

    public Long getStart() {
        return getFirst();
    }

    public int hashCode() {
        // Every empty range hashes to -1 to stay consistent with equals. Otherwise each bound is
        // folded as Long.hashCode does, so 1..2 gives 31*1+2 = 33.
        return isEmpty() ? -1 : (int)(31L * (getFirst() ^ getFirst() >>> 32) + (getLast() ^ getLast() >>> 32));
    }

    public boolean isEmpty() {
        return getFirst() > getLast();
    }

    public String toString() {
        return getFirst() + ".." + getLast();
    }

    public static final class LongRangeCompanion {
        public LongRangeCompanion() {
        }

        public LongRangeCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
