/*
 * Turns an XML stream into AlertDefaults in a single SAX pass; an element's tag and its nesting
 * play no part, and the root element counts like any other.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads alert defaults: every element with name and value attributes, such as
 * &lt;default name="expiration" value="30"/&gt;, sets one default.
 */
public class AlertDefaultsParser {
    public AlertDefaults parse(InputStream input) throws SAXException, IOException {
        final AlertDefaults defaults = new AlertDefaults();
        try {
            SAXParserFactory.newInstance().newSAXParser().parse(input, new DefaultHandler() {
                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) {
                    String name = attributes.getValue("name");
                    String value = attributes.getValue("value");
                    // An element lacking either attribute is skipped; a name seen again replaces
                    // the earlier value but keeps its first place in the map's order.
                    if (name != null && value != null) {
                        defaults.put(name, value);
                    }
                }
            });
        } catch (ParserConfigurationException e) {
            // A parser setup failure is rethrown as SAXException, so callers handle only SAX and
            // IO errors.
            throw new SAXException(e);
        }
        return defaults;
    }
}
