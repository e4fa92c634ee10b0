/*
 * Describes a chart window that ends at a date, the counterpart of BarsFromDate. It holds the same
 * three values in a different constructor order (count first, then date and flag), and getType
 * reports BARS_TO_DATE.
 */
package unnamed;

import java.util.Date;

/**
 * A number of bars read back from a date.
 */
public class BarsToDate extends ChartWindowBase {
    /** The number of bars. */
    public final short decimals;
    public final Date date;
    public final boolean inclusive;

    public BarsToDate(short decimals, Date date, boolean inclusive) {
        this.decimals = decimals;
        this.date = date;
        this.inclusive = inclusive;
    }

    @Override
    public WindowType getType() {
        return WindowType.BARS_TO_DATE;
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
