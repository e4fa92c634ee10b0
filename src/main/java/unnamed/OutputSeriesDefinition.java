/*
 * Chart series definition for one study output named by outputName. It takes its enabled flag,
 * weight and item list from the model. createRenderer looks the output up in the study data and
 * picks a decorated or a plain renderer depending on the series type. A non-null zeroMarker is
 * passed to the renderer and adds a "|zero" suffix to the title.
 */
package unnamed;

import java.util.Map;

public class OutputSeriesDefinition extends ChartSeries {

	public final ChartSeriesSpec model;
	public final Double zeroMarker;
	public final String outputName;

	public OutputSeriesDefinition(ChartSeriesSpec model, String outputName, Double zeroMarker) {
		this.model = model;
		this.zeroMarker = zeroMarker;
		this.outputName = outputName;
	}

	@Override
	public final boolean isEnabled() {
		return this.model.isEnabled();
	}

	public ChartSeriesSpec getModel() {
		return this.model;
	}

	@Override
	public void populate(String path, IndexedLabel[] colors, ChartConfig context) {
		// Records for path are added to the model's item list using the study's item list from the
		// context.
		this.model.getItemList().addRecords(path, colors, context.getStudy().getItemList());
	}

	@Override
	public ChartRendererBase createSeries(double[] data, RenderContext segmentizer, ChartData dataProvider, Map dataSetTime, Integer barSizeMillis, int periodicity) {
		return null;
	}

	@Override
	public IndexedLabel[] getSeriesTypes() {
		return this.model.getItemList().toArray();
	}

	@Override
	public SeriesRenderer createRenderer(int drawPeeksIndex, int index, LabelProvider resources, StudyData studyData, Map labels) {
		Series series;
		String str = this.outputName;
		// Returns no renderer when outputName is null or the study data has no output series under
		// that name.
		if (str == null || (series = studyData.getOutputSeries(str)) == null) {
			return null;
		}
		// Labels are looked up by getTitle(), so a non-null zeroMarker changes which labels are
		// used.
		IdNamePair[] namePairs = resources.getLabels(getTitle());
		String tag = studyData.getSigniature();
		// A SeriesPair output gets a DecoratedChartSeries, and any other series gets a
		// PlainChartSeries with the same arguments.
		if (series instanceof SeriesPair) {
			return new DecoratedChartSeries(this.zeroMarker, this.model.getWeight(), this.outputName, drawPeeksIndex, index, namePairs, tag);
		}
		return new PlainChartSeries(this.zeroMarker, this.model.getWeight(), this.outputName, drawPeeksIndex, index, namePairs, tag);
	}

	@Override
	public String getSeriesName(int index) {
		// Only index 0 has a name, which matches the count of 1 below, and any other index gives
		// null.
		return index == 0 ? this.outputName : null;
	}

	@Override
	public int getSeriesCount() {
		return 1;
	}

	@Override
	public String getTitle() {
		// For example, outputName "RSI" gives the title "RSI" when zeroMarker is null and
		// "RSI|zero" otherwise.
		String str = this.zeroMarker == null ? this.outputName : this.outputName + "|zero";
		return str;
	}
}
