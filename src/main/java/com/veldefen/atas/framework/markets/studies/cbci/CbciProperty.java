/*
 * Describes the study to the framework: its code, one input series of closes taken from the
 * chart's outputs, six integer period parameters with defaults and ranges, and three line outputs
 * with colours and styles. The constants are the codes other classes look up by, such as the
 * output codes Cbci uses to fetch its series properties. A single instance is created lazily
 * through the holder class on the first getInstance call.
 */
package com.veldefen.atas.framework.markets.studies.cbci;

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

public class CbciProperty extends StudyProperty
{
   /**
    * Taken from ParameterOption.CBCI, so the study code follows that option rather than a literal
    * here.
    */
   public static final String STUDY_CODE = ParameterOption.CBCI.getCode();

   /**
    * Used as a lookup key into ChartProperty's output series, so it must match a code defined
    * there.
    */
   public static final String INPUT_SERIES_CLOSES = "closes";

   public static final String INPUT_PARAMETER_RSI_PERIOD = "rsiPeriod";
   public static final String INPUT_PARAMETER_RSI_MOMPERIOD = "rsiMomPeriod";
   public static final String INPUT_PARAMETER_RSI_MAPERIOD = "rsiMaPeriod";
   public static final String INPUT_PARAMETER_SMA_PERIOD = "smaPeriod";
   public static final String INPUT_PARAMETER_FAST_PERIOD = "fastPeriod";
   public static final String INPUT_PARAMETER_SLOW_PERIOD = "slowPeriod";

   public static final String OUTPUT_SERIES_CB = "cb";
   public static final String OUTPUT_SERIES_FAST = "fast";
   public static final String OUTPUT_SERIES_SLOW = "slow";

   private static List<StudyParameterProperty> buildInputParameters()
   {
      // Each parameter's position is the list size when it is added, so the six end up at 0 to 5
      // in add order; reordering the add calls renumbers them.
      final List<StudyParameterProperty> inputParameters = new ArrayList(6);
      final Integer one = Integer.valueOf(1);
      final Integer three = Integer.valueOf(3);
      final Integer fourteen = Integer.valueOf(14);
      final Integer thirteen = Integer.valueOf(13);
      final Integer nine = Integer.valueOf(9);
      final Integer thirtyThree = Integer.valueOf(33);
      final Integer hundred = Integer.valueOf(100);

      // Defaults are rsiPeriod 14, rsiMomPeriod 9, rsiMaPeriod 3, smaPeriod 3, fastPeriod 13 and
      // slowPeriod 33. Every range is built from 3, 100 and 1.
      inputParameters.add(new StudyParameterProperty(inputParameters.size(),
            STUDY_CODE, INPUT_PARAMETER_RSI_PERIOD, fourteen, new ParameterRange(three, hundred, one)));
      inputParameters.add(new StudyParameterProperty(inputParameters.size(),
            STUDY_CODE, INPUT_PARAMETER_RSI_MOMPERIOD, nine, new ParameterRange(three, hundred, one)));
      inputParameters.add(new StudyParameterProperty(inputParameters.size(),
            STUDY_CODE, INPUT_PARAMETER_RSI_MAPERIOD, three, new ParameterRange(three, hundred, one)));
      inputParameters.add(new StudyParameterProperty(inputParameters.size(),
            STUDY_CODE, INPUT_PARAMETER_SMA_PERIOD, three, new ParameterRange(three, hundred, one)));
      inputParameters.add(new StudyParameterProperty(inputParameters.size(),
            STUDY_CODE, INPUT_PARAMETER_FAST_PERIOD, thirteen, new ParameterRange(three, hundred, one)));
      inputParameters.add(new StudyParameterProperty(inputParameters.size(),
            STUDY_CODE, INPUT_PARAMETER_SLOW_PERIOD, thirtyThree, new ParameterRange(three, hundred, one)));

      return inputParameters;
   }

   private static List<InputSeriesProperty> buildInputSeriesProperties()
   {
      final List<InputSeriesProperty> inputProperties = new ArrayList(1);

      inputProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));

      return inputProperties;
   }

   private static List<InputSeriesProperty> buildOutputSeriesProperties()
   {
      final List<InputSeriesProperty> properties = new ArrayList(3);

      // Outputs are numbered 0 to 2 in the order cb, fast, slow, each a solid line with a single
      // colour.
      properties.add(new InputSeriesProperty(properties.size(),
            STUDY_CODE, OUTPUT_SERIES_CB, new Color2[] { new Color2(160, 32, 240) },
            DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
      properties.add(new InputSeriesProperty(properties.size(),
            STUDY_CODE, OUTPUT_SERIES_FAST, new Color2[] { new Color2(128, 128, 0) },
            DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
      properties.add(new InputSeriesProperty(properties.size(),
            STUDY_CODE, OUTPUT_SERIES_SLOW, new Color2[] { new Color2(199, 21, 133) },
            DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

      return properties;
   }

   private CbciProperty()
   {
      super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
   }

   /**
    * Holder idiom: the JVM initialises INSTANCE when the holder class is first used, which happens
    * in getInstance, and class initialisation is thread-safe.
    */
   public static class SingletonHolder
   {
      private static final CbciProperty INSTANCE = new CbciProperty();

      private SingletonHolder()
      {
      }
   }

   public static final CbciProperty getInstance()
   {
      return SingletonHolder.INSTANCE;
   }
}
