package unnamed;

/**
 * The chart type and period a new chart of one kind of instrument opens with.
 */
public class TimescaleInfo {

    public final byte defaultChartType;
    public final long defaultPeriod;

    public TimescaleInfo(byte defaultChartType, long defaultPeriod) {
        this.defaultChartType = defaultChartType;
        this.defaultPeriod = defaultPeriod;
    }

    public byte getDefaultChartType() {
        return defaultChartType;
    }

    public long getDefaultPeriod() {
        return defaultPeriod;
    }
}
