/*
 * Checks that the JSON has integer maximumQuantity and remainingQuantity fields, throwing
 * JSONException when either is missing or not numeric.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class QuantityLimits {

    public QuantityLimits(JSONObject json) throws JSONException {
        json.getInt("maximumQuantity");
        json.getInt("remainingQuantity");
    }
}
