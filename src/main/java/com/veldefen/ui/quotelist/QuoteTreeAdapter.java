package com.veldefen.ui.quotelist;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldefen.ui.views.editableTreeView.NodeAlreadyInTreeException;
import com.veldefen.ui.views.editableTreeView.TreeStateManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.EditTreeAdapter;
import unnamed.ListItem;
import unnamed.StringUtils2;
import unnamed.TreeNodeInfo;
import unnamed.ViewIds;

/**
 * One list of the quote list editor (owned quotes, quotes to add, shown fields, other fields).
 * Node ids are the items' keys. The user ticks rows; a recent list also keeps the ticked items as
 * its last section, the ones to add.
 */
public class QuoteTreeAdapter extends EditTreeAdapter {

    public static final Comparator<ListItem> NAME_ORDER = new Comparator<ListItem>() {
        @Override
        public int compare(ListItem a, ListItem b) {
            return StringUtils2.compareStrings(a.getName(), b.getName(), true);
        }
    };

    public final HashMap<String, ListItem> items = new HashMap<String, ListItem>();
    public final boolean recentList;
    public final boolean symbolDisplay;
    public Set committed = new HashSet();

    public QuoteTreeAdapter(Activity activity, TreeStateManager manager, List list, int levelCount, Object root, boolean recentList, boolean symbolDisplay) {
        super(activity, manager, levelCount, root);
        this.recentList = recentList;
        this.symbolDisplay = symbolDisplay;
        for (int i = 0; i < list.size(); i++) {
            ListItem item = (ListItem) list.get(i);
            // Owned field lists are padded per slot; an empty slot has no row.
            if (item == null) {
                continue;
            }
            try {
                manager.addAfterChild(null, item.getKey(), null);
                items.put(item.getKey(), item);
            } catch (NodeAlreadyInTreeException e) {
                // The same key listed twice keeps its first row.
            }
        }
    }

    /** Section 0 holds all items by key; a recent list adds the ticked ones as a last section. */
    public List getSections() {
        List sections = new ArrayList();
        sections.add(items);
        if (recentList) {
            HashMap picked = new HashMap();
            Iterator it = getTreeState().getSelectedIds().iterator();
            while (it.hasNext()) {
                Object key = it.next();
                picked.put(key, items.get(key));
            }
            sections.add(picked);
        }
        return sections;
    }

    public int getSectionCount() {
        return recentList ? 2 : 1;
    }

    public boolean hasChanges() {
        return !committed.equals(getStateManager().getSelectedNodes());
    }

    public void commitChanges() {
        committed = getStateManager().getSelectedNodes();
    }

    public void toggleNode(Object key) {
        TreeNodeInfo info = getStateManager().getNodeInfo(key);
        if (info.isExpanded()) {
            getStateManager().collapseChildren(key);
        } else {
            getStateManager().expandDirectChildren(key);
        }
    }

    /** Shows only the rows whose name holds the text. */
    public void filterRecent(CharSequence text) {
        getStateManager().setFilter(matching(text));
    }

    public void filterFiltered(CharSequence text) {
        getStateManager().setFilter(matching(text));
    }

    /** Keeps all rows and moves the focus to the first whose name holds the text. */
    public void filterOwned(CharSequence text) {
        focusFirst(text);
    }

    public void filterSymbols(CharSequence text) {
        focusFirst(text);
    }

    public void clearFilter() {
        focusId = null;
        getStateManager().setFilter(null);
    }

    public final Set matching(CharSequence text) {
        Set keys = new HashSet();
        String query = text.toString().toLowerCase();
        Iterator it = getStateManager().getAllNodes().iterator();
        while (it.hasNext()) {
            Object key = it.next();
            if (getLabel(items.get(key)).toLowerCase().contains(query)) {
                keys.add(key);
            }
        }
        // An empty filter shows everything, so no match keeps the root, which no row has.
        if (keys.isEmpty()) {
            keys.add(getRoot());
        }
        return keys;
    }

    public final void focusFirst(CharSequence text) {
        focusId = null;
        if (text.length() == 0) {
            return;
        }
        String query = text.toString().toLowerCase();
        Iterator it = getStateManager().getNodeList().iterator();
        while (it.hasNext()) {
            Object key = it.next();
            if (getLabel(items.get(key)).toLowerCase().contains(query)) {
                focusId = key;
                return;
            }
        }
    }

    /** The symbol when the list shows symbols, else the name. */
    public final String getLabel(ListItem item) {
        if (symbolDisplay && item.getWorkspaceItem() != null) {
            return item.getWorkspaceItem().getSymbol();
        }
        return item.getName();
    }

    public final void setTicked(Object key, boolean ticked) {
        Set selected = getStateManager().getSelectedNodes();
        if (ticked) {
            selected.add(key);
        } else {
            selected.remove(key);
        }
        getStateManager().setSelectedNodes(selected);
    }

    @Override
    public View createView(TreeNodeInfo info) {
        LinearLayout row = new LinearLayout(getActivity());
        row.setOrientation(LinearLayout.HORIZONTAL);
        CheckBox box = new CheckBox(getActivity());
        box.setFocusable(false);
        row.addView(box);
        TextView name = new TextView(getActivity());
        name.setId(ViewIds.itemName);
        row.addView(name);
        return bindView(row, info);
    }

    @Override
    public View bindView(View view, final TreeNodeInfo info) {
        LinearLayout row = (LinearLayout) view;
        row.setTag(info.getId());
        ((TextView) row.findViewById(ViewIds.itemName)).setText(getLabel(items.get(info.getId())));
        CheckBox box = (CheckBox) row.getChildAt(0);
        box.setOnCheckedChangeListener(null);
        box.setChecked(info.isSelected());
        box.setOnCheckedChangeListener((button, checked) -> setTicked(info.getId(), checked));
        return row;
    }
}
