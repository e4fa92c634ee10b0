/*
 * Abstract contract for a source of chart series. Subclasses fill themselves from a data string,
 * labels and a config, report their title, count, names and series types, and build renderers and
 * series objects for a given index. Only getChartType and the attach and index-change hooks have
 * bodies here.
 */
package unnamed;

import com.veldefen.ui.chart.NDChartType;

import java.util.Map;

public abstract class ChartSeries {
    public abstract void populate(String data, IndexedLabel[] colors, ChartConfig config);


    public abstract ChartRendererBase createSeries(double[] values, RenderContext chartData, ChartData chartDefinition,
                                                         Map dailyCandleLookup, Integer rId, int seriesIndex);

    abstract public IndexedLabel[] getSeriesTypes();
    public abstract SeriesRenderer createRenderer(int chartType, int colorIndex, LabelProvider labels, StudyData studyColorPair, Map dailyCandleLookup);

    public abstract String getSeriesName(int seriesIndex);

    public abstract int getSeriesCount();

    /**
     * Returns null unless a subclass overrides it, so callers must allow for no chart type.
     */
    public NDChartType getChartType() {
        return null;
    }
    public abstract String getTitle();

    public abstract boolean isEnabled();

    public void onAttach(ChartConfig config){}

    public void onIndexChanged(int ndvChartType) {
    }



}
