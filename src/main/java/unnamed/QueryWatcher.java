/*
 * Watches an Apollo request and returns a Collector for it, with dispose to release the watcher.
 */
package unnamed;

import com.apollographql.apollo3.api.ApolloRequest;

public interface QueryWatcher {
    Collector watch(ApolloRequest query);

    void dispose();
}
