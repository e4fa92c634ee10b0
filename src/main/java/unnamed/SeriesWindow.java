package unnamed;

/**
 * The values of a price series that a chart window shows, in the form of a snapshot.
 */
public class SeriesWindow extends SeriesSnapshot {
    public SeriesWindow(double[] opens, double[] closes, double[] highs, double[] lows, double[] volumes, double[] times,
                        double[] extraValues, double[] extraValues2, long productCode) {
        super(opens, closes, highs, lows, volumes, times, extraValues, extraValues2, productCode);
    }
}
