package unnamed;

import android.view.View;

/**
 * The hub's tab bar, for screens that hide it while a full-screen pane is shown. Null while no
 * hub is up.
 */
public final class TabBarHolder {
    public static View tabBar;
}
