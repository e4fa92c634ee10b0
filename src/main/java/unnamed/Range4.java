package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * A range of comparable values with an inclusive end.
 */
public interface Range4 {

    Comparable getStart();

    Comparable getEndInclusive();

    boolean isEmpty();

    public abstract class RangeHelper {

        // True when the start lies after the inclusive end.
        public static boolean isReversed(Range4 range4) {
            return range4.getStart().compareTo(range4.getEndInclusive()) > 0;
        }

        /**
         * Both ends are inclusive, so a reversed range contains nothing: no value can be at least
         * the start and at most a smaller end.
         */
        public static boolean contains(Range4 range4, Comparable value) {
            Intrinsics.checkNotNullParameter(value, "value");
            return value.compareTo(range4.getStart()) >= 0 && value.compareTo(range4.getEndInclusive()) <= 0;
        }
    }
}
