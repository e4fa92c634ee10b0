/*
 * Describes the STC study for the framework: its code, its three integer parameters with defaults
 * and ranges, the closes input series and the single main output line. One shared instance is
 * built lazily through a holder class, and the private builders supply the lists passed to the
 * StudyProperty constructor. Settings and the study use the constant names here as keys, so
 * renaming one changes the keys their lookups use.
 */
package com.veldefen.atas.framework.markets.studies.stc;

import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

import unnamed.Color2;
import unnamed.InputSeriesProperty;
import unnamed.ParameterOption;
import unnamed.ParameterRange;
import unnamed.StudyParameterProperty;
import unnamed.StudyProperty;

public class StcProperty extends StudyProperty {

    /**
     * The holder defers construction until getInstance is first called; the builders read
     * STUDY_CODE, which the outer class's static initialization has set by then.
     */
    public static class SingletonHolder
    {
            private static final StcProperty INSTANCE = new StcProperty();

            private SingletonHolder() {}
    }

    public static final String INPUT_PARAMETER_PERIOD = "period";
    public static final String INPUT_SERIES_CLOSES = "closes";
    public static final String INPUT_PARAMETER_FAST_PERIOD = "fastPeriod";
    public static final String INPUT_PARAMETER_SLOW_PERIOD = "slowPeriod";
    public static final String OUTPUT_SERIES_MAIN = "main";
    /**
     * Read from the STC option, so the study code here always matches the code that option
     * reports.
     */
    public static final String STUDY_CODE = ParameterOption.STC.getCode();

    private StcProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }

    private final static List<StudyParameterProperty> buildInputParameters() {
        final List<StudyParameterProperty> _inputParametersProperties = new ArrayList<StudyParameterProperty>(3);

        // Each parameter's index is the list size before it is added, giving period 0, fastPeriod
        // 1 and slowPeriod 2; the defaults are 10, 23 and 50, each with the range values 1, 100
        // and 1.
        _inputParametersProperties.add(new StudyParameterProperty(_inputParametersProperties.size(),
        															STUDY_CODE,
                                                                    INPUT_PARAMETER_PERIOD,
                                                                    10,
                                                                    new ParameterRange(
	                                                                    		1,
	                                                                            100,
	                                                                            1
	                                                                    )
                ));
        _inputParametersProperties.add(new StudyParameterProperty(_inputParametersProperties.size(),
				STUDY_CODE,
                INPUT_PARAMETER_FAST_PERIOD,
                23,
                new ParameterRange(
                        1,
                        100,
                        1
                )
        ));
        _inputParametersProperties.add(new StudyParameterProperty(_inputParametersProperties.size(),
				STUDY_CODE,
                INPUT_PARAMETER_SLOW_PERIOD,
                50,
                new ParameterRange(
                        1,
                        100,
                        1
                )
        ));

        return _inputParametersProperties;
    }

    private final static List<InputSeriesProperty> buildInputSeriesProperties() {
        final List<InputSeriesProperty> _inputSeriesProperties = new ArrayList<InputSeriesProperty>(1);

        // The input series property is reused from the chart study's closes output rather than
        // built here.
        _inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));

        return _inputSeriesProperties;
    }

    private final static List<InputSeriesProperty> buildOutputSeriesProperties() {
        final List<InputSeriesProperty> _InputSeriesProperties = new ArrayList<InputSeriesProperty>(1);

        // main is the only output, at index 0, drawn as a solid line in one color.
        _InputSeriesProperties.add(new InputSeriesProperty(_InputSeriesProperties.size(),
															STUDY_CODE,
                                                            OUTPUT_SERIES_MAIN,
                                                            new Color2[] {new Color2(165, 42, 42)},
                                                            DrawType.DRAW_LINE,
                                                            DrawStyle.STYLE_SOLID));

        return _InputSeriesProperties;
    }

    public static final StcProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }
}
