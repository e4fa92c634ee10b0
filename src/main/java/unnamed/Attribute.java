/*
 * Holds a key set at construction plus a settable label and value, and defines equality and
 * hashing over all three fields.
 */
package unnamed;

public class Attribute {
    public String key;
    public String label;
    public Object value;

    public Attribute(String key){
        this.key = key;
    }

    public String getKey(){
        return key;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label){
        this.label = label;
    }

    public void setValue(Object value){
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Attribute)) return false;

        Attribute attribute = (Attribute) o;

        // Each field is compared null-safely: two nulls match, one null against a non-null does
        // not, otherwise equals decides.
        if (key != null ? !key.equals(attribute.key) : attribute.key != null) return false;
        if (label != null ? !label.equals(attribute.label) : attribute.label != null) return false;
        return value != null ? value.equals(attribute.value) : attribute.value == null;
    }

    @Override
    public int hashCode() {
        // Combines the three hashes with multiplier 31, so all three fields null gives 0. Because
        // label and value feed the hash and can be changed, changing them while the object is a
        // hash key breaks lookup.
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }
}
