package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The disclaimers the service lists for a language: one DisclaimerInfo per entry of its
 * "disclaimers" array.
 */
public class Disclaimers {
    public final List<DisclaimerInfo> items = new ArrayList<DisclaimerInfo>();

    public static Disclaimers fromJson(JSONObject json) throws JSONException {
        Disclaimers disclaimers = new Disclaimers();
        JSONArray array = json.optJSONArray("disclaimers");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                disclaimers.items.add(DisclaimerInfo.fromJson(array.getJSONObject(i)));
            }
        }
        return disclaimers;
    }

    public List<DisclaimerInfo> getItems() {
        return items;
    }
}
