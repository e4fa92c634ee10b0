/*
 * Immutable holder for one HTTP response. Status, request time, headers, protocol version, body
 * and coroutine call context come from the caller, and the response time is set in the
 * constructor.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public final class HttpResponseData {
    public final HttpStatus statusCode;
    public final GmtDate requestTime;
    public final GmtDate responseTime;
    public final DefaultProvider headers;
    public final HttpProtocolVersion version;
    public final Object body;
    public final CoroutineContext callContext;

    public HttpResponseData(HttpStatus statusCode,
                            GmtDate requestTime,
                            DefaultProvider headers,
                            HttpProtocolVersion version,
                            Object body,
                            CoroutineContext callContext) {
        // Every argument is checked before any field is assigned, so a null throws before the
        // object can be used; the body may be any object, but not null.
        Intrinsics.checkNotNullParameter(statusCode, "statusCode");
        Intrinsics.checkNotNullParameter(requestTime, "requestTime");
        Intrinsics.checkNotNullParameter(headers, "headers");
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(callContext, "callContext");
        this.statusCode = statusCode;
        this.requestTime = requestTime;
        this.headers = headers;
        this.version = version;
        this.body = body;
        this.callContext = callContext;
        // responseTime is not a parameter; it comes from this call when the object is built and
        // stays fixed afterwards.
        this.responseTime = io.ktor.util.date.a.b(null, 1, null);
    }

    public final CoroutineContext getCallContext() {
        return callContext;
    }

    public final HttpStatus getStatusCode() {
        return statusCode;
    }

    public final HttpProtocolVersion getVersion() {
        return version;
    }

    public final Object getBody() {
        return body;
    }

    public final DefaultProvider getHeaders() {
        return headers;
    }

    public final GmtDate getRequestTime() {
        return requestTime;
    }

    public final GmtDate getResponseTime() {
        return responseTime;
    }

    @Override
    public String toString() {
        // Only the status code is printed, so headers and body never show up in logs of this
        // object.
        return "HttpResponseData=(statusCode=" + this.statusCode + ')';
    }
}
