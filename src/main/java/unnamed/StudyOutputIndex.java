/*
 * Indexes chart series by study code and output name so a study's outputs can be found in one map.
 * It also keeps the chart contexts it was given so closeAll can close them together. Entries come
 * from the chart data at construction and from each context added later, and a later entry
 * replaces an earlier one with the same key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StudyOutputIndex {
	public final List contexts;
	public final Map seriesByKey;

	public StudyOutputIndex(final ChartData chartData) {
		this.contexts = new ArrayList();
		this.seriesByKey = new HashMap();
		final Set<String> keySet = (Set<String>) chartData.getDataCopy().keySet();
		// Here the indicator key serves as the output name. Series without a study are
		// skipped.
		for (final String indicatorKey : keySet) {
			final Series output = chartData.getOutputSeries(indicatorKey);
			if (output.getTrackerValue() != null) {
				this.put(output.getTrackerValue().getStudyCode(), indicatorKey, output);
			}
		}
	}

	public static String keyOf(final String studyCode, final String outputName) {
		// Joins the parts with '|'; for example, study "S1" and output "main" give "S1|main".
		return studyCode + '|' + outputName;
	}

	public void put(final String studyCode, final String outputName, final Series series) {
		final String key = keyOf(studyCode, outputName);
		this.seriesByKey.put(key, series);
	}

	public void addContext(final ChartContext ctx) {
		this.contexts.add(ctx);
		final StudyData data = ctx.getStudyData();
		final InputSeriesProperty[] outputsProps = data.getProperties().getOutputSeriesProperties();
		// Each output property's name serves both as the lookup name in the study data and as the
		// output part of the key.
		for (int i = 0; i < outputsProps.length; ++i) {
			final String outputName = outputsProps[i].getName();
			final Series output = data.getOutputSeries(outputName);
			final String studyCode = data.getProperties().getStudyCode();
			final String key = keyOf(studyCode, outputName);
			this.seriesByKey.put(key, output);
		}
	}

	public void closeAll() {
		for (int i = 0; i < this.contexts.size(); ++i) {
			final ChartContext ctx = (ChartContext) this.contexts.get(i);
			ctx.close();
		}
	}

	public Series get(final String studyCode, final String outputName) {
		final String key = keyOf(studyCode, outputName);
		return (Series) this.seriesByKey.get(key);
	}
}
