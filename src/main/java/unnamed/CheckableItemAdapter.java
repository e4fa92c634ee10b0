/*
 * Array adapter that shows checkable items in Android's multiple-choice row layout, coloured from
 * the current theme. It keeps its own item list rather than ArrayAdapter's internal storage, so
 * getItem and getCount read that list. setItems replaces the list and notifies the attached view.
 * getView lets ArrayAdapter inflate and fill the row, then recolours its background and text from
 * the theme host's data source.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.veldefen.ui.views.CheckableItem;

import java.util.ArrayList;
import java.util.List;

public class CheckableItemAdapter extends ArrayAdapter<CheckableItem> {
    /**
     * Held by reference, so changes made through the caller's list show up here without
     * notifyDataSetChanged being called.
     */
    public List<CheckableItem> items;
    public Context context;
    public ThemeHost themeManager;
    public CheckableItem selectedItem;

    public CheckableItemAdapter(Context context, List<CheckableItem> items) {
        // No objects are passed to the superclass, so ArrayAdapter's own list stays empty and the
        // overrides below supply the adapter's contents.
        super(context, android.R.layout.simple_list_item_multiple_choice);
        this.context = context;
        this.themeManager = ThemeUtils.getThemeHost(context);
        this.items = items;
    }

    @Override
    public CheckableItem getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Shallow copy: callers can reorder or shrink it without touching the adapter's list, but the
     * item objects are shared.
     */
    public List<CheckableItem> getItemsCopy() {
        return new ArrayList<>(this.items);
    }

    public void setItems(List<CheckableItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    /**
     * Every row reports id -1, consistent with hasStableIds returning false, so list views cannot
     * track rows by id across data changes.
     */
    @Override
    public long getItemId(int pos) {
        return -1L;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter fills the row from getItem, and the multiple-choice layout's root is a
        // CheckedTextView, which is why the cast to TextView below holds.
        View ret = super.getView(position, convertView, parent);
        ChartStyle theme = this.themeManager.getDataSource();
        // Colours are set on every call because recycled rows would otherwise keep whatever they
        // were given before.
        ret.setBackgroundColor(theme.getFlags());
        TextView tw = (TextView) ret;
        ThemeUtils.applyTextStyle(tw, this.themeManager);
        tw.setTextColor(theme.getCountsIndex());
        return ret;
    }
}
