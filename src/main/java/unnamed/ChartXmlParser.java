package unnamed;

import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import org.achartengine.model.Line;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the drawn lines of a chart layout document: the root's "ts" (the layout's timestamp) and
 * each lns/ln ("idx" panel index, "tp" line type, "id", "clr" colour, "nam" title, and the two
 * end points "x1"/"y1" and "x2"/"y2"). The same elements are what WorkspaceChartParser reads as
 * the layout's drawings.
 */
public class ChartXmlParser {

    public ChartDefinition parse(String xml) throws SAXException {
        final ChartDefinition definition = new ChartDefinition();
        RootElement root = new RootElement("chart");
        root.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                String ts = attributes.getValue("ts");
                definition.timestamp = ts == null ? 0 : Integer.parseInt(ts);
            }
        });
        root.getChild("lns").getChild("ln").setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                definition.addLine(intValue(attributes, "idx", 0), readLine(attributes));
            }
        });
        Xml.parse(xml, root.getContentHandler());
        return definition;
    }

    /** One line from its ln element. */
    public static Line readLine(Attributes attributes) {
        Line line = new Line(intValue(attributes, "tp", 0));
        line.V(intValue(attributes, "id", 0));
        if (attributes.getValue("clr") != null) {
            line.T((int) Long.parseLong(attributes.getValue("clr"), 16));
        }
        if (attributes.getValue("nam") != null) {
            line.b0(attributes.getValue("nam"));
        }
        line.Z(Double.parseDouble(attributes.getValue("x1")), Double.parseDouble(attributes.getValue("y1")));
        line.a0(Double.parseDouble(attributes.getValue("x2")), Double.parseDouble(attributes.getValue("y2")));
        return line;
    }

    public static int intValue(Attributes attributes, String name, int defaultValue) {
        String value = attributes.getValue(name);
        return value == null ? defaultValue : Integer.parseInt(value);
    }
}
