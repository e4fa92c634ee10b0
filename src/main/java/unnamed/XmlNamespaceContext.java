package unnamed;

/**
 * The namespace context an XmlPullReader gives.
 */
public interface XmlNamespaceContext {
}
