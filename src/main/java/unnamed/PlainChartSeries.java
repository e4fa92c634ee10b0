package unnamed;

/**
 * A study output drawn as a plain line: OutputSeriesDefinition's renderer for an output without a
 * decoration (no SeriesPair), made with the same arguments as DecoratedChartSeries.
 */
public class PlainChartSeries extends IndicatorSeries {
    public final Double zeroValue;

    public PlainChartSeries(Double zeroValue, float strokeWidth, String seriesName, int color, int cap, IdNamePair[] labels, String title) {
        super(null, strokeWidth, seriesName, color, cap, labels, title);
        this.zeroValue = zeroValue;
    }
}
