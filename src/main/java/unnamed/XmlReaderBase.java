package unnamed;

/**
 * What an XmlPullReader extends besides Iterator and Closeable.
 */
public interface XmlReaderBase {
}
