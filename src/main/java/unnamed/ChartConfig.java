package unnamed;

/**
 * What chart series read from the chart configuration they are attached to: the main series and
 * the shared settings of the price chart types.
 */
public interface ChartConfig {
    ChartSeriesSpec getMainSeries();

    AxisValues getHighSeries();

    OrderOverride getOpenSeries();

    ArrowParams getDataProvider();

    Appearance getVolumeContext();

    Range2 getNotifier();

    /** The look of candles, as getVolumeContext. */
    default Appearance getAppearance() {
        return getVolumeContext();
    }

    /** The main series, as getMainSeries. */
    default ChartSeriesSpec getStudy() {
        return getMainSeries();
    }

    /** The open/high/low/close settings, as getOpenSeries. */
    default OrderOverride getState() {
        return getOpenSeries();
    }
}
