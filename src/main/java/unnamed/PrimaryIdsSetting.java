package unnamed;

/**
 * The ids of the primary price feed, comma separated.
 */
public class PrimaryIdsSetting extends StoredSetting {
    public PrimaryIdsSetting(String value) {
        super("primaryIds", value);
    }
}
