package unnamed;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The alert condition parts' names for the XmlUtil helpers.
 */
public final class XmlUtils {

    public static String getStringAttribute(Node node, String name) {
        return XmlUtil.getAttribute(node, name);
    }

    public static Integer getIntegerAttribute(Node node, String name) {
        return XmlUtil.getInteger(node, name);
    }

    public static Double getDoubleAttribute(Node node, String name) {
        return XmlUtil.getDouble(node, name);
    }

    public static boolean getBooleanAttribute(Node node, String name) {
        return XmlUtil.getBoolean(node, name);
    }

    public static Node getChildNode(Node node, String name) {
        return XmlUtil.getChild(node, name);
    }

    public static void setAttribute(Element element, String name, String value) {
        XmlUtil.setAttribute(element, name, value);
    }

    /**
     * The first child element with the given name, appended first when there is none.
     */
    public static Element getOrCreateElement(Element parent, String name) {
        Node child = XmlUtil.getChild(parent, name);
        return child != null ? (Element) child : XmlUtil.addElement(parent, name);
    }
}
