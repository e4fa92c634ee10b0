package unnamed;

import com.veldefen.news.framework.exceptions.EncodingException;

import org.json.JSONObject;

/**
 * Something that gives itself as a JSON object.
 */
public interface JsonConvertible {
    JSONObject toJsonObject() throws EncodingException;
}
