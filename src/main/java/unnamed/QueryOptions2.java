package unnamed;

import com.veldefen.news.framework.exceptions.EncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The query of a news source description request: which node list is asked for (1 or 2).
 */
public class QueryOptions2 implements Encodable {
    public final int requestType;

    public QueryOptions2(int requestType) {
        this.requestType = requestType;
    }

    public int getRequestType() {
        return requestType;
    }

    @Override
    public String encode() throws EncodingException {
        try {
            return new JSONObject().put("requestType", requestType).toString();
        } catch (JSONException e) {
            throw new EncodingException(e);
        }
    }
}
