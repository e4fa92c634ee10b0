package unnamed;

import com.veldefen.news.framework.exceptions.EncodingException;

/**
 * Something that gives its own wire text.
 */
public interface Encodable {
    String encode() throws EncodingException;
}
