/*
 * HTTP client that sends GET, POST or PUT requests to a list of base URLs plus one shared path,
 * and returns the response body as a string or as parsed JSON. send and the two fetch methods walk
 * baseUrls in order and return on the first success. request, readResponse and openConnection make
 * up the single-attempt path. Every attempt stores its connection in the shared connection field,
 * which openConnection sets and the finally blocks disconnect, so calls on one instance must not
 * overlap. An empty baseUrls array makes send and both fetch methods return null.
 */
package unnamed;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Tries each base URL in turn; only a failure on the last one is rethrown.
public class FallbackHttpClient {
    /**
     * Holds the current attempt's connection; it is reassigned on every attempt and read by
     * readResponse and by the error reporter.
     */
    public HttpURLConnection connection;
    public String[] baseUrls;
    public String path;

    public FallbackHttpClient(String[] baseUrls, String path) {
        this.baseUrls = baseUrls;
        this.path = path;
    }

    /**
     * A single GET attempt with no fallback. A failure is reported with the current connection and
     * rethrown, and the finally block disconnects whatever connection is set.
     */
    public final String request(String url) throws IOException {
        try {
            try {
                openConnection(new URL(url));
                this.connection.setRequestMethod("GET");
                this.connection.connect();
                return readResponse(this.connection.getResponseCode());
            } catch (IOException e) {
                NetworkReporter.report(e, this.connection, NetworkReporter.traceContext());
                throw e;
            }
        } finally {
            HttpURLConnection httpURLConnection = this.connection;
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    public final String readResponse(int responseCode) throws IOException {
        if (responseCode != 200) {
            // Any status other than 200, including other 2xx codes, fails with the numeric code as
            // the message; for example, 404 gives an IOException reading 404.
            throw new IOException(Integer.toString(responseCode));
        }
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(this.connection.getInputStream()));
        String response = "";
        while (true) {
            String str = bufferedReader.readLine();
            if (str == null) {
                return response;
            }
            // Lines are joined without their line breaks, so a body of a, then b on the next line,
            // returns ab. This is harmless for JSON but changes plain text.
            response = response + str;
        }
    }

    public final String send(String body, String method) throws IOException {
        int i = 0;
        while (true) {
            String[] strArr = this.baseUrls;
            if (i >= strArr.length) {
                return null;
            }
            boolean isLastUrl = i == strArr.length - 1;
            try {
                // Cleared first so that a failure before openConnection returns reports and
                // disconnects nothing, instead of acting on the previous attempt's connection.
                this.connection = null;
                StringBuilder sb = new StringBuilder();
                String[] strArr2 = this.baseUrls;
                sb.append(strArr2[i]);
                String str = this.path;
                // A null path is treated as empty, so the base URL is used on its own.
                if (str == null) {
                    str = "";
                }
                sb.append(str);
                openConnection(new URL(sb.toString()));
                // Output is enabled here because getOutputStream below needs it to send the body.
                if (!"GET".equals(method)) {
                    this.connection.setDoOutput(true);
                }
                this.connection.setRequestProperty("Content-Type", "application/json");
                this.connection.setRequestMethod(method);
                // The body is sent as UTF-8 to match the JSON content type set above.
                byte[] data = body.getBytes("UTF-8");
                this.connection.getOutputStream().write(data);
                return readResponse(this.connection.getResponseCode());
            } catch (IOException e) {
                NetworkReporter.report(e, this.connection, NetworkReporter.traceContext());
                e.printStackTrace();
                if (isLastUrl) {
                    throw e;
                }
            } finally {
                HttpURLConnection httpURLConnection = this.connection;
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
            i++;
        }
    }

    public JSONArray fetchJsonArray() throws IOException, JSONException {
        JSONArray jsonArray = null;
        int i = 0;
        while (true) {
            String[] strArr = this.baseUrls;
            if (i < strArr.length) {
                boolean isLastUrl = i == strArr.length - 1;
                try {
                    // A response that is not a JSON array also counts as a failure, so the next
                    // base URL is tried; a JSONException from the last URL is rethrown.
                    jsonArray = new JSONArray(request(this.baseUrls[i] + this.path));
                    return jsonArray;
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    if (isLastUrl) {
                        throw e;
                    } else {
                        i++;
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                    if (isLastUrl) {
                        throw e2;
                    } else {
                        i++;
                    }
                } catch (JSONException e3) {
                    e3.printStackTrace();
                    if (!isLastUrl) {
                        i++;
                    } else {
                        throw e3;
                    }
                }
            } else {
                return jsonArray;
            }
        }
    }

    public JSONObject fetchJsonObject() throws IOException, JSONException {
        JSONObject jsonObject = null;
        int i = 0;
        while (true) {
            String[] strArr = this.baseUrls;
            if (i < strArr.length) {
                boolean isLastUrl = i == strArr.length - 1;
                try {
                    // Uses the same fallback as fetchJsonArray, but the body must parse as a JSON
                    // object.
                    jsonObject = new JSONObject(request(this.baseUrls[i] + this.path));
                    return jsonObject;
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    if (isLastUrl) {
                        throw e;
                    } else {
                        i++;
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                    if (isLastUrl) {
                        throw e2;
                    } else {
                        i++;
                    }
                } catch (JSONException e3) {
                    e3.printStackTrace();
                    if (!isLastUrl) {
                        i++;
                    } else {
                        throw e3;
                    }
                }
            } else {
                return jsonObject;
            }
        }
    }

    public String post(String requestBody) throws IOException {
        return send(requestBody, "POST");
    }

    public String put(String requestBody) throws IOException {
        return send(requestBody, "PUT");
    }

    public final void openConnection(URL url) throws IOException {
        // Every connection is wrapped by FirebasePerfUrlConnection.instrument and given a 15000 ms
        // read timeout, a 10000 ms connect timeout and no caching.
        HttpURLConnection httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        this.connection = httpURLConnection;
        httpURLConnection.setReadTimeout(15000);
        this.connection.setConnectTimeout(10000);
        this.connection.setUseCaches(false);
    }
}
