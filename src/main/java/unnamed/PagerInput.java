/*
 * Holds the limit and offset options of a paged query, with value equality and a hash over both
 * fields.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PagerInput {
    public final Option limit;
    public final Option offset;

    public PagerInput(Option limit, Option offset) {
        // Both options must be non-null; absence is expressed by Option.Absent, never by null.
        Intrinsics.checkNotNullParameter(limit, "limit");
        Intrinsics.checkNotNullParameter(offset, "offset");
        this.limit = limit;
        this.offset = offset;
    }

    /**
     * Default-argument constructor. Bit 1 of the mask replaces limit and bit 2 replaces offset
     * with Option.Absent, so mask 3 gives two absent options whatever is passed.
     */
    public PagerInput(Option option, Option option2, int i2, DefaultConstructorMarker constructorMarker) {
        this((i2 & 1) != 0 ? Option.Absent.INSTANCE : option, (i2 & 2) != 0 ? Option.Absent.INSTANCE : option2);
    }

    public final Option getLimit() {
        return this.limit;
    }

    public final Option getOffset() {
        return this.offset;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PagerInput)) {
            return false;
        }
        PagerInput pagerInput = (PagerInput) other;
        if (!Intrinsics.areEqual(this.limit, pagerInput.limit)) {
            return false;
        }
        return Intrinsics.areEqual(this.offset, pagerInput.offset);
    }

    @Override
    public int hashCode() {
        // The constructor forbids nulls, so both fields can be hashed directly.
        return (this.limit.hashCode() * 31) + this.offset.hashCode();
    }

    @Override
    public String toString() {
        return "PagerInput(limit=" + this.limit + ", offset=" + this.offset + ")";
    }
}
