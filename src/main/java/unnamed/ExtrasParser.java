package unnamed;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the extra properties of a trading account, sent by the login server as the text of a JSON
 * object of names to values, into the account's extras map.
 */
public class ExtrasParser {

    /** Blank or unreadable text adds nothing; an entry already in the map is replaced only when overwrite is set. */
    public static void parseInto(String text, Map extras, boolean overwrite) {
        if (StringUtils2.isBlank(text)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(text);
            for (Iterator it = json.keys(); it.hasNext(); ) {
                String key = (String) it.next();
                if (overwrite || !extras.containsKey(key)) {
                    extras.put(key, json.optString(key));
                }
            }
        } catch (JSONException e) {
            Log3.logWarning("Unreadable trading account properties.", e);
        }
    }
}
