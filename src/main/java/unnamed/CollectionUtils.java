/*
 * Static helpers for set equality and seeded hashing, for header-map merging that returns the
 * receiver for chaining, for passing order and instrument values through unchanged, and for
 * cutting a quantity down to a step size.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public abstract class CollectionUtils {
    public static final boolean setEquals(Set set, Set other) {
        return equalSets(set, other);
    }

    /**
     * Adds 31 times the seed to the set's hash; a set hashing to 5 with seed 2 gives 67.
     */
    public static final int setHash(Set set, int i) {
        return hashWithSeed(set, i);
    }

    public static final HeaderMap addAllHeaders(HeaderMap headerMap, HeaderMap builder) {
        Intrinsics.checkNotNullParameter(headerMap, "<this>");
        Intrinsics.checkNotNullParameter(builder, "builder");
        // Copies each entry of builder into headerMap, passing a name's whole value list in one
        // addAll call.
        for (Map.Entry entry : (Set<Map.Entry>) builder.entries()) {
            headerMap.addAll((String) entry.getKey(), (List) entry.getValue());
        }
        return headerMap;
    }

    public static final HeaderMap addHeaderIfMissing(HeaderMap headerMap, String name, String value) {
        Intrinsics.checkNotNullParameter(headerMap, "<this>");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
        // Skips the add when contains reports the name, so existing values stay as they are.
        if (!headerMap.contains(name)) {
            headerMap.add(name, value);
        }
        return headerMap;
    }

    public static final boolean equalSets(Set set, Set other) {
        // Kotlin's areEqual treats two nulls as equal; otherwise equals decides.
        return Intrinsics.areEqual(set, other);
    }

    public static final int hashWithSeed(Set set, int i) {
        return set.hashCode() + (i * 31);
    }

    /**
     * The order services' inputs are immutable values, so each is its own safe copy.
     */
    public static final OuinexOrderCreateParams sanitizeCreate(OuinexOrderCreateParams params) {
        return params;
    }

    public static final OrderUpdateParams sanitizeUpdate(OrderUpdateParams params) {
        return params;
    }

    public static final InstrumentInfo sanitizeInstrument(InstrumentInfo instrument) {
        return instrument;
    }

    /**
     * Cuts a quantity down to a whole number of steps (1.2345 with step 0.01 gives 1.23); a step
     * of 0 or less leaves it as it is.
     */
    public static final double normalize(double value, double step) {
        if (step <= 0.0) {
            return value;
        }
        // BigDecimal.valueOf goes through the double's decimal string, so 0.01 divides exactly.
        // DOWN truncates toward zero, so -1.2345 gives -1.23, and 1.17 with step 0.05 gives 1.15.
        // A NaN or infinite value, or a NaN step, makes valueOf throw NumberFormatException.
        java.math.BigDecimal stepValue = java.math.BigDecimal.valueOf(step);
        return java.math.BigDecimal.valueOf(value).divide(stepValue, 0, java.math.RoundingMode.DOWN)
                .multiply(stepValue).doubleValue();
    }
}
