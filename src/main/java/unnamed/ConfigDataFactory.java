package unnamed;

/**
 * Makes the value each new ConfigBase starts with.
 */
public final class ConfigDataFactory {

    public static ConfigData create() {
        return new ConfigData();
    }
}
