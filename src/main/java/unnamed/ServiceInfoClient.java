/*
 * Queries a service's info endpoint and reports whether the reply lacks an error entry.
 * buildInfoUrl assembles the query URL from encoded parameters. isInfoAvailable opens that URL,
 * parses the reply into key/value pairs and checks them for an "error" key.
 */
package unnamed;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Properties;

public abstract class ServiceInfoClient {
    public static String buildInfoUrl(String serviceUrl, String essGroup, String applicationID) {
        StringBuilder sb = new StringBuilder();
        sb.append(serviceUrl);
        sb.append("?xinfo&group=");
        sb.append(URLEncoder.encode(essGroup));
        sb.append("&prov=");
        sb.append(URLEncoder.encode(""));
        // The appid parameter is added only when an application ID is given, lowercased before
        // encoding; for example, "MyApp" gives "&appid=myapp".
        if (applicationID != null) {
            sb.append("&appid=");
            sb.append(URLEncoder.encode(applicationID.toLowerCase()));
        }
        return sb.toString();
    }

    public static boolean isInfoAvailable(String url, String essGroup, String applicationID) throws IOException {
        Properties properties = new Properties();
        String infoUrl = buildInfoUrl(url, essGroup, applicationID);
        URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(new URL(infoUrl).openConnection());
        // Both the connect and the read time out after 5000 ms, and connection or read failures
        // surface as an IOException from this method.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setUseCaches(false);
        InputStream inputStream = connection.getInputStream();
        boolean hasError;
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line = bufferedReader.readLine();
            // Each response line is a "key:value" pair
            while (line != null) {
                // Only the first separator splits the line, so the value keeps any later
                // separators; lines without a separator are ignored.
                int separator = line.indexOf(58);
                if (separator > -1) {
                    properties.put(line.substring(0, separator), line.substring(separator + 1));
                }
                line = bufferedReader.readLine();
            }
            bufferedReader.close();
            hasError = properties.containsKey("error");
        } catch (Throwable th) {
            inputStream.close();
            throw th;
        }
        // An empty reply holds no error key, so it also yields true.
        if (!hasError) {
            inputStream.close();
            return true;
        }
        inputStream.close();
        return false;
    }
}
