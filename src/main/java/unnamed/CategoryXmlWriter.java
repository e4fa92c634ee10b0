/*
 * Serializes a category tree into an XML string. buildXml creates a fresh serializer on a
 * StringWriter and stores it in the shared field s. Then writeCategory walks the tree depth-first,
 * writing one category element per node, a video element for each of its entries, and its child
 * categories nested inside. writeCategory relies on s being set, so it has to run from within
 * buildXml.
 */
package unnamed;

import android.util.Xml;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * Builds the category XML for a category tree and its videos.
 */
public class CategoryXmlWriter {

    public final TreeNode root;
    public XmlSerializer s;

    public CategoryXmlWriter(TreeNode root) {
        this.root = root;
    }

    /**
     * A node's videos are written before its child categories. The yt, vimeo, href and thumbnail
     * attributes are written only when non-null; the other attributes are always written.
     */
    public final void writeCategory(TreeNode category) throws IOException {
        s.startTag("", "category");
        s.attribute("", "node", category.getLabel());
        s.attribute("", "name", category.getCode());
        if (category.getDescription() != null) {
            s.attribute("", "desc", category.getDescription());
        }
        List<VideoItem> items = category.getEntries();
        for (int i = 0; i < items.size(); i++) {
            s.startTag("", "video");
            s.attribute("", "node", items.get(i).getNode());
            s.attribute("", "name", items.get(i).getName());
            s.attribute("", "desc", items.get(i).getDesc());
            if (items.get(i).getYt() != null) s.attribute("", "yt", items.get(i).getYt());
            if (items.get(i).getVimeo() != null)
                s.attribute("", "vimeo", items.get(i).getVimeo());
            if (items.get(i).getHref() != null)
                s.attribute("", "href", items.get(i).getHref());
            if (items.get(i).getThumbnail() != null)
                s.attribute("", "thumbnail", items.get(i).getThumbnail());
            s.endTag("", "video");
        }
        List<TreeNode> children = category.getChildren();
        for (int i = 0; i < children.size(); i++) {
            writeCategory(children.get(i));
        }
        s.endTag("", "category");
    }

    public String buildXml() throws IOException {
        // we'll use Android's XmlSerializer class to build an XML file
        s = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        s.setOutput(writer);
        // mark the beginning of the document as UTF encoded
        s.startDocument("UTF-8", true);
        writeCategory(root);
        // endDocument closes any open tags and flushes the output, so the writer holds the
        // complete document before it is read back.
        s.endDocument();
        return String.valueOf(writer);
    }

}
