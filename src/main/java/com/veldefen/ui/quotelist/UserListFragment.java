/*
 * Shows a user's quote list and keeps it in step with loading, selection, lifecycle and menu
 * actions. Quotes come either from items already in the workspace or from a background
 * WorkspaceQuotesTask, and both paths end in populateQuotes, which fills the adapter and decides
 * whether a selection is reported to the action listener. A workspace switch asked for while the
 * fragment is not resumed is stored in pendingResume and applied by onResume. The
 * statisticsReported flag limits the quote list report to once between pauses. Scroll states
 * collapse or expand the list and cancel or schedule adapter refreshes, and column swaps update
 * both the workspace column list and the table layout.
 */
package com.veldefen.ui.quotelist;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView.OnScrollListener;

import androidx.fragment.app.FragmentActivity;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.data.model.Workspace;
import com.veldefen.datastorage.statistics.StatisticsQuotelistType;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.QuoteListCallbacks;

import java.io.IOException;
import java.util.List;

import unnamed.AppPreferences2;
import unnamed.BaseAppController;
import unnamed.Countable;
import unnamed.CreateQuoteListAction;
import unnamed.DisplayTimestampHelper;
import unnamed.IdNamedItem;
import unnamed.ItemWrapper;
import unnamed.ListenerRegistry2;
import unnamed.MenuItem;
import unnamed.PreferenceStore;
import unnamed.QuoteItem;
import unnamed.QuoteNavigator;
import unnamed.StringRes;
import unnamed.StringUtils2;
import unnamed.ViewIds;
import unnamed.WorkspaceController;
import unnamed.WorkspaceQuotesTask;
import unnamed.WorkspaceSaveTask;

@SuppressWarnings({"WeakerAccess", "Convert2Diamond"})
public class UserListFragment extends QuoteListHost {

    // Holds the quotes key from setWorkspace; while it is null the fragment may count as a
    // placeholder and resetSelection falls through to the parent, and a blank value gives an empty
    // title.
    public String listName;
    // Set only when buildMenuItems adds the show-instrument toggle; the toggle's click handler
    // rewrites its title.
    public MenuItem instrumentModeItem;

    @SuppressWarnings("unused")
    public UserListFragment() {
        super();
    }

    // Cleared in onPause so the next resume or load reports statistics again.
    public boolean statisticsReported = false;

    // Set when setWorkspace runs before the fragment is resumed; onResume replays the call with
    // the stored workspace and name.
    public boolean pendingResume;

    public UserListFragment(com.veldefen.core.data.model.Workspace p, int collapse, QuoteListCallbacks.QuoteListener quoteListener) {
        super(p, collapse, quoteListener);
    }

    // Static entry used from the load task's callbacks to reach this fragment.
    public static void updateQuotesFrom(UserListFragment fragment, Iterable itemIds) {
        fragment.populateQuotes(itemIds);
    }

    // Compares the adapter count before and after setItems. From empty to non-empty it shows the
    // content, saves and refreshes, then selects: for example with 5 new rows and selectedPosition
    // 7 the position is reset to 0. From non-empty to non-empty with a valid selection it posts a
    // change notice instead. Because task progress also lands here, this can run several times for
    // one load.
    public final void populateQuotes(Iterable itemIds) {
        final QuoteListAdapter quoteListAdapter = quotesListView.getAdapter();
        int countBefore = quoteListAdapter.getCount();
        quoteListAdapter.setItems(itemIds);
        if (countBefore == 0 && quoteListAdapter.getCount() > 0) {
            if (getEmptyState() != null) {
                getView().findViewById(ViewIds.quoteListContent).setVisibility(View.VISIBLE);
                getView().findViewById(ViewIds.quoteListHeader).setVisibility(View.VISIBLE);
            }
            // Posted so the save runs on a later pass of the main thread's queue, after the new
            // items are in the adapter.
            quotesListView.post(this::saveWorkspaceQuotes);
            resetQuoteList();
            if (actionListener != null) {
                if (active) {
                    if ((selectedPosition >= quoteListAdapter.getCount()) || (selectedPosition < 0)) {
                        selectedPosition = 0;
                    }
                    this.setSelection(selectedPosition);
                    // Menu entries are rebuilt only when a listener exists and this fragment is
                    // active.
                    List itemList = this.buildMenuItems();
                    this.applyMenuItems(itemList);
                    if (this.isResumed()) {
                        quotesListView.post(this::notifyCurrentItemSelected);
                    }
                }
            } else {
                setSelection(selectedPosition);
            }
        } else if ((countBefore > 0) && (quoteListAdapter.getCount() > 0) && (actionListener != null) && active && (selectedPosition >= 0) && (selectedPosition < quoteListAdapter.getCount())) {
            if (this.isResumed()) {
                quotesListView.post(this::notifyCurrentItemChanged);
            }
        }
        // The hosting activity is told on every call, whichever branch ran above.
        if (getActivity() instanceof QuoteListActivity) {
            ((QuoteListActivity) getActivity()).onWorkspaceUpdated();
        }
        if (!statisticsReported) {
            reportStatistics(StatisticsQuotelistType.USERLIST);
            statisticsReported = true;
        }
    }

    public String getListName() {
        return listName;
    }

    public final void saveWorkspaceQuotes() {
        quotesListView.getAdapter().getTableLayout().setWorkspace(workspace);
    }

    // Starts from the parent's entries and always appends Add; Reload, Rename and Delete are added
    // only for user workspaces, and the instrument-name toggle only when the session's workspace
    // set contains the option key.
    @Override
    public List<MenuItem> buildMenuItems() {
        List<MenuItem> menuItems = super.buildMenuItems();

        //Add
        menuItems.add(new MenuItem(AbstractBaseApplication.resources.getString(StringRes.addList), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateQuoteListAction itemAction = new CreateQuoteListAction(getActivity(),null);
                itemAction.run();
            }
        }));

        if (workspace.getBasic().isUserWorkspace()) {

            //Reload
            menuItems.add(new MenuItem(AbstractBaseApplication.resources.getString(StringRes.reloadList), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showReloadDialog(getString(StringRes.reloadList), getString(StringRes.reloadListMessage));
                }
            }));

            //Rename

            menuItems.add(new MenuItem(AbstractBaseApplication.resources.getString(StringRes.renameList), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRenameDialog(getString(StringRes.renameListTitle), getString(StringRes.renameListMessage));
                }
            }));


            //Delete
            menuItems.add(new MenuItem(AbstractBaseApplication.resources.getString(StringRes.deleteList), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirmAction(getString(StringRes.deleteList), getString(StringRes.deleteListMessage));
                }
            }));


        }

        if (getSessionHost().getWorkspaces().contains("com.veldefen.show_instrument_as")) {
            // The preferences object is created here and captured by the toggle's listener, so a
            // click writes to the store of the account that was current when the menu was built.
            final SharedPreferences preferences = new AppPreferences2(getContext(), getSessionHost().getUserAccount()).getPreferences();
            String title = showInstrumentNames ? AbstractBaseApplication.resources.getString(StringRes.showInstrumentAsEnabled) : AbstractBaseApplication.resources.getString(StringRes.showInstrumentAsDisabled);
            menuItems.add(instrumentModeItem = new MenuItem(title, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click flips the flag, stores "1" or "0" under show_instrument_as,
                    // pushes it to the list and rewrites the menu title to match.
                    showInstrumentNames = !showInstrumentNames;
                    String value = showInstrumentNames ? "1" : "0";
                    preferences.edit().putString("show_instrument_as", value).apply();
                    setShowInstrumentNames(showInstrumentNames);
                    String title = showInstrumentNames ? AbstractBaseApplication.resources.getString(StringRes.showInstrumentAsEnabled) : AbstractBaseApplication.resources.getString(StringRes.showInstrumentAsDisabled);
                    getInstrumentModeItem(UserListFragment.this).setTitle(title);
                    if (visibilityListener != null) {
                        visibilityListener.onSlideToggled(showInstrumentNames);
                    }
                }
            }));
        }

        final FragmentActivity activity = getActivity();
        if (activity instanceof AbstractQuoteListActivity) {
            ((AbstractQuoteListActivity) activity).getDetailContainer();
        }

        return menuItems;
    }

    // Reports the item at selectedPosition to the listener; the index must be inside the adapter's
    // range, which populateQuotes checks before posting.
    public final void notifyCurrentItemSelected() {
        if (actionListener != null) {
            final QuoteListAdapter adapter = quotesListView.getAdapter();
            final QuoteItem itemById = adapter.getItem(selectedPosition);
            actionListener.onItemSelected(itemById, selectedPosition, this);
        }
    }

    public final void notifyCurrentItemChanged() {
        if (actionListener != null) {
            QuoteListAdapter adapter = quotesListView.getAdapter();
            QuoteItem itemById = adapter.getItem(selectedPosition);
            actionListener.onItemSelected(itemById, selectedPosition, this);
        }
    }

    // While resumed it collapses, rebinds and resets the table, then either starts a load when the
    // workspace has no items or redraws the visible rows from the items it already has.
    public void setWorkspace(Workspace workspace, String quotesKey) {
        this.workspace = workspace;
        this.listName = quotesKey;
        if (isResumed()) {
            pendingResume = false;
            onCollapseStateChanged(true);
            bindWorkspace();
            resetTableLayout();
            if (workspace.getItems() == null) {
                this.reloadData();
            } else {
               quotesListView.getAdapter().refreshVisibleRows(0, true);
               setSlideVisibility(true);
            }
        } else {
            pendingResume = true;
        }
    }

    @Override
    public final boolean isEditable() {
        return false;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    // Schedules a row refresh followed by a full refresh; setSlideVisibility and the idle scroll
    // state use the same pair.
    public final void resetQuoteList() {
        QuoteListAdapter quoteListAdapter = quotesListView.getAdapter();
        quoteListAdapter.scheduleRowRefresh();
        quoteListAdapter.scheduleRefresh();
    }

    // Cancels any load still held in headerHolder, so at most one task stays tracked. Without
    // in-memory items a task is created and started on the application's executor; with items they
    // go straight to populateQuotes.
    @Override
    public void reloadData() {
        if (headerHolder != null) {
            headerHolder.cancel();
        }
        if (workspace.getItems() == null) {
            AbstractBaseApplication application = getApplication();
            BaseAppController appSession = application.getAppSession();
            Countable counter = application.getConfigManager().getCounter();
            WorkspaceQuotesTask quotesTask = new WorkspaceQuotesTask(getActivity(), workspace, counter, appSession) {
                public void onQuotesLoaded(Iterable<QuoteItem> quoteItems) {
                    updateQuotesFrom(UserListFragment.this, quoteItems);
                }

                @Override
                public void onEmpty() {
                    showEmptyView();
                }

                @Override
                @SuppressWarnings("unchecked")
                public void onProgress(Object result) {
                    // Partial results are cast and passed to the same path as a finished load, so
                    // rows appear before the task ends.
                    onQuotesLoaded((Iterable<QuoteItem>) result);
                }

                @Override
                public void onWorkspaceResult(Exception error, Workspace workspace, boolean asynchronouslyStarted, String toastMsg) {
                    // Posted to the list view so the loading state is refreshed on the main
                    // thread.
                    quotesListView.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLoadingState();
                        }
                    });
                    if (isPlaceholderWorkspace()) {
                        updateSectionIndex(0);
                    }
                    if (QuoteNavigator.isTradingUser) {
                        refreshAfterExpand();
                    }
                }
            };
            headerHolder = quotesTask;
            quotesTask.setQuotesKey(listName);
            headerHolder.execute(application.getExecutor());
        } else {
            populateQuotes(workspace.getItems().primary);
        }
    }

    // Saves the action bar flag, item wrapper, start position and collapse state through the
    // parent's argument builder.
    @Override
    public Bundle getStateBundle() {
        return QuoteListHost.createArguments(showActionBar, getItemWrapper(), getStartPosition(), -1, null, isCollapsed());
    }

    // Pending scroll and refresh work is cancelled first for every state. Idle expands the list
    // and schedules new refreshes; fling and touch scroll only collapse it, and any other value
    // leaves just the cancellation.
    @Override
    public void onScrollStateChanged2(int scrollState) {
        QuoteListAdapter quoteListAdapter = quotesListView.getAdapter();
        quoteListAdapter.cancelScroll();
        quoteListAdapter.cancelRefresh();
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                quotesListView.setCollapsed(false);
                quoteListAdapter.scheduleRowRefresh();
                quoteListAdapter.scheduleRefresh();
                break;

            case OnScrollListener.SCROLL_STATE_FLING:
                quotesListView.setCollapsed(true);
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                quotesListView.setCollapsed(true);
                break;
        }
    }

    // Placeholder rows are ignored. selectedPosition is updated before the alert check, so even a
    // click that opens the alert manager and returns early moves the stored selection.
    @Override
    public final void onItemClicked(int position) {
        QuoteListAdapter quoteListAdapter = quotesListView.getAdapter();
        QuoteItem itemById = quoteListAdapter.getItem(position);
        if (!itemById.isPlaceholder()) {
            WorkspaceItem quoteItem = itemById.getQuote();
            selectedPosition = position;
            FragmentActivity ctx = getActivity();

            if (quotesListView.alertsEnabled && (getSessionHost().getUserAccount().getInstrumentCount(quoteItem.getKey()) > 0)) {
                QuoteNavigator.openAlertManager(ctx, quoteItem, "com.veldefen.alert.FILTER_ALERT", getSessionHost().getRequestHelper());
                return;
            }
            // With a listener the row is highlighted only when active, but the listener is told
            // either way; without one the application opens the quote list itself.
            if (actionListener != null) {
                if (active) {
                    quoteListAdapter.setSelectedRow(position);
                }
                actionListener.onItemSelected(itemById, position, this);
            } else {
                getApplication().openQuoteList(workspace, itemById, ctx, false);
            }
            DisplayTimestampHelper displayHelper = getSessionHost().getDataSource();
            if (displayHelper != null) {
                displayHelper.checkAndShow();
            }
        }
    }

    // Removes the workspace from the settings registry and the trading data tabs, resets the
    // current workspace and then syncs. An IOException from the sync is only printed, so the local
    // removal stays in place.
    @Override
    public void onDeleteConfirmed() {
        BaseAppController appSession = application.getAppSession();
        WorkspaceController settingsRegistry = appSession.getSettingsRegistry();
        Context ctx = application.getApplicationContext();
        final String workspaceName = workspace.getName();
        settingsRegistry.removeStudy(workspaceName);
        appSession.getTradingDataRepo().removeTab(workspaceName, application.getExecutor(), ctx);
        PreferenceStore preferenceStore = new PreferenceStore(ctx, appSession.getSession());
        preferenceStore.setCurrentWorkspace(settingsRegistry);
        try {
            preferenceStore.sync(settingsRegistry, false, appSession.getSession().getSyncFlag());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Once a list name is set the current selection is kept.
    @Override
    public void resetSelection() {
        if (listName == null) {
            super.resetSelection();
        }
    }

    // Opens the edit screen for this workspace; the user market extra is added for user workspaces
    // and for the workspace named My List.
    @Override
    public Intent createLaunchIntent() {
        final String wName = getItemWrapper().getWorkspaceName();
        final Class<?> activityClass = getApplication().getEditQuotesActivityClass();
        Intent intent = new Intent(getActivity(), activityClass);
        intent.putExtra("WORKSPACE_NAME", wName);
        intent.putExtra("workspace_is_symbol_display", showInstrumentNames);
        if (getItemWrapper().isUserWorkspace() || wName.equals("My List")) {
            intent.putExtra("com.veldefen.user_wk_market", true);
        }
        return intent;
    }

    @Override
    public QuoteListAdapter createAdapter(Handler handler, ItemWrapper w, int showHeaders, QuoteListHost listHost, boolean limitedMode) {
        return getApplication().createQuoteListLoader(handler, w, showHeaders, listHost, limitedMode);
    }

    // Items are saved first; the background save task then runs, and when it finishes it notifies
    // registry listeners with code 4.
    @Override
    public void resetWorkspaceData() {
        workspace.saveItems();
        new WorkspaceSaveTask(getActivity(), 2, workspace, new Runnable() {
            @Override
            public void run() {
                ListenerRegistry2.getInstance().notifyListeners(4);
                Log.d(UserListFragment.class.getName(), "run: finishSavingWorkspaceQuotes");
            }
        }).execute(application.getExecutor());
    }

    // Creates a main-looper handler where message 1 carries a QuoteItem to redraw. While the list
    // is scrolling the update is dropped, not queued; other message codes go to the default
    // handling.
    @Override
    public void initAfterAttach() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    if (!quotesListView.isScrolling()) {
                        QuoteItem quoteItem = (QuoteItem) msg.obj;
                        updateItemView(quoteItem);
                    }
                } else {
                    super.handleMessage(msg);
                }
            }
        };
    }

    // A placeholder only when the parent says so and no list name has been set.
    @Override
    public boolean isPlaceholderWorkspace() {
        return super.isPlaceholderWorkspace() && listName == null;
    }

    // Returns a fixed resource title, not the list name itself, whenever the name is not blank.
    @Override
    public String getTitle() {
        if (StringUtils2.isBlank(listName)) {
            return "";
        } else {
            return AbstractBaseApplication.resources.getString(StringRes.userListTitle);
        }
    }

    // Drops the handler after detaching; initAfterAttach creates a new one on the next attach.
    @Override
    public void onDetach() {
        super.onDetach();
        handler = null;
    }

    @Override
    public void onDestroyView() {
        // A load still running when the view goes would fill rows that are no longer there.
        if (headerHolder != null) {
            headerHolder.cancel();
        }
        super.onDestroyView();
    }

    // Collapses and cancels scrolling, and clears the statistics flag so the next resume can
    // report again.
    @Override
    public void onPause() {
        super.onPause();
        onCollapseStateChanged(true);
        statisticsReported = false;
    }

    // Replays a deferred setWorkspace first, then reports statistics only if the adapter already
    // holds rows; an empty list waits for populateQuotes to report.
    @Override
    public void onResume() {
        super.onResume();
        if (pendingResume) {
            setWorkspace(workspace, listName);
        }
        final QuoteListAdapter adapter = quotesListView.getAdapter();
        int count = adapter.getCount();
        if (!statisticsReported && count != 0) {
            reportStatistics(StatisticsQuotelistType.USERLIST);
            statisticsReported = true;
        }

    }

    // Schedules the adapter's row refresh and full refresh.
    @Override
    public void setSlideVisibility(boolean isShowInstrumentNames) {
        final QuoteListAdapter adapter = quotesListView.getAdapter();
        adapter.scheduleRowRefresh();
        adapter.scheduleRefresh();
    }

    // Checks for the list and its adapter because setWorkspace and onPause can call this before
    // they exist; it cancels scrolling and passes the collapse state to setSubscribed.
    @Override
    public void onCollapseStateChanged(boolean isCollapse) {
        if (this.quotesListView != null && this.quotesListView.getAdapter() != null) {
            this.quotesListView.getAdapter().cancelScroll();
            this.quotesListView.getAdapter().setSubscribed(isCollapse);
        }
    }

    @Override
    public void refreshAfterExpand() {
        quotesListView.getAdapter().requestQuotes();
    }

    @Override
    public void onQuoteUpdated(short firstKey, short secondKey) {
        // Swaps two instruments. If both are in the workspace, the second takes the first's index
        // and the cells are swapped once. If one is missing, it is looked up by key and a single
        // swap is made. Visible rows are redrawn in every case.
        IdNamedItem firstItem = (IdNamedItem) workspace.getColumns().findByKey(firstKey);
        IdNamedItem secondItem = (IdNamedItem) workspace.getColumns().findByKey(secondKey);
        if ((firstItem != null) && (secondItem != null)) {
            // The index is read before removeItem, while the first item is still in the column
            // list, so the second item can take its slot.
            Integer index = this.workspace.getColumns().findIndex(firstKey);
            workspace.getColumns().removeItem(firstItem);
            workspace.getColumns().replaceItem(firstItem, secondItem);
            workspace.getColumns().addAt(index, secondItem);
            quotesListView.getAdapter().getTableLayout().swapCells(firstKey, secondKey);
        } else {
            if (firstItem == null) {
                IdNamedItem lookedUpFirst = getSessionHost().getSettingsRegistry().getRowForIndex(firstKey);
                if ((lookedUpFirst != null) && (secondItem != null)) {
                    workspace.getColumns().replaceItem(lookedUpFirst, secondItem);
                    quotesListView.getAdapter().getTableLayout().swapCells(secondKey, firstKey);
                }
            }
            if (secondItem == null) {
                IdNamedItem lookedUpSecond = getSessionHost().getSettingsRegistry().getRowForIndex(secondKey);
                if ((lookedUpSecond != null) && (firstItem != null)) {
                    workspace.getColumns().replaceItem(lookedUpSecond, firstItem);
                    quotesListView.getAdapter().getTableLayout().swapCells(firstKey, secondKey);
                }
            }
        }
        quotesListView.getAdapter().refreshVisibleRows(0, true);
    }

    // Static accessor so the toggle's click handler can reach the menu item it belongs to.
    public static MenuItem getInstrumentModeItem(UserListFragment userListFragment) {
        return userListFragment.instrumentModeItem;
    }
}
