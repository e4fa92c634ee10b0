/*
 * A chart series backed by a spec: populate adds records to the spec's item list, and the same
 * list supplies the series types. createRenderer picks a renderer by checking which of primaryName
 * and secondaryName are output series properties of the study, and falls back to fixed numeric
 * values from valueMap for names that are not.
 */
package unnamed;

import java.util.Map;

public class SeriesIndicator extends ChartSeries {
    public final ChartSeriesSpec provider;
    public final String primaryName;
    public final String secondaryName;

    public SeriesIndicator(ChartSeriesSpec provider, String primaryName, String secondaryName) {
        this.provider = provider;
        this.primaryName = primaryName;
        this.secondaryName = secondaryName;
    }

    @Override
    public void populate(String name, IndexedLabel[] args, ChartConfig viewWindow) {
        // Records are added against the candle list of the study held by the view window.
        RecordList candles = viewWindow.getStudy().getItemList();

        provider.getItemList().addRecords(name, args, candles);
    }

    @Override
    public ChartRendererBase createSeries(double[] ys, RenderContext transform, ChartData data, Map paramOverrides, Integer pid, int seriesCount) {
        return null;
    }

    @Override
    public IndexedLabel[] getSeriesTypes() {
        return provider.getItemList().toArray();
    }

    @Override
    public SeriesRenderer createRenderer(int items, int offset, LabelProvider format, StudyData data, Map valueMap) {
        StudyProperty properties = data.getProperties();
        // Decision table: both names outputs gives SeriesPairIndicator; primary an output with no
        // secondary gives SeriesOutputPair; one output and one fixed value gives
        // SeriesValueIndicator with the output name first, its flag true when the fixed value
        // belongs to primaryName; neither an output gives ValuePairIndicator when valueMap holds
        // both values. Every other case returns null.
        if (properties.getOutputSeriesProperty(primaryName) == null) {
            if (secondaryName != null) {
                if (properties.getOutputSeriesProperty(secondaryName) == null) {
                    IdNamePair[] labels = format.getLabels(getTitle());
                    if (valueMap != null) {
                        Double byteVal = (Double) valueMap.get(primaryName);
                        Double myInt = (Double) valueMap.get(secondaryName);
                        if (byteVal != null && myInt != null) {
                            return new ValuePairIndicator(items, offset, labels, primaryName, secondaryName, byteVal, myInt);
                        }
                    }
                } else if (valueMap != null) {
                    Double byteVal = (Double) valueMap.get(primaryName);
                    if (byteVal != null) {
                        IdNamePair[] labels = format.getLabels(getTitle());
                        return new SeriesValueIndicator(secondaryName, primaryName, items, offset, labels, byteVal, true);
                    }
                }
            }
        } else if (secondaryName == null) {
            String title = getTitle();
            IdNamePair[] labels = format.getLabels(title);
            return new SeriesOutputPair(primaryName, title, items, offset, labels);
        } else if (properties.getOutputSeriesProperty(secondaryName) != null) {
            String title = getTitle();
            IdNamePair[] labels = format.getLabels(title);
            return new SeriesPairIndicator(primaryName, secondaryName, title, items, offset, labels);
        } else if (valueMap != null) {
            Double myInt = (Double) valueMap.get(secondaryName);
            if (myInt != null) {
                IdNamePair[] labels = format.getLabels(getTitle());
                return new SeriesValueIndicator(primaryName, secondaryName, items, offset, labels, myInt, false);
            }
        }

        return null;
    }

    @Override
    public String getSeriesName(int index) {
        // The index is ignored, and a null secondaryName is appended as the text 'null', unlike
        // getTitle which then returns primaryName alone.
        return primaryName + "|" + secondaryName;
    }

    @Override
    public int getSeriesCount() {
        return 1;
    }

    @Override
    public String getTitle() {
        if (secondaryName == null) {
            return primaryName;
        }

        return primaryName + "|" + secondaryName;
    }

    @Override
    public final boolean isEnabled() {
        return provider.isEnabled();
    }

    public ChartSeriesSpec getProvider() {
        return provider;
    }
}
