package unnamed;

/**
 * Base for objects identified by a text value; equality and toString use that value.
 */
public abstract class NamedValue2 {
    public String value;

    public NamedValue2(String value){
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object object){
        if (this == object) {
            return true;
        }
        boolean sameSame = false;
        // Equality depends only on the text, so two different NamedValue2 subclasses with the same
        // text are equal.
        if (object != null && object instanceof NamedValue2)
        {
            String val = ((NamedValue2) object).getValue();
            // This object's value must not be null here. A null value on the other side gives
            // false.
            sameSame = this.value.equals(val);
        }
        return sameSame;
    }

    @Override
    public int hashCode(){
        return this.value == null ? 0 : this.value.hashCode();
    }

    @Override
    public String toString(){
        return this.value;
    }
}
