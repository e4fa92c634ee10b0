package unnamed;

/**
 * A fill between a study output (seriesName) and a fixed level (value, given under valueName);
 * seriesSecond tells that the output is the second of the pair.
 */
public class SeriesValueIndicator extends FillSeries {
    public final String seriesName;
    public final String valueName;
    public final Double value;
    public final boolean seriesSecond;

    public SeriesValueIndicator(String seriesName, String valueName, int color, int style, IdNamePair[] labels, Double value, boolean seriesSecond) {
        super(color, style, labels);
        this.seriesName = seriesName;
        this.valueName = valueName;
        this.value = value;
        this.seriesSecond = seriesSecond;
    }
}
