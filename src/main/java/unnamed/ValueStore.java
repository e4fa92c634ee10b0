/*
 * Looks up and stores Visitor values by string key.
 */
package unnamed;

public interface ValueStore {
    Visitor get(String key);

    void put(String key, Visitor value);
}
