/*
 * Pairs an id with a map of values. Both are stored as given, and getId returns the id.
 */
package unnamed;

import java.util.Map;

public final class IdentifiedValues implements Identifiable {

    public final String id;
    public final Map values;

    public IdentifiedValues(String id, Map values) {
        this.id = id;
        this.values = values;
    }

    public final Map getValues() {
        return values;
    }

    @Override public String getId() {
        return id;
    }
}
