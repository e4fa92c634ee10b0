package unnamed;

/**
 * One setting kept with the user's workspace: a text value under a key.
 */
public abstract class StoredSetting {
    public final String key;
    public String value;

    public StoredSetting(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
