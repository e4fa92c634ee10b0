/*
 * Describes the open-interest study to the framework: its code comes from ParameterOption.OI, it
 * takes no parameters, it reads one input series that reuses the chart's "openInterests" output
 * property, and it draws one solid line with the default line colour. A shared instance is held by
 * SingletonHolder, and Oi and OiSettings look up their codes through it.
 */
package com.veldefen.atas.framework.markets.studies.oi;

import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

import unnamed.Color2;
import unnamed.InputSeriesProperty;
import unnamed.ParameterOption;
import unnamed.StudyParameterProperty;
import unnamed.StudyProperty;

public class OiProperty extends StudyProperty {

	/**
	 * Read during class initialisation, before the singleton's constructor uses it.
	 */
	public static final String STUDY_CODE = ParameterOption.OI.getCode();

	// ****************
	// InputSeriesCode
	// ****************

	// openInterests
	public static final String INPUT_SERIES_OPEN_INTERESTS = "openInterests";


	// *****************
	// OutputSeriesCodes
	// *****************

	// main
	public static final String OUTPUT_SERIES_OPEN_INTEREST = "main";

	/**
	 * INSTANCE is created on the first getInstance call.
	 */
	public static class SingletonHolder {
		private static final OiProperty INSTANCE = new OiProperty();

		private SingletonHolder() {}
	}

	/**
	 * Public, so instances besides the singleton can be made; this uses the four-argument
	 * superclass constructor.
	 */
	public OiProperty() {
		super(
				STUDY_CODE,
				OiProperty.buildParametersProperties(),
				OiProperty.buildInputSeriesProperties(),
				OiProperty.buidlOutputSeriesProperties());
	}

	// *************************
	// InputParametersProperties
	// *************************

	private static List<StudyParameterProperty> buildParametersProperties() {
		final List<StudyParameterProperty> inputParametersProperties = new ArrayList<>(0);

		return inputParametersProperties;
	}

	// ***********************
	// InputSeriesProperties
	// ***********************

	private static List<InputSeriesProperty> buildInputSeriesProperties() {
		// Looked up from the chart by the input code, so the code must match the chart's output
		// code.
		final List<InputSeriesProperty> properties = new ArrayList<>(1);

		// input series 0
		properties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_OPEN_INTERESTS));

		return properties;
	}

	// ************************
	// OutputSeriesProperties
	// ************************

	private static List<InputSeriesProperty> buidlOutputSeriesProperties() {
		final List<InputSeriesProperty> properties = new ArrayList<>();

		// properties.size() is 0 here, giving the only output index 0.
		properties.add(new InputSeriesProperty(
				properties.size(),
				STUDY_CODE,
				OUTPUT_SERIES_OPEN_INTEREST,
				new Color2[] { Color2.DEFAULT_LINE },
				DrawType.DRAW_LINE,
				DrawStyle.STYLE_SOLID));

		return properties;
	}

	/**
	 * Every call returns the same instance.
	 */
	public static final OiProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

}
