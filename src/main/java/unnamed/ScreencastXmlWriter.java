/*
 * Converts a tree of video categories to and from XML. toXml drives writeNode, which recurses
 * depth-first: it writes a category tag with its attributes, then one empty video tag per entry,
 * then each child category, and then closes the category. parse reads the same shape with a pull
 * parser. It keeps the category currently open as a cursor, which moves down on each category
 * start tag and back to the parent on its end tag. load fetches the document over HTTP through the
 * balancer and passes its stream to parse.
 */
package unnamed;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;

/**
 * The tutorial video tree (screencast_video.xml) as XML: nested <category label code
 * description> elements, each holding its <video node name desc yt vimeo href thumbnail/>
 * entries. toXml writes a tree; load and parse read one.
 */
public class ScreencastXmlWriter {

    /**
     * Output goes to an in-memory StringWriter, so the whole document comes back as one string.
     * endDocument closes any tags still open before the text is read.
     */
    public static String toXml(TreeNode root) throws IOException {
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        serializer.setOutput(writer);
        serializer.startDocument("UTF-8", true);
        writeNode(serializer, root);
        serializer.endDocument();
        return writer.toString();
    }

    public static void writeNode(XmlSerializer serializer, TreeNode node) throws IOException {
        // Attributes must be written before any nested tag, because a serializer only accepts
        // attributes on the tag just started.
        serializer.startTag("", "category");
        attribute(serializer, "label", node.getLabel());
        attribute(serializer, "code", node.getCode());
        attribute(serializer, "description", node.getDescription());
        // Each entry is cast to VideoItem, and each child below is cast to TreeNode. Videos come
        // before subcategories, so a reader meets a category's videos first.
        for (Object item : node.getEntries()) {
            VideoItem video = (VideoItem) item;
            serializer.startTag("", "video");
            attribute(serializer, "node", video.getNode());
            attribute(serializer, "name", video.getName());
            attribute(serializer, "desc", video.getDesc());
            attribute(serializer, "yt", video.getYt());
            attribute(serializer, "vimeo", video.getVimeo());
            attribute(serializer, "href", video.getHref());
            attribute(serializer, "thumbnail", video.getThumbnail());
            serializer.endTag("", "video");
        }
        for (Object child : node.getChildren()) {
            writeNode(serializer, (TreeNode) child);
        }
        serializer.endTag("", "category");
    }

    public static void attribute(XmlSerializer serializer, String name, String value) throws IOException {
        // A null value writes no attribute at all, and parse reads a missing attribute back as
        // null, so null fields survive the round trip.
        if (value != null) {
            serializer.attribute("", name, value);
        }
    }

    /** The tree at url (resolved by the balancer), or null when the document holds none. */
    public TreeNode load(String url, UrlBalancer balancer) throws IOException {
        // The nested finally blocks close the stream and then disconnect, even when parse throws.
        HttpURLConnection connection = balancer.connect(url, 3000);
        try {
            InputStream in = connection.getInputStream();
            try {
                return parse(in);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    public TreeNode parse(InputStream in) throws IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            TreeNode root = null;
            TreeNode current = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "category".equals(parser.getName())) {
                    TreeNode node = new TreeNode();
                    node.setLabel(parser.getAttributeValue(null, "label"));
                    node.setCode(parser.getAttributeValue(null, "code"));
                    node.setDescription(parser.getAttributeValue(null, "description"));
                    // With no category open, the new node becomes the root. Otherwise it is nested
                    // under the open category, and it then becomes the open one so that its videos
                    // and subcategories attach to it.
                    if (current == null) {
                        root = node;
                    } else {
                        current.addChild(node);
                    }
                    current = node;
                } else if (event == XmlPullParser.START_TAG && "video".equals(parser.getName()) && current != null) {
                    // The current != null test ignores video tags outside any category.
                    current.addEntry(new VideoItem(parser.getAttributeValue(null, "node"), parser.getAttributeValue(null, "name"),
                            parser.getAttributeValue(null, "desc"), parser.getAttributeValue(null, "yt"),
                            parser.getAttributeValue(null, "vimeo"), parser.getAttributeValue(null, "href"),
                            parser.getAttributeValue(null, "thumbnail")));
                } else if (event == XmlPullParser.END_TAG && "category".equals(parser.getName()) && current != null) {
                    // Closing a category climbs to its parent, so a following sibling category is
                    // added to the enclosing one.
                    current = current.parent;
                }
            }
            return root;
        } catch (XmlPullParserException e) {
            // Parser errors are wrapped so that callers handle a single IOException type.
            throw new IOException(e);
        }
    }
}
