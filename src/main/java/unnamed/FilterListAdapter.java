/*
 * Turns a list of filters into list rows. Each row is the platform's one-line text layout showing
 * the filter's display name in the current primary text colour. Every count, item and view request
 * reads the one list that setItems and clearItems change.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a SearchableListView: the filters it shows now, one text row each.
 */
public class FilterListAdapter extends BaseAdapter {
    public final Context context;
    public final List items = new ArrayList();

    public FilterListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Adds to the rows already held, so replacing them needs clearItems first. Neither method
     * refreshes the list view itself.
     */
    public void setItems(List newItems) {
        items.addAll(newItems);
    }

    public void clearItems() {
        items.clear();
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
        // The position doubles as the id, so an id follows a row's place and not its filter.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        if (view == null) {
            view = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // Every item must be a BaseFilter, or this cast fails.
        view.setText(((BaseFilter) items.get(position)).getDisplayName());
        // The colour is set on each bind, so a reused row also takes the current colour.
        view.setTextColor(ActivityHolder.getInstance().getPrimaryTextColor());
        return view;
    }
}
