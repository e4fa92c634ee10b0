/*
 * Shows a list of MenuItem titles in a ListPopupWindow anchored to a view, modal by default.
 * setItems stores the items and builds a title-only adapter. The click listener reads the same
 * items field, so it always sees the latest list. A click closes the popup first, then tags the
 * clicked view with the item's tag and runs the item's listener if it has one.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * The hub's menu: the items one under the other in a popup at the anchor (the platform's
 * ListPopupWindow). A click runs the item's listener and closes the menu.
 */
public class VerticalMenuPopup {
    public final Activity activity;
    public final ListPopupWindow popup;
    /**
     * Elements must be MenuItem, because both setItems and the click handler cast them.
     */
    public List items = new ArrayList();
    /**
     * -1 means that no item is marked.
     */
    private int selectedIndex = -1;

    public VerticalMenuPopup(Activity activity, View anchor) {
        this.activity = activity;
        this.popup = new ListPopupWindow(activity);
        popup.setAnchorView(anchor);
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final MenuItem item = (MenuItem) items.get(position);
                // The menu is closed before the item's listener runs.
                dismiss();
                // The item's tag is stored under the key MenuItem.DEFAULT_ITEM_LAYOUT, so the
                // listener can read it from the view.
                view.setTag(MenuItem.DEFAULT_ITEM_LAYOUT, item.getTag());
                if (item.getClickListener() != null) {
                    item.getClickListener().onClick(view);
                }
            }
        });
    }

    /**
     * The items in list order; the item at selected is the one marked as chosen.
     */
    public void setItems(List items, int selected) {
        this.items = items;
        final List titles = new ArrayList();
        for (Object item : items) {
            titles.add(((MenuItem) item).getTitle());
        }
        popup.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, titles));
        // The index is reset on every call, so an out-of-range selection leaves nothing marked.
        // For example, 3 items with selected 3 gives -1.
        selectedIndex = -1;
        if (selected >= 0 && selected < items.size()) {
            selectedIndex = selected;
            popup.setSelection(selected);
        }
    }

    public void setModal(boolean modal) {
        popup.setModal(modal);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popup.setOnDismissListener(listener);
    }

    public void show() {
        popup.show();
        // The stored index is applied again each time the popup opens.
        if (selectedIndex >= 0) {
            popup.setSelection(selectedIndex);
        }
    }

    public void dismiss() {
        popup.dismiss();
    }

    public boolean isShowing() {
        return popup.isShowing();
    }
}
