package unnamed;

/**
 * The ids of the extended price feed, comma separated.
 */
public class ExtendedIdsSetting extends StoredSetting {
    public ExtendedIdsSetting(String value) {
        super("extendedIds", value);
    }
}
