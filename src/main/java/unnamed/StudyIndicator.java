package unnamed;

import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickPatternProperty;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickPatternSettings;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

/**
 * Plot layer that shows the output series of one study; the series list stays empty until
 * calculate runs.
 */
public class StudyIndicator extends PlotLayer {


	public ChartContext study;
	public List series;


	public StudyIndicator(int plotIndex, AppContext applicationContext, ChartContext study) {
		super(plotIndex, applicationContext);
		this.study = study;
		// Shared empty list, so loops before the first calculate run zero times; it must not be
		// added to.
		this.series = Collections.EMPTY_LIST;
	}

	public StudyParameters studyParameters;
	public Map values = new HashMap();

	/** An indicator over a converted study, set up with the given parameters. */
	public StudyIndicator(int plotIndex, StudyParameters parameters, ConversionResult result) {
		this(plotIndex, AppContext.getInstance(), result.getContext());
		this.studyParameters = parameters;
	}

	/** The code of the study the parameters were set up for. */
	public String getStudyId() {
		return studyParameters != null ? studyParameters.getStudyCode() : study.getStudyData().getStudyCode();
	}

	/** The study's values by quote name. */
	public void setValues(Map values) {
		this.values = values;
	}


	public void setItemVisible(BaseIndicatorSeries item, boolean visible) {

		for (BaseIndicatorSeries serie : (List<BaseIndicatorSeries>) series) {
			// Matched by identity; only the first style of the view is changed.
			if (serie == item) {
				serie.getView().getStyles().get(0).setVisible(visible);
			}
		}
	}


	public void setStudy(ChartContext study) {
		this.study = study;
		refreshData();
	}


	public boolean isDisplayable(BaseIndicatorSeries series1) {

		if (series1 instanceof FillSeries || series1 instanceof BandSeries) {
			return false;
		} else if (series1 instanceof MarkerSeries) {
			return false;
		} else if (series1 instanceof HlcSeries) {
			int serieIndex = 0;
			int i = 0;
			List<BaseIndicatorSeries> hlcs = new ArrayList<BaseIndicatorSeries>();
			for (BaseIndicatorSeries iSerie : (List<BaseIndicatorSeries>) this.getSeries()) {
				// i counts every series; serieIndex is the position among HLC series sharing the
				// group key, so serieIndex 1 means the series is first in its group.
				i++;
				if (iSerie instanceof HlcSeries) {
					if (series1.getGroupKey().equals(((BaseIndicatorSeries) iSerie).getGroupKey())) {
						hlcs.add(iSerie);
					}
					if (series1 == iSerie) {
						serieIndex = hlcs.size();
					}
				}
			}
			// The first of several HLC series sharing a key is not listed
			if (serieIndex == 1) {
				if (hlcs.size() > 1) {
					return false;
				}
			}
		}
		return true;
	}


	public void layout(boolean visible, Map plots, double tick, double offset, double verticalScale, double max) {

		if (series.size() > 0)
			for (int i = 0; i < series.size(); i++)
				((BaseIndicatorSeries) series.get(i)).layout(visible, plots, tick, offset, verticalScale, max);
	}


	@Override
	public final StudyData getStudyData() {
		return study.getStudyData();
	}


	@Override
	public void saveXml(XmlSerializer serializer, ChartModel model) throws IOException {
		for (int i = 0; i < series.size(); i++)
			((BaseIndicatorSeries) series.get(i)).save(serializer);
	}


	public Collection calculate(int startBar, int endBar, ChartModel chartModel) {
		StudyData data = study.getStudyData();
		this.series = chartModel.getStudyData(startBar, endBar, appContext, plotIndex, data);
		return series;
	}


	/**
	 * Returns the shared empty map when there are no series, so callers must not add to it.
	 */
	public Map getDataMap() {
		if (series.size() > 0) {
			Map outputValue = new HashMap(series.size());
			for (int i = 0; i < series.size(); i++)
				((BaseIndicatorSeries) series.get(i)).collectValues(outputValue, study);
			return outputValue;
		} else {
			return Collections.EMPTY_MAP;
		}
	}


	public void close() {
		study.close();
	}


	/**
	 * The study's code, which the study definitions and output indexes are keyed by.
	 */
	public String getStudyName() {
		return getStudyData().getStudyCode();
	}


	/**
	 * The newest value of each output, keyed by output code (see getDataMap).
	 */
	public Map getLastValues() {
		return getDataMap();
	}


	public Collection getSeries() {
		return series;
	}

	/** The study's label with its parameters, as formatValues shows it. */
	public String getName() {
		return getStudyData().getSigniature();
	}

	/** True until calculate has produced the output series. */
	public boolean isEmpty() {
		return series.isEmpty();
	}

	/** A series is shown when it is listed (isDisplayable) and its style is switched on. */
	public boolean isSeriesVisible(BaseIndicatorSeries item) {
		return isDisplayable(item) && item.getView().getStyles().get(0).enabled;
	}

	/** Order in which the study was added to its chart. */
	public int getRank() {
		return getPlotIndex();
	}


	@Override
	public String toString() {
		if (study == null) {
			return super.toString();
		} else {
			return getClass().getName() + " studySigniature=" + study.getStudyData().getSigniature();
		}
	}


	/**
	 * Returns the study label in [0] and the displayable series values at bar pos, joined with
	 * ';', in [1].
	 */
	public String[] formatValues(int pos, NumberFormat numberFormat) {
		String[] values = new String[2];
		values[0] = study.getStudyData().getSigniature();
		if (study.getStudyData().getSettings() instanceof CandleStickPatternSettings) {
			values[0] = ((CandleStickPatternSettings) study.getStudyData().getSettings()).getCandleStickAlgo().getLabel(new Locale(AppServices.language));
		}
		int min = numberFormat.getMinimumFractionDigits();
		int max = numberFormat.getMaximumFractionDigits();
		StringBuilder valString = new StringBuilder();
		for (BaseIndicatorSeries serie : (Collection<BaseIndicatorSeries>) this.getSeries()) {
			if (serie instanceof BaseIndicatorSeries && isDisplayable((BaseIndicatorSeries) serie)) {
				SeriesItem item = ((BaseIndicatorSeries) serie).getView().getItems().get(0);
				double[][] values2 = item.getValues();
				String value = AppServices.context.getString(StringIds.noValue);
				if (item.getCount() > 0 && item.getCount() > pos) {
					FormatUtils.adjustFractionDigits(values2[0][pos], numberFormat);
					value = numberFormat.format(values2[0][pos]);
				}
				// Candlestick pattern series only report whether a pattern is present
				if (serie instanceof CandlestickPatternStudy) {
					// Only the text "NaN" counts as no pattern; any other text, including the
					// no-value placeholder, gives "true".
					if (value.equals("NaN")) {
						valString.append("false");
					} else {
						valString.append("true");
					}
				} else {
					valString.append(value);
				}
				valString.append(";");
			}
		}
		// Drops the trailing separator, e.g. "1.25;true;" becomes "1.25;true".
		values[1] = (valString.length() == 0 ? "" : valString.toString().substring(0, valString.toString().length() - 1));
		// Restores the caller's fraction digit settings, which adjustFractionDigits may have
		// changed on this shared format.
		numberFormat.setMinimumFractionDigits(min);
		numberFormat.setMaximumFractionDigits(max);

		return values;
	}


	/** The code of the study shown. */
	public String getCode() {
		return study.getStudyData().getStudyCode();
	}

	public ChartContext getStudy() {
		return study;
	}

	/** The study definition and parameters it was added with (SeriesStore sets them), to add it again. */
	public StudyDefinition definition;
	public HashMap parameters;

	public StudyDefinition getDefinition() {
		return definition;
	}

	public HashMap getParameters() {
		return parameters;
	}

	/** The id its chart's SeriesStore keeps it under. */
	public Integer getId() {
		return Integer.valueOf(plotIndex);
	}


	public boolean isOverlay() {
		// Candlestick pattern studies always draw over the price chart.
		if (CandleStickPatternProperty.STUDY_CODE.equals(study.getStudyData().getStudyCode()))
			return true;
		else
			return study.getStudyData().getProperties().isOverlayable();
	}


	public void refreshData() {
		StudyData data = study.getStudyData();
		int length = data.getTimeStamps().length();
		// Does nothing when there are no series or no time stamps; series receive copies of the
		// study and chart data.
		if (series.size() > 0 && length > 0) {
			Map settings = data.getDataCopy();
			Map chartSettings = data.getChartData().getDataCopy();
			for (int i = 0; i < series.size(); i++)
				((BaseIndicatorSeries) series.get(i)).updateData(length, settings, chartSettings);
		}
	}


	public void updateChartData(int length, Map chartData, Map studyData) {
		if (series.size() > 0 && length > 0) {
			for (int i = 0; i < series.size(); i++)
				((BaseIndicatorSeries) series.get(i)).updateData(length, studyData, chartData);
		}
	}


	public void setAllVisibility(boolean visible) {
		for (BaseIndicatorSeries serie : (List<BaseIndicatorSeries>) series)
			serie.getView().getStyles().get(0).setDisplayed(visible);
	}
}
