/*
 * Formats the first line of an HTTP/1.1 request from an OkHttp request: method, target and
 * version. The target is either the full URL or only the path and query, depending on the scheme
 * and the proxy type.
 */
package unnamed;

import java.net.Proxy;

import okhttp3.HttpUrl;
import okhttp3.Request;

public final class RequestLine {

    public static final RequestLine INSTANCE = new RequestLine();

    public final String build(Request request, Proxy.Type proxyType) {
        StringBuilder builder = new StringBuilder();
        builder.append(request.method());
        builder.append(' ');
        if (INSTANCE.useAbsoluteForm(request, proxyType)) {
            builder.append(request.url());
        } else {
            builder.append(INSTANCE.requestPath(request.url()));
        }
        builder.append(" HTTP/1.1");
        String line = builder.toString();
        return line;
    }

    // Plain HTTP sent through an HTTP proxy carries the full URL in the request line
    public final boolean useAbsoluteForm(Request request, Proxy.Type proxyType) {
        return !request.isHttps() && proxyType == Proxy.Type.HTTP;
    }

    /**
     * encodedQuery is null when the URL has no query, giving for example "/a/b"; with query x=1
     * the result is "/a/b?x=1".
     */
    public final String requestPath(HttpUrl url) {
        String path = url.encodedPath();
        String query = url.encodedQuery();
        if (query == null) {
            return path;
        }
        return path + '?' + query;
    }
}
