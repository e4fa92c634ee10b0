/*
 * Describes the candlestick pattern study, coded CSP: three parameters with their defaults and
 * allowed values, four price inputs taken from the chart study's outputs, and one output. The
 * description is built once, when getInstance first loads SingletonHolder.
 * CandleStickPatternSettings reads parameter and series codes from the constants here.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern;

import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.algos.ThreeBlackCrowsAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.algos.ThreeWhiteSoldiersAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.algos.UpsideGapTwoCrowsAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.algos.UpsideTasukiGapAlgo;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

import unnamed.Color2;
import unnamed.DomainSet;
import unnamed.DoubleParameterRange;
import unnamed.InputSeriesProperty;
import unnamed.ParameterOption;
import unnamed.StudyParameterProperty;
import unnamed.StudyProperty;

/**
 * Candlestick pattern: the chart's open, high, low and close in; one series out that holds 1 at
 * each bar completing the chosen pattern (the candleStickAlgo parameter) and NaN elsewhere.
 */
public class CandleStickPatternProperty extends StudyProperty {

	public static final String STUDY_CODE = "CSP";

	/**
	 * The codes under which CandleStickPatternSettings looks up the parameter values.
	 */
	public static final String INPUT_PARAMETER_ALGO = "candleStickAlgo";
	public static final String INPUT_PARAMETER_PENETRATION = "penetration";
	public static final String INPUT_PARAMETER_INVERT = "invert";

	/**
	 * These must match the chart study's output series codes, because the inputs are fetched from
	 * ChartProperty by them.
	 */
	public static final String INPUT_SERIES_OPENS = "opens";
	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";
	public static final String INPUT_SERIES_CLOSES = "closes";

	public static final String OUTPUT_SERIES_CANDLES = "candles";

	/** The patterns the study can look for; the array type is CandleStickAlgo[] for its readers. */
	public static final CandleStickAlgo[] ALGOS = new CandleStickAlgo[] {
			new ThreeBlackCrowsAlgo("THREE_BLACK_CROWS"),
			new ThreeWhiteSoldiersAlgo("THREE_WHITE_SOLDIERS"),
			new UpsideGapTwoCrowsAlgo("UPSIDE_GAP_TWO_CROWS"),
			new UpsideTasukiGapAlgo("UPSIDE_TASUKI_GAP"),
			ParameterOption.BULLISHENGULFING
	};

	/**
	 * The holder builds INSTANCE on the first getInstance call, after this class's statics are
	 * set, so ALGOS is ready when buildInputParameters reads ALGOS[0].
	 */
	public static class SingletonHolder {
		private static final CandleStickPatternProperty INSTANCE = new CandleStickPatternProperty();

		private SingletonHolder() {}
	}

	private CandleStickPatternProperty() {
		super(
				STUDY_CODE,
				buildInputParameters(),
				buildInputSeriesProperties(),
				buildOutputSeriesProperties(),
				true);
	}

	private static List<StudyParameterProperty> buildInputParameters() {
		final List<StudyParameterProperty> properties = new ArrayList<StudyParameterProperty>(3);
		// Taking properties.size() before each add gives the parameters positions 0, 1 and 2. The
		// algorithm defaults to the first entry of ALGOS and may be any entry of it.
		properties.add(new StudyParameterProperty(properties.size(), STUDY_CODE, INPUT_PARAMETER_ALGO, ALGOS[0], new DomainSet(ALGOS)));
		// Penetration defaults to 0.3 and ranges from 0 to 1 in steps of 0.01; invert is false
		// unless set.
		properties.add(new StudyParameterProperty(properties.size(), STUDY_CODE, INPUT_PARAMETER_PENETRATION, Double.valueOf(0.3D),
				new DoubleParameterRange(Double.valueOf(0.0D), Double.valueOf(1.0D), Double.valueOf(0.01D))));
		properties.add(new StudyParameterProperty(properties.size(), STUDY_CODE, INPUT_PARAMETER_INVERT, Boolean.FALSE,
				new DomainSet(new Boolean[] { Boolean.FALSE, Boolean.TRUE })));
		return properties;
	}

	private static List<InputSeriesProperty> buildInputSeriesProperties() {
		final List<InputSeriesProperty> properties = new ArrayList<InputSeriesProperty>(4);
		// Reuses the chart study's own output descriptions as this study's inputs, in the order
		// opens, highs, lows, closes.
		properties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_OPENS));
		properties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
		properties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));
		properties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
		return properties;
	}

	private static List<InputSeriesProperty> buildOutputSeriesProperties() {
		final List<InputSeriesProperty> properties = new ArrayList<InputSeriesProperty>(1);
		// The one output is drawn as a sign at each bar, in one solid colour. The list's type is
		// InputSeriesProperty even though it describes an output.
		properties.add(
				new InputSeriesProperty(
						properties.size(),
						STUDY_CODE,
						OUTPUT_SERIES_CANDLES,
						new Color2[] {
							new Color2(0xA5, 0x2A, 0x2A)
						},
						DrawType.DRAW_SIGN,
						DrawStyle.STYLE_SOLID));
		return properties;
	}

	/**
	 * Returns the same instance on every call.
	 */
	public static final CandleStickPatternProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
}
