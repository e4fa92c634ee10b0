package unnamed;

import java.net.HttpURLConnection;

/**
 * Stands in for Firebase Performance Monitoring's report of a failed network request (its trace
 * context and the failure), which is not served here: nothing is recorded.
 */
public final class NetworkReporter {
    private NetworkReporter() {
    }

    public static Object traceContext() {
        return null;
    }

    public static void report(Exception error, HttpURLConnection connection, Object traceContext) {
    }
}
