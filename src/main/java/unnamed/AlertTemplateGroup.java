package unnamed;

import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.StringWriter;

/**
 * The user's default alert template as kept in the user's preferences: one template element whose
 * attributes hold the template information and whose text is the condition script. A template
 * without information (none chosen) is written as an empty templates element.
 */
public class AlertTemplateGroup {
    public Callbackable template;

    public void setTemplate(Callbackable template) {
        this.template = template;
    }

    /** Never null: with no template stored, one with empty information and no details. */
    public Callbackable getCallbackable() {
        if (template == null) {
            return new Callbackable(new AlertTemplateInformation(), null);
        }
        return template;
    }

    public String toXml() throws IOException {
        XmlSerializer out = Xml.newSerializer();
        StringWriter text = new StringWriter();
        out.setOutput(text);
        out.startDocument("UTF-8", true);
        out.startTag(null, "templates");
        if (template != null && template.getConfig() != null) {
            AlertTemplateInformation info = template.getConfig();
            out.startTag(null, "template");
            out.attribute(null, "id", String.valueOf(info.getTemplateId()));
            attribute(out, "key", info.getTemplateKey());
            attribute(out, "name", info.getTemplateName());
            attribute(out, "description", info.getTemplateDescription());
            attribute(out, "path", info.getTemplatePath());
            out.attribute(null, "enabled", String.valueOf(template.isEnabled()));
            AlertTemplateDetails details = template.getCallback();
            if (details != null) {
                out.attribute(null, "version", String.valueOf(details.getAlertConditionVersion()));
                if (details.getAlertCondition() != null) {
                    out.text(details.getAlertCondition());
                }
            }
            out.endTag(null, "template");
        }
        out.endTag(null, "templates");
        out.endDocument();
        return text.toString();
    }

    public static void attribute(XmlSerializer out, String name, String value) throws IOException {
        if (value != null) {
            out.attribute(null, name, value);
        }
    }
}
