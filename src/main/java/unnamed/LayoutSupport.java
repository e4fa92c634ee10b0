package unnamed;

/**
 * Whether the device can show a workspace's own layout; this app has none.
 */
public final class LayoutSupport {

    private LayoutSupport() {
    }

    public static boolean isSupported() {
        return false;
    }
}
