/*
 * Passes requests through unchanged unless they have a body and i() returns "GET" or "POST"; then
 * a new request is built from j(), with that body passed to s() and null to d().
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class HttpRequestUtilsKt {

    /**
     * Rebuilds GET and POST requests that carry a body.
     */
    public static final okhttp3.j normalizeRequest(okhttp3.j request) {
        return removeBody(request);
    }

    public static final okhttp3.j removeBody(okhttp3.j request) {
        okhttp3.h body = request.c();
        // A request without a body is returned as is.
        if (body == null) return request;
        if (Intrinsics.areEqual(request.i(), "GET") || Intrinsics.areEqual(request.i(), "POST")) {
            return request.j().f().s(body).d(null).b();
        }

        return request;
    }
}
