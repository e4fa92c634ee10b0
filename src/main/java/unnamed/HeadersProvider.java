/*
 * Supplies header maps; EMPTY always returns an empty map, while DEFAULT is built by
 * LazyHeaders.Builder.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public interface HeadersProvider {
    HeadersProvider EMPTY = new HeadersProvider() {
        @Override
        public Map getHeaders() {
            return Collections.emptyMap();
        }
    };
    HeadersProvider DEFAULT = new LazyHeaders.Builder().build();

    Map getHeaders();
}
