/*
 * Shows each list item as a fixed-size square button holding its string, and enables or disables
 * every row together through one flag. getView reuses a passed-in view by casting it to
 * HoloButton, so any view handed back to it must have come from this adapter. isEnabled and the
 * button's own enabled state both read itemsEnabled, so a change made through setItemsEnabled
 * shows only once rows are drawn again.
 */
package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.views.HoloButton;

/**
 * This class extends {@link BaseListAdapter} and
 * populates {@link android.widget.ListView} with
 * buttons.
 *
 */
public class ButtonListAdapter extends BaseListAdapter {

    /**
     * One switch shared by all rows. It starts false, so every row is disabled until
     * setItemsEnabled(true) is called.
     */
    public boolean itemsEnabled;

    public Context context;

    /**
     * Constructor.
     *
     */
    public ButtonListAdapter(Context context) {
        super(context);

        this.context = context;
    }

    /** Shows these items, in order. */
    public void setItems(java.util.List items) {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoloButton holoButton;

        if (convertView == null) {

            ContextThemeWrapper ctw = new ContextThemeWrapper(context, Styles.buttonTheme);
            holoButton = new HoloButton(ctw);

            // Each button is 48 density-independent pixels square. With a density of 2.0 that is
            // 96 by 96 pixels, and the int cast drops any fraction.
            holoButton.setLayoutParams(new AbsListView.LayoutParams((int) (48 * AbstractBaseApplication.density), (int) (48 * AbstractBaseApplication.density)));
            holoButton.setTextSize(13.0f);
            // The button is neither clickable nor focusable, so it does not take touches or focus
            // away from the list row it sits in.
            holoButton.setClickable(false);
            holoButton.setFocusable(false);
        } else {
            holoButton = (HoloButton) convertView;
        }

        // Each item is cast to String, so the list given to setItems must hold strings.
        String text = (String) getItem(position);

        if (!itemsEnabled) {
            holoButton.setEnabled(false);
        } else {
            holoButton.setEnabled(true);
        }

        holoButton.setText(text);

        return holoButton;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // This returns false so the list asks isEnabled for each row; isEnabled answers from
        // itemsEnabled for every position alike.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        if (itemsEnabled)
            return true;
        else
            return false;
    }

    public void setItemsEnabled(boolean itemsEnabled) {
        this.itemsEnabled = itemsEnabled;
    }
}
