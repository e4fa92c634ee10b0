/*
 * Describes a chart window anchored at a start date. Its three values are fixed in the
 * constructor, and getType reports BARS_FROM_DATE so a caller can branch on the window kind.
 */
package unnamed;

import java.util.Date;

/**
 * A number of bars read forward from a date.
 */
public class BarsFromDate extends ChartWindowBase {
    public final Date date;
    public final boolean inclusive;
    /** The number of bars. */
    public final short decimals;

    public BarsFromDate(Date date, boolean inclusive, short decimals) {
        this.date = date;
        this.inclusive = inclusive;
        this.decimals = decimals;
    }

    @Override
    public WindowType getType() {
        return WindowType.BARS_FROM_DATE;
    }

    public final Date getDate() {
        return date;
    }

    public final boolean isInclusive() {
        return inclusive;
    }

    public final short getDecimals() {
        return decimals;
    }
}
