package unnamed;

import org.json.JSONObject;

/**
 * One node of a news source description, as the feed lists it for request type 1.
 */
public class DataNode {
    public final JSONObject json;

    public DataNode(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }
}
