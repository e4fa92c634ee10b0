package unnamed;

/**
 * Told about each series a TimedCallFactory hands out.
 */
public interface OutputSeriesListener {
    void onOutputSeries(OutputSeries series);
}
