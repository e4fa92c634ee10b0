package unnamed;

/**
 * Creates a Collector for the given mutation and response factory.
 */
public interface ApolloCallFactory {
    Collector create(com.apollographql.apollo3.api.c mutation, ResponseFactory responseFactory);
}
