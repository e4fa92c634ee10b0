package unnamed;

import java.util.List;

/**
 * The action bar's menu: what a screen part adds to it.
 */
public final class ActionBarMenu {
    private ActionBarMenu() {
    }

    /**
     * A screen part that offers its own entries for the action bar's menu.
     */
    public interface ActionProvider {
        List createActions();
    }
}
