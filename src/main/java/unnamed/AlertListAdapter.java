/*
 * Feeds the alerts inbox list. setItems filters the given alerts by QuoteNavigator.quoteCount,
 * keeps the result as the rows and toggles the list's placeholder. getView then fills each row
 * from one Alert2, in a reused or newly inflated layout.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldefen.datastorage.notifications.Alert2;
import com.veldefen.ui.notifications.AlertsListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the push alerts inbox: the stored alerts of AppContext whose object id is the one
 * QuoteNavigator.quoteCount names (0 shows all). Registers itself with its list view.
 */
public class AlertListAdapter extends BaseAdapter {
    public final Context context;
    public final int layoutId;
    public final AlertsListView listView;
    public List<Alert2> items = new ArrayList<>();

    public AlertListAdapter(Context context, int layoutId, AlertsListView listView) {
        this.context = context;
        this.layoutId = layoutId;
        this.listView = listView;
        // The list view gets this adapter as soon as it is built; the rows stay empty until reload
        // or setItems runs.
        listView.setListAdapter(this);
    }

    /** Reads the stored alerts again, through the current filter. */
    public void reload() {
        setItems(AppContext.getInstance().getAlertList());
    }

    public void refresh() {
        reload();
    }

    public void setItems(List alerts) {
        List<Alert2> shown = new ArrayList<>();
        if (alerts != null) {
            // Each element is cast to Alert2. With quoteCount 7 only alerts whose object id is 7
            // stay; with 0 every alert stays.
            for (Object o : alerts) {
                Alert2 alert = (Alert2) o;
                if (QuoteNavigator.quoteCount == 0 || alert.getObjectId() == QuoteNavigator.quoteCount) {
                    shown.add(alert);
                }
            }
        }
        this.items = shown;
        // The placeholder shows whenever the filtered list is empty, including when alerts exist
        // but none match the filter.
        View placeholder = listView.getPlaceholderView();
        if (placeholder != null) {
            placeholder.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Alert2 getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change after each reload.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled in place; the layout must hold text1 and text2.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        Alert2 alert = items.get(position);
        // Alerts with object id 16 show their headline, all others their title.
        CharSequence title = alert.getObjectId() == 16 ? alert.getHeadlineText() : alert.getTitleText();
        ((TextView) row.findViewById(android.R.id.text1)).setText(title);
        ((TextView) row.findViewById(android.R.id.text2)).setText(alert.formatTime("dd/MM/yyyy HH:mm"));
        // Unread alerts show in full, read ones dimmed.
        row.setAlpha(alert.markedReadByUser ? 0.6f : 1f);
        return row;
    }
}
