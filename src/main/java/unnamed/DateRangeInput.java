/*
 * Immutable value holding the from and to bounds of a time range as Option values, with
 * value-based equals, hashCode and toString. The second constructor fills each bound whose mask
 * bit is set with Option.Absent, so an unspecified bound is represented explicitly rather than by
 * null.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DateRangeInput {
    public final Option timeFrom;
    public final Option timeTo;

    public DateRangeInput(Option timeFrom2, Option timeTo2) {
        // Both bounds must be non-null; an omitted bound is Option.Absent.
        Intrinsics.checkNotNullParameter(timeFrom2, "time_from");
        Intrinsics.checkNotNullParameter(timeTo2, "time_to");
        this.timeFrom = timeFrom2;
        this.timeTo = timeTo2;
    }

    public final Option getTimeFrom() {
        return this.timeFrom;
    }

    public final Option getTimeTo() {
        return this.timeTo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DateRangeInput)) {
            return false;
        }
        DateRangeInput other2 = (DateRangeInput) other;
        if (!Intrinsics.areEqual(this.timeFrom, other2.timeFrom)) {
            return false;
        }
        return Intrinsics.areEqual(this.timeTo, other2.timeTo);
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as 31 * from + to, so swapping the bounds usually changes the
        // hash; equal ranges hash alike because equals compares the same two fields.
        return (this.timeFrom.hashCode() * 31) + this.timeTo.hashCode();
    }

    @Override
    public String toString() {
        return "DateRangeInput(time_from=" + this.timeFrom + ", time_to=" + this.timeTo + ')';
    }

    public DateRangeInput(Option timeFrom2, Option timeTo2, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 defaults timeFrom and bit 2 defaults timeTo: mask 3 gives two Absent bounds, mask
        // 2 keeps the given timeFrom and makes timeTo Absent.
        this((mask & 1) != 0 ? Option.Absent.INSTANCE : timeFrom2, (mask & 2) != 0 ? Option.Absent.INSTANCE : timeTo2);
    }
}
