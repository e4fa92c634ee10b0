package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

/**
 * Writes a line series with point markers as the line panel ("lnp") of the chart configuration,
 * in the form ChartConfigParser.parseLinePanel reads back: the panel settings of the attached
 * main series, the stroke colours and one circle marker per marked line.
 */
public final class SeriesXmlWriter {

    /**
     * colors give the stroke colours, labels their names (index by index); key names the values
     * the line draws. An indicator series has no main series (null context) and no markers
     * (null symbols): the panel then takes the parser's defaults.
     */
    public static void writeSeries(SeriesData[] symbols, IdNamePair[] colors, IdNamePair[] labels, float weight,
            XmlSerializer serializer, String key, ChartConfig context) throws IOException {
        ChartSeriesSpec spec = context == null ? null : context.getMainSeries();
        serializer.startTag("", "lnp");
        serializer.attribute("", "vis", Boolean.toString(spec == null || spec.enabled == null || spec.enabled.booleanValue()));
        serializer.attribute("", "sw", Float.toString(weight));
        if (spec != null && spec.label != null) {
            serializer.attribute("", "ls", spec.label);
        }
        if (spec != null && spec.count != null) {
            serializer.attribute("", "cfl", ColorUtils.toRgbaHex(spec.count));
        }
        serializer.attribute("", "ref", key);

        serializer.startTag("", "stks");
        for (int i = 0; i < colors.length; i++) {
            serializer.startTag("", "clr");
            String name = labels != null && i < labels.length ? labels[i].getName() : colors[i].getName();
            if (name != null) {
                serializer.attribute("", "nam", name);
            }
            serializer.attribute("", "rgba", ColorUtils.toRgbaHex(colors[i].getId()));
            serializer.endTag("", "clr");
        }
        serializer.endTag("", "stks");

        serializer.startTag("", "syms");
        for (int i = 0; symbols != null && i < symbols.length; i++) {
            // Only circle markers have a written form; plain lines have none.
            if (!(symbols[i].getLineStyle() instanceof CircleMarker)) {
                continue;
            }
            CircleMarker marker = (CircleMarker) symbols[i].getLineStyle();
            serializer.startTag("", "sym");
            serializer.attribute("", "tp", "circle");
            serializer.attribute("", "vis", Boolean.toString(true));
            serializer.attribute("", "cfl", ColorUtils.toRgbaHex(marker.getFillColor()));
            serializer.attribute("", "stk", ColorUtils.toRgbaHex(marker.getStrokeColor()));
            // The parser takes the smaller of w and h as the marker's size.
            serializer.attribute("", "w", Float.toString(marker.getRadius()));
            serializer.attribute("", "h", Float.toString(marker.getRadius()));
            if (marker.getLabel() != null) {
                serializer.attribute("", "nam", marker.getLabel());
            }
            serializer.endTag("", "sym");
        }
        serializer.endTag("", "syms");
        serializer.endTag("", "lnp");
    }
}
