/*
 * Holds the output of the EFRSI study for one settings object: the efrsi line and its trigger
 * line. It also keeps three scratch series for the intermediate average gain, average loss and
 * RSI. Instances are shared through a cache keyed by settings, obtained with getInstance and
 * removed with release. rebuildData recomputes every series from the source closes and the period.
 * updateData touches only the newest bar, appending when hasNew is true and replacing otherwise.
 * Timestamps come from the parent study.
 */
package com.veldefen.atas.framework.markets.studies.efrsi;

import unnamed.OutputSeries;
import unnamed.ServiceFactory;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyData;
import unnamed.StudyDataCache;

public class EfRsi extends StudyData {

    private static final StudyDataCache<EfRsi, EfRsiSettings> INSTANCES_CACHE = new StudyDataCache<EfRsi, EfRsiSettings>() {
        @Override
        public EfRsi buildStudyData(EfRsiSettings settings) {
            return new EfRsi(settings);
        }
    };

    private final OutputSeries efrsi;
    private final OutputSeries trigger;
    /**
     * The scratch series are created with a null property and are never put into
     * outputSeriesByCode, so only efrsi and trigger can be looked up by code.
     */
    private final OutputSeries tempAverageGain;
    private final OutputSeries tempAverageLoss;
    private final OutputSeries tempRsi;

    private EfRsi(EfRsiSettings settings) {
        super(settings);

        ServiceFactory factory = settings.getChartData().getServiceFactory();

        efrsi = factory.createCall(this, EfRsiProperty.getInstance().getOutputSeriesProperty(EfRsiProperty.OUTPUT_SERIES_EFRSI));
        trigger = factory.createCall(this, EfRsiProperty.getInstance().getOutputSeriesProperty(EfRsiProperty.OUTPUT_SERIES_TRIGGER));
        tempAverageGain = factory.createCall(this, null);
        tempAverageLoss = factory.createCall(this, null);
        tempRsi = factory.createCall(this, null);

        outputSeriesByCode.put(efrsi.getSeriesProperty().getCode(), efrsi);
        outputSeriesByCode.put(trigger.getSeriesProperty().getCode(), trigger);
    }

    public static final EfRsi getInstance(EfRsiSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    @Override
    public void clearData() {
        // The scratch series feed each incremental step, so clearing only the visible lines would
        // leave a later update building on old intermediate values.
        tempAverageGain.clear();
        tempAverageLoss.clear();
        tempRsi.clear();
        efrsi.clear();
        trigger.clear();
    }

    public final Series getEfrsi() {
        return efrsi;
    }

    @Override
    public final Series getTimeStamps() {
        return ((EfRsiSettings) getSettings()).getParentStudy().getTimeStamps();
    }

    public final Series getTrigger() {
        return trigger;
    }

    /**
     * Returns true only when both lines are empty; efrsi can hold a value before trigger has one.
     */
    public boolean isEmpty() {
        return efrsi.empty() && trigger.empty();
    }

    @Override
    public void rebuildData() {
        ParameterOption.EFRSI.compute(((EfRsiSettings) getSettings()).getSourceCloses(), ((EfRsiSettings) getSettings()).getPeriod(), tempAverageGain, tempAverageLoss, tempRsi, efrsi, trigger);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove((EfRsiSettings) getSettings());
    }

    @Override
    public void updateData(boolean hasNew) {
        ParameterOption.EFRSI.compute(((EfRsiSettings) getSettings()).getSourceCloses(), ((EfRsiSettings) getSettings()).getPeriod(), tempAverageGain, tempAverageLoss, tempRsi, efrsi, trigger, 0, hasNew);
    }
}
