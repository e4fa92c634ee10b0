/*
 * Holds the DMI study's series for one settings object and drives their recomputation. Each
 * instance creates three hidden running buffers, for smoothed true range and for minus and plus
 * directional movement, plus the published minus and plus DI outputs; only the two outputs are
 * registered by code. rebuildData and updateData pass all five, with the settings' closes, highs,
 * lows and period, to ParameterOption.DMI.compute, whose argument order matches DmiAlgo's two
 * overloads. Instances are cached per settings object, and release removes the entry for the same
 * settings.
 */
package com.veldefen.atas.framework.markets.studies.dmi;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.ServiceFactory;
import unnamed.StudyData;
import unnamed.StudyDataCache;
import unnamed.StudyDataSettings;

/**
 * The Dmi StudyData class.
 *
 */
public class Dmi extends StudyData {

    /**
     * Each incremental step reads its previous row back from these buffers. The new value is the
     * current term plus previous times (period - 1) / period; for example, period 14, previous 28
     * and current 3 give 3 + 26 = 29.
     */
    private final OutputSeries tempTr;
    private final OutputSeries tempMinusDmi;
    private final OutputSeries tempPlusDmi;
    /**
     * Each DI is smoothed DM times 100 divided by smoothed TR, or 0 when TR is 0; a smoothed DM of
     * 7 against a TR of 28 gives 25.
     */
    private final OutputSeries minusDi;
    private final OutputSeries plusDi;

    /**
     * Constructs new StudyData.
     */
    private Dmi(final DmiSettings settings) {
        super(settings);

        final ServiceFactory serviceFactory = settings.getChartData().getServiceFactory();

        // Created with a null series property and left out of outputSeriesByCode by this
        // constructor, so only the two DI series can be found by code.
        tempTr = serviceFactory.createCall(this, null);
        tempMinusDmi = serviceFactory.createCall(this, null);
        tempPlusDmi = serviceFactory.createCall(this, null);
        minusDi = serviceFactory.createCall(this, DmiProperty.getInstance().getOutputSeriesProperty(DmiProperty.OUTPUT_SERIES_MINUS_DI));
        plusDi = serviceFactory.createCall(this, DmiProperty.getInstance().getOutputSeriesProperty(DmiProperty.OUTPUT_SERIES_PLUS_DI));
        outputSeriesByCode.put(minusDi.getSeriesProperty().getCode(), minusDi);
        outputSeriesByCode.put(plusDi.getSeriesProperty().getCode(), plusDi);
   }

    /**
     * Gets instance of StudyData.
     *
     * @parameter DmiSettings  the StudyDataSettings object
     */
    public static final Dmi getInstance(final DmiSettings settings) {
        return (Dmi) INSTANCES_CACHE.get(settings);
    }
    private static final StudyDataCache INSTANCES_CACHE = new StudyDataCache() {

        @Override
        public StudyData buildStudyData(final StudyDataSettings settings) {
            return buildStudyData((DmiSettings) settings);
        }

        public Dmi buildStudyData(final DmiSettings settings) {
            return new Dmi(settings);
        }
    };

    /**
     * Clears data.
     */
    @Override
    public void clearData() {
        // The buffers are cleared along with the outputs because the next incremental step reads
        // its previous row from them.
        minusDi.clear();
        plusDi.clear();
        tempTr.clear();
        tempMinusDmi.clear();
        tempPlusDmi.clear();
    }

    /**
     *
     */
    public final Series getMinusDi() {
        return minusDi;
    }

    /**
     *
     */
    public final Series getPlusDi() {
        return plusDi;
    }

    /**
     *
     */
    @Override
    public final Series getTimeStamps() {
        return ((DmiSettings) getSettings()).getParentStudy().getTimeStamps();
    }

    /**
     * Checks is StudyData contains any points, will return false is point count is greater then zero
     *
     * @return true if no points otherwise false
     */
    public boolean isEmpty() {
        return minusDi.empty() && plusDi.empty();
    }

    /**
     * Rebuilds data.
     */
    @Override
    public void rebuildData() {

        ParameterOption.DMI.compute(((DmiSettings) getSettings()).getSourceCloses(), ((DmiSettings) getSettings()).getSourceHighs(), ((DmiSettings) getSettings()).getSourceLows() , ((DmiSettings) getSettings()).getPeriod(), tempTr, tempMinusDmi, tempPlusDmi, minusDi, plusDi);

    }

    /**
     * Release
     */
    @Override
    public void release() {
        INSTANCES_CACHE.remove(((DmiSettings) getSettings()));
    }

    /**
     * Updates data.
     *
     * @param updateFirst true if a new row is to be added, false if the newest row is to be replaced
     */
    @Override
    public void updateData(final boolean updateFirst) {
        // Row 0 is the newest. With updateFirst false the last rows are replaced, and the previous
        // sums are taken from index 1 of the buffers.
        ParameterOption.DMI.compute(((DmiSettings) getSettings()).getSourceCloses(),
                ((DmiSettings) getSettings()).getSourceHighs(),
                ((DmiSettings) getSettings()).getSourceLows(),
                ((DmiSettings) getSettings()).getPeriod(), tempTr, tempMinusDmi, tempPlusDmi, minusDi, plusDi, 0, updateFirst);

    }
}
