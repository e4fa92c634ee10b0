package unnamed;

import android.view.View;

/**
 * The account panel view kept across trade board screens, so a new screen can take it over
 * while it is not attached elsewhere.
 */
public final class AccountPanelCache {
    public static View panelView;

    private AccountPanelCache() {
    }
}
