/*
 * Turns the templates held by a TemplateStore into one XML string. toXml creates a fresh
 * serializer over a StringWriter, opens a UTF-8 standalone document with a config root, and lets
 * writeTemplates add one template element per list entry before closing the root and document.
 * writeTemplates uses the serializer field, which only toXml assigns, so it must run only from
 * inside toXml, after the config tag is open.
 */
package unnamed;

import android.util.Xml;

import com.veldefen.core.chart.ChartOutputSeriesType;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * Writes app config XML
 */
public class ConfigXmlWriter {
    public final TemplateStore templateStore;
    public XmlSerializer serializer;

    public ConfigXmlWriter(TemplateStore templateStore) {
        this.templateStore = templateStore;
    }

    public final void writeTemplates() throws IOException {
        List<Callbackable> templates = templateStore.getTemplates();
        for (int i = 0; i < templates.size(); i++) {
            Callbackable template = templates.get(i);
            serializer.startTag("", "template");
            // When a template has no config, the element gets only the isDefault attribute, with
            // no id, name, path, description or alert attributes.
            if (template.getConfig() != null) {
                serializer.attribute("", "id", Integer.toString(template.getConfig().getTemplateId()));
                serializer.attribute("", "name", template.getConfig().getTemplateName());
                serializer.attribute("", "path", template.getConfig().getTemplatePath());
                // A null description falls back to the string form of ChartOutputSeriesType.ALL,
                // so the attribute is always written in this branch.
                String description = ChartOutputSeriesType.ALL.toString();
                if (template.getConfig().getTemplateDescription() != null) description = template.getConfig().getTemplateDescription();
                serializer.attribute("", "description", description);
                serializer.attribute("", "alertCondition", template.getCallback().getAlertCondition());
                serializer.attribute("", "alertConditionVersion", Integer.toString(template.getCallback().getAlertConditionVersion()));
            }
            // isDefault holds the template's isEnabled flag as "true" or "false". It is written
            // for every template, whether or not it has a config.
            serializer.attribute("", "isDefault", Boolean.toString(template.isEnabled()));
            serializer.endTag("", "template");
        }
    }

    public String toXml() throws IOException {
        serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        serializer.setOutput(writer);
        // Passing true as standalone makes the XML declaration carry standalone='yes' along with
        // UTF-8 encoding.
        serializer.startDocument("UTF-8", true);
        serializer.startTag("", "config");
        writeTemplates();
        serializer.endTag("", "config");
        serializer.endDocument();
        return writer.toString();
    }
}
