package unnamed;

/**
 * A report's time range: start and end in epoch milliseconds and the label shown for it. Start and
 * end stay mutable so the custom date pickers can move them in place.
 */
public class DateRange {

    public long start;
    public long end;
    public String label;

    public DateRange(long start, long end, String label) {
        this.start = start;
        this.end = end;
        this.label = label;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DateRange)) return false;
        DateRange other = (DateRange) o;
        return start == other.start && end == other.end;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(start) * 31 + Long.hashCode(end);
    }

    @Override
    public String toString() {
        return label;
    }
}
