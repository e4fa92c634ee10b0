/*
 * Callback that receives either a JSONArray result or a bare failure signal.
 */
package unnamed;

import org.json.JSONArray;

public interface JsonCallback {
   void onResult(JSONArray result);

   void onFailure();
}
