package unnamed;

/**
 * When the user last signed in automatically, in milliseconds; "0" when never.
 */
public class AutoLoginSetting extends StoredSetting {
    public AutoLoginSetting(String value) {
        super("autoLogin", value);
    }

    public long getTimestamp() {
        return Long.parseLong(getValue());
    }
}
