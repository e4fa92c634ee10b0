/*
 * Ktor HttpClientCall whose response body is already held in memory as a byte array. The
 * constructor null-checks its arguments, wraps the request and response around this call, then
 * compares the declared content length with the array length for the request method; responseReady
 * is set last and is what b returns.
 */
package unnamed;

import io.ktor.client.HttpClient;
import io.ktor.client.call.HttpClientCall;
import kotlin.jvm.internal.Intrinsics;

public final class CachedHttpClientCall extends HttpClientCall {
    public final byte[] responseBody;
    public final boolean responseReady;

    public CachedHttpClientCall(HttpClient client, HttpRequestInfo request, HttpResponseInfo response, byte[] responseBody) {
        super(client);
        Intrinsics.checkNotNullParameter(client, "client");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(responseBody, "responseBody");
        this.responseBody = responseBody;
        i(new DelegatingHttpRequest(this, request));
        k(new ByteArrayHttpResponse(this, responseBody, response));
        ContentLengthChecks.verifyContentLength(HttpHeaderUtils.getContentLength(response), responseBody.length, request.getMethod());
        this.responseReady = true;
    }

    @Override // io.ktor.client.call.HttpClientCall
    public boolean b() {
        return this.responseReady;
    }
}
