/*
 * Checks a study's parameters and input series against its StudyProperty and derives three strings
 * from them. javaString is a call-like expression, signiature is a compact code of parameter
 * values and source signatures, and id prefixes the symbol plus a window key or markup ID. One
 * constructor takes input series produced by other studies, picks the first distinct one as parent
 * and reuses that parent's chart data. The other takes chart data directly and has no parent and
 * no sources. getRequiredPeriod adds minimum points up the parent chain, and subclasses supply the
 * input maps and their own minimum.
 */
package unnamed;

import com.veldefen.atas.framework.markets.studies.chartmarkup.ChartMarkup;
import com.veldefen.atas.framework.markets.studies.chartmarkup.ChartMarkupSettings;

import java.text.DecimalFormat;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class StudyDataSettings {

	// First source study; its chart data is reused by this study.
	private final StudyData parentStudy;

	/**
	 * Distinct studies feeding the input series; empty for the chart-data constructor.
	 */
	private final Set<StudyData> sourcesStudies;

	// Chart data this study is connected to.
	private final ChartData chartData;

	private final StudyProperty studyProperty;

	// Unique string representation of this study.
	private final String javaString;
	/**
	 * Compact form built by buildSignature, e.g. "SMA14;#EXP(srcSig)".
	 */
	private final String signiature;

	// used to identify the study on a specific chart.
	// it contains instrumentCode+windowKey+javaString+pointMarkupID(if any).
	private final String id;

	/**
	 * Defaults to 0; this class never assigns it.
	 */
	protected int period = 0;

	public StudyDataSettings(StudyProperty studyProperty, Map inputParameters, Map inputSeries) {
		// Counts must match exactly. A map with an extra key fails here even if every required
		// code is present.
		if (studyProperty.getParametersProperties().length != inputParameters.size()) {
			throw new IllegalArgumentException("Incorect number of input parameters or series for study: " + studyProperty.getStudyCode());
		}
		if (studyProperty.getInputSeriesProperties().length != inputSeries.size()) {
			throw new IllegalArgumentException("Incorect number of input parameters or series for study: " + studyProperty.getStudyCode());
		}

		// find the parent study
		Map.Entry<StudyData, Set<StudyData>> parents = collectParentAndSources(inputSeries);
		this.parentStudy = parents.getKey();
		this.sourcesStudies = parents.getValue();
		if (parentStudy == null) {
			throw new IllegalArgumentException("Parent not established for study: " + studyProperty.getStudyCode());
		}

		// reuse the chart data instance
		this.chartData = parentStudy.getSettings().getChartData();

		this.studyProperty = studyProperty;

		String studyCode = studyProperty.getStudyCode();
		this.javaString = buildJavaString(studyCode, studyProperty, inputParameters, inputSeries);
		this.signiature = buildSignature(studyCode, studyProperty, inputParameters, inputSeries);
		// Example ids for symbol "ABC" and javaString "SMA(14)": a window with key 3 gives
		// "ABC,Cdw3:SMA(14)", a markup parent gives "ABC:SMA(14),<markup ID>", and otherwise
		// "ABC:SMA(14)".
		if (chartData instanceof ChartDataWindow) {
			ChartDataWindow window = (ChartDataWindow) chartData;
			String windowID = "Cdw" + window.getWindowKey();
			this.id = chartData.getInstrumentData().getSymbol() + "," + windowID + ":" + javaString;
		} else {
			if (parentStudy instanceof ChartMarkup) {
				ChartMarkup chartMarkup = (ChartMarkup) parentStudy;
				ChartMarkupSettings chartMarkupSetting = (ChartMarkupSettings) chartMarkup.getSettings();
				this.id = chartData.getInstrumentData().getSymbol() + ":" + javaString + "," + chartMarkupSetting.getID();
			} else {
				this.id = chartData.getInstrumentData().getSymbol() + ":" + javaString;
			}
		}
	}
	
	public StudyDataSettings(ChartData chartData, StudyProperty studyProperty, Map inputParameters) {
		if (studyProperty.getParametersProperties().length != inputParameters.size()) {
			throw new IllegalArgumentException("Incorect number of input parameters or series for study: " + studyProperty.getStudyCode());
		}

		this.parentStudy = null;
		this.sourcesStudies = new HashSet<StudyData>();
		this.chartData = chartData;
		this.studyProperty = studyProperty;

		String studyCode = studyProperty.getStudyCode();
		this.javaString = buildJavaString(studyCode, studyProperty, inputParameters, new HashMap());
		this.signiature = buildSignature(studyCode, studyProperty, inputParameters, new HashMap());
		if (chartData instanceof ChartDataWindow) {
			ChartDataWindow window = (ChartDataWindow) chartData;
			String windowID = "Cdw" + window.getWindowKey();
			this.id = chartData.getInstrumentData().getSymbol() + "," + windowID + ":" + javaString;
		} else {
			this.id = chartData.getInstrumentData().getSymbol() + ":" + javaString;
		}
	}

	public final String buildJavaString(String studyCode, StudyProperty studyProperty, Map inputParameters, Map inputSeries) {
		StringBuilder builder = new StringBuilder();
		builder.append(studyCode);
		builder.append('(');
		boolean hasAtLeastOne = false;
		StudyParameterProperty[] parametersProperties = studyProperty.getParametersProperties();
		// Values are emitted in the order of the property's parameter list, not the map's order,
		// so equal settings always yield the same string.
		for (StudyParameterProperty parameter : parametersProperties) {
			Object value = inputParameters.get(parameter.getCode());
			if (value == null) {
				throw new NullPointerException("Missing value for parameter: " + parameter.getCode() + " of study " + studyCode);
			}

			if (hasAtLeastOne) {
				if (String.class.isInstance(value)) {
					builder.append(',');
					builder.append(' ');
					builder.append("\"");
					builder.append(value);
					builder.append("\"");
				} else if (ParameterOption.class.isInstance(value)) {
					builder.append(',');
					builder.append(" StudyAlgo.");
					builder.append(((ParameterOption) value).getCode());
				} else {
					builder.append(',');
					builder.append(' ');
					builder.append(value);
				}
			} else {
				if (String.class.isInstance(value)) {
					builder.append("\"");
					builder.append(value);
					builder.append("\"");
				} else if (ParameterOption.class.isInstance(value)) {
					builder.append(" StudyAlgo.");
					builder.append(((ParameterOption) value).getCode());
				} else {
					builder.append(value);
				}
				hasAtLeastOne = true;
			}
		}

		InputSeriesProperty[] inputSeriesProperties = studyProperty.getInputSeriesProperties();
		for (InputSeriesProperty seriesProperty : inputSeriesProperties) {
			Series series = (Series) inputSeries.get(seriesProperty.getName());
			// EmptySeries.INSTANCE counts as missing, like null.
			if (series == null || series == EmptySeries.INSTANCE) {
				throw new NullPointerException("Missing input series: " + seriesProperty.getName() + " of study " + studyCode);
			}

			if (hasAtLeastOne) {
				builder.append(',');
				builder.append(' ');
				// Each series is written as its source study's javaString plus a getter, e.g. a
				// series named "close" gives "<source>.getClose()".
				builder.append(series.getTrackerValue().getJavaString());
				builder.append('.');
				builder.append("get");
				builder.append(capitalize(series.getSeriesProperty().getName()));
				builder.append("()");
			} else {
				builder.append(series.getTrackerValue().getJavaString());
				builder.append('.');
				builder.append("get");
				builder.append(capitalize(series.getSeriesProperty().getName()));
				builder.append("()");
				hasAtLeastOne = true;
			}
		}

		builder.append(')');
		return builder.toString();
	}

	public final String buildSignature(String studyCode, StudyProperty studyProperty, Map inputParameters, Map inputSeries) {
		StringBuilder builder = new StringBuilder();
		// No separator follows the code, so period 14 gives "SMA14", and later values are joined
		// with ';'.
		builder.append(studyCode);

		boolean hasAtLeastOne = false;
		StudyParameterProperty[] parametersProperties = studyProperty.getParametersProperties();
		for (StudyParameterProperty parameter : parametersProperties) {
			Object value = inputParameters.get(parameter.getCode());
			if (value == null) {
				throw new NullPointerException("Missing value for parameter: " + parameter.getCode() + " of study " + studyCode);
			}

			if (hasAtLeastOne) {
				if (ParameterOption.class.isInstance(value)) {
					builder.append(';');
					builder.append('#');
					builder.append(((ParameterOption) value).getCode());
				} else if (Double.class.isInstance(value)) {
					// Doubles are capped at 5 fraction digits with no grouping and at least one
					// integer digit, e.g. 0.123456 gives "0.12346" and .5 gives "0.5". The decimal
					// separator follows the default locale.
					DecimalFormat decimalFormat = new DecimalFormat();
					decimalFormat.setMaximumFractionDigits(5);
					decimalFormat.setMinimumIntegerDigits(1);
					decimalFormat.setGroupingUsed(false);
					builder.append(';');
					builder.append(decimalFormat.format(value));
				} else {
					builder.append(';');
					builder.append(value);
				}
			} else {
				if (ParameterOption.class.isInstance(value)) {
					builder.append('#');
					builder.append(((ParameterOption) value).getCode());
				} else if (Double.class.isInstance(value)) {
					DecimalFormat decimalFormat = new DecimalFormat();
					decimalFormat.setMaximumFractionDigits(5);
					decimalFormat.setMinimumIntegerDigits(1);
					decimalFormat.setGroupingUsed(false);
					builder.append(decimalFormat.format(value));
				} else {
					builder.append(value);
				}
				hasAtLeastOne = true;
			}
		}

		StringBuilder sigBuilder = new StringBuilder();
		hasAtLeastOne = false;
		InputSeriesProperty[] inputSeriesProperties = studyProperty.getInputSeriesProperties();
		for (InputSeriesProperty seriesProperty : inputSeriesProperties) {
			Series series = (Series) inputSeries.get(seriesProperty.getName());
			if (series == null || series == EmptySeries.INSTANCE) {
				throw new NullPointerException("Missing input series: " + seriesProperty.getName() + " of study " + studyCode);
			}

			// Sources with an empty signature are skipped. When none remain, no parentheses are
			// added at all.
			if (series.getTrackerValue().getSigniature().length() > 0) {
				if (hasAtLeastOne) {
					sigBuilder.append(',');
					sigBuilder.append(series.getTrackerValue().getSigniature());
				} else {
					sigBuilder.append(series.getTrackerValue().getSigniature());
					hasAtLeastOne = true;
				}
			}
		}
		
		if (sigBuilder.length() > 0) {
			builder.append('(');
			builder.append(sigBuilder);
			builder.append(')');
		}

		return builder.toString();
	}

	/**
	 * Only the first character is uppercased: "close" becomes "Close", and an empty string is
	 * returned as is.
	 */
	public final String capitalize(String string) {
		if (string.length() == 0) {
			return string;
		}
		StringBuilder builder = new StringBuilder();
		builder.append(Character.toUpperCase(string.charAt(0)));
		for (int i = 1; i < string.length(); i++) {
			builder.append(string.charAt(i));
		}
		return builder.toString();
	}

	public final Map.Entry<StudyData, Set<StudyData>> collectParentAndSources(Map inputSeries) {
		StudyData parentStudy = null;
		Set<StudyData> sourcesStudies = new HashSet<StudyData>();

		// The parent is the first study met in the map's value order. Duplicate sources collapse
		// in the set, and an empty map leaves the parent null, which the constructor rejects.
		for (Series series : (Collection<Series>) inputSeries.values()) {
			StudyData study = series.getTrackerValue();
			// A source with no remaining interest is treated as closed and rejected before any
			// parent is chosen.
			if (study.getInterestCount() == 0) {
				throw new IllegalArgumentException("Closed source study: " + study.getStudyCode());
			}

			if (sourcesStudies.add(series.getTrackerValue())) {
				if (parentStudy == null) {
					parentStudy = study;
				}
			}
		}
		return new AbstractMap.SimpleEntry<StudyData, Set<StudyData>>(parentStudy, sourcesStudies);
	}

	public ChartData getChartData() {
		return chartData;
	}

	public String getId() {
		return id;
	}

	public abstract Map getInputParameters();

	public abstract Map getInputSeries();

	public final String getJavaString() {
		return javaString;
	}

	public double getNeutralValue() {
		return studyProperty.getDefaultNeutralValue();
	}

	public final StudyData getParentStudy() {
		return parentStudy;
	}

	public int getPeriod() {
		return period;
	}

	public final StudyProperty getProperties() {
		return studyProperty;
	}

	/**
	 * Recurses up the parent chain. Example: own minimum 14 on a parent requiring 20 gives 34, and
	 * a study without a parent returns just its own minimum.
	 */
	public int getRequiredPeriod() {
		StudyData parentStudy = getParentStudy();
		if (parentStudy == null) {
			return this.getSourceMinimumPoints();
		}
		return this.getSourceMinimumPoints() + parentStudy.getSettings().getRequiredPeriod();
	}

	public String getSigniature() {
		return signiature;
	}

	public abstract int getSourceMinimumPoints();

	public final Set<StudyData> getSourcesStudies() {
		return sourcesStudies;
	}

	@Override
	public String toString() {
		return "StudyDataSettings [javaString=" + javaString + "]";
	}
}
