/*
 * Rebuilds an AlertTemplateGroup from the XML that AlertTemplateGroup.toXml writes. startElement
 * opens a template from its attributes, characters collects the script text while one is open, and
 * endElement builds the Callbackable and puts it into the group. The fields carry that state
 * between these callbacks.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

/**
 * Reads what AlertTemplateGroup.toXml writes.
 */
public class AlertTemplateParser extends DefaultHandler {
    public AlertTemplateGroup group;
    public AlertTemplateInformation info;
    public Attributes attributes;
    public StringBuilder script;

    public AlertTemplateGroup parse(InputStream in) throws IOException, SAXException {
        group = new AlertTemplateGroup();
        try {
            SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(in), this);
        } catch (ParserConfigurationException e) {
            throw new SAXException(e);
        }
        return group;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) {
        // Both names are checked because a parser that is not namespace-aware leaves localName
        // empty and fills only qName.
        if ("template".equals(qName) || "template".equals(localName)) {
            info = new AlertTemplateInformation(Integer.parseInt(atts.getValue("id")), atts.getValue("name"),
                    atts.getValue("description"), atts.getValue("path"));
            info.setTemplateKey(atts.getValue("key"));
            // A copy is kept because SAX may reuse the Attributes object after startElement
            // returns, and endElement still reads version and enabled from it.
            attributes = new org.xml.sax.helpers.AttributesImpl(atts);
            script = new StringBuilder();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (script != null) {
            script.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (info != null && ("template".equals(qName) || "template".equals(localName))) {
            String version = attributes.getValue("version");
            // A template with no version attribute was written without details, so none are made.
            // A version with no text gives the empty string as the condition, not null.
            AlertTemplateDetails details = version == null ? null
                    : new AlertTemplateDetails(info.getTemplateId(), script.toString(), Integer.parseInt(version), null);
            Callbackable template = new Callbackable(info, details);
            template.setEnabled(Boolean.parseBoolean(attributes.getValue("enabled")));
            group.setTemplate(template);
            info = null;
            script = null;
        }
    }
}
