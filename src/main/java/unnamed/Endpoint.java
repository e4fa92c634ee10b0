/*
 * Value holder for one network endpoint's settings: host, path, secure flag, header and parameter
 * lists, enabled flag, port and timeout. Nothing changes after construction, and copy builds a new
 * instance from the same values. Equality and hashing use only host and path, so endpoints
 * differing only in port, headers or timeout count as the same key in sets and maps.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public class Endpoint {

    public final String host;
    public final String path;
    public final boolean secure;
    public final List headers;
    public final boolean enabled;
    public final int port;
    public final int timeoutMillis;
    public final List params;

    /**
     * The parameter order differs from the field order: params comes before enabled, and timeout
     * is stored as timeoutMillis. The lists are kept as the same objects passed in.
     */
    public Endpoint
    (final String host, final String path, final boolean isSecure, final List headers,
            final List params, boolean enabled, int port, int timeout) {

        this.host = host;
        this.path = path;
        this.secure = isSecure;
        this.headers = headers;
        this.enabled = enabled;
        this.port = port;
        this.timeoutMillis = timeout;
        this.params = params;
    }


    /**
     * The copy shares the same header and parameter list objects with the original.
     */
    public Endpoint copy() {

        return new Endpoint(host, path, secure, headers, params, enabled, port, timeoutMillis);
    }


    public String getHost() {
        return host;
    }


    public List getHeaders() {

        return headers;
    }

    public String getPath() {
        return path;
    }


    public List getParams() {

        return params;
    }


    /**
     * Two endpoints are equal when host and path match; other fields are ignored.
     */
    @Override
    public boolean equals(Object other) {

        // Expects the other endpoint to have a non-null host and path, since equals is called on
        // its fields directly. A null argument fails the instanceof test and returns false.
        if (!(other instanceof Endpoint)) {
            return false;
        }

        Endpoint otherEnd = (Endpoint) other;
        return ((otherEnd.host.equals(this.host)) && (otherEnd.path.equals(this.path)));
    }


    @Override
    public int hashCode() {
        // Hashes exactly the two fields equals compares, keeping the two consistent.
        return Objects.hash(host, path);
    }


    public int getPort() {
        return port;
    }


    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    public boolean isEnabled() {

        return enabled;
    }


    public boolean isSecure() {
        return secure;
    }


    @Override
    public String toString() {
        // Shows only the identity fields, host and path.
        return "[" + host + ", " + path + "]";
    }

}
