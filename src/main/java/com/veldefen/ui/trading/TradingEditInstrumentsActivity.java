/*
 * Lets the user edit the instrument list of one trading account. readIntent resolves account3, the
 * workspace and a handler. setupAdapters then registers a global listener and loads instruments at
 * once from the active session, or the primary one if there is no active session. Later order-list
 * events are posted through the handler to loadInstruments. loadInstruments fills editedQuotes
 * once, either from the categories the session supplies or from the workspace's items, then
 * selects a group and removes the listener. Group lists come from the app repository, filtered by
 * account3's provider.
 */
package com.veldefen.ui.trading;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.data.model.Workspace;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.commons.util.InstrumentCategory;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.ui.quotelist.EditQuotesActivity;
import com.veldefen.utils.AbstractAsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import unnamed.BaseAppController;
import unnamed.BoundRunnable;
import unnamed.ConfigFactory;
import unnamed.ItemWrapper;
import unnamed.QuoteList;
import unnamed.StringUtils2;
import unnamed.TradeBoardRepository;
import unnamed.TradeEventListenerAdapter;
import unnamed.TradeEventListener3;
import unnamed.TradingAccountService;
import unnamed.TradingAccountSync;
import unnamed.TradingSession;
import unnamed.TradingSessionRegistry;
import unnamed.TradingUtils;
import unnamed.WorkspaceSaveTask2;

public class TradingEditInstrumentsActivity extends EditQuotesActivity {
    public VeldeFenTradingAccount account3;
    public TradeEventListener3 quoteListener;
    public Handler handler;
    public List editedQuotes;

    /**
     * True only when getQuoteListItems returns a list that is not null and not empty; no
     * repository or no groups both give false.
     */
    public final boolean hasInstruments() {
        List list = this.getQuoteListItems();
        return list != null && list.size() > 0;
    }

    public final void loadInstruments(TradingSession inst, List categories) {
        // Sessions belonging to a different account are ignored.
        if (this.account3 != null && this.account3.matches(inst.getAccount())) {
            // A writable account whose session supplies an instrument list is loaded from the
            // categories; otherwise the workspace's own items are used.
            if (!this.account3.isReadOnly() && inst.getTradingSettings().isInstrumentListSupplied()) {
                // The null check fills the list only once. Empty or null categories leave
                // editedQuotes null, so the listener stays registered and a later event can try
                // again.
                if (categories != null && categories.size() > 0 && this.editedQuotes == null) {
                    this.editedQuotes = new ArrayList();
                    BaseAppController bas = this.getAppInstance().getAppSession();
                    TradingAccountService ts = this.getSession().getTradingSession();
                    ConfigFactory factory = bas.getRequestHelper();
                    HashMap mapping = new HashMap();
                    // collectInstruments fills mapping, which is read below as symbol to group
                    // name.
                    List values = TradingUtils.collectInstruments(categories, mapping);
                    if (values != null) {
                        // A single category with a blank name keeps every item's default group.
                        // With two categories, each item's group is set from mapping by its
                        // symbol, and it becomes null if the symbol is missing.
                        boolean defaultNames = categories.size() == 1 && StringUtils2.isBlank(((InstrumentCategory)categories.get(0)).getName());
                        Iterator instrumentIterator = values.iterator();

                        while(instrumentIterator.hasNext()) {
                            InstrumentInformation info = (InstrumentInformation)instrumentIterator.next();
                            WorkspaceItem item = TradingAccountSync.createWorkspaceEntry(info, this.account3, factory, ts);
                            if (!defaultNames) {
                                item.setGroup((String)mapping.get(item.getSymbol()));
                            }

                            this.editedQuotes.add(item);
                        }
                    }
                }
            } else if (this.editedQuotes == null) {
                this.editedQuotes = new ArrayList();
                Iterator itemIterator = this.workspace.getItems().getVisibleItems().iterator();

                while(itemIterator.hasNext()) {
                    WorkspaceItem item = (WorkspaceItem)itemIterator.next();
                    this.editedQuotes.add(item);
                }

                itemIterator = this.workspace.getItems().getHiddenItems().iterator();

                while(itemIterator.hasNext()) {
                    WorkspaceItem item = (WorkspaceItem)itemIterator.next();
                    this.editedQuotes.add(item);
                }
            }

            // Still null only on the supplied path with no categories, and then nothing is
            // selected and the listener is kept.
            if (this.editedQuotes != null) {
                if (this.hasInstruments()) {
                    try {
                        // Selects the first child of the first group. Any exception while building
                        // the view or reading that child falls back to the workspace's basic
                        // wrapper.
                        this.selectQuoteList((ItemWrapper)this.createExpandableView().getExpandableListAdapter().getChild(0, 0));
                    } catch (Exception e) {
                        this.selectQuoteList(this.workspace.getBasic());
                    }
                } else {
                    // Without repository groups, the lists are populated with no groups and every
                    // edited quote.
                    this.populateWorkspaceLists(Collections.emptyList(), this.editedQuotes);
                }

                this.unregisterListener();
            }
        }
    }

    /**
     * With a wrapper, its children are passed to addMissingWorkspaces. With null, the first group
     * that has a group name and whose name equals the search text is used; if no group matches,
     * nothing is added.
     */
    public final void selectQuoteList(ItemWrapper wrapper) {
        if (wrapper != null) {
            List children = wrapper.getChildren();
            this.addMissingWorkspaces(this.editedQuotes, children);
        } else {
            String name = this.getSearchText();
            List groups = this.getQuoteListItems();

            for(int i = 0; i < groups.size(); ++i) {
                ItemWrapper group = (ItemWrapper)groups.get(i);
                if (group.getGroupName() != null && group.getName().equals(name)) {
                    List children2 = group.getChildren();
                    this.addMissingWorkspaces(this.editedQuotes, children2);
                    break;
                }
            }
        }

    }

    public final void unregisterListener() {
        this.getSession().getTradingSession().core().removeGlobalListener(this.quoteListener);
    }

    @Override
    public final List getWorkspaceNames() {
        // When the basic list has selected names, the group keys found in them are kept in
        // repository order. Otherwise a group without a group name is added by name when any group
        // in the list has children, and the contains check keeps each name once.
        List names = this.workspace.getBasic().getSelectedNames();
        List newopen = new ArrayList();
        List groups = this.getQuoteListItems();
        int i;
        ItemWrapper group;
        if (names != null && names.size() != 0) {
            Iterator groupIterator = groups.iterator();

            while(groupIterator.hasNext()) {
                group = (ItemWrapper)groupIterator.next();
                if (names.contains(group.getKey())) {
                    newopen.add(group.getKey());
                }
            }
        } else {
            for(i = 0; i < groups.size(); ++i) {
                group = (ItemWrapper)groups.get(i);
                if (group.getGroupName() == null) {
                    for(int i2 = 0; i2 < groups.size(); ++i2) {
                        if (((ItemWrapper)groups.get(i2)).getChildren().size() > 0 && !newopen.contains(group.getName())) {
                            newopen.add(group.getName());
                        }
                    }
                }
            }
        }

        return newopen;
    }

    @Override
    public final List getSortedWorkspaces() {
        return Collections.emptyList();
    }

    @Override
    public AbstractAsyncTask createSaveTask(Integer requestCode, Runnable notificationRunnable) {
        String name = this.workspace.getName();
        return new WorkspaceSaveTask2(this, requestCode.intValue(), name, this.account3.getProviderName(), this.account3.getProviderId(), this.workspace.getItems(), notificationRunnable);
    }

    /**
     * Groups with children are put in buckets keyed by their group name, or by their own name when
     * they have no group name, and empty groups are dropped. Example: A in group "FX" with 3
     * children, B with no group named "Metals" with 2 children, and C in "FX" with none give
     * {"FX":[A], "Metals":[B]}. The TreeMap orders the keys as strings.
     */
    @Override
    public final TreeMap groupByName() {
        Map groups = new HashMap();
        List items = this.getQuoteListItems();

        for(int i = 0; i < items.size(); ++i) {
            ItemWrapper wrapper = (ItemWrapper)items.get(i);
            String groupName = wrapper.getGroupName();
            List group;
            if (groupName != null) {
                if (wrapper.getChildren().size() > 0) {
                    group = (List)groups.get(groupName);
                    if (group == null) {
                        group = new ArrayList();
                        groups.put(groupName, group);
                    }

                    group.add(wrapper);
                }
            } else if (wrapper.getChildren() != null && wrapper.getChildren().size() > 0) {
                group = (List)groups.get(wrapper.getName());
                if (group == null) {
                    group = new ArrayList();
                    groups.put(wrapper.getName(), group);
                }

                group.add(wrapper);
            }
        }

        return new TreeMap(groups);
    }

    @Override
    public final void setupAdapters(Workspace w, View searchView, Iterable exchanges) {
        super.setupAdapters(w, searchView, exchanges);
        // The listener is created and registered before the first load, because loadInstruments
        // removes it once editedQuotes is filled.
        this.quoteListener = new TradeEventListenerAdapter() {
            @Override
            public void onOrdersList(final TradingSession tradingSession, final List instruments) {
                // Session and instruments travel in the runnable, and posting to the handler makes
                // loadInstruments run on the handler's thread rather than the listener's.
                BoundRunnable runnable = new BoundRunnable(tradingSession, instruments) {
                    @Override
                    public void execute(Object param1, Object param2) {
                        this.updateBoard((TradingSession)param1, (List)param2);
                    }

                    public void updateBoard(TradingSession tradingSession, List instruments) {
                        postBoardUpdate(TradingEditInstrumentsActivity.this, tradingSession, instruments);
                    }
                };
                getHandler(TradingEditInstrumentsActivity.this).post(runnable);
            }
        };
        TradingSessionRegistry registry = getSession().getTradingSession().core();
        registry.addGlobalListener(quoteListener);
        TradingSession inst = registry.getActiveSession();
        // With no active or primary session nothing loads now, and the screen waits for an
        // order-list event.
        if (inst == null) {
            inst = registry.getPrimarySession();
        }

        if (inst != null) {
            loadInstruments(inst, inst.getInstruments());
        }

    }

    @Override
    public final String getDisplayName2(WorkspaceItem item) {
        // With provider display name "demo", item "EURUSD" shows as "EURUSD (DEMO)"; Locale.ROOT
        // keeps the upper-casing the same on every device locale.
        return !StringUtils2.isBlank(this.account3.getProvider().getDisplayName()) ? item.getName() + " (" + this.account3.getProvider().getDisplayName().toUpperCase(Locale.ROOT) + ")" : item.getName();
    }

    @Override
    public final String getDefaultGroup(List key, Map mapping) {
        // The first key names the group, and it is replaced by the first wrapper's name when
        // mapping holds a non-empty list for it; an empty key list gives null.
        if (key.size() > 0) {
            String group = (String)key.get(0);
            List items = (List)mapping.get(group);
            if (items != null && items.size() > 0) {
                group = ((ItemWrapper) items.get(0)).getName();
            }

            return group;
        } else {
            return null;
        }
    }

    @Override
    public void readIntent(Intent intent) {
        // The handler must exist before setupAdapters starts posting events to it.
        this.handler = new Handler();
        this.userMarket = false;
        this.account3 = this.getSession().getTradingSession().getAccountByIds(intent.getStringExtra("tradingProviderId"), intent.getStringExtra("tradingProviderUsername"));
        this.workspace = this.loadWorkspace(intent);
        this.symbolDisplay = intent.getBooleanExtra("workspace_is_symbol_display", false);
    }

    /**
     * The default list is the trading service's trade module list; subclasses can return a
     * different one.
     */
    public QuoteList loadWorkspace(Intent intent) {
        return this.getSession().getTradingSession().getTradeModule();
    }

    @Override
    public final void adjustSearchLayout() {
        // With repository groups the header replaces the default search layout.
        if (this.hasInstruments()) {
            this.setupHeader();
        } else {
            super.adjustSearchLayout();
        }

    }

    @Override
    public final void selectWorkspace(String workspaceName, ItemWrapper wrapper) {
        this.setSelectedText(workspaceName);
        // Before instruments load, only the selected text changes.
        if (this.editedQuotes != null) {
            this.selectQuoteList(wrapper);
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.quoteListener != null) {
            this.unregisterListener();
        }

    }

    @Override
    public final void saveSelection(boolean expanded, List instruments, HashMap workspaceMap) {
        // The parent saves the selection only when the view is not expanded or there are no
        // repository groups.
        if (!expanded || !this.hasInstruments()) {
            super.saveSelection(expanded, instruments, workspaceMap);
        }

    }

    public final List getQuoteListItems() {
        TradeBoardRepository cache = this.getAppInstance().getRepository();
        // Null when the app has no repository, which hasInstruments treats as having no
        // instruments.
        return cache != null ? cache.findByProvider(this.account3.getProvider()) : null;
    }

    /**
     * Lets the anonymous listener reach the handler.
     */
    public static Handler getHandler(TradingEditInstrumentsActivity activity) {
        return activity.handler;
    }

    /**
     * Lets the posted runnable call loadInstruments on the activity.
     */
    public static void postBoardUpdate(TradingEditInstrumentsActivity wrapper, TradingSession info, List categories) {
        wrapper.loadInstruments(info, categories);
    }

}
