/*
 * Presents an existing request under a different client call. getCall returns the call given here,
 * while attributes, coroutine context, headers, method and URL are read from the origin on every
 * access rather than copied.
 */
package unnamed;

import io.ktor.http.Url;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public final class DelegatingHttpRequest implements HttpRequestInfo {
    public final HttpRequestInfo delegate;
    public final ClientCall call;

    /**
     * Both arguments must be non-null; origin is kept as the delegate for every getter except
     * getCall.
     */
    public DelegatingHttpRequest(ClientCall call, HttpRequestInfo origin) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(origin, "origin");
        this.delegate = origin;
        this.call = call;
    }

    @Override
    public ClientCall getCall() {
        return this.call;
    }

    @Override
    public InstanceRegistry getAttributes() {
        return this.delegate.getAttributes();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.delegate.getCoroutineContext();
    }

    @Override
    public DefaultProvider getHeaders() {
        return this.delegate.getHeaders();
    }

    @Override
    public HttpMethod2 getMethod() {
        return this.delegate.getMethod();
    }

    @Override
    public Url getUrl() {
        return this.delegate.getUrl();
    }
}
