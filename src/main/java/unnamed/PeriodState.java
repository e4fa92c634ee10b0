package unnamed;

/**
 * What the period drop-down shows: the custom range and offset (null when none), the periods on
 * offer and the index of the one selected (-1 for none).
 */
public class PeriodState {
    public final Long rangeStart;
    public final Long rangeEnd;
    public final Long offsetStart;
    public final Integer offsetHours;
    public final long[] periods;
    public final int selectedIndex;

    public PeriodState(Long rangeStart, Long rangeEnd, Long offsetStart, Integer offsetHours, long[] periods, int selectedIndex) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.offsetStart = offsetStart;
        this.offsetHours = offsetHours;
        this.periods = periods;
        this.selectedIndex = selectedIndex;
    }
}
