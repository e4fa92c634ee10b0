package com.veldefen.ui.quotelist;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.views.editableTabs.TabItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListenerRegistry2;
import unnamed.TabManager;

/**
 * The hub's tab editor (the "Markets" tab): every tab the session offers, checked when it is
 * shown. Leaving the screen applies the choice to the session's tabs and stores it.
 */
public class EditTabsActivity extends BaseActivity {
    public ListView listView;
    /** Every tab offered, in the order shown. */
    public List<TabItem> allTabs = new ArrayList<TabItem>();
    /** The ids shown when the list was (re)loaded. */
    public List<String> savedSelection = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!launchMainPage()) {
            return;
        }
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        setContentView(listView);
        setupActionBar();
        reloadTabs();
    }

    /** Fills the action bar once the list is shown; the plain editor keeps the default bar. */
    public void setupActionBar() {
    }

    /** The actions of the action bar: none in the plain editor. */
    public List createActions() {
        return new ArrayList();
    }

    /** Shows the session's tabs again, as they are now. */
    public void reloadTabs() {
        if (listView == null) {
            return;
        }
        TabManager tabManager = getSession().getTradingDataRepo();
        List shown = tabManager.getTabs();
        allTabs = new ArrayList<TabItem>(buildSelectedTabs(shown));
        allTabs.addAll(buildAvailableTabs(tabManager.buildDefaultTabs(this)));
        List<String> names = new ArrayList<String>();
        for (TabItem tab : allTabs) {
            names.add(tab.getName());
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < allTabs.size(); i++) {
            listView.setItemChecked(i, shown.contains(allTabs.get(i)) && allTabs.get(i).isVisible());
        }
        savedSelection = getSelectedTabIds();
    }

    /** The tabs shown now, in their order. */
    public List buildSelectedTabs(List items) {
        return new ArrayList(items);
    }

    /** The offered tabs that are not shown. */
    public List buildAvailableTabs(List items) {
        List shown = getSession().getTradingDataRepo().getTabs();
        List available = new ArrayList();
        for (Object item : items) {
            if (!shown.contains(item)) {
                available.add(item);
            }
        }
        return available;
    }

    public List getSelectedTabIds() {
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < allTabs.size(); i++) {
            if (listView.isItemChecked(i)) {
                ids.add(allTabs.get(i).getId());
            }
        }
        return ids;
    }

    public boolean hasUnsavedChanges() {
        return listView != null && !getSelectedTabIds().equals(savedSelection);
    }

    /** Forgets the edits and runs discard. */
    public void discardChanges(Runnable discard) {
        reloadTabs();
        discard.run();
    }

    /** Called once the edited tabs are stored: the hub lays out its tabs again. */
    public void onTabsUpdated() {
        AbstractBaseApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ListenerRegistry2.getInstance().notifyListeners(8);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (hasUnsavedChanges()) {
            List selected = getSelectedTabIds();
            List<String> unselected = new ArrayList<String>();
            for (TabItem tab : allTabs) {
                if (!selected.contains(tab.getId())) {
                    unselected.add(tab.getId());
                }
            }
            TabManager tabManager = getSession().getTradingDataRepo();
            tabManager.applyTabChanges(selected, unselected);
            tabManager.saveTabsAsync(getAppInstance().getExecutor(), this, getSession().getSession());
            savedSelection = selected;
            onTabsUpdated();
        }
    }
}
