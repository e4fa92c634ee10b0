/*
 * Holds one calculated instance of a study whose three plotted lines (cb, fast, slow) come from
 * the parent study's closes, plus eight scratch series the calculation writes between steps.
 * rebuildData runs the full ParameterOption.CBCI.compute over all input. updateData runs the
 * per-bar overload at index 0, either appending or rewriting the last point. Instances are created
 * only through INSTANCES_CACHE, keyed by settings, and release removes this instance's entry from
 * it.
 */
package com.veldefen.atas.framework.markets.studies.cbci;

import unnamed.OutputSeries;
import unnamed.ServiceFactory;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;
import unnamed.ParameterOption;
import unnamed.Series;

public class Cbci extends StudyData
{
   /**
    * The three plotted outputs; these are the only series registered in outputSeriesByCode.
    */
   private final OutputSeries cb;
   private final OutputSeries fast;
   private final OutputSeries slow;
   /**
    * Scratch series for the intermediate RSI, momentum and average steps. They are created without
    * a series property and are not registered, so they hold working state only.
    */
   private final OutputSeries tempRsiAverageGain;
   private final OutputSeries tempRsiAverageLoss;
   private final OutputSeries tempRsi;
   private final OutputSeries tempRsiDelta;
   private final OutputSeries tempRsiMaAverageGain;
   private final OutputSeries tempRsiMaAverageLoss;
   private final OutputSeries tempRsiMa;
   private final OutputSeries tempRsiSMA;

   @Override
   public void clearData()
   {
      this.cb.clear();
      this.fast.clear();
      this.slow.clear();
      this.tempRsiAverageGain.clear();
      this.tempRsiAverageLoss.clear();
      this.tempRsi.clear();
      this.tempRsiDelta.clear();
      this.tempRsiMaAverageGain.clear();
      this.tempRsiMaAverageLoss.clear();
      this.tempRsiMa.clear();
      this.tempRsiSMA.clear();
   }

   public final OutputSeries getCb()
   {
      return cb;
   }

   public final OutputSeries getFast()
   {
      return fast;
   }

   public final OutputSeries getSlow()
   {
      return slow;
   }

   /**
    * Time stamps come from the parent study, so this study keeps no time series of its own.
    */
   @Override
   public final Series getTimeStamps()
   {
      return ((CbciSettings) getSettings()).getParentStudy().getTimeStamps();
   }

   public boolean isEmpty()
   {
      return cb.empty();
   }

   @Override
   public void rebuildData()
   {
      // The scratch series and outputs are matched to the compute overload by position. Swapping
      // two of them still compiles but mixes up results.
      ParameterOption.CBCI.compute(
            ((CbciSettings) getSettings()).getSourceCloses(),
            ((CbciSettings) getSettings()).getRsiPeriod(),
            ((CbciSettings) getSettings()).getRsiMomPeriod(),
            ((CbciSettings) getSettings()).getRsiMaPeriod(),
            ((CbciSettings) getSettings()).getSmaPeriod(),
            ((CbciSettings) getSettings()).getFastPeriod(),
            ((CbciSettings) getSettings()).getSlowPeriod(),
            tempRsiAverageGain,
            tempRsiAverageLoss,
            tempRsi,
            tempRsiDelta,
            tempRsiMaAverageGain,
            tempRsiMaAverageLoss,
            tempRsiMa,
            tempRsiSMA,
            getCb(),
            getFast(),
            getSlow());
   }

   @Override
   public void release()
   {
      INSTANCES_CACHE.remove((CbciSettings) getSettings());
   }

   @Override
   public void updateData(final boolean updateCurrent)
   {
      // Index 0 is the position the full pass finishes on. updateCurrent chooses between appending
      // a new point and rewriting the last one.
      ParameterOption.CBCI.compute(
            ((CbciSettings) getSettings()).getSourceCloses(),
            ((CbciSettings) getSettings()).getRsiPeriod(),
            ((CbciSettings) getSettings()).getRsiMomPeriod(),
            ((CbciSettings) getSettings()).getRsiMaPeriod(),
            ((CbciSettings) getSettings()).getSmaPeriod(),
            ((CbciSettings) getSettings()).getFastPeriod(),
            ((CbciSettings) getSettings()).getSlowPeriod(),
            tempRsiAverageGain,
            tempRsiAverageLoss,
            tempRsi,
            tempRsiDelta,
            tempRsiMaAverageGain,
            tempRsiMaAverageLoss,
            tempRsiMa,
            tempRsiSMA,
            getCb(),
            getFast(),
            getSlow(),
            0,
            updateCurrent);
   }

   private Cbci(final CbciSettings settings)
   {
      super(settings);

      // Every series comes from the chart's ServiceFactory. The three outputs get the property
      // that names and styles them, and the scratch ones get null.
      final ServiceFactory provider = settings.getChartData().getServiceFactory();

      this.cb = provider.createCall(this,
            CbciProperty.getInstance().getOutputSeriesProperty(CbciProperty.OUTPUT_SERIES_CB));
      this.fast = provider.createCall(this,
            CbciProperty.getInstance().getOutputSeriesProperty(CbciProperty.OUTPUT_SERIES_FAST));
      this.slow = provider.createCall(this,
            CbciProperty.getInstance().getOutputSeriesProperty(CbciProperty.OUTPUT_SERIES_SLOW));
      this.tempRsiAverageGain = provider.createCall(this, null);
      this.tempRsiAverageLoss = provider.createCall(this, null);
      this.tempRsi = provider.createCall(this, null);
      this.tempRsiDelta = provider.createCall(this, null);
      this.tempRsiMaAverageGain = provider.createCall(this, null);
      this.tempRsiMaAverageLoss = provider.createCall(this, null);
      this.tempRsiMa = provider.createCall(this, null);
      this.tempRsiSMA = provider.createCall(this, null);

      // Registering under each property's code is what makes the three lines findable by code;
      // these are the codes CbciProperty defines.
      this.outputSeriesByCode.put(cb.getSeriesProperty().getCode(), cb);
      this.outputSeriesByCode.put(fast.getSeriesProperty().getCode(), fast);
      this.outputSeriesByCode.put(slow.getSeriesProperty().getCode(), slow);
   }

   /**
    * Builds one Cbci per settings key; the typed overload keeps the cast in one place.
    */
   private static final StudyDataCache INSTANCES_CACHE = new StudyDataCache()
   {
      @Override
      public StudyData buildStudyData(final StudyDataSettings settings)
      {
         return buildStudyData((CbciSettings) settings);
      }

      public Cbci buildStudyData(final CbciSettings settings)
      {
         return new Cbci(settings);
      }
   };

   /**
    * The cast holds because this cache's builder only creates Cbci.
    */
   public static final Cbci getInstance(final CbciSettings settings)
   {
      return (Cbci) INSTANCES_CACHE.get(settings);
   }
}
