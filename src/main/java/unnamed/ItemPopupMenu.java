package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The popup menu of one row (a template of the template list), opened on that row. The anchor
 * rectangle is the row's place in the window; the popup opens under the row view.
 */
public class ItemPopupMenu extends VerticalMenuPopup {
    public final Rect anchorRect;

    public ItemPopupMenu(Context context, View anchor, Rect anchorRect) {
        super((Activity) context, anchor);
        this.anchorRect = anchorRect;
    }

    /** Adds an entry; a click closes the menu and runs the listener. */
    public void addItem(Drawable icon, String title, View.OnClickListener listener) {
        MenuItem item = new MenuItem(title, listener);
        item.icon = icon;
        items.add(item);
        setItems(items, -1);
    }
}
