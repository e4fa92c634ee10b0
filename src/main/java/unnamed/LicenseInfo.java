package unnamed;

/**
 * The texts the hub's licence notice shows when the configuration gives its own: a title and a
 * message; null where the app's own texts apply.
 */
public class LicenseInfo {
    public String title;
    public String message;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
