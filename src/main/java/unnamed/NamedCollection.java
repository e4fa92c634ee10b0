/*
 * Pairs a fixed name with a collection; both are stored as passed, without null checks or copying,
 * and read back through the getters.
 */
package unnamed;

import java.util.Collection;

public class NamedCollection {

    public final String  name;
    public final Collection collection;

    public NamedCollection(String _name, Collection _collection)
    {
        name = _name;
        collection = _collection;
    }

    public Collection getCollection() {
        return collection;
    }

    public String getName() {
        return name;
    }

}
