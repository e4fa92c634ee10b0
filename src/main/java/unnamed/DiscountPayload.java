/*
 * Requires an integer percentageDiscount in the JSON, throwing JSONException when it is missing or
 * not numeric.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class DiscountPayload {

  public DiscountPayload(JSONObject json) throws JSONException {
    super();

    json.getInt("percentageDiscount");
  }

}
