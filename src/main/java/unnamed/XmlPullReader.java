/*
 * A pull-style XML reader contract. Callers step through events with the Iterator methods, read
 * the current event's name, namespace, text and attributes through the getters, and release it
 * with close. Attributes are addressed by index together with getAttributeCount. isStandalone
 * returns a Boolean object rather than a primitive, so it can return null.
 */
package unnamed;

import java.io.Closeable;
import java.util.Iterator;
import java.util.List;

public interface XmlPullReader extends Iterator, Closeable, XmlReaderBase {
	
	public List getNamespaces();
	public String getVersion();
	public String getDtd();
	public Boolean isStandalone();
	public String getEncoding();
	public String getSystemId();
	public String getPublicId();
	public String getLocalName();
	public XmlNamespaceContext getNamespaceContext();
	public String getNamespaceURI();
	public String getPrefix();
	public String getText();
	public int getAttributeCount();
	public String getAttributeName(int index);
	public String getAttributeValue(int index);
	public String getAttributePrefix(int index);
	public String getAttributeNamespace(int index);
}
