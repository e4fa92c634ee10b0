/*
 * Parses a JSON array of subscription objects into Subscription items, keeping the source array
 * for output.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonItemList {
    public List  items = new ArrayList<Subscription>();
    public JSONArray json_array;

    /**
     * Each element must be a JSONObject, otherwise getJSONObject throws JSONException.
     */
    public static JsonItemList fromJson(JSONArray list) throws JSONException
    {
        JsonItemList results = new JsonItemList();

        for (int i = 0; i < list.length(); i++)
        {
            JSONObject json = list.getJSONObject(i);
            Subscription si = Subscription.fromJson(json);
            results.add(si);
        }

        results.json_array = list;
        return results;
    }
    public void add(Subscription item)
    {
        items.add(item);
    }

    /**
     * Returns the stored array's text, so items added later through add do not appear; on an
     * instance not built by fromJson, json_array is null and this throws NullPointerException.
     */
    public String		toJsonString(){
        return json_array.toString();
    }
    public List getItems() {
        return items;
    }
}
