package unnamed;

import java.util.Map;

/**
 * Chart series that draws one named output of a study. Enablement and state come from model.
 */
public class OutputSeriesDefinition extends ChartSeries {

	public final Range model;
	public final Double zeroMarker;
	public final String outputName;

	public OutputSeriesDefinition(Range model, String outputName, Double zeroMarker) {
		this.model = model;
		this.zeroMarker = zeroMarker;
		this.outputName = outputName;
	}

	@Override
	public final boolean isEnabled() {
		return this.model.isEnabled();
	}

	public Range getModel() {
		return this.model;
	}

	@Override
	public void populate(String path, Color[] colors, ChartContext context) {
		this.model.getState().populate(path, colors, context.getRecordSource().getRecords());
	}

	@Override
	public SeriesData createSeries(double[] data, SeriesParams segmentizer, ChartData dataProvider, Map dataSetTime, Integer barSizeMillis, int periodicity) {
		return null;
	}

	@Override
	public IndexedLabel[] getSeriesTypes() {
		return this.model.getState().getSeriesTypes();
	}

	@Override
	public SeriesRenderer createRenderer(int drawPeeksIndex, int index, ChartFactory resources, StudyData studyData, Map labels) {
		Series series;
		String str = this.outputName;
		// With no outputName, or no study output of that name, there is no renderer and null is
		// returned.
		if (str == null || (series = studyData.getOutputSeries(str)) == null) {
			return null;
		}
		IdNamePair[] namePairs = resources.createNames(getTitle());
		String tag = studyData.getSigniature();
		// ZeroSeries outputs get the decorated renderer and all others the plain one. Both receive
		// identical arguments.
		if (series instanceof ZeroSeries) {
			return new DecoratedChartSeries(this.zeroMarker, this.model.getEndValue(), this.outputName, drawPeeksIndex, index, namePairs, tag);
		}
		return new PlainChartSeries(this.zeroMarker, this.model.getEndValue(), this.outputName, drawPeeksIndex, index, namePairs, tag);
	}

	@Override
	public String getSeriesName(int index) {
		// Only index 0 has a name, matching getSeriesCount() == 1.
		return index == 0 ? this.outputName : null;
	}

	@Override
	public int getSeriesCount() {
		return 1;
	}

	@Override
	public String getTitle() {
		// A zero marker adds "|zero", so "x" becomes "x|zero". createRenderer builds its names
		// from this title.
		String str = this.zeroMarker == null ? this.outputName : this.outputName + "|zero";
		return str;
	}
}
