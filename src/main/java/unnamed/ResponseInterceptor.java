/*
 * Declares one callback that takes a route and a response and returns a possibly null result. It
 * also exposes two shared instances: a handler that does nothing and a DefaultResponseInterceptor
 * built with its default arguments.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handler called with a response; the no-op instance always returns null.
 */
public interface ResponseInterceptor {
    okhttp3.j interceptResponse(HttpRoute request, okhttp3.k response);

    Companion companion = Companion.INSTANCE;

    ResponseInterceptor noOp = new Companion.NoOpHandler();

    ResponseInterceptor defaultHandler = new DefaultResponseInterceptor(null, 1, null);

    final class Companion {
        public static final Companion INSTANCE = new Companion();

        public static final class NoOpHandler implements ResponseInterceptor {
            @Override
            public okhttp3.j interceptResponse(HttpRoute request, okhttp3.k response) {
                // Only response is checked. A null request is accepted, while a null response
                // throws here before the null return is reached.
                Intrinsics.checkNotNullParameter(response, "response");
                return null;
            }
        }
    }
}
