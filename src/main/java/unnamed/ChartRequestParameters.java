package unnamed;

/**
 * What a chart request asks for: the period, its type, and the time range (-1 for no bound).
 */
public class ChartRequestParameters {
    public String period;
    public String periodType;
    public int fromTime;
    public int toTime;

    public ChartRequestParameters(String period, String periodType, int fromTime, int toTime) {
        this.period = period;
        this.periodType = periodType;
        this.fromTime = fromTime;
        this.toTime = toTime;
    }

    public String getPeriod() {
        return period;
    }

    public String getPeriodType() {
        return periodType;
    }

    public int getFromTime() {
        return fromTime;
    }

    public int getToTime() {
        return toTime;
    }
}
