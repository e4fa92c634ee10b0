/*
 * Holds one ApolloRequest as a Marker; the constructor rejects a null request through Kotlin's
 * parameter check, so getRequest always returns the request it was given.
 */
package unnamed;

import com.apollographql.apollo3.api.ApolloRequest;
import kotlin.jvm.internal.Intrinsics;

public final class ApolloRequestHolder implements Marker {
    public final ApolloRequest request;

    public ApolloRequestHolder(ApolloRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        this.request = request;
    }

    public final ApolloRequest getRequest() {
        return this.request;
    }
}
