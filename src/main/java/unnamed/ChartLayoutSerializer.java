/*
 * Turns the current state of one chart view into a single XML string. serialize reads the chart's
 * header values first, then its overlay controllers, its indicators, the caller's settings map and
 * the lines of each pane, and wraps each group in its own container element. No state is kept
 * between calls: each call builds a new serializer and writer, so the output shows the chart as it
 * is at that moment.
 */
package unnamed;

import android.util.Xml;

import java.io.IOException;
import java.io.StringWriter;
import java.text.NumberFormat;
import java.util.List;
import java.util.Map;

import org.achartengine.model.Line;
import org.xmlpull.v1.XmlSerializer;

/**
 * Writes the layout of a chart view in the form WorkspaceChartParser and ChartXmlParser read: the
 * root "chart" with the time period, chart type, digits, bar count, timestamp and visible range, then the overlay
 * instruments, the indicators, the given layout settings and the drawn lines that are kept.
 * Fractional numbers are written in the given format.
 */
public class ChartLayoutSerializer {
    public final TradingChartView chart;

    public ChartLayoutSerializer(TradingChartView chart) {
        this.chart = chart;
    }

    /**
     * Integer values are written with Integer.toString, so only the visible range and the line
     * coordinates depend on format. A null settings map still yields an empty "sets" element, so
     * the element is always present.
     */
    public String serialize(Map settings, NumberFormat format) throws IOException {
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        serializer.setOutput(writer);
        // Passing true makes the XML declaration carry standalone="yes".
        serializer.startDocument("UTF-8", true);
        serializer.startTag("", "chart");
        ChartType chartType = chart.getChartType();
        serializer.attribute("", "tp", Integer.toString(chart.getTimeScale()));
        serializer.attribute("", "ct", Integer.toString(chartType.getType().getValue()));
        serializer.attribute("", "dg", Integer.toString(chartType.getDigits()));
        serializer.attribute("", "bc", Integer.toString(chart.getBarCount()));
        // Milliseconds are divided down to whole seconds before the int cast, so 5999 ms is
        // written as 5.
        serializer.attribute("", "ts", Integer.toString((int) (System.currentTimeMillis() / 1000)));
        // Only the first two entries of the range are written, joined by a comma. With a
        // two-decimal format, {12.5, 40} becomes "12.50,40.00".
        double[] range = chart.getVisibleRange();
        serializer.attribute("", "vr", format.format(range[0]) + "," + format.format(range[1]));

        serializer.startTag("", "ovls");
        // Each element of this list is cast to ChartDataController, so any other kind of element
        // would throw ClassCastException here.
        List overlays = chart.getSeriesManager().getControllersById(0);
        for (int i = 0; i < overlays.size(); i++) {
            Instrument instrument = ((ChartDataController) overlays.get(i)).getInstrument();
            // The id splits at its last '|' into symbol and provider, as the loader reads it.
            String id = instrument.getSymbol() + "|" + instrument.getProvider();
            serializer.startTag("", "ovl");
            serializer.attribute("", "id", id);
            // The id and key attributes get the same string.
            serializer.attribute("", "key", id);
            serializer.attribute("", "nam", instrument.getName());
            serializer.attribute("", "dg", Integer.toString(instrument.getDecimals()));
            serializer.endTag("", "ovl");
        }
        serializer.endTag("", "ovls");

        serializer.startTag("", "inds");
        // Each indicator is stored only as its study code, with no other parameters.
        List indicators = chart.seriesStore.getIndicators();
        for (int i = 0; i < indicators.size(); i++) {
            serializer.startTag("", "ind");
            serializer.attribute("", "cd", ((StudyIndicator) indicators.get(i)).getStudyData().getStudyCode());
            serializer.endTag("", "ind");
        }
        serializer.endTag("", "inds");

        serializer.startTag("", "sets");
        if (settings != null) {
            // Entries come out in the map's own iteration order. String.valueOf turns a null key
            // or value into the text "null".
            for (Object o : settings.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                serializer.startTag("", "set");
                serializer.attribute("", "k", String.valueOf(entry.getKey()));
                serializer.attribute("", "v", String.valueOf(entry.getValue()));
                serializer.endTag("", "set");
            }
        }
        serializer.endTag("", "sets");

        serializer.startTag("", "lns");
        // The map key, its pane, is repeated as "idx" on every line element. Null list entries are
        // skipped just below.
        for (Object o : chart.getLinesByPane().entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            List lines = (List) entry.getValue();
            for (int i = 0; i < lines.size(); i++) {
                Line line = (Line) lines.get(i);
                // Lines marked not persistable are left out of the stored layout.
                if (line == null || !line.O()) {
                    continue;
                }
                serializer.startTag("", "ln");
                serializer.attribute("", "idx", String.valueOf(entry.getKey()));
                serializer.attribute("", "tp", Integer.toString(line.H()));
                serializer.attribute("", "id", Integer.toString(line.z()));
                // Integer.toHexString writes lowercase hex with no prefix or leading zeros, so 255
                // is written as "ff".
                serializer.attribute("", "clr", Integer.toHexString(line.w()));
                // When there is no title, the "nam" attribute is left out entirely rather than
                // written empty.
                if (line.getTitle() != null) {
                    serializer.attribute("", "nam", line.getTitle());
                }
                serializer.attribute("", "x1", format.format(line.B().mIdX));
                serializer.attribute("", "y1", format.format(line.B().mY));
                serializer.attribute("", "x2", format.format(line.C().mIdX));
                serializer.attribute("", "y2", format.format(line.C().mY));
                serializer.endTag("", "ln");
            }
        }
        serializer.endTag("", "lns");

        serializer.endTag("", "chart");
        // The writer's text is complete only after endDocument closes any open tags and flushes.
        serializer.endDocument();
        return writer.toString();
    }
}
