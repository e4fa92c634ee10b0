/*
 * Opens HTTPS connections for addresses that may be relative. A relative path is tried against
 * each base address in order until one answers 200, while an absolute URL gets a single attempt.
 * The bases come from a built-in list that the constructor replaces when a system property or a
 * non-empty customUrls list supplies others. Failures come back as the original IOException,
 * rethrown unchecked through sneakyThrow. resolveUrl reuses connect to report which base answered.
 */
package unnamed;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

public class UrlBalancer {
    /**
     * The order of this list is the try order. It is public and mutable, but each request works
     * from the copy returned by getBalancerUrls.
     */
    public List<String> balancerUrls;

    /**
     * When the property is set it takes precedence over customUrls; when neither gives any
     * entries, the built-in bases stay.
     */
    public UrlBalancer(List<String> customUrls) {
        ArrayList arrayList = new ArrayList();
        this.balancerUrls = arrayList;
        arrayList.addAll(Arrays.asList("https://mobile-balancer.provider.example", "https://balancer-cro.provider.example", "https://203.0.113.10", "https://203.0.113.11"));
        // Setting: "classic.balancer.url" ("|"-separated bases) replaces the built-in bases.
        String override = System.getProperty("classic.balancer.url");
        if (override != null) {
            // split takes a regular expression, so the pipe is escaped; the value "A|B" yields two
            // bases, tried A first.
            customUrls = Arrays.asList(override.split("\\|"));
        }
        if (customUrls.size() > 0) {
            this.balancerUrls.clear();
            Iterator<String> it = customUrls.iterator();
            while (it.hasNext()) {
                this.balancerUrls.add(it.next());
            }
        }
    }

    public List<String> getBalancerUrls() {
        // A fresh copy each time, so a change to balancerUrls during a request does not disturb
        // the loop iterating it.
        return new ArrayList(this.balancerUrls);
    }

    /**
     * Uses GET with the given timeout in milliseconds.
     */
    public HttpsURLConnection connect(String url, int timeout) {
        return connectWithFallback(url, timeout, "GET");
    }

    /**
     * For a relative url, each base is joined with it and tried in order until one gives 200.
     * Exceptions are recorded per base, and a connection that got a non-200 reply is closed before
     * the next base is tried. An absolute url is opened once. On success the connection is
     * returned still open and the caller must disconnect it. With an empty base list nothing is
     * tried and null is returned.
     */
    public HttpsURLConnection connectWithFallback(String url, int timeout, String method) {
        try {
            IOException exception = null;
            HttpsURLConnection connection = null;
            if (isRelativePath(url)) {
                Iterator<String> it = getBalancerUrls().iterator();
                while (it.hasNext()) {
                    String balancedUrl = it.next();
                    try {
                        // Closes the connection left by a previous non-200 reply, so at most one
                        // stays open.
                        if (connection != null) {
                            connection.disconnect();
                            connection = null;
                        }
                        // Plain concatenation with no separator added, so base B and path /x give
                        // B/x; the path must bring its own leading slash.
                        connection = openConnection(balancedUrl + url, timeout, method);
                        // getResponseCode sends the request and reads the status. Only exactly 200
                        // counts, so 204 or a redirect moves on to the next base.
                        if (connection != null && connection.getResponseCode() == 200) {
                            // Clears any failure recorded from an earlier base so a later success
                            // is not reported as an error.
                            exception = null;
                            break;
                        }
                    } catch (IOException e) {
                        if (connection != null) {
                            connection.disconnect();
                            connection = null;
                        }
                        exception = e;
                    }
                }
            } else {
                try {
                    HttpsURLConnection connection2 = openConnection(url, timeout, method);
                    connection = connection2;
                } catch (IOException e2) {
                    exception = e2;
                }
            }
            // A recorded exception wins even when a later base answered non-200 without throwing:
            // for example, base 1 throws and base 2 replies 503, so base 1's exception is thrown
            // here.
            if (exception != null) {
                if (connection != null) {
                    connection.disconnect();
                }
                throw exception;
            }
            // A last connection with a status other than 200 becomes an IOException carrying the
            // caller's url, not the joined address, plus the server's response message.
            if (connection != null && connection.getResponseCode() != 200) {
                connection.disconnect();
                throw new IOException(url + " " + connection.getResponseMessage());
            }
            return connection;
        } catch (Throwable thrown) {
            // Rethrows the same Throwable object, so callers receive the IOException itself even
            // though this method declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The absolute address of url: itself when absolute, else joined to the first base that
     * answers, as connect picks it.
     */
    public final String resolveUrl(String url) {
        if (!isRelativePath(url)) {
            return url;
        }
        // A relative url gets a fixed 5000 ms connect and read timeout here.
        HttpsURLConnection connection = connect(url, 5000);
        try {
            // The connection's URL is the base joined with the path, so the result shows which
            // base answered; it is read before finally closes the connection.
            return connection.getURL().toString();
        } finally {
            connection.disconnect();
        }
    }

    public boolean isRelativePath(String url) {
        // Anything not starting with "http" is treated as relative, so both "http:" and "https:"
        // addresses count as absolute.
        return !url.startsWith("http");
    }

    public final HttpsURLConnection openConnection(String stringURL, int timeout, String method) throws IOException {
        URL url = new URL(stringURL);
        // The connection is wrapped by Firebase Performance's instrument so the request is
        // measured, then cast to HttpsURLConnection.
        HttpsURLConnection connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        // The same millisecond value bounds both connecting and each read.
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        // Both the per-connection and the default cache flags are turned off, so every call goes
        // to the server.
        connection.setUseCaches(false);
        connection.setDefaultUseCaches(false);
        // A null method keeps HttpURLConnection's default of GET.
        if (method != null) {
            connection.setRequestMethod(method);
        }
        // Connects now so that network failures surface from this method as IOException, before
        // the caller asks for a status.
        connection.connect();
        return connection;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable of any type leaves unchanged.
        // The RuntimeException return type only lets call sites write throw, and no value is ever
        // returned.
        throw (T) thrown;
    }
}
