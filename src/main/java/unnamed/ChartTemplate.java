package unnamed;

import android.util.Xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A chart template: a chart layout document whose root element gives the time period ("tp"), the
 * price digits ("dg") and the chart type code ("ct", an NDChartType value) a new chart starts with.
 * The whole document is kept for loading the layout itself.
 */
public class ChartTemplate {
    public String xml;
    public int timePeriod;
    public int digits;
    public int chartType;

    /** Reads the template's root settings from xml into template; a missing value reads as 0. */
    public static void parse(final ChartTemplate template, String xml) {
        template.xml = xml;
        if (xml == null) {
            return;
        }
        try {
            Xml.parse(xml, new DefaultHandler() {
                boolean root = true;

                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) {
                    if (!root) {
                        return;
                    }
                    root = false;
                    template.timePeriod = intValue(attributes.getValue("tp"));
                    template.digits = intValue(attributes.getValue("dg"));
                    template.chartType = intValue(attributes.getValue("ct"));
                }
            });
        } catch (SAXException e) {
            throw new IllegalArgumentException("Unreadable chart template", e);
        }
    }

    public static int intValue(String value) {
        return value == null ? 0 : Integer.parseInt(value);
    }

    public String getXml() {
        return xml;
    }

    public int getTimePeriod() {
        return timePeriod;
    }

    public int getDigits() {
        return digits;
    }

    public int getChartType() {
        return chartType;
    }
}
