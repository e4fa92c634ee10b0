package unnamed;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * DOM helpers for the alert condition documents: values are kept in attributes, operands in
 * child elements. A missing attribute or child reads as null.
 */
public final class XmlUtil {

    public static Document parse(String xml) throws ParserConfigurationException, SAXException, IOException {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    public static String toXmlString(Node node) throws TransformerException {
        StringWriter writer = new StringWriter();
        // No declaration: the alert server keeps a condition's XML as its bare element
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        transformer.transform(new DOMSource(node), new StreamResult(writer));
        return writer.toString();
    }

    public static String getAttribute(Node node, String name) {
        if (node == null || node.getAttributes() == null) {
            return null;
        }
        Node attribute = node.getAttributes().getNamedItem(name);
        return attribute == null ? null : attribute.getNodeValue();
    }

    public static String getString(Node node, String name) {
        return getAttribute(node, name);
    }

    public static Integer getInteger(Node node, String name) {
        String value = getAttribute(node, name);
        return value == null ? null : Integer.valueOf(value.trim());
    }

    public static Long getLongAttribute(Node node, String name) {
        String value = getAttribute(node, name);
        return value == null ? null : Long.valueOf(value.trim());
    }

    public static Double getDouble(Node node, String name) {
        String value = getAttribute(node, name);
        return value == null ? null : Double.valueOf(value.trim());
    }

    public static boolean getBoolean(Node node, String name) {
        return Boolean.parseBoolean(getAttribute(node, name));
    }

    public static void setAttribute(Element element, String name, String value) {
        element.setAttribute(name, value);
    }

    public static void putString(Element element, String name, String value) {
        element.setAttribute(name, value);
    }

    /**
     * The first child element with the given name.
     */
    public static Node getChild(Node node, String name) {
        if (node == null || name == null) {
            return null;
        }
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE && name.equals(child.getNodeName())) {
                return child;
            }
        }
        return null;
    }

    public static Node getChildNode(Node node, String name) {
        return getChild(node, name);
    }

    public static List getChildren(Node node, String name) {
        List children = new ArrayList();
        NodeList nodes = node.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node child = nodes.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE && name.equals(child.getNodeName())) {
                children.add(child);
            }
        }
        return children;
    }

    /**
     * Appends a new element with the given name to parent and returns it.
     */
    public static Element addElement(Element parent, String name) {
        Element child = parent.getOwnerDocument().createElement(name);
        parent.appendChild(child);
        return child;
    }

    public static Element addChild(Element parent, String name) {
        return addElement(parent, name);
    }

    public static Element appendElement(Element parent, String name) {
        return addElement(parent, name);
    }
}
