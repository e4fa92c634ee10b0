/*
 * Describes a chart series built from two symbols, delegating its item list and enabled state to
 * the ChartSeriesSpec provider. populate copies records from the config's study item list into the
 * provider's item list, and getSeriesTypes returns that list as an array. It reports exactly one
 * series, named and titled by joining the two symbols with '|', and draws it with a
 * ValuePairIndicator.
 */
package unnamed;

import java.util.Map;

public class PairSeriesDescriptor extends ChartSeries {

    public final ChartSeriesSpec provider;

    public final String baseSymbol;
    public final String quoteSymbol;

    public PairSeriesDescriptor(ChartSeriesSpec provider, String baseSymbol, String quoteSymbol) {
        this.provider = provider;
        this.baseSymbol = baseSymbol;
        this.quoteSymbol = quoteSymbol;
    }

    @Override
    public void populate(String language, IndexedLabel[] colors, ChartConfig quoteBarSet) {
        RecordList reader = quoteBarSet.getStudy().getItemList();
        this.provider.getItemList().addRecords(language, colors, reader);
    }

    @Override
    public ChartRendererBase createSeries(double[] yAxis, RenderContext data, ChartData sub, Map values, Integer settings, int colors) {
        return null;
    }

    @Override
    public IndexedLabel[] getSeriesTypes() {
        return this.provider.getItemList().toArray();
    }

    @Override
    public SeriesRenderer createRenderer(int x, int y, LabelProvider lookup, StudyData data, Map values) {
        // Labels are looked up by the title, e.g. "BTC|USD" for symbols BTC and USD. values must
        // map each symbol to a Double; a missing key passes null to the indicator.
        IdNamePair[] ids = lookup.getLabels(getTitle());
        return new ValuePairIndicator(x, y, ids, baseSymbol, quoteSymbol,
                (Double) values.get(baseSymbol),
                (Double) values.get(quoteSymbol)
        );
    }

    @Override
    public String getSeriesName(int i) {
        // The index is ignored because getSeriesCount reports a single series.
        return baseSymbol + "|" + quoteSymbol;
    }

    @Override
    public int getSeriesCount() {
        return 1;
    }

    @Override
    public String getTitle() {
        return baseSymbol + "|" + quoteSymbol;
    }

    @Override
    public final boolean isEnabled() {
        return this.provider.isEnabled();
    }

    public ChartSeriesSpec getProvider() {
        return this.provider;
    }
}
