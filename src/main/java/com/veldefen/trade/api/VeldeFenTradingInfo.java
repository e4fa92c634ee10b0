package com.veldefen.trade.api;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Identifies a trading provider. The display name falls back to the provider name when unset.
 */
public class VeldeFenTradingInfo {

    /** tradingProviderName info */
    protected String providerName;

    /** tradingProviderDisplayName info */
    protected String providerDisplayName;

    /** application info */
    protected String application;

    /** environment info */
    protected String environment;

    /** custom info */
    protected CustomInfo customInfo;

    /**
     * Constructor
     */
    public VeldeFenTradingInfo() {

    }

    /**
     * Copy constructor
     */
    public VeldeFenTradingInfo(VeldeFenTradingInfo cloneFrom) {
	// The display name is read through its getter, so a copy of an info without a display name
	// stores the provider name explicitly. A later setProviderName on the copy leaves its display
	// name unchanged.
	this.providerName = cloneFrom.getProviderName();
	this.providerDisplayName = cloneFrom.getProviderDisplayName();
	this.application = cloneFrom.getApplication();
	this.environment = cloneFrom.getEnvironment();
	// The CustomInfo reference is shared, so putProperty on either object's custom info is visible
	// through both.
	this.customInfo = cloneFrom.getCustomInfo();
    }

    /**
     * Constructor with trading provider name
     * 
     * @param tradingProviderName
     * 		Trading provider unique name.
     */
    public VeldeFenTradingInfo(String tradingProviderName) {
        this.providerName = tradingProviderName;
    }

    /**
     * @return the application
     */
    public String getApplication() {
        return application;
    }

    /**
     * @return the customInfo
     */
    public CustomInfo getCustomInfo() {
        return customInfo;
    }

    /**
     * @return the environment
     */
    public String getEnvironment() {
        return environment;
    }

    /**
     * @return the display name, or the name if no display name is set
     */
    public String getProviderDisplayName() {
        // Example: name "A" with no display name returns "A". Once setProviderDisplayName("B") is
        // called, it returns "B".
        return providerDisplayName == null ? providerName : providerDisplayName;
    }

    /**
     * @return the name
     */
    public String getProviderName() {
        return providerName;
    }

    /**
     * @param application
     *            the application to set
     */
    public void setApplication(String application) {
        this.application = application;
    }

    /**
     * @param customInfo
     *            the customInfo to set
     */
    public void setCustomInfo(CustomInfo customInfo) {
        this.customInfo = customInfo;
    }

    /**
     * @param environment
     *            the environment to set
     */
    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    /**
     * @param providerDisplayName
     *            the display name to set
     */
    public void setProviderDisplayName(String providerDisplayName) {
        this.providerDisplayName = providerDisplayName;
    }

    /**
     * @param providerName
     *            the name to set
     */
    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    @Override
    public String toString() {
        // Prints the raw display-name field, so an unset display name shows as null here even
        // though the getter falls back.
        return "VeldeFenTradingInfo [tradingProviderName=" + providerName
                + ", tradingProviderDisplayName=" + providerDisplayName + "]";
    }

    /**
     * Custom info is inner class for the {@link VeldeFenTradingInfo} and should contain 
     * implementation specific properties. Additional information can 
     * be stored immaterial its structure or origination.  
     *
     * 
     */
    public static class CustomInfo {

        /**
         * original input
         */
        private final Object input;

        /**
         * Null until the first putProperty. The count and lookup methods treat null as empty.
         */
        private Map<String, Object> parsedProperties;

        /**
         * @return the input
         */
        public Object getInput() {
            return input;
        }

        /**
         * Constructor with the custom information
         *
         * @param input
         *            original input object that contains custom information.
         */
        public CustomInfo(Object input) {
            this.input = input;
        }

        /**
         * Returns count of custom properties.
         *
         * @return count of custom properties
         */
        public int getPropertiesCount() {
            return parsedProperties == null ? 0 : parsedProperties.size();
        }

        /**
         * Returns property by the name
         *
         * @param name
         *            name of the property
         * @return property value or <code>null</code> if not exists
         */
        public Object getProperty(String name) {
            if (parsedProperties == null) {
                return null;
            }

            return parsedProperties.get(name);
        }

        /**
         * Puts property by name.
         *
         * @param name
         * @param value
         */
        public synchronized void putProperty(String name, Object value) {
            // The map is created lazily on the first put. Keys follow HashMap rules, so a repeated
            // name replaces the old value.
            if (parsedProperties == null) {
                parsedProperties = new HashMap<String, Object>();
            }

            parsedProperties.put(name, value);
        }

        /**
         * Creates Document from xml string.
         */
        public static Document getXMLDocument(String xml) throws ParserConfigurationException, SAXException, IOException {
          // The string is encoded with the platform default charset before parsing.
          return getXMLDocument(xml.getBytes());
        }

        public static Document getXMLDocument(byte[] xml) throws ParserConfigurationException, SAXException, IOException {

            // A new factory is built on every call, so no parser state is shared between calls.
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // do not resolve external entities where the parser supports it
            try {
                // Turns off external general and parameter entity resolution. A parser lacking
                // either feature throws here, which is caught, and parsing continues with that
                // parser's defaults.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            }
            catch(ParserConfigurationException e) {
                // the parser does not support these features
            }
            DocumentBuilder documentBuilder = factory.newDocumentBuilder();

            return documentBuilder.parse(new ByteArrayInputStream(xml));
        }

        /**
         * Returns all child nodes in node by name (which is normally an XML tag name). If there
         * are multiple nodes - all are returned in a list. No filtering by attributes.
         * @param node
         * @param nodeName
         */
        public static List getAllNodesByName(Node node, String nodeName) {

            // Never returns null. A null node gives an empty list. Only direct children are
            // scanned, not deeper descendants.
            List allNodes = new ArrayList();

            // Any exception is swallowed, and the nodes matched up to that point are returned.
            try {
                if (node != null) {
                    NodeList nodes = node.getChildNodes();
                    if (nodes != null) {
                        for (int i=0; i<nodes.getLength(); i++) {
                            Node childNode = nodes.item(i);
                            if (childNode.getNodeName().equals(nodeName)) {
                                allNodes.add(childNode);
                            }
                        }
                    }
                }
            }
            catch(Exception e) {}
            return allNodes;
        }

        /**
         * Returns string attribute value from node (null if doesn't exists).
         * @param node
         * @param attributeName
         */
        public static String getStringAttribute(Node node, String attributeName) {

            // Returns null when the node is null, has no attribute map (only elements have one),
            // or lacks the attribute.
            if (node != null && node.getAttributes() != null) {
                Node n = node.getAttributes().getNamedItem(attributeName);
                if (n != null) {
                    return n.getNodeValue();
                }
            }
            return null;
        }

        /**
         * The input is only checked for null and is not parsed. Only the first direct child of
         * rootElement with the given name is read.
         */
        public String getAttributeValue(Element rootElement, String nodeName, String attributeName) {

            if (input == null) return null;
            Object result = null;

            if(rootElement != null) {
                List l = getAllNodesByName(rootElement, nodeName);
                if(l != null && l.size() > 0) {
                    Node n = (Node)l.get(0);
                    result = getStringAttribute(n, attributeName);
                }

            }
            return (String)result;
        }

        /**
         * Non-string input always yields null. Parse errors are logged as warnings and also yield
         * null, so callers cannot tell them from a missing attribute.
         */
        public String getAttributeValue(String nodeName, String attributeName) {

            if (input == null) return null;
            Object result = null;

            if (input instanceof String) {
                try {
                    // The input string is parsed again on every call.
                    Document d = getXMLDocument(input.toString());
                    Element rootElement = d.getDocumentElement();
                    // Matches only direct children of the document element. The root element
                    // itself is never tested.
                    List l = getAllNodesByName(rootElement, nodeName);
                    if(l != null && l.size() > 0) {
                        Node n = (Node)l.get(0);
                        result = getStringAttribute(n, attributeName);
                    }
                }
                catch(ParserConfigurationException e) {
                    Logger.getGlobal().log(Level.WARNING, e.toString());
                }
                catch(SAXException e) {
                    Logger.getGlobal().log(Level.WARNING, e.toString());
                }
                catch(IOException e) {
                    Logger.getGlobal().log(Level.WARNING, e.toString());
                }
            }

            return (String)result;
        }
    }
}
