/*
 * Shows one type's items from a per-type map, narrowed by a filter, as plain text rows. setItems
 * stores a copy per type and redraws only when that type is selected. select, setSortOrder and
 * setCompact each rebuild the shown list through refreshView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The analyses of one category, one timeframe (type) at a time: the rows of the selected type that
 * pass the filter. A click on a row goes to the listener.
 */
public class AnalysisListView extends ListView {
    public final AnalysisItemClickListener listener;
    public final Map<Integer, List> itemsByType = new HashMap<>();
    /**
     * The rows on screen. The adapter and the click handler both index into this list.
     */
    public List shown = new ArrayList();
    /**
     * Used only as a filter in refreshView, so item order stays as setItems gave it.
     */
    public Filter2 sortOrder;
    public boolean compact;
    public int selectedType = -1;

    public final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public Object getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are bare TextViews, reused when the recycled view is one.
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            ProfileInfo info = (ProfileInfo) shown.get(position);
            // compact rows show the headline only; full rows add the trend and the partner
            row.setText(compact ? info.getName() : info.getName() + "\n" + info.getPhone() + "  " + info.getLocale());
            return row;
        }
    };

    public AnalysisListView(Context context, AnalysisItemClickListener listener, boolean compact) {
        super(context);
        this.listener = listener;
        this.compact = compact;
        setAdapter(adapter);
        // The position indexes shown, so the click reports the filtered item that is on screen.
        setOnItemClickListener((parent, view, position, id) -> this.listener.onItemClicked((ProfileInfo) shown.get(position)));
    }

    public void setItems(int type, List items, Object unused) {
        itemsByType.put(type, new ArrayList(items));
        // Items of another type are only stored until select picks that type.
        if (type == selectedType) {
            refreshView();
        }
    }

    public boolean hasSelection() {
        return selectedType != -1;
    }

    public void select(int type) {
        selectedType = type;
        refreshView();
    }

    /** The timeframe shown, -1 before one is chosen. */
    public int getSelectedIndex() {
        return selectedType;
    }

    public void setSortOrder(Filter2 sortOrder) {
        this.sortOrder = sortOrder;
        refreshView();
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
        refreshView();
    }

    public void refreshView() {
        List rows = new ArrayList();
        // With no selection (-1), or no items for the type, the list becomes empty.
        List items = itemsByType.get(selectedType);
        if (items != null) {
            for (Object item : items) {
                if (sortOrder == null || sortOrder.test(item)) {
                    rows.add(item);
                }
            }
        }
        // A new list replaces shown before the adapter is notified, so the adapter never sees a
        // half-built list.
        shown = rows;
        adapter.notifyDataSetChanged();
    }
}
