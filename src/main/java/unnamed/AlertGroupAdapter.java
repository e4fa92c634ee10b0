/*
 * Turns a flat list of alert configs into an expandable list of groups and their child alerts.
 * populateGroups buckets alerts by group id and fills a map from each group's key alert to its
 * child alerts, keeping the order the alerts were supplied. Two maps are kept: primaryGroups from
 * all alerts and secondaryGroups from the filtered ones. Lookups choose one of them from the
 * inherited filteredAlerts, filterActive and ignoreFilter state. Positions become entries by
 * walking a map in order. Row buttons delete alerts through Alert.removeAlerts or select them
 * through selectAlerts, and each deletion calls refresh, which rebuilds the maps and notifies
 * observers.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldefen.bridge.Alert;
import com.veldefen.ui.alert.AlertManagerActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class AlertGroupAdapter extends ExpandableListBase {

    /**
     * Built from all alerts, in the constructor and on every refresh. The row and action methods
     * read it when filteredAlerts is empty and filterActive is false, or when ignoreFilter is set.
     */
    public LinkedHashMap<AlertConfig2, HashSet<AlertConfig2>> primaryGroups = new LinkedHashMap<>();
    /**
     * Built from filteredAlerts only while the filter has results or is active, so otherwise it
     * can still hold an earlier grouping.
     */
    public LinkedHashMap<AlertConfig2, HashSet<AlertConfig2>> secondaryGroups = new LinkedHashMap<>();

    public Context context;

    public BaseAppController listener;

    public AlertGroupAdapter(Vector<AlertConfig2> alerts, Alert.AlertType alertType, Context context, BaseAppController controller) {
        super(alerts, alertType, context, controller);
        this.context = context;
        this.listener = controller;
        // Both branches build primaryGroups from the full list; secondaryGroups is built only when
        // there are filtered alerts or a filter is on.
        if (filteredAlerts.isEmpty() && !filterActive) {
            populateGroups(primaryGroups, alerts);
        } else {
            populateGroups(primaryGroups, alerts);
            populateGroups(secondaryGroups, filteredAlerts);
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        AlertItemView alertItemView;
        Map.Entry<AlertConfig2, HashSet<AlertConfig2>> entry;
        // A fresh row is built only when there is no recycled view; a recycled row finds its
        // AlertItemView again through the tag set just below.
        if (convertView == null) {
            if ((filteredAlerts.isEmpty() && !filterActive) || ignoreFilter) {
                entry = findEntry(primaryGroups, groupPosition);
            } else {
                entry = findEntry(secondaryGroups, groupPosition);
            }
            HashSet<AlertConfig2> members = entry.getValue();
            // A child position indexes the set's iteration order; populateGroups fills
            // LinkedHashSets, so child 0 is the earliest supplied member.
            AlertConfig2 alertConfig = new ArrayList<>(members).get(childPosition);
            // The true here is where getGroupView passes false for the same parameter.
            AlertItemView newView = new AlertItemView(this.context, alertConfig, Alert.AlertType.ACTIVE, true, parent, this.listener);
            newView.rootView.setTag(newView);
            alertItemView = newView;
        } else {
            alertItemView = (AlertItemView) convertView.getTag();
        }
        // These copies are captured by the click handlers, so a click acts on the positions this
        // row was last bound to.
        final int groupIndex = groupPosition;
        final int childIndex = childPosition;
        // The entry is looked up again because a recycled view may have shown another alert;
        // alertData is reset before bind so the row shows this position.
        if ((filteredAlerts.isEmpty() && !filterActive) || ignoreFilter) {
            entry = findEntry(primaryGroups, groupIndex);
        } else {
            entry = findEntry(secondaryGroups, groupIndex);
        }
        alertItemView.alertData = new ArrayList<>(entry.getValue()).get(childIndex);
        // bind may return a QuoteItem, which is added to the shared quoteItems list only if
        // contains finds no equal item, so rebinding a row adds nothing twice.
        QuoteItem quoteItem = alertItemView.bind(quoteItems);
        if (quoteItem != null && !quoteItems.contains(quoteItem)) {
            quoteItems.add(quoteItem);
        }
        // The handler set through setEditListener removes this child's alert, and the one set
        // through setRemoveListener selects it.
        alertItemView.setEditListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                AlertGroupAdapter.this.deleteChildAlert(groupIndex, childIndex);
            }
        });
        alertItemView.setRemoveListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                AlertGroupAdapter.this.selectChild(groupIndex, childIndex);
            }
        });
        // Child rows get 30 pixels of horizontal padding on each side; group rows get none here.
        alertItemView.rootView.setPadding(30, 0, 30, 0);
        View rootView = alertItemView.rootView;
        prepareRow(groupPosition, rootView);
        return rootView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Chooses the map from filteredAlerts and filterActive only. A position past the end gives
        // 0 children rather than failing.
        if (filteredAlerts.isEmpty() && !filterActive) {
            Map.Entry<AlertConfig2, HashSet<AlertConfig2>> entry = findEntry(primaryGroups, groupPosition);
            if (entry == null) {
                return 0;
            }
            return entry.getValue().size();
        }
        Map.Entry<AlertConfig2, HashSet<AlertConfig2>> entry = findEntry(secondaryGroups, groupPosition);
        if (entry == null) {
            return 0;
        }
        return entry.getValue().size();
    }

    @Override
    public int getGroupCount() {
        // Uses the same map choice as getChildrenCount.
        if (filteredAlerts.isEmpty() && !filterActive) {
            return primaryGroups.size();
        }
        return secondaryGroups.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        AlertItemView alertItemView;
        Map.Entry<AlertConfig2, HashSet<AlertConfig2>> entry;
        if (convertView == null) {
            if ((filteredAlerts.isEmpty() && !filterActive) || ignoreFilter) {
                entry = findEntry(primaryGroups, groupPosition);
            } else {
                entry = findEntry(secondaryGroups, groupPosition);
            }
            AlertConfig2 key = entry.getKey();
            AlertItemView newView = new AlertItemView(this.context, key, Alert.AlertType.ACTIVE, false, parent, this.listener);
            newView.rootView.setTag(newView);
            alertItemView = newView;
        } else {
            alertItemView = (AlertItemView) convertView.getTag();
        }
        // The details control shows only for groups with children, which for maps built by
        // populateGroups means groups of two or more alerts.
        alertItemView.setShowDetails(getChildrenCount(groupPosition) > 0);
        // Resolved again so a recycled view is rebound to the key alert at this position.
        Map.Entry<AlertConfig2, HashSet<AlertConfig2>> currentEntry = (filteredAlerts.isEmpty() && !filterActive) || ignoreFilter ? findEntry(primaryGroups, groupPosition) : findEntry(secondaryGroups, groupPosition);
        alertItemView.alertData = currentEntry.getKey();
        QuoteItem quoteItem = alertItemView.bind(quoteItems);
        if (quoteItem != null && !quoteItems.contains(quoteItem)) {
            quoteItems.add(quoteItem);
        }
        final int groupIndex = groupPosition;
        // The handler set through setEditListener deletes every alert in the group; the one set
        // through setRemoveListener hands the group to selectAlerts through toggleGroup.
        alertItemView.setEditListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                AlertGroupAdapter.this.deleteGroupAlerts(groupIndex);
            }
        });
        alertItemView.setRemoveListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                AlertGroupAdapter.this.toggleGroup(groupIndex);
            }
        });
        View rootView = alertItemView.rootView;
        prepareRow(groupPosition, rootView);
        return rootView;
    }

    @Override
    public void refresh() {
        // statusText may be null, and then the title update is skipped.
        TextView textView = this.statusText;
        if (textView != null) {
            // Any selectedIndex other than -1 shows StringRes.selectedTitle.
            if (AlertManagerActivity.selectedIndex != -1) {
                textView.setText(StringRes.selectedTitle);
            } else {
                textView.setText(StringRes.defaultTitle);
            }
        }
        // With no alerts left, the filtered list is emptied too, so unless filterActive is set
        // only primaryGroups is rebuilt and used.
        if (allAlerts.isEmpty()) {
            filteredAlerts.clear();
        }
        if (filteredAlerts.isEmpty() && !filterActive) {
            populateGroups(primaryGroups, allAlerts);
        } else {
            populateGroups(primaryGroups, allAlerts);
            populateGroups(secondaryGroups, filteredAlerts);
        }
        // Registered data set observers are told to query counts and rows again.
        getDataSetObservable().notifyChanged();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Walks the entries in insertion order, so the cost grows with the position. It returns null
     * for a negative position or for one at or past the map size. For example, with keys A, C, B,
     * position 2 returns B's entry.
     */
    public final Map.Entry<AlertConfig2, HashSet<AlertConfig2>> findEntry(LinkedHashMap<AlertConfig2, HashSet<AlertConfig2>> groups, int position) {
        Set<Map.Entry<AlertConfig2, HashSet<AlertConfig2>>> entries = groups.entrySet();
        int index = 0;
        for (Map.Entry<AlertConfig2, HashSet<AlertConfig2>> entry : entries) {
            int next = index + 1;
            if (index == position) {
                return entry;
            }
            index = next;
        }
        return null;
    }

    /**
     * Finds the child the same way getChildView does, removes that one alert id, then calls
     * refresh to rebuild the groups and notify observers.
     */
    public void deleteChildAlert(int groupPosition, int childPosition) {
        Map.Entry<AlertConfig2, HashSet<AlertConfig2>> entry;
        if ((filteredAlerts.isEmpty() && !filterActive) || ignoreFilter) {
            entry = findEntry(primaryGroups, groupPosition);
        } else {
            entry = findEntry(secondaryGroups, groupPosition);
        }
        Alert.removeAlerts(new int[]{new ArrayList<>(entry.getValue()).get(childPosition).getAlertId()}, (byte) 1, true);
        refresh();
    }

    public void deleteGroupAlerts(int groupPosition) {
        Map.Entry<AlertConfig2, HashSet<AlertConfig2>> entry;
        if ((filteredAlerts.isEmpty() && !filterActive) || ignoreFilter) {
            entry = findEntry(primaryGroups, groupPosition);
        } else {
            entry = findEntry(secondaryGroups, groupPosition);
        }
        HashSet<AlertConfig2> members = entry.getValue();
        // A group with no children is a lone alert, so the key's id is removed. Otherwise the
        // member ids are removed, and the key is among them because it is the set's first member.
        if (members.isEmpty()) {
            Alert.removeAlerts(new int[]{entry.getKey().getAlertId()}, (byte) 1, true);
        } else {
            // The array is sized to the member count and filled in the set's iteration order.
            int[] alertIds = new int[members.size()];
            int index = 0;
            Iterator<AlertConfig2> it = members.iterator();
            while (it.hasNext()) {
                alertIds[index] = it.next().getAlertId();
                index++;
            }
            Alert.removeAlerts(alertIds, (byte) 1, true);
        }
        refresh();
    }

    /**
     * A lone alert is wrapped in a new one-element set. For a real group, the group's own member
     * set is passed, not a copy.
     */
    public void toggleGroup(int groupPosition) {
        Map.Entry<AlertConfig2, HashSet<AlertConfig2>> entry;
        if ((filteredAlerts.isEmpty() && !filterActive) || ignoreFilter) {
            entry = findEntry(primaryGroups, groupPosition);
        } else {
            entry = findEntry(secondaryGroups, groupPosition);
        }
        HashSet<AlertConfig2> members = entry.getValue();
        if (members.isEmpty()) {
            HashSet<AlertConfig2> selection = new HashSet<>();
            selection.add(entry.getKey());
            selectAlerts(selection, false, false);
        } else {
            selectAlerts(members, false, false);
        }
    }

    /**
     * Passes one child to selectAlerts with true as the second argument, where toggleGroup passes
     * false.
     */
    public void selectChild(int groupPosition, int childPosition) {
        Map.Entry<AlertConfig2, HashSet<AlertConfig2>> entry;
        if ((filteredAlerts.isEmpty() && !filterActive) || ignoreFilter) {
            entry = findEntry(primaryGroups, groupPosition);
        } else {
            entry = findEntry(secondaryGroups, groupPosition);
        }
        AlertConfig2 alertConfig = new ArrayList<>(entry.getValue()).get(childPosition);
        HashSet<AlertConfig2> selection = new HashSet<>();
        selection.add(alertConfig);
        selectAlerts(selection, true, false);
    }

    /**
     * For maps built by populateGroups, no group has exactly one child, so this is true exactly
     * when the group has children.
     */
    public boolean hasMultipleChildren(int groupPosition) {
        Map.Entry<AlertConfig2, HashSet<AlertConfig2>> entry;
        if ((filteredAlerts.isEmpty() && !filterActive) || ignoreFilter) {
            entry = findEntry(primaryGroups, groupPosition);
        } else {
            entry = findEntry(secondaryGroups, groupPosition);
        }
        return entry.getValue().size() > 1;
    }

    // Alerts without a positive group id each get their own row; grouped alerts are keyed by their first member.
    public final void populateGroups(LinkedHashMap<AlertConfig2, HashSet<AlertConfig2>> groups, Vector<AlertConfig2> alerts) {
        // Keyed by group id in first-seen order, so groups come out in the order of their first
        // alert, and all ungrouped alerts sit where the first of them appeared.
        LinkedHashMap<Integer, HashSet<AlertConfig2>> byGroupId = new LinkedHashMap<>();
        // The caller's map is cleared and refilled in place, so the field keeps the same map
        // object.
        groups.clear();
        for (int i = 0; i < alerts.size(); i++) {
            AlertConfig2 alertConfig = alerts.get(i);
            int groupId = alerts.get(i).getGroupId();
            // Negative ids join the same bucket as 0, so they are also shown as lone rows.
            if (groupId <= 0) {
                groupId = 0;
            }
            Integer key = Integer.valueOf(groupId);
            HashSet<AlertConfig2> members = byGroupId.get(key);
            if (members == null) {
                // A LinkedHashSet keeps insertion order, which child positions and the choice of
                // group key rely on.
                LinkedHashSet<AlertConfig2> newMembers = new LinkedHashSet<>();
                newMembers.add(alertConfig);
                byGroupId.put(key, newMembers);
            } else {
                members.add(alertConfig);
            }
        }
        // Example: alerts A(0), B(5), C(-1), D(5), E(7) give buckets 0:{A,C}, 5:{B,D}, 7:{E}, and
        // rows A, C, B (with children B and D), then E with no children.
        for (Map.Entry<Integer, HashSet<AlertConfig2>> entry : byGroupId.entrySet()) {
            if (entry.getKey().intValue() == 0) {
                Iterator<AlertConfig2> it = entry.getValue().iterator();
                while (it.hasNext()) {
                    // Each ungrouped alert is its own key with an empty child set. If two keys are
                    // equal, LinkedHashMap keeps the first key and its place and replaces only its
                    // value.
                    groups.put(it.next(), new LinkedHashSet<>());
                }
            } else {
                HashSet<AlertConfig2> members = entry.getValue();
                if (members.size() == 1) {
                    // A positive group id with a single alert is shown like an ungrouped alert,
                    // with no children.
                    groups.put(members.iterator().next(), new LinkedHashSet<>());
                } else if (!members.isEmpty()) {
                    // The first member becomes the key, and the whole set, including that member,
                    // becomes the children, so it is both the group row and child 0.
                    groups.put(members.iterator().next(), members);
                }
            }
        }
    }
}
