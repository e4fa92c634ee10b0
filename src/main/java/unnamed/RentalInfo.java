/*
 * Reads rental terms from JSON, where rentalPeriod is required and its absence throws
 * JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class RentalInfo {
    public final String rentalPeriod;
    public final String rentalExpirationPeriod;

    public RentalInfo(JSONObject jsonObject) throws JSONException {
        this.rentalPeriod = jsonObject.getString("rentalPeriod");
        String rentalExpirationPeriod = jsonObject.optString("rentalExpirationPeriod");
        // optString gives an empty string for a missing key, and that is stored as null.
        this.rentalExpirationPeriod = true == rentalExpirationPeriod.isEmpty() ? null : rentalExpirationPeriod;
    }
}
