/*
 * Immutable description of a chart request for one symbol, interval and name, with a row limit and
 * start and end times, compared by value with a matching hash.
 */
package unnamed;

public class ChartRequest {

    public final NewsSource2 interval;
    public final int limit;
    public final String name;
    public final Symbol symbol;
    public final long startTime;
    public final long endTime;

    public ChartRequest(Symbol symbol, NewsSource2 interval, String name) {
        this(symbol, interval, name, 20, -1, -1);
    }

    public ChartRequest(Symbol symbol, NewsSource2 interval, String name, int limit, long startTime, long endTime) {
        this.symbol = symbol;
        this.interval = interval;
        this.name = name;
        this.limit = limit;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getLimit() {
        return limit;
    }

    public String getName() {
        return name;
    }

    public Symbol getSymbol() {
        return symbol;
    }

    public NewsSource2 getInterval() {
        return interval;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChartRequest that = (ChartRequest) o;

        if (limit != that.limit) return false;
        if (startTime != that.startTime) return false;
        if (endTime != that.endTime) return false;
        // symbol, interval and name are dereferenced without null checks, so equals and hashCode
        // throw if any of them is null. The interval is compared with isSameAs rather than equals.
        if (!symbol.equals(that.symbol)) return false;
        if (!interval.isSameAs(that.interval)) return false;
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        int result = symbol.hashCode();
        result = 31 * result + interval.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + limit;
        // Each long is folded to an int by XOR of its high and low 32 bits. For the default -1,
        // the shift gives 0x00000000FFFFFFFF, the XOR gives 0xFFFFFFFF00000000, and the cast to
        // int leaves 0.
        result = 31 * result + (int) (startTime ^ (startTime >>> 32));
        result = 31 * result + (int) (endTime ^ (endTime >>> 32));
        return result;
    }
}
