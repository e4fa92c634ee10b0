package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PreorderTimes {

    // Only checks that both values are present and numeric
    public PreorderTimes(JSONObject json) throws JSONException {
        // Both results are discarded, and no field keeps either time.
        json.getLong("preorderReleaseTimeMillis");
        json.getLong("preorderPresaleEndTimeMillis");
    }
}
