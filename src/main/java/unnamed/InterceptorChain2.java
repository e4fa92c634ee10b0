/*
 * Runs a list of interceptors in order by giving each one a chain that starts at the next index.
 */
package unnamed;

import com.apollographql.apollo3.api.ApolloRequest;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class InterceptorChain2 implements ResponseFactory {

    public final List interceptors;
    public final int index;

    public InterceptorChain2(List interceptors, int i) {
        Intrinsics.checkNotNullParameter(interceptors, "interceptors");
        this.interceptors = interceptors;
        this.index = i;
    }

    @Override
    public Collector create(ApolloRequest apolloRequest) {
        Intrinsics.checkNotNullParameter(apolloRequest, "request");
        // With three interceptors, chain 0 calls interceptor 0 with chain 1, and so on. Chain 3
        // throws, so the last interceptor must not proceed. All chains share one list.
        if (this.index >= this.interceptors.size()) {
            throw new IllegalStateException("Check failed.");
        }
        return ((ApolloCallFactory) this.interceptors.get(this.index)).create(apolloRequest, new InterceptorChain2(this.interceptors, this.index + 1));
    }
}
