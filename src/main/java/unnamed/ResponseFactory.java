package unnamed;

/**
 * Builds the Collector that handles the given request.
 */
public interface ResponseFactory {
   Collector create(com.apollographql.apollo3.api.c request);
}
