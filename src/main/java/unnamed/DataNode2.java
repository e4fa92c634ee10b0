package unnamed;

import org.json.JSONObject;

/**
 * One node of a news source description, as the feed lists it for request type 2.
 */
public class DataNode2 {
    public final JSONObject json;

    public DataNode2(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }
}
