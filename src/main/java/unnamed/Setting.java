/*
 * Pairs a string key with a Boolean value that may be null, and prints as "key = value".
 */
package unnamed;

public class Setting {
    public String key;
    public Boolean value;

    public Setting(String key, Boolean value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return this.key;
    }

    public Boolean getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return this.key + " = " + this.value;
    }
}
