package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.veldefen.bridge.Alert;
import com.veldefen.ui.alert.AlertActivity;
import com.veldefen.ui.alert.AlertManagerActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Alert list of one page of the alert manager. Each alert is a group row; expanding it shows the
 * same alert once more as a child row with its details. allAlerts and items are the page's shared
 * vector, which the page sorts in place; filteredAlerts holds the rows of an active filter.
 */
public class ExpandableListBase extends BaseExpandableListAdapter {

    public final Vector<AlertConfig2> allAlerts;
    public final Vector<AlertConfig2> items;
    public final Vector<AlertConfig2> filteredAlerts = new Vector<>();
    public boolean filterActive;
    public boolean ignoreFilter;
    public final List<QuoteItem> quoteItems = new ArrayList<>();
    public final Set<AlertConfig2> selectedAlerts = new LinkedHashSet<>();
    public boolean childSelected;
    public TextView statusText;
    public View emptyView;
    public final Alert.AlertType alertType;
    public final Context context;
    public final BaseAppController controller;
    public final DataSetObservable observable = new DataSetObservable();

    public ExpandableListBase(Vector<AlertConfig2> alerts, Alert.AlertType alertType, Context context, BaseAppController controller) {
        this.allAlerts = alerts;
        this.items = alerts;
        this.alertType = alertType;
        this.context = context;
        this.controller = controller;
    }

    public DataSetObservable getDataSetObservable() {
        return observable;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    @Override
    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        observable.notifyInvalidated();
    }

    /** The rows shown: the filtered ones while a filter applies, else every alert. */
    public final Vector<AlertConfig2> visibleAlerts() {
        if ((filteredAlerts.isEmpty() && !filterActive) || ignoreFilter) {
            return allAlerts;
        }
        return filteredAlerts;
    }

    @Override
    public int getGroupCount() {
        return visibleAlerts().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return visibleAlerts().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return visibleAlerts().get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return bindRow(groupPosition, false, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return bindRow(groupPosition, true, convertView, parent);
    }

    public final View bindRow(int groupPosition, boolean details, View convertView, ViewGroup parent) {
        AlertItemView alertItemView;
        AlertConfig2 alert = visibleAlerts().get(groupPosition);
        if (convertView == null) {
            alertItemView = new AlertItemView(context, alert, alertType, !details, parent, controller);
            alertItemView.rootView.setTag(alertItemView);
        } else {
            alertItemView = (AlertItemView) convertView.getTag();
        }
        alertItemView.setShowDetails(details);
        alertItemView.alertData = alert;
        QuoteItem quoteItem = alertItemView.bind(quoteItems);
        if (quoteItem != null && !quoteItems.contains(quoteItem)) {
            quoteItems.add(quoteItem);
        }
        // a sent alert's icon arms it again
        alertItemView.setTriggeredListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlerts(java.util.Collections.singleton(alert), true);
            }
        });
        View rootView = alertItemView.rootView;
        prepareRow(groupPosition, rootView);
        return rootView;
    }

    /**
     * Opens the alert screen on the alerts, on the quotes of their instruments: to edit them
     * together, or (rearm) to save a sent one again as a new alert.
     */
    public final void openAlerts(Collection<AlertConfig2> alerts, boolean rearm) {
        ArrayList<Integer> ids = new ArrayList<>();
        ArrayList<Integer> quotes = new ArrayList<>();
        for (AlertConfig2 alert : alerts) {
            ids.add(alert.getAlertId());
            QuoteItem quoteItem = new AlertItemView(context, alert, alertType, false, null, controller).bind(quoteItems);
            if (quoteItem != null && !quotes.contains(quoteItem.getQuoteId())) {
                quotes.add(quoteItem.getQuoteId());
            }
        }
        if (ids.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, AlertActivity.class);
        if (!quotes.isEmpty()) {
            intent.putExtra("itemId", quotes.get(0));
        }
        if (quotes.size() > 1) {
            intent.putIntegerArrayListExtra("itemListId", quotes);
        }
        intent.putIntegerArrayListExtra("alertListId", ids);
        intent.putExtra("com.veldefen.extra_edit_alert", true);
        intent.putExtra("com.veldefen.extra_rearm_alert", rearm);
        ((Activity) context).startActivityForResult(intent, 1002);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /** Even and odd rows take the theme's two row colours; rows of selected alerts the selection colour. */
    public void prepareRow(int groupPosition, View row) {
        if (row == null) {
            return;
        }
        ChartStyle theme = ThemeUtils.getThemeHost(context).getDataSource();
        if (selectedAlerts.contains(((AlertItemView) row.getTag()).alertData)) {
            row.setBackgroundColor(theme.getSelectedColor());
        } else if (groupPosition % 2 == 0) {
            row.setBackgroundColor(theme.getCountsOffset());
        } else {
            row.setBackgroundColor(theme.getCountsSize());
        }
    }

    /**
     * Marks the given alerts as selected and opens them in the alert screen. Without keep the
     * earlier selection is dropped first; child tells whether a single child row of a group was picked.
     */
    public void selectAlerts(Set<AlertConfig2> alerts, boolean child, boolean keep) {
        if (!keep) {
            selectedAlerts.clear();
        }
        selectedAlerts.addAll(alerts);
        childSelected = child;
        refresh();
        openAlerts(selectedAlerts, false);
    }

    public void refresh() {
        if (statusText != null) {
            if (AlertManagerActivity.selectedIndex != -1) {
                statusText.setText(StringRes.selectedTitle);
            } else {
                statusText.setText(StringRes.defaultTitle);
            }
        }
        if (allAlerts.isEmpty()) {
            filteredAlerts.clear();
        }
        getDataSetObservable().notifyChanged();
    }

    /** Re-reads the alerts after the page sorted or changed them, and shows the empty view when none is left. */
    public void reload() {
        selectedAlerts.retainAll(allAlerts);
        refresh();
        if (emptyView != null) {
            emptyView.setVisibility(getGroupCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** Drops the selection. */
    public void clearItems() {
        selectedAlerts.clear();
        childSelected = false;
    }

    /** Shows only the alerts that match the filter. */
    public void setFilter(Alert.Filter filter) {
        filteredAlerts.clear();
        for (AlertConfig2 alert : allAlerts) {
            if (Alert.matchesFilter(filter, alert)) {
                filteredAlerts.add(alert);
            }
        }
        filterActive = true;
        refresh();
    }

    /** Adds a new alert to the filtered rows when it matches the filter. */
    public void addItem(Alert.Filter filter, AlertConfig2 alert) {
        if (Alert.matchesFilter(filter, alert) && !filteredAlerts.contains(alert)) {
            filteredAlerts.add(alert);
        }
    }
}
