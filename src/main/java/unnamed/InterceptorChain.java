/*
 * One step in an HTTP interceptor pipeline: proceed hands the request to the interceptor at index
 * along with a new chain starting at index + 1, and that interceptor continues by calling proceed
 * on it.
 */
package unnamed;

import com.apollographql.apollo3.api.http.HttpRequest;
import com.apollographql.apollo3.network.http.HttpInterceptor;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class InterceptorChain implements com.apollographql.apollo3.network.http.HttpInterceptorChain {
    public final List interceptors;

    public final int index;

    public InterceptorChain(List interceptors, int index) {
        Intrinsics.checkNotNullParameter(interceptors, "interceptors");
        this.interceptors = interceptors;
        this.index = index;
    }

    public Object proceed(HttpRequest request, Continuation continuation) {
        // With two interceptors, chain 0 runs interceptor 0 with chain 1, which runs interceptor 1
        // with chain 2. Calling proceed on chain 2 throws IllegalStateException, so the last
        // interceptor must answer without proceeding.
        if (!(index < interceptors.size())) {
            throw new IllegalStateException("Check failed.".toString());
        }
        HttpInterceptor interceptor = (HttpInterceptor) interceptors.get(index);
        InterceptorChain interceptorChain = new InterceptorChain(interceptors, index + 1);
        return interceptor.intercept(request, interceptorChain, continuation);
    }
}
