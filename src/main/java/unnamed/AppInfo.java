package unnamed;

/**
 * What the app knows of its own package; the hub's rate-app link names the store page by it.
 */
public class AppInfo {
    public final String packageName;

    public AppInfo(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
