/*
 * Wraps another HttpRequestInfo and forwards attributes, method, URL, headers and coroutine
 * context to it, while getCall answers with the HttpClientCall given at construction. The
 * constructor rejects a null call or origin through Kotlin's parameter checks.
 */
package unnamed;

import io.ktor.client.call.HttpClientCall;
import io.ktor.http.Url;
import kotlin.jvm.internal.Intrinsics;

public final class DelegatingHttpRequest2 implements HttpRequestInfo {
    public final HttpRequestInfo origin;
    public final HttpClientCall call;

    public DelegatingHttpRequest2(HttpClientCall call, HttpRequestInfo httprequest) {
        super();
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(httprequest, "origin");
        this.origin = httprequest;
        this.call = call;
    }

    @Override
    public InstanceRegistry getAttributes() {
        return this.origin.getAttributes();
    }

    @Override
    public HttpMethod2 getMethod() {
        return this.origin.getMethod();
    }

    @Override
    public Url getUrl() {
        return this.origin.getUrl();
    }

    @Override
    public DefaultProvider getHeaders() {
        return this.origin.getHeaders();
    }

    /**
     * Forwards to the origin instead of using the interface default, which would read the context
     * from getCall, so the context comes from the wrapped request and not from the call passed
     * here.
     */
    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return this.origin.getCoroutineContext();
    }

    @Override
    public HttpClientCall getCall() {
        return this.call;
    }
}
