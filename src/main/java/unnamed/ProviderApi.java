package unnamed;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.veldefen.core.trading.VeldeFenTradingAccount;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests to the login server. A request is its URL: the server address with the action and its
 * fields as query parameters. The answer is a JSON object {r, v}: r is the result code, v the
 * values.
 */
public class ProviderApi {

    public static String buildLoginRequest(String baseUrl, String email, String password, String group) {
        String url = baseUrl + "?action=login&email=" + encode(email) + "&password=" + encode(password);
        return group == null ? url : url + "&group=" + encode(group);
    }

    public static String buildTokenRequest(String baseUrl, String email, String password, String token) {
        return baseUrl + "?action=token&email=" + encode(email) + "&password=" + encode(password) + "&token=" + encode(token);
    }

    public static String buildSaveRequest(String baseUrl, String userId, String deviceKey) {
        return baseUrl + "?action=save&id=" + encode(userId) + "&device=" + encode(deviceKey);
    }

    /** True for an answer whose result code r is 0. */
    public static boolean isSuccessful(JSONObject response) {
        return response != null && response.optInt("r", -1) == 0;
    }

    /** The user's saved trading accounts, asked of the login server; v lists them as AccountStorage2.fromJson reads them. */
    public static String listAccounts(String appKey, String userId) {
        return AppContext.getInstance().getConnectionSettings().getServerUrl() + "?action=accounts&app=" + encode(appKey) + "&id=" + encode(userId);
    }

    /** Saves a trading account of the user on the login server, with the fields fromJson reads back. */
    public static String addAccount(String appKey, String userId, VeldeFenTradingAccount account, BrokerInfo broker, Object serverId, String extra) {
        return AppContext.getInstance().getConnectionSettings().getServerUrl() + "?action=addAccount&app=" + encode(appKey) + "&id=" + encode(userId)
                + "&provider=" + encode(account.getProviderId()) + "&tradingEnvironment=" + account.getEnvironment()
                + "&tradingUserName=" + encode(account.getTradingUsername()) + "&tradingPassword=" + encode(account.getTradingPassword())
                + "&server=" + encode(String.valueOf(serverId)) + "&platform=" + encode(extra);
    }

    /** Removes a saved trading account of the user from the login server. */
    public static String buildConnectionRequest(String appKey, String userId, VeldeFenTradingAccount account) {
        return AppContext.getInstance().getConnectionSettings().getServerUrl() + "?action=removeAccount&app=" + encode(appKey) + "&id=" + encode(userId)
                + "&provider=" + encode(account.getProviderId()) + "&tradingEnvironment=" + account.getEnvironment()
                + "&tradingUserName=" + encode(account.getTradingUsername());
    }

    /** Updates a saved trading account of the user on the login server with new credentials. */
    public static String buildVerifyRequest(String appKey, String userId, VeldeFenTradingAccount account, String username, String password, boolean isDefault) {
        return buildConnectionRequest(appKey, userId, account).replace("?action=removeAccount&", "?action=updateAccount&")
                + "&newTradingUserName=" + encode(username) + "&newTradingPassword=" + encode(password) + "&isDefault=" + isDefault;
    }

    /**
     * Opens a trading account with the rule's provider for the user (demo or live) on the login
     * server; v holds the new account as AccountStorage2.fromJson reads it.
     */
    public static String createAccountRequest(String login, String email, String userPassword, String group, ProviderRule rule,
                                              int serverId, boolean demo, String token, String password) {
        return AppContext.getInstance().getConnectionSettings().getServerUrl() + "?action=createAccount&email=" + encode(email)
                + "&password=" + encode(userPassword) + "&group=" + encode(group) + "&provider=" + encode(rule.getProvider().getId())
                + "&subtype=" + encode(rule.getKey()) + "&server=" + serverId + "&demo=" + demo + "&token=" + encode(token)
                + "&tradingUserName=" + encode(login) + "&tradingPassword=" + encode(password);
    }

    /** The trading brokers the server offers to the app in the user's country; v lists them, f holds the default provider. */
    public static String buildRequest(String baseUrl, String appKey, String isoCountryCode) {
        return baseUrl + "?action=brokers&app=" + encode(appKey) + "&country=" + encode(isoCountryCode);
    }

    /**
     * Sends the request and returns the answer; null for an empty answer. A code other than 200
     * throws IOException.
     */
    public static JSONObject parseResponse(String request) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(request).openConnection());
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setUseCaches(false);
        try {
            if (connection.getResponseCode() != 200) {
                throw new IOException((request.indexOf('?') < 0 ? request : request.substring(0, request.indexOf('?'))) + " " + connection.getResponseMessage());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[4096];
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    bytes.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            String body = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
            return body.isEmpty() ? null : new JSONObject(body);
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
