package unnamed;

import com.apollographql.apollo3.api.ApolloRequest;

/**
 * Carries one ApolloRequest as a Marker; the reference is final.
 */
public final class ApolloRequestHolder implements Marker {
    public final ApolloRequest request;

    public ApolloRequestHolder(ApolloRequest request) {
        Intrinsics.h(request, "request");
        this.request = request;
    }

    public final ApolloRequest getRequest() {
        return this.request;
    }
}
