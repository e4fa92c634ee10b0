/*
 * A keyed store contract: write strings or maps, fetch, remove, and add keyless objects.
 */
package unnamed;

import java.util.HashMap;

public interface Storage {
    void putString(String key, String name);
    void putMap(String key, HashMap m);
    Lifecycle2 getEntry(String key);
    void remove(String key);
    void put(Object entry);
}
