/*
 * Chart series for one named output of a study, backed by a ChartSeriesSpec whose item list of
 * records is reset and refilled as the chart context changes. One order of checks picks the
 * drawing style in both createSeries and getChartType: a first SeriesFactory gives a dotted single
 * line, a non-null count gives a line-area chart, and otherwise a plain line. createRenderer turns
 * the study's computed output for outputName into a renderer, or into a constant series from
 * baseValue. A null outputName makes the series empty and yields no renderer.
 */
package unnamed;

import com.veldefen.atas.framework.markets.studies.zigzag.ZigZagProperty;
import com.veldefen.ui.chart.NDChartType;

import java.util.Map;

public class StudyOutputSeries extends ChartSeries {
    public final ChartSeriesSpec study;
    public final String outputName;

    public StudyOutputSeries(final ChartSeriesSpec study, final String outputName) {
        this.study = study;
        this.outputName = outputName;
    }

    /**
     * Copies records for this instrument and streams from the context study's item list into this
     * study's own list.
     */
    @Override
    public void populate(final String instrumentId, final IndexedLabel[] streams, final ChartConfig context) {
        final RecordList source = context.getStudy().getItemList();
        this.study.getItemList().addRecords(instrumentId, streams, source);
    }

    /**
     * When clientNo is given, the item list is first cut down to that single record, so the series
     * is built for that client only.
     */
    @Override
    public ChartRendererBase createSeries(final double[] xVals, final RenderContext axis, final ChartData chartData,
                                          final Map baseValue, final Integer clientNo, final int width) {
        final SeriesFactory sf = this.study.getFirstFactory();
        if (clientNo != null) {
            this.study.getItemList().clearRecords();
            this.study.getItemList().addRecord(clientNo, null);
        }
        // The first two branches return at once, so only the plain line case below trims the item
        // list after building. Keep this order in step with getChartType.
        if (sf != null) {
            return new SingleLineChartSeries(xVals, sf.b(), this.study, axis, chartData, this.outputName, baseValue,
                    width);
        } else if (this.study.getCount() != null) {
            return new LineAreaChartSeries(xVals, this.study, axis, chartData, this.outputName, baseValue, width);
        }
        LineChartSeries series = new LineChartSeries(xVals, this.study, axis, chartData, this.outputName, baseValue, width);
        // keep only the first record once the series is built
        if (clientNo != null && this.study.getItemList().size() > 0) {
            IndexedLabel primaryType = this.study.getItemList().getRecord(0);
            this.study.getItemList().clearRecords();
            this.study.getItemList().appendRecord(primaryType);
        }
        return series;
    }

    /**
     * With a positive weight, the current item list records are returned; otherwise the study's
     * own series items are used.
     */
    @Override
    public IndexedLabel[] getSeriesTypes() {
        if (this.study.getWeight() > 0.0f) {
            return this.study.getItemList().toArray();
        }
        return this.study.getSeriesItems();
    }

    /**
     * Returns null when there is nothing to draw: no output name, no matching property and no base
     * value, or no output series.
     */
    @Override
    public SeriesRenderer createRenderer(final int offset, final int count, final LabelProvider labelProvider, final StudyData data, final Map baseValue) {
        StudyProperty printLabel = data.getProperties();
        if (this.outputName == null) {
            return null;
        } else if (printLabel.getOutputSeriesProperty(this.outputName) == null) {
            if (baseValue != null) {
                Double out2 = (Double) baseValue.get(this.outputName);
                if (out2 != null) {
                    IdNamePair[] srcOid = labelProvider.getLabels(this.getTitle());
                    return new ConstantValueSeries(this.study, this.outputName, offset, count, srcOid, out2,
                            data.getSigniature());
                }
            }
            return null;
        }
        Series out3 = data.getOutputSeries(this.outputName);
        if (out3 == null) {
            return null;
        } else {
            IdNamePair[] srcOid2 = labelProvider.getLabels(this.getTitle());
            String dataLabel = data.getSigniature();
            // A paired output is built from the study's own data. When the weight is positive, no
            // labels are passed to buildData.
            if (out3 instanceof SeriesPair) {
                IdNamePair[] buildLabels = this.study.getWeight() > 0.0f ? null : srcOid2;
                SeriesData[] sds = this.study.buildData(buildLabels);
                return new ChartSeriesDataSource(sds, this.study.getWeight(), this.outputName, offset, count, srcOid2, dataLabel);
            }
            SeriesFactory sf = this.study.getFirstFactory();
            SeriesData sd = null;
            // Without a factory sd stays null and is passed on as null. In the non-weighted case
            // the first label is read, so labelProvider must return at least one label.
            if (sf != null) {
                if (this.study.getWeight() > 0.0f) {
                    sd = sf.b();
                } else {
                    IdNamePair idNamePair = srcOid2[0];
                    sd = sf.c(idNamePair.getId(), idNamePair.getName());
                }
            }
            // The ZigZag study gets its own renderer type; every other study uses IndicatorSeries.
            if (data.getStudyCode().equals(ZigZagProperty.STUDY_CODE)) {
                return new ChartSeries2(sd, this.study.getWeight(), this.outputName, offset, count, srcOid2,
                        dataLabel);
            }
            return new IndicatorSeries(sd, this.study.getWeight(), this.outputName, offset, count, srcOid2, dataLabel);
        }
    }

    @Override
    public String getSeriesName(final int index) {
        if (index == 0) {
            return this.outputName;
        }
        return null;
    }

    @Override
    public int getSeriesCount() {
        if (this.outputName == null) {
            return 0;
        }
        return 1;
    }

    /**
     * Checks the same conditions in the same order as createSeries, so the reported type matches
     * the renderer built there.
     */
    @Override
    public NDChartType getChartType() {
        SeriesFactory sf = this.study.getFirstFactory();
        if (sf != null) {
            return NDChartType.LINE_DOT;
        } else if (this.study.getCount() != null) {
            return NDChartType.LINE_AREA_CHART;
        }
        return NDChartType.LINE_CHART;
    }

    @Override
    public String getTitle() {
        return this.outputName;
    }

    @Override
    public final boolean isEnabled() {
        return this.study.isEnabled();
    }

    /**
     * Merges the context study's settings into this study instead of replacing it, so the study
     * field keeps the same object.
     */
    @Override
    public void onAttach(final ChartConfig context) {
        ChartSeriesSpec newSet = context.getStudy();
        this.study.mergeFrom(newSet);
    }

    /**
     * Resets the item list to a single record for the new index, as createSeries does for a given
     * clientNo.
     */
    @Override
    public void onIndexChanged(final int index) {
        RecordList recordList = this.study.getItemList();
        recordList.clearRecords();
        recordList.addRecord(index, null);
    }

    public void addSeriesAt(final int index, SeriesFactory sf, final boolean enabled) {
        this.study.insertEntry(index, sf, enabled);
    }

    public void addSeries(final SeriesFactory sf, final boolean enabled) {
        this.study.addEntry(sf, enabled);
    }

    public ChartSeriesSpec getStudy() {
        return this.study;
    }
}
