/*
 * The constructor initializes the chart data and then copies weight, value ranges and one colour
 * entry from the spec into the render configuration. buildSeries produces a LineFillRenderer,
 * getIndexes maps the single value key to its column, and writeXml reads that renderer's first
 * series back out to serialize it.
 */
package unnamed;

import com.veldefen.ui.chart.NDChartType;

import java.io.IOException;
import java.util.Map;

import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.xmlpull.v1.XmlSerializer;

/**
 * A line area chart series whose values are read from a single indexed column.
 */
public class LineAreaChartSeries extends ChartRendererBase
{
	public final String valueKey;

	public LineAreaChartSeries(double[] data, ChartSeriesSpec spec, RenderContext renderConfig,
							   ChartData chartData, String key, Map indexes, int timeSliceType)
	{
		this.valueKey = key;

		initChart(data, chartData, indexes, renderConfig, timeSliceType);

		SeriesDescriptor series = this.getRenderConfig();
		series.setWeight(spec.getWeight());
		series.setValueRanges(spec.getValueRanges());
		Integer count = spec.getCount();
		// A missing count becomes -1, so a spec with no count yields the single colour pair (-1,
		// null).
		int countVal = count == null ? -1 : count.intValue();
		series.setColors(new IdNamePair[] { new IdNamePair(countVal, null) });
	}

	@Override
	public org.achartengine.chart.XYChart buildSeries(SeriesCollection seriesCollection, XYMultipleSeriesRenderer xyMultipleSeriesRenderer)
	{
		return new LineFillRenderer(seriesCollection, xyMultipleSeriesRenderer, null);
	}

	@Override
	public final int[] getIndexes(Map indexes)
	{
		// Unboxing throws NullPointerException if the map has no entry for valueKey, and a
		// non-Integer value throws ClassCastException.
		return new int[] {((Integer)indexes.get(this.valueKey)).intValue()};
	}

	@Override
	public final void writeXml(XmlSerializer xml, ChartConfig chartInfo) throws IOException
	{
		// Assumes model is the LineFillRenderer built by buildSeries; the first series' colours
		// and width are written, with no point markers.
		SeriesDescriptor series = ((LineFillRenderer)model).getRenderer().getSeries(0);
		float width = series.getWidth();
		IdNamePair[] colors = series.getColors();

		SeriesXmlWriter.writeSeries(new SeriesData[0], colors, null, width, xml, this.valueKey, chartInfo);
	}

	@Override
	public int getTitleResId()
	{
		return StringRes.chart_line_area;
	}

	@Override
	public NDChartType getChartType()
	{
		return NDChartType.LINE_AREA_CHART;
	}
}
