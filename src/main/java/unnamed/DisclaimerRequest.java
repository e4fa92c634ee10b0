package unnamed;

import android.util.Log;

import com.veldefen.core.login.LoginTypes;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to the login server's account pages (disclaimer, registration, password change): the
 * page that the login type names on the host, with the action and the fields given as query
 * parameters. The answer is a JSON object {r, v}, as ProviderApi reads it.
 */
public class DisclaimerRequest {
    public final String host;
    public final Map<String, String> fields = new LinkedHashMap<String, String>();

    /** A request whose fields the caller puts. */
    public DisclaimerRequest(String host) {
        this.host = host;
    }

    /** The disclaimer the user last saw: its id and the time of its last update. */
    public DisclaimerRequest(String host, String userId, String disclaimerId, String lastUpdate) {
        this.host = host;
        fields.put("uid", userId);
        fields.put("id", disclaimerId);
        fields.put("lastUpdate", lastUpdate);
    }

    /** The account's fields; null ones are not sent. */
    public DisclaimerRequest(String host, String firstName, String lastName, String email, String password, String company,
                             String username, String phone, String newPassword, String confirmPassword, String isoCountryCode) {
        this.host = host;
        fields.put("firstName", firstName);
        fields.put("lastName", lastName);
        fields.put("email", email);
        fields.put("password", password);
        fields.put("company", company);
        fields.put("username", username);
        fields.put("phone", phone);
        fields.put("newPassword", newPassword);
        fields.put("confirmPassword", confirmPassword);
        fields.put("isoCountryCode", isoCountryCode);
    }

    public String buildUrl(LoginTypes type) {
        StringBuilder url = new StringBuilder(type.buildURL(host));
        url.append("?action=").append(encode(type.name().toLowerCase(Locale.ROOT)));
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (field.getValue() != null) {
                url.append('&').append(field.getKey()).append('=').append(encode(field.getValue()));
            }
        }
        return url.toString();
    }

    /** The server's answer, or null when it could not be had. */
    public JSONObject execute(LoginTypes type) {
        try {
            return ProviderApi.parseResponse(buildUrl(type));
        } catch (Exception e) {
            Log.e("AndroidMobile", "Exception while requesting " + type, e);
            return null;
        }
    }

    /** The error codes of a refused request, in order. */
    public static int[] parseErrors(JSONArray details) throws JSONException {
        int[] codes = new int[details.length()];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = details.getInt(i);
        }
        return codes;
    }

    /** The profile names the server offers for the login, in order. */
    public static String[] parseProfiles(JSONArray profiles) throws JSONException {
        String[] names = new String[profiles.length()];
        for (int i = 0; i < names.length; i++) {
            names[i] = profiles.getString(i);
        }
        return names;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One request a host of the login's answer, in its order: the groups the user may sign in with. */
    public static java.util.List<DisclaimerRequest> fromJsonArray(JSONArray hosts) throws JSONException {
        java.util.List<DisclaimerRequest> requests = new java.util.ArrayList<DisclaimerRequest>();
        for (int i = 0; i < hosts.length(); i++) {
            requests.add(new DisclaimerRequest(hosts.getString(i)));
        }
        return requests;
    }
}
