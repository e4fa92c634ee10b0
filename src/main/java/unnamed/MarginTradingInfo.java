/*
 * Immutable value holding a margin currency together with its margin-call and liquidation levels,
 * with value-based equals, hashCode and toString.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class MarginTradingInfo {
    public final String marginCurrency;
    public final double marginCallLevel;
    public final double liquidationLevel;

    public MarginTradingInfo(String marginCurrency, double marginCallLevel, double liquidationLevel) {
        // A null currency throws at construction, so marginCurrency is never null and hashCode can
        // call it directly.
        Intrinsics.checkNotNullParameter(marginCurrency, "marginCurrency");
        this.marginCurrency = marginCurrency;
        this.marginCallLevel = marginCallLevel;
        this.liquidationLevel = liquidationLevel;
    }

    public final String getMarginCurrency() {
        return this.marginCurrency;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof MarginTradingInfo)) {
            return false;
        } else {
            MarginTradingInfo other = (MarginTradingInfo)o;
            if (!Intrinsics.areEqual(this.marginCurrency, other.marginCurrency)) {
                return false;
            } else if (Double.compare(this.marginCallLevel, other.marginCallLevel) != 0) {
                return false;
            } else {
                return Double.compare(this.liquidationLevel, other.liquidationLevel) == 0;
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines the three fields in the same order as equals, with multiplier 31, so objects
        // that are equal get equal hashes.
        int result = this.marginCurrency.hashCode();
        result = result * 31 + Double.hashCode(this.marginCallLevel);
        return result * 31 + Double.hashCode(this.liquidationLevel);
    }

    @Override
    public String toString() {
        return "OuinexMarginTradingInfo(marginCurrency=" + this.marginCurrency + ", marginCallLevel=" + this.marginCallLevel + ", liquidationLevel=" + this.liquidationLevel + ")";
    }
}
