/*
 * Produces a Collector for a given ApolloRequest.
 */
package unnamed;

import com.apollographql.apollo3.api.ApolloRequest;

public interface ResponseFactory {
   Collector create(ApolloRequest request);
}
