/*
 * Presents an array of SeriesData as a point-style chart indicator. The constructor builds a
 * dataset with one titled label series, a renderer with one PointRenderer and one RawSeries per
 * SeriesData, and keeps them in a ChartIndicator. collectValues copies the primary and decorated
 * values of the named output series into a parameter map, which applyValues reads back in
 * real-time mode. populateIntValues turns the decorated series into integer points, and exportXml
 * writes the series and its palette as XML.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.xmlpull.v1.XmlSerializer;

public final class ChartSeriesDataSource extends BaseIndicatorSeries {
    public final SeriesData[] series;
    public final String seriesName;

    public ChartSeriesDataSource(SeriesData[] series, float plotLingWidth, String seriesName, int pointStyle, int pointSize, IdNamePair[] colorPalette, String seriesTitle) {
        if (series == null) {
            // A null array becomes empty, so the conversion loop below and exportXml never see
            // null.
            series = new SeriesData[0];
        }
        this.series = series;
        this.seriesName = seriesName;
        SeriesCollection dataset = new SeriesCollection();
        SeriesItem labelSeries = new SeriesItem(seriesTitle);
        dataset.addSeries(labelSeries);

        // build the series renderer
        XYMultipleSeriesRenderer seriesRenderer = new XYMultipleSeriesRenderer();
        SeriesDescriptor seriesRendererItem = new PointRenderer();
        seriesRenderer.b(seriesRendererItem);
        // end build series renderer

        seriesRendererItem.setPointStyle(pointStyle);
        seriesRendererItem.setPointSize(pointSize);
        seriesRendererItem.setColors(new int[]{0});
        seriesRendererItem.setLineWidth(plotLingWidth);
        seriesRendererItem.setPalette(colorPalette);

        // There is one RawSeries per input entry, kept in the same order.
        RawSeries[] raw = new RawSeries[series.length];
        for (int i = 0; i < this.series.length; i++) {
            raw[i] = this.series[i].toSeries();
        }
        indicator = new ChartIndicator(dataset, seriesRenderer, raw);
    }

    @Override
    public void collectValues(Map paramsOutput, ChartContext paramsInput) {
        SeriesPair pair = (SeriesPair) paramsInput.getStudyData().getOutputSeries(seriesName);
        Series primarySeries = pair.getPrimarySeries();
        Series decoratedSeries = pair.getDecoratedSeries();
        // The primary value goes under the series name and the decorated one under the fixed key
        // that applyValues reads.
        paramsOutput.put(seriesName, primarySeries.value());
        paramsOutput.put("decoratedSeriesValue", decoratedSeries.value());
    }

    @Override
    public void applyValues(boolean realTime, Map paramsOutput, double paramsInput, double minDataTime, double timeSpan, double leaseDataTime) {
        putRealTimeValue(realTime, seriesName, paramsOutput);
        if (realTime) {
            // The key must hold a Double, or the cast fails; intValue truncates, so 7.9 becomes 7.
            int decoratedSeriesValue = ((Double) paramsOutput.get("decoratedSeriesValue")).intValue();
            ((ChartIndicator) indicator).setDecoratedValue(decoratedSeriesValue);
        }
    }

    @Override
    public String getSeriesName() {
        return seriesName;
    }

    /** @noinspection rawtypes */
    @Override
    public void populateIntValues(int size, Map drawingCollections, Map valuesOutput) {
        // -1 marks a point with no value, used both for padding and for NaN entries.
        final Integer NULL_VALUE = -1;

        SeriesPair pair = (SeriesPair) drawingCollections.get(seriesName);
        Series primarySeries = pair.getPrimarySeries();
        Series decoratedSeries = pair.getDecoratedSeries();

        // Nothing is updated when either series has no values, so the indicator keeps its previous
        // int values.
        if (hasValues(primarySeries) && hasValues(decoratedSeries)) {
            int availabePointCount = getAvailablePointCount(size, primarySeries);
            double[] seriesValues = SeriesRange.values(size, decoratedSeries);

            List seriesValuesList = new ArrayList(availabePointCount);
            // Points missing at the front are padded. With 5 available points and values [NaN,
            // 2.7, 3.0], delta is 2 and the list becomes [-1, -1, -1, 2, 3]. A negative delta adds
            // no padding.
            int deltaPointCount = availabePointCount - seriesValues.length;

            for (int i = 0; i < deltaPointCount; i++) {
                seriesValuesList.add(NULL_VALUE);
            }

            for (int i = 0; i < seriesValues.length; i++) {
                if (Double.isNaN(seriesValues[i])) {
                    seriesValuesList.add(NULL_VALUE);
                } else {
                    seriesValuesList.add((int) seriesValues[i]);
                }
            }
            ((ChartIndicator) indicator).setIntValues(seriesValuesList);
        }
    }


    @Override
    public void exportXml(XmlSerializer xmlSerializer) throws IOException {
        SeriesDescriptor seriesDescriptor = ((ChartIndicator) indicator).getRenderer().l(0);
        float plotLineWidth = seriesDescriptor.getLineWidth();

        IdNamePair[] colorPalette = null;
        IdNamePair[] patternPalette = null;
        // A positive line width sends the palette as the pattern palette, otherwise as the color
        // palette; the other palette stays null.
        if (plotLineWidth > 0) {
            patternPalette = seriesDescriptor.getPalette();
        } else {
            colorPalette = seriesDescriptor.getPalette();
        }

        SeriesXmlWriter.writeSeries(series, colorPalette, patternPalette, plotLineWidth, xmlSerializer, seriesName, null);
    }
}
