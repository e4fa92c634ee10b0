package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a name and a list that starts empty. setItems stores the caller's list itself, not a copy.
 */
public class NamedItems {
    public String name;
    public List items;

    public NamedItems(String name) {
        this.name = name;
        this.items = new ArrayList();
    }

    public List getItems() {
        return this.items;
    }

    public String getName() {
        return this.name;
    }

    /** A purchase category's type: its name. */
    public String getType() {
        return this.name;
    }

    /** A purchase category's items: the feature types it groups. */
    public List<String> getFeatureTypes() {
        return this.items;
    }

    public void setItems(List items) {
        this.items = items;
    }
}
