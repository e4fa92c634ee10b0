/*
 * Holds the rows of an Android list and styles them from the theme host found for the context.
 * Most row changes call notifyDataSetChanged so the view redraws, but clearItems and setItemsRaw
 * leave that call to the caller. selectedPosition starts at -1 for none.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseListAdapter extends BaseAdapter {
    public final Context context;
    public NumberFormat numberFormat;
    public ChartStyle theme;
    public String placeholder;
    public int selectedPosition;

    public List items;
    public final ThemeHost settings;

    public BaseListAdapter(Context context) {
        this.placeholder = "";
        // Cloned before the fraction digits are fixed at two, so 3.5 formats as "3.50" and 1234 as
        // "1,234.00".
        this.numberFormat = (NumberFormat) NumberFormat.getInstance(Locale.US).clone();
        this.selectedPosition = -1;
        this.items = new ArrayList();
        this.context = context;
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);
        // theme is read once here, while applyTextStyle and applyRowBackground ask the host for
        // its data source again on every call.
        this.settings = ThemeUtils.getThemeHost(context);
        this.theme = this.settings.getDataSource();
    }

    public final void insertItem(int index, Object item) {
        items.add(index, item);
        notifyDataSetChanged();
    }

    public final void addItem(Object item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public final void clearItems() {
        items.clear();
    }

    public final Context getContext() {
        return context;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public final int indexOfItem(Object item) {
        return items.indexOf(item);
    }

    public final List getItems() {
        return items;
    }

    @Override
    public final int getCount() {
        // Guards against a null list passed to setItemsRaw or setItemsAndNotify; the other list
        // methods do no such check.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    /**
     * adapt selects bold: the host's bold typeface, or the platform bold default when it has none.
     * Otherwise the regular typeface is applied only if the host has one, and the view keeps its
     * own typeface if not.
     */
    public void applyTextStyle(TextView text, boolean adapt) {
        text.setTextColor(settings.getDataSource().getCountsIndex());
        if (adapt) {
            Typeface typeface = settings.getBoldTypeface();
            if (typeface != null) {
                text.setTypeface(typeface);
            } else {
                text.setTypeface(Typeface.DEFAULT_BOLD);
            }
        } else {
            Typeface typeface = settings.getRegularTypeface();
            if (typeface != null) {
                text.setTypeface(typeface);
            }
        }
    }

    public final void removeItem(Object item) {
        if (items.remove(item)) {
            notifyDataSetChanged();
        }
    }

    /**
     * Swaps in a new empty list instead of clearing, so a list handed in through a set method is
     * left as it was.
     */
    public final void resetItems() {
        items = new ArrayList(0);
        notifyDataSetChanged();
    }

    public void applyRowBackground(int position, View row) {
        if (row == null) {
            return;
        }
        // Selection takes precedence over striping. Other rows alternate by parity: positions 0, 2
        // and 4 get the offset color, and 1, 3 and 5 get the size color.
        if (position == selectedPosition) {
            row.setBackgroundColor(settings.getDataSource().getColors().getSelectedColor());
            return;
        } else if (position % 2 == 0) {
            row.setBackgroundColor(settings.getDataSource().getCountsOffset());
            return;
        } else {
            row.setBackgroundColor(settings.getDataSource().getCountsSize());
            return;
        }
    }

    public void setPlaceholder(String placeholder) {
        if (placeholder == null) {
            return;
        }
        this.placeholder = placeholder;
    }

    public final void setItemsRaw(List newItems) {
        items = newItems;
    }

    public final void setItemsAndNotify(List newItems) {
        items = newItems;
        notifyDataSetChanged();
    }

    /**
     * Repaints only the new and old selected rows that are on screen. The child index is position
     * minus first visible, so with first visible 10, selecting 12 paints child 2. A row off
     * screen, or a previous position of -1, gives a null child, which applyRowBackground skips.
     */
    public void setSelectedPosition(int position, ListView list) {
        int prev = selectedPosition;
        selectedPosition = position;
        if (list != null) {
            int firstVisible = list.getFirstVisiblePosition();
            View view = list.getChildAt(position - firstVisible);
            applyRowBackground(position, view);
            view = list.getChildAt(prev - firstVisible);
            applyRowBackground(prev, view);
        }
    }

    /** Scrolls the list so the row at the position shows. */
    public void scrollTo(int position, ListView list) {
        list.setSelection(position);
    }
}
