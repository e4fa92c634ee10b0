/*
 * Holds the period and the open and close source series for a Qstick study, and passes them to the
 * base settings class as name-keyed maps. The typed constructor packs its arguments into maps and
 * delegates to the map constructor. That constructor reads the period through QstickProperty and
 * each series by name, and rejects any value that is missing. The getters build new maps from the
 * stored fields on each call, so a caller that changes a returned map leaves these settings as
 * they were.
 */
package com.veldefen.atas.framework.markets.studies.qstick;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParameterOption;
import unnamed.Series;
import unnamed.StudyDataSettings;

public class QstickSettings extends StudyDataSettings {

    private static final Map<String, Object> buildInputParameters(final int period) {

        final Map<String, Object> parameters = new HashMap<String, Object>();
        // The period is boxed as an Integer so the map constructor can read it back with
        // Integer.class.
        parameters.put(QstickProperty.INPUT_PARAMETER_PERIOD, Integer.valueOf(period));

        return parameters;
    }

    private static final Map<String, Series> buildInputSeries(final Series sourceOpens, final Series sourceCloses) {

        final Map<String, Series> series = new HashMap<String, Series>();
        series.put(QstickProperty.INPUT_SERIES_OPENS, sourceOpens);
        series.put(QstickProperty.INPUT_SERIES_CLOSES, sourceCloses);

        return series;
    }

    public static final QstickSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {

        return new QstickSettings(inputParameters, inputSeries);
    }

    private final int period;

    private final Series sourceCloses;

    private final Series sourceOpens;

    public QstickSettings(final int period, final Series sourceOpens, final Series sourceCloses) {

        this(buildInputParameters(period), buildInputSeries(sourceOpens, sourceCloses));
    }

    public QstickSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {

        super(QstickProperty.getInstance(), inputParameters, inputSeries);
        // The period is checked first, so input missing both the period and the series reports the
        // period.
        final Integer period = QstickProperty.getInstance().getParameterValue(QstickProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        if (period == null) {
            throw new IllegalArgumentException("No value for paramer: " + QstickProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + QstickProperty.getInstance().getStudyCode());
        }

        // This class makes no range check on the period.
        this.period = period.intValue();
        // Map.get returns null for an absent key as well as for one mapped to null, and either
        // case throws IllegalArgumentException here and for the closes below.
        this.sourceOpens = inputSeries.get(QstickProperty.INPUT_SERIES_OPENS);
        if (this.sourceOpens == null) {
            throw new IllegalArgumentException("No series: " + QstickProperty.INPUT_SERIES_OPENS + " specified for study: " + QstickProperty.getInstance().getStudyCode());
        }

        this.sourceCloses = inputSeries.get(QstickProperty.INPUT_SERIES_CLOSES);
        if (this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + QstickProperty.INPUT_SERIES_CLOSES + " specified for study: " + QstickProperty.getInstance().getStudyCode());
        }
    }

    @Override
    public final Map<String, Object> getInputParameters() {

        return buildInputParameters(this.period);
    }

    @Override
    public final Map<String, Series> getInputSeries() {

        return buildInputSeries(this.sourceOpens, this.sourceCloses);
    }

    @Override
    public final int getPeriod() {

        return this.period;
    }

    public final Series getSourceCloses() {

        return this.sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints() {

        // Asks the Qstick option for the minimum, given the period stored in these settings.
        return ParameterOption.QSTICK.getSourceMinimumPoints(this.period);
    }

    public final Series getSourceOpens() {

        return this.sourceOpens;
    }

}
