/*
 * Backs a list of past search terms: the entry equal to HEADER is drawn as a title row with a
 * clear button, every other entry as a plain text row. The list is held by reference and read on
 * each call.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Past search terms. The entry "recent_search_history" is the header row, whose clear button
 * reports onHistoryCleared to the listener.
 */
public class HistoryAdapter extends BaseAdapter {
    public static final String HEADER = "recent_search_history";

    public final Context context;
    public List items = new ArrayList();
    public GlobalSearchFragment.OnMenuActionListener listener;

    public HistoryAdapter(Context context) {
        this.context = context;
    }

    public void setOnMenuActionListener(GlobalSearchFragment.OnMenuActionListener listener) {
        this.listener = listener;
    }

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types, header 0 and term 1, so the list view hands getView only a recycled view of
        // the same type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return HEADER.equals(items.get(position)) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Entries must be strings; any other type fails this cast.
        String item = (String) items.get(position);
        if (HEADER.equals(item)) {
            // The header is built anew on every call and convertView is not reused for it.
            LinearLayout header = new LinearLayout(context);
            TextView title = new TextView(context);
            title.setText(StringRes.recentSearchesTitle);
            // Zero width with weight 1 lets the title fill the space the button leaves.
            header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            ImageButton clear = new ImageButton(context);
            clear.setImageResource(android.R.drawable.ic_menu_delete);
            clear.setOnClickListener(v -> {
                // Read when clicked, so a listener set after the row was built is still called;
                // with none the click does nothing.
                if (listener != null) {
                    listener.onHistoryCleared();
                }
            });
            header.addView(clear);
            return header;
        }
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setText(item);
        return row;
    }
}
