package unnamed;

import java.util.List;

/**
 * Menu entries a screen part hands to the screen that hosts it.
 */
public final class MenuSource {

    private MenuSource() {
    }

    public interface Provider {
        List<MenuItem> getMenuItems();
    }
}
