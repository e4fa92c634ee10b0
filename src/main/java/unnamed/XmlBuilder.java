package unnamed;

import com.veldefen.ui.AbstractBaseApplication;

import java.io.IOException;
import java.io.StringWriter;

import org.xmlpull.v1.XmlSerializer;

/**
 * Builds an account file: an "account" element holding the workspace as the configuration writes
 * it (a "wks" element), then "indicators" and "studies" with one element per item, its text.
 */
public final class XmlBuilder {

    public static String build(ItemWrapper workspace, Iterable indicators, Iterable studies) throws IOException {
        StringWriter out = new StringWriter();
        ConfigXmlWriter2 writer = new ConfigXmlWriter2(null, AbstractBaseApplication.instance.getShortMapper());
        writer.initSerializer(out);
        XmlSerializer serializer = writer.serializer;
        serializer.startTag("", "account");
        writer.writeWorkspace(workspace);
        writeItems(serializer, "indicators", "indicator", indicators);
        writeItems(serializer, "studies", "study", studies);
        serializer.endTag("", "account");
        serializer.endDocument();
        return out.toString();
    }

    public static void writeItems(XmlSerializer serializer, String listTag, String itemTag, Iterable items) throws IOException {
        serializer.startTag("", listTag);
        if (items != null) {
            for (Object item : items) {
                serializer.startTag("", itemTag);
                serializer.text(String.valueOf(item));
                serializer.endTag("", itemTag);
            }
        }
        serializer.endTag("", listTag);
    }
}
