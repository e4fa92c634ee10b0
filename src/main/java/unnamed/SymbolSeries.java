/*
 * Chart series for a single symbol. It delegates records, series types and the enabled flag to its
 * spec, and renders as a constant-value series whose value is looked up by the symbol.
 */
package unnamed;

import java.util.Map;

public final class SymbolSeries extends ChartSeries {
    public final ChartSeriesSpec provider;
    public final String symbol;

    public SymbolSeries(ChartSeriesSpec chartSeriesSpec, String str) {
        this.provider = chartSeriesSpec;
        this.symbol = str;
    }

    @Override
    // Populate
    public void populate(String str, IndexedLabel[] colors, ChartConfig chartContext) {
        // Adds records to the spec's item list from the chart study's current list.
        RecordList recordList = chartContext.getStudy().getItemList();
        this.provider.getItemList().addRecords(str, colors, recordList);
    }

    @Override
    public ChartRendererBase createSeries(double[] array, RenderContext valueAxis, ChartData chartData, Map map, Integer num, int i) {
        return null;
    }

    @Override
    public IndexedLabel[] getSeriesTypes() {
        return this.provider.getItemList().toArray();
    }

    @Override
    public SeriesRenderer createRenderer(int i, int i2, LabelProvider pairResolver, StudyData studyData, Map map) {
        IdNamePair[] pairs = pairResolver.getLabels(getTitle());
        // A non-null map must hold a Double under the symbol or unboxing throws; a null map gives
        // 0.0.
        double value = map != null ? ((Double) map.get(this.symbol)).doubleValue() : 0.0;
        return new ConstantValueSeries(this.provider, this.symbol, i, i2, pairs, value, studyData.getSigniature());
    }

    @Override
    public final String getSeriesName(int i) {
        if (i == 0) {
            return this.symbol;
        }
        return null;
    }

    @Override
    public final int getSeriesCount() {
        // A null symbol reports zero series, otherwise one, matching getSeriesName, which names
        // only index 0.
        return this.symbol == null ? 0 : 1;
    }

    @Override
    public final String getTitle() {
        return this.symbol;
    }

    @Override
    public final boolean isEnabled() {
        return this.provider.isEnabled();
    }

    public final ChartSeriesSpec getProvider() {
        return provider;
    }
}
