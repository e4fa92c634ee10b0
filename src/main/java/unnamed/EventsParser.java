/*
 * Parses a JSON response body into an id string and a list of Event objects, read from the keys
 * held in KEY_ID and KEY_EVENTS.
 */
package unnamed;

import com.veldefen.calendar.Event;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Events Parser.
 */
public class EventsParser {
    public static String KEY_ID = "f2";
    public static String KEY_EVENTS = "f11";

    public String id = "";
    public List events = null;

    /**
     * A parse failure is only printed: events keeps whatever was added before it, and id stays
     * empty if the body itself did not parse.
     */
    public EventsParser(RequestFailure s) {
        try {
            parse(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void parse(RequestFailure s) throws JSONException {
        events = new ArrayList();
        JSONObject jData = new JSONObject(s.getBody());
        id = jData.optString(KEY_ID, "");
        // Unlike the id, which falls back to empty, the events array is required and its absence
        // throws.
        JSONArray array = jData.getJSONArray(KEY_EVENTS);
        int count = array.length();
        for (int i = 0; i < count; i++) {
            Event event = new Event(array.getJSONObject(i));
            events.add(event);
        }
    }
}
