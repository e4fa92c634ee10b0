/*
 * Describes a chart window between two dates, each end with its own inclusive flag. All five
 * values are final and set once in the constructor, and getType reports BARS_FROM_DATE_TO_DATE.
 */
package unnamed;

import java.util.Date;

/**
 * The bars between two dates, at the given interval.
 */
public class BarsFromDateToDate extends ChartWindowBase {
    public final Date fromDate;
    public final boolean inclusive;
    public final Date toDate;
    public final boolean toInclusive;
    public final short interval;

    public BarsFromDateToDate(Date fromDate, boolean inclusive, Date toDate, boolean toInclusive, short interval) {
        this.fromDate = fromDate;
        this.inclusive = inclusive;
        this.toDate = toDate;
        this.toInclusive = toInclusive;
        this.interval = interval;
    }

    @Override
    public WindowType getType() {
        return WindowType.BARS_FROM_DATE_TO_DATE;
    }

    public final Date getFromDate() {
        return fromDate;
    }

    /**
     * Returns only the start date's flag; toInclusive holds the end date's flag.
     */
    public final boolean isInclusive() {
        return inclusive;
    }
}
