/*
 * Declares how to build a Collector from an ApolloRequest and a ResponseFactory.
 */
package unnamed;

import com.apollographql.apollo3.api.ApolloRequest;

public interface ApolloCallFactory {
    Collector create(ApolloRequest mutation, ResponseFactory responseFactory);
}
