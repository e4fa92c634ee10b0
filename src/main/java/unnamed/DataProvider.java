package unnamed;

/**
 * Localized text of the alert and study code by dotted key (ServiceLocator.getDataProvider);
 * StringResolver gives it from the app's string resources.
 */
public interface DataProvider {
    String getString(String key);

    String format(String key, Object... args);
}
