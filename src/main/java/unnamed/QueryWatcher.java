package unnamed;

/**
 * Watches a query and returns a Collector; dispose stops the watching.
 */
public interface QueryWatcher {
    Collector watch(com.apollographql.apollo3.api.c query);

    void dispose();
}
