/*
 * Builds a chart series that draws a candlestick-pattern study as points, with that study's values
 * shown next to open, high, low and close prices. The constructor sets up one point renderer and a
 * PatternChart. The pattern length and localized label are read only when the settings are
 * CandleStickPatternSettings. collectOutputs stores the study's output in the shared map under
 * this study's name, and fillRenderer later reads it back under that same name to fill the chart
 * dataset. writeXml saves the stroke width, the name and the colours.
 */
package unnamed;

import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickPatternSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.xmlpull.v1.XmlSerializer;

public class CandlestickPatternStudy extends BaseIndicatorSeries {
    public final String name;

    public CandlestickPatternStudy(String name, int color, int style, int inputId, int outputId, float width, StudyDataSettings settings) {
        this.name = name;

        SeriesCollection series = new SeriesCollection();
        // The single series is identified by the settings' signature.
        series.add(new SeriesItem(settings.getSigniature()));
        SeriesDescriptor d1 = new PointRenderer();
        d1.setColor(color);
        d1.setStyle(style);
        d1.setEnabled(true);
        d1.setLineWidth(width);
        // One input id and one output id are bound, both with null names.
        d1.setInputs(new IdNamePair[]{new IdNamePair(inputId, null)});
        d1.setOutputs(new IdNamePair[]{new IdNamePair(outputId, null)});
        d1.selectedIndex = -1;
        XYMultipleSeriesRenderer multipleRenderer = new XYMultipleSeriesRenderer();
        multipleRenderer.b(d1);
        // The defaults of 0 and null reach PatternChart when the settings are of any other type.
        int algoLength = 0;
        String algoAbbr = null;
        if (settings instanceof CandleStickPatternSettings) {
            CandleStickPatternSettings mcpSettings = (CandleStickPatternSettings)settings;
            algoLength = mcpSettings.getCandleStickAlgo().getAlgoLength();
            // The label is localized with the app-wide language code.
            algoAbbr = mcpSettings.getCandleStickAlgo().getLabel(new Locale(AppServices.languageCode));
        }

        this.chart = new PatternChart(series, multipleRenderer, algoLength, algoAbbr);
    }

    @Override
    public void update(boolean verticalRecalc, Map oldSeries, double highY, double lowY, double minX, double maxX) {
        // The study name is passed as the key for the series being updated.
        updateSeries(verticalRecalc, this.name, oldSeries, highY, lowY, minX, maxX);
    }

    @Override
    public void collectOutputs(Map oldSeries, ChartContext env) {
        final Series inputProvider = env.getStudyData().getOutputSeries(this.name);
        oldSeries.put(this.name, inputProvider.value());
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void fillRenderer(int dpPerPoint, Map seriesMap, Map inputs) {
        final Series max = (Series) seriesMap.get(this.name);
        // If the pattern series has no values, nothing is written and the dataset is left
        // untouched.
        if(BaseIndicatorSeries.hasValues(max)){
            final ArrayList<Integer> lengths = new ArrayList<>();
            // Row 0 holds the pattern values, rows 1-4 open, high, low and close.
            final double[][] out = new double[5][];
            double[] xmax = SeriesRange.values(dpPerPoint, max);
            lengths.add(xmax.length);
            out[0] = xmax;
            // The offset comes from the pattern series alone and is applied to the renderer, so
            // the price rows share the pattern's starting point.
            int offset = SeriesRange.offset(dpPerPoint, max);

            SeriesDescriptor render = chart.getRenderer().l(0);
            render.setOffset(offset);
            // Picks rows 0, 2 and 3 of out, which are the pattern values, the highs and the lows.
            render.setColumns(new int[]{0,2,3});

            // Price inputs are looked up by the fixed keys "opens", "highs", "lows" and "closes".
            double xo[] = SeriesRange.values(dpPerPoint, (Series) inputs.get("opens"));
            lengths.add(xo.length);
            out[1] = xo;
            double xh[] = SeriesRange.values(dpPerPoint, (Series) inputs.get("highs"));
            lengths.add(xh.length);
            out[2] = xh;
            double xl[] = SeriesRange.values(dpPerPoint, (Series) inputs.get("lows"));
            lengths.add(xl.length);
            out[3] = xl;
            double xc[] = SeriesRange.values(dpPerPoint, (Series) inputs.get("closes"));
            lengths.add(xc.length);
            out[4] = xc;

            // Only as many points as the shortest row are handed over. For example, lengths 120,
            // 120, 118, 120 and 120 give 118.
            Integer min = Collections.min(lengths);
            chart.getDataset().getSeries(0).setValues(min, out);
        }
    }

    @Override
    public void writeXml(XmlSerializer s) throws IOException {
        // The cast holds because the constructor always assigns a PatternChart.
        PatternChart render = (PatternChart) chart;
        SeriesDescriptor render2 = render.getRenderer().l(0);
        s.startTag("", "patp");
        // Visibility is written as true every time.
        s.attribute("", "vis", Boolean.toString(true));
        s.attribute("", "sw", Float.toString(render2.getLineWidth()));
        s.attribute("", "ref", this.name);
        s.attribute("", "cfl", ColorUtils.toRgbaHex(render.getFillColor()));
        s.attribute("", "stk", ColorUtils.toRgbaHex(render.getStrokeColor()));
        s.endTag("", "patp");
    }
}
