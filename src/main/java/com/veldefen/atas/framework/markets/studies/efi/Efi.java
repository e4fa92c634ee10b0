/*
 * Holds one output series of price change times volume for a single settings object, filled from
 * the settings' close and volume series. Instances are shared through a cache keyed by settings.
 * Callers obtain an instance with getInstance and drop it from the cache with release. rebuildData
 * recomputes the whole series through the EFI algorithm. updateData touches only the newest point,
 * appending when a new bar arrived and overwriting the last value otherwise. Timestamps are
 * borrowed from the settings' parent study, not stored here.
 */
package com.veldefen.atas.framework.markets.studies.efi;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyData;
import unnamed.StudyDataCache;

public class Efi extends StudyData {

    /**
     * The cache builds an Efi on the first request for a given settings object, and release
     * removes that entry again.
     */
    private static final StudyDataCache<Efi, EfiSettings> INSTANCES_CACHE = new StudyDataCache<Efi, EfiSettings>() {
        @Override
        public Efi buildStudyData(EfiSettings settings) {
            return new Efi(settings);
        }
    };

    private final OutputSeries main;

    private Efi(EfiSettings settings) {
        super(settings);
        main = settings.getChartData().getServiceFactory().createCall(this, EfiProperty.getInstance().getOutputSeriesProperty(EfiProperty.OUTPUT_SERIES_MAIN));
        // Registering main under its property's code is what makes the base class able to find it
        // by output code.
        outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
    }

    public static final Efi getInstance(EfiSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    @Override
    public void clearData() {
        main.clear();
    }

    public final Series getMain() {
        return main;
    }

    @Override
    public final Series getTimeStamps() {
        return ((EfiSettings) getSettings()).getParentStudy().getTimeStamps();
    }

    public boolean isEmpty() {
        return main.empty();
    }

    @Override
    public void rebuildData() {
        ParameterOption.EFI.compute(((EfiSettings) getSettings()).getSourceCloses(), ((EfiSettings) getSettings()).getSourceVolumes(), main);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove((EfiSettings) getSettings());
    }

    @Override
    public void updateData(boolean hasNew) {
        // Start index 0 is the newest bar, and hasNew picks push over replaceLast in the
        // algorithm.
        ParameterOption.EFI.compute(((EfiSettings) getSettings()).getSourceCloses(), ((EfiSettings) getSettings()).getSourceVolumes(), main, 0, hasNew);
    }
}
