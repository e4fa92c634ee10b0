package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * The action menu of a screen or a chart view: the hub's popup menu, opened from a view of an
 * activity.
 */
public class ActionPopupMenu extends VerticalMenuPopup {
    /** The popup opens in the anchor's activity (a chart's switcher hands the application's context). */
    public ActionPopupMenu(Context context, View anchor) {
        super((Activity) anchor.getContext(), anchor);
    }

    public void addItems(java.util.List items, int selected) {
        setItems(items, selected);
    }

    /** Shows the menu; a modal one takes the touches outside it. */
    public void show(boolean modal) {
        popup.setModal(modal);
        show();
    }
}
