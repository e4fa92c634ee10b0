/*
 * A named list of items. Ordering uses the name alone, while equals and hashCode use both the name
 * and the items, so two groups with the same name but different items compare as 0 yet are not
 * equal. name, and items where it is used, must be set before these methods run.
 */
package unnamed;

import java.util.List;

public class NamedGroup implements Comparable {
    public String name;
    public List items;

    public int compareName(NamedGroup other) {
        return this.name.compareTo(other.name);
    }

    public List getItems() {
        return this.items;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public int compareTo(Object another) {
        return compareName((NamedGroup) another);
    }

    public void setItems(List items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NamedGroup)) {
            return false;
        }
        NamedGroup another = (NamedGroup) obj;
        if (!this.name.equals(another.name)) {
            return false;
        }
        return this.items.equals(another.items);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode() * 31 + this.items.hashCode();
    }
}
