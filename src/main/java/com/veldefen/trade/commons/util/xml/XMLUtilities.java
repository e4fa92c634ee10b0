package com.veldefen.trade.commons.util.xml;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
 * XML utils. Provides common routines for working with XML
 */
public class XMLUtilities
{
	/**
	 * The text is encoded with the platform default charset. The parser then decodes the bytes
	 * according to the XML declaration or byte order mark, so the declaration should match that
	 * charset.
	 */
	public static Document getXMLDocument(String xmlText) throws ParserConfigurationException, SAXException, IOException
	{
		return getXMLDocument(xmlText.getBytes());
	}

	/**
	 * The factory is left non-namespace-aware, so elements carry their prefixed qualified names.
	 * The lookup helpers below rely on this by matching "prefix:name" suffixes.
	 */
	public static Document getXMLDocument(byte[] xmlBytes) throws ParserConfigurationException, SAXException, IOException
	{
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// do not resolve external entities or external DTDs
		try
		{
			// If the factory rejects a feature, the remaining settings in this block are skipped
			// and parsing still goes ahead.
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}
		catch (ParserConfigurationException e)
		{
			// the parser does not support these features
		}
		DocumentBuilder db = dbf.newDocumentBuilder();
		// Malformed or empty input throws SAXException to the caller. Nothing is caught here.
		Document doc = db.parse(new ByteArrayInputStream(xmlBytes));
		return doc;
	}

	/**
	 * Add element with namespace to a parent element.
	 * @param parent The parent XML Element object
	 * @param childName The name of the new child element
	 * @param nsalias namespace alias
	 * @param nsurl namespace url
	 * @return The newly created child XML Element object, or null on failure
	 */
	public static Element addElementNS(Element parent,String childName,String nsalias,String nsurl)
	{
		Element newChild=null;
		// A null parent returns null without logging.
		if(parent!=null){
			try{
				// The qualified name is built as "alias:childName". If creating or appending
				// fails, the error is logged and null is returned, so callers must check for null.
				newChild=parent.getOwnerDocument().createElementNS(nsurl,nsalias+":"+childName);
				parent.appendChild(newChild);
			}
			catch(Exception e)
			{
				Logger.getGlobal().log(Level.WARNING,e.toString());
				newChild=null;
			}
		}
		return newChild;
	}

	/**
	 * Add new child node (with namespace) to a parent node and add the text into a child node of the new child.<br>
	 * i.e. if the method is called with parent="&lt;parent&gt;&lt;/parent&gt;", childname="mynewchild" and text="testMessage"<br>
	 * the parent node looks like this: &lt;parent&gt;&lt;mynewchild&gt;testMessage&lt;/mynewchild&gt;&lt;/parent&gt;
	 * 
	 * @param parent The parent XML Element object
	 * @param childName The name of the new child element
	 * @param text The text to include in the child element
	 * @param nsalias namespace alias
	 * @param nsurl namespace url
	 * @return The newly created child XML Element object
	 */
	public static Element addElementWithTextNS(Element parent,String childName,String text,String nsalias,String nsurl)
	{
		Element newChild=null;
		// A null parent or null text returns null, and nothing is added to the tree.
		if(parent!=null && text!=null)
		{
			try{
				newChild = parent.getOwnerDocument().createElementNS(nsurl,nsalias+":"+childName);
				Text textNode = parent.getOwnerDocument().createTextNode(text);
				newChild.appendChild(textNode);
				parent.appendChild(newChild);
			}
			catch(Exception e)
			{
				Logger.getGlobal().log(Level.WARNING,e.toString());
			}
		}
		return newChild;
	}

	/**
	 * Tries to retrieve the first child Element corresponding to the given tagName
	 * @param parent The parent XML element object
	 * @param tagname Tagname of the child element
	 * @return First child element if found, or null if not
	 */
	public static Element getFirstElementChild2(Element parent,String tagname){
		Element child=null;
		if(parent!=null){
			NodeList nl=parent.getChildNodes();
			// Only direct children are searched, and the first match in document order wins.
			for(int k=0;k<nl.getLength();k++){
				if(nl.item(k) instanceof Element){
					Element ie=(Element)nl.item(k);
					// Both an unprefixed tag and any prefixed "x:tagname" match, so the namespace
					// prefix is ignored.
					if(ie.getTagName().equals(tagname) || ie.getTagName().endsWith(":"+tagname))
					{
						child=ie;
						break;
					}
				}
			}
		}
		return child;
	}

	/**
	 * Returns the text in the given child node<br>
	 * i.e. &lt;parent&gt;&lt;child&gt;blabla&lt;/child&gt;&lt;/parent&gt; and node = parent and name=child it should return blabla
	 * @param node The parent node
	 * @param name The tag name of the child element to return the text from
	 * @return Text in the child node if successful - if no nodes match the tag name null is returned
	 */
	public static String getTextInNode2(Node node, String name)
	{
		
		// Unlike the other helpers, a null node is not checked and throws NullPointerException.
		NodeList nl = node.getChildNodes();
		if (nl != null)
		{
			for (int i=0; i < nl.getLength(); i++)
			{
				Node n = nl.item(i);
				if (n.getNodeName().equals(name) || n.getNodeName().endsWith(":"+name))
				{
					// getTextContent joins the text of all descendants of the match, not only its
					// first text node.
					return n.getTextContent();
				}
			}
		}
		return null;
	}

	/**
	 * The identity transformer writes the node as-is. By default the output starts with an XML
	 * declaration.
	 */
	public static byte[] getXMLBytes(Node xml) throws TransformerException
	{
		DOMSource domSource = new DOMSource(xml);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		StreamResult result = new StreamResult(baos);
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.transform(domSource, result);
		return baos.toByteArray();
	}

	public static String getXMLText(Node xml) throws TransformerException
	{
		// The bytes are decoded with the platform default charset. Non-ASCII text reads back
		// unchanged only when that charset matches the transformer's output encoding.
		return new String(getXMLBytes(xml));
	}

}
