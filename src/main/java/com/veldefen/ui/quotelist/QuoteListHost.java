/*
 * Base fragment for quote-list screens: it builds the list view, action bar and empty view, then
 * puts an adapter from the subclass's createAdapter over the workspace and binds the workspace's
 * items to it. onAttach reads the Bundle from createArguments back, including a saved scroll state
 * that waits in pendingListState until setupListViews can apply it. Scroll callbacks drive the
 * adapter's refreshes through onListScrolled. Row clicks have the header offset removed before
 * they reach onItemClicked, and the selection is kept as selectedPosition and reported to the
 * activity's QuoteListActionListener. Menu dialogs reload, rename or delete the list, and the
 * trading-session hooks at the end are empty here.
 */
package com.veldefen.ui.quotelist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.datastorage.statistics.StatisticsQuotelistType;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.QuoteListCallbacks;
import com.veldefen.ui.actionbar.ActionBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BaseAppController;
import unnamed.ItemWrapper;
import unnamed.LayoutIds;
import unnamed.ListenerRegistry2;
import unnamed.MenuItem;
import unnamed.PreferenceStore;
import unnamed.QuoteItem;
import unnamed.StringRes;
import unnamed.ViewIds;
import unnamed.WorkspaceQuotesTask;

/**
 * Base of the fragments that show a workspace as a quote table (user lists, trade boards). It owns
 * the list view, its adapter (createAdapter), the selection, the action bar menu and the empty view;
 * the rows come from the workspace (bindWorkspace) or from reloadData. Row clicks go to
 * onItemClicked, and the host activity hears of them through QuoteListActionListener.
 */
public abstract class QuoteListHost extends QuoteListCallbacks implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    /** The activity showing the list: told of the chosen row and of a request to add to the list. */
    public interface QuoteListActionListener {
        /**
         * Called from applySelection only when notify is true and a quote exists at the selected
         * position; position is the adapter row, with header views already removed.
         */
        void onItemSelected(QuoteItem item, int position, QuoteListHost host);

        /**
         * Called when the user taps the empty view, which setupListViews wires only if the layout
         * has one.
         */
        void onQuoteListAddRequested(QuoteListHost list);

        /** The row chosen before is no longer chosen. */
        default void onItemUnselected(QuoteItem item) {
        }

        /** A shown instrument's quote changed. */
        default void onQuoteChanged(QuoteItem item) {
        }
    }

    /** Told when the user switches between instrument names and symbols. */
    public interface SlideToggleListener {
        void onSlideToggled(boolean on);
    }

    public static final String ARG_SHOW_ACTION_BAR = "showActionBar";
    public static final String ARG_WORKSPACE = "workspace";
    public static final String ARG_START_POSITION = "startPosition";
    public static final String ARG_SELECTED = "selected";
    public static final String ARG_LIST_STATE = "listState";
    public static final String ARG_COLLAPSED = "collapsed";
    /** Layout modes: the full table, or the compact one shown beside a detail pane. */
    public static final int LAYOUT_FULL = 0;
    /**
     * isCollapsed is true for LAYOUT_FULL, and ARG_COLLAPSED in the arguments forces LAYOUT_FULL
     * in onAttach.
     */
    public static final int LAYOUT_COMPACT = 1;

    /**
     * Null until set by the constructor or a subclass; most methods below return early or do
     * nothing while it is null.
     */
    public Workspace workspace;
    public QuotesListView quotesListView;
    public ActionBarView actionBar;
    public View emptyView;
    public QuotesTableLayout tableLayout;
    public QuoteListActionListener actionListener;
    public SlideToggleListener visibilityListener;
    /**
     * Created on the main looper in onAttach when still null, before any adapter is made, because
     * resetListAdapter hands it to createAdapter.
     */
    public Handler handler;
    public WorkspaceQuotesTask headerHolder;
    public boolean active = true;
    /**
     * Adapter row index (headers not counted); -1 means no selection. It may hold an out-of-range
     * value, in which case getSelectedQuote returns null.
     */
    public int selectedPosition = -1;
    /** The last visible row onListScrolled was told of. */
    public int lastScrolledRow = -1;
    public int layoutMode;
    public boolean showActionBar = true;
    public boolean showInstrumentNames;
    public boolean isSymbolDisplay;
    public boolean detailVisible;
    public boolean fullQuoteEnabled;
    public boolean tradingVisible = true;
    public boolean viewCreated;
    /**
     * Scroll state that arrived before the list view existed; setupListViews applies it once the
     * adapter is set and then clears it.
     */
    public Parcelable pendingListState;
    public List accountList = new ArrayList();
    public VeldeFenTradingAccount selectedAccount;

    public QuoteListHost() {
        super();
    }

    /**
     * The listener goes to QuoteListCallbacks; layoutMode is kept unless the arguments mark the
     * list collapsed.
     */
    public QuoteListHost(Workspace workspace, int layoutMode, QuoteListCallbacks.QuoteListener listener) {
        super(listener);
        this.workspace = workspace;
        this.layoutMode = layoutMode;
    }

    /** The arguments a list fragment is created with (and saves its state as). */
    public static Bundle createArguments(boolean showActionBar, ItemWrapper workspace, int startPosition, int selected, Parcelable listState, boolean collapsed) {
        // The workspace is stored by name only, and a null wrapper stores a null name. onAttach
        // reads back the action bar, selected, collapsed and list state keys.
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_ACTION_BAR, showActionBar);
        args.putString(ARG_WORKSPACE, workspace == null ? null : workspace.getWorkspaceName());
        args.putInt(ARG_START_POSITION, startPosition);
        args.putInt(ARG_SELECTED, selected);
        args.putParcelable(ARG_LIST_STATE, listState);
        args.putBoolean(ARG_COLLAPSED, collapsed);
        return args;
    }

    // ---- what each kind of list supplies

    public abstract boolean isEditable();

    /**
     * Also run by onResume when the adapter has no rows, and by the reload dialog after
     * resetWorkspaceData.
     */
    public abstract void reloadData();

    public void reload() {
        reloadData();
    }

    public QuotesListView getListView() {
        return quotesListView;
    }

    public abstract Bundle getStateBundle();

    /**
     * Receives the adapter row, already shifted past header views by onItemClick.
     */
    public abstract void onItemClicked(int position);

    public abstract void onDeleteConfirmed();

    public abstract Intent createLaunchIntent();

    /**
     * resetListAdapter passes LayoutIds.R0 as sort, and editMode true for any display mode other
     * than Trade.
     */
    public abstract QuoteListAdapter createAdapter(Handler handler, ItemWrapper w, int sort, QuoteListHost listHost, boolean editMode);

    public abstract void resetWorkspaceData();

    public abstract void initAfterAttach();

    public abstract void setSlideVisibility(boolean visible);

    public abstract void onCollapseStateChanged(boolean collapsed);

    public abstract void refreshAfterExpand();

    public abstract void onQuoteUpdated(short firstKey, short secondKey);

    // ---- the views

    public int getLayoutId() {
        return LayoutIds.quotelistPage;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container, because the fragment returns the view for the framework
        // to add.
        View view = inflater.inflate(getLayoutId(), container, false);
        // found first: subclasses hide it before the list is set up
        actionBar = (ActionBarView) view.findViewById(ViewIds.actionBar);
        // The list comes before the action bar so that setupActionBar sees a list whose adapter
        // already exists when there is a workspace.
        setupListViews(view);
        setupActionBar();
        // Cleared in onDestroyView; isViewCreated also needs the list view.
        viewCreated = true;
        return view;
    }

    public void setupListViews(View view) {
        quotesListView = (QuotesListView) view.findViewById(ViewIds.listView);
        emptyView = view.findViewById(ViewIds.emptyView);
        tableLayout = (QuotesTableLayout) view.findViewById(ViewIds.quoteListContent);
        if (emptyView != null) {
            // an empty list offers to add instruments
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onQuoteListAddRequested(QuoteListHost.this);
                    }
                }
            });
        }
        quotesListView.setOnItemClickListener(this);
        quotesListView.setOnScrollListener(this);
        // The header is added before resetListAdapter sets the adapter, since older ListView
        // versions only accept headers added before setAdapter.
        View sortHeader = createSortHeader();
        if (sortHeader != null) {
            quotesListView.addHeaderView(sortHeader);
        }
        // With no workspace yet this leaves the list without an adapter; bindWorkspace creates one
        // later.
        resetListAdapter();
        // Restored after the adapter is set so the saved positions have rows to map onto.
        if (pendingListState != null) {
            quotesListView.onRestoreInstanceState(pendingListState);
            pendingListState = null;
        }
    }

    /** A new adapter over the workspace, shown in the list view; none until there is a workspace. */
    public void resetListAdapter() {
        if (workspace == null) {
            return;
        }
        // A null display mode gives false, like Trade; for example Basic gives true and Trade
        // gives false.
        boolean editMode = workspace.getDisplayMode() != null && workspace.getDisplayMode() != Workspace.DisplayMode.Trade;
        // A new adapter on every call, so rows are rebuilt for the current mode; bindWorkspace
        // must follow to give it items.
        QuoteListAdapter adapter = createAdapter(handler, workspace.getBasic(), LayoutIds.R0, this, editMode);
        quotesListView.setAdapter(adapter);
    }

    public void setupActionBar() {
        if (actionBar == null) {
            return;
        }
        // Hidden with GONE, so the list takes up the space.
        actionBar.setVisibility(showActionBar ? View.VISIBLE : View.GONE);
        if (workspace != null) {
            // Menu items are built only once there is a workspace, since the subclasses' entries
            // may refer to it.
            applyMenuItems(getActionBarItems());
        }
    }

    /** No sort header unless a list offers one. */
    public View createSortHeader() {
        return null;
    }

    public final void applyMenuItems(List items) {
        if (actionBar != null) {
            actionBar.setMenuItems(items);
        }
    }

    public List getActionBarItems() {
        return buildMenuItems();
    }

    public List<MenuItem> buildMenuItems() {
        return createMenuItems();
    }

    /** The entries each kind of list adds to: editing the list's instruments (createLaunchIntent's screen). */
    public List createMenuItems() {
        List items = new ArrayList();
        // The entry starts the screen from createLaunchIntent; subclasses extend this list.
        items.add(new MenuItem(getString(unnamed.Strings.edit_instruments_title), v -> startActivity(createLaunchIntent())));
        return items;
    }

    public void bindWorkspace() {
        if (quotesListView == null || workspace == null) {
            return;
        }
        // Covers a view made before the workspace was set, when setupListViews created no adapter.
        if (quotesListView.getAdapter() == null) {
            resetListAdapter();
        }
        QuoteListAdapter adapter = quotesListView.getAdapter();
        adapter.setWorkspace(workspace);
        // Null items leave the adapter's current rows as they are.
        if (workspace.getItems() != null) {
            adapter.setItems(workspace.getItems().primary);
        }
        // Only hides the empty view; showing it is left to refreshLoadingState.
        if (adapter.getCount() > 0) {
            hideEmptyView();
        }
    }

    /** The table is laid out again for the current workspace. */
    public void resetTableLayout() {
        if (getTableLayout() != null) {
            getTableLayout().setWorkspace(workspace);
        }
    }

    public void refreshList() {
        if (quotesListView != null && quotesListView.getAdapter() != null) {
            quotesListView.getAdapter().refreshVisibleRows(0, true);
        }
    }

    public final void refreshAll() {
        // Items are bound first so the refresh redraws rows with the new data.
        bindWorkspace();
        refreshList();
    }

    public void onDisplayModeChanged(Workspace.DisplayMode displayMode) {
        if (workspace != null) {
            workspace.setDisplayMode(displayMode);
        }
        // The rows are made again in the mode picked (a Trade row has its buy/sell view, a Basic
        // row its cells).
        if (quotesListView != null && quotesListView.getAdapter() != null && workspace != null) {
            // A new adapter is needed because the row views differ per mode, and bindWorkspace
            // then refills it, since a fresh adapter has no items.
            resetListAdapter();
            bindWorkspace();
        }
        // The menu is rebuilt because it may depend on the mode.
        setupActionBar();
    }

    public final View getEmptyState() {
        return emptyView;
    }

    public final void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public final void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /** The empty view shows while the list has no rows. */
    public final void refreshLoadingState() {
        if (quotesListView == null || quotesListView.getAdapter() == null) {
            return;
        }
        // Zero rows shows the empty view; any row hides it. Nothing happens without an adapter.
        if (quotesListView.getAdapter().getCount() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    public final void postOnList(Runnable action) {
        if (quotesListView != null) {
            // Runs the action on the list view's own message queue, after pending layout; with no
            // list view it is dropped.
            quotesListView.post(action);
        }
    }

    /** Brings the section at index into view. */
    public final void updateSectionIndex(int index) {
        if (quotesListView != null) {
            quotesListView.setSelection(index);
        }
    }

    public final void updateItemView(QuoteItem item) {
        if (quotesListView == null || quotesListView.getAdapter() == null) {
            return;
        }
        QuoteListAdapter adapter = quotesListView.getAdapter();
        // Null when the item is not among the adapter's rows, so nothing is updated.
        Integer position = adapter.getPositionOf(item);
        if (position == null) {
            return;
        }
        if (!adapter.editMode) {
            adapter.updateRow(item, false);
        }
        // The row's cells (Basic mode; in edit mode the adapter's updateRow hands the item back
        // here) show the price the item brings.
        View row = quotesListView.getChildAt(position + quotesListView.getHeaderViewsCount() - quotesListView.getFirstVisiblePosition());
        QuoteListAdapter.RowHolder texts = row != null && row.getTag() instanceof QuoteListAdapter.RowHolder ? (QuoteListAdapter.RowHolder) row.getTag() : null;
        if (texts != null && texts.i != null) {
            // The adapter's own item takes the incoming item's provider before the indicator is
            // rebound from it.
            adapter.getItem(position).setProvider(item.getProvider());
            adapter.bindIndicator(texts, position);
        }
    }

    public final void onListScrolledTo(int first, int count) {
        // Index of the last visible row: first 10 and count 6 give 15. This counts header views,
        // because onScroll's positions include them.
        onListScrolled(first + count - 1);
    }

    /**
     * The last visible row changed (a row was made or scrolled to): rows up to it are refreshed,
     * and, when it is another row than before, the shown rows' quotes are asked for.
     */
    public void onListScrolled(int visible) {
        if (quotesListView != null && quotesListView.getAdapter() != null) {
            // Row refresh is scheduled on every call; the quote request below runs only when the
            // last visible row changed.
            quotesListView.getAdapter().scheduleRowRefresh();
            if (visible != lastScrolledRow) {
                lastScrolledRow = visible;
                // Cancelling first drops a request queued for the old range, so only the newest
                // range is asked for.
                quotesListView.getAdapter().cancelRefresh();
                quotesListView.getAdapter().scheduleRefresh();
            }
        }
    }

    public void onScrollStateChanged2(int scrollState) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        onScrollStateChanged2(scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Zero visible items, as before the first layout, would give first - 1 and is skipped.
        if (visibleItemCount > 0) {
            onListScrolledTo(firstVisibleItem, visibleItemCount);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Headers come first, so with one header a tap on position 0 gives -1 and is ignored, and
        // position 3 becomes row 2.
        int row = position - quotesListView.getHeaderViewsCount();
        if (row >= 0) {
            onItemClicked(row);
        }
    }

    // ---- selection

    public final void setSelection(int position) {
        // The field is stored even when out of range; the adapter is told only for a valid row.
        selectedPosition = position;
        if (quotesListView != null && quotesListView.getAdapter() != null && position >= 0 && position < quotesListView.getAdapter().getCount()) {
            quotesListView.getAdapter().setSelectedRow(position);
        }
    }

    public final void applySelection(int position, boolean notify) {
        setSelection(position);
        // No callback when the position has no quote, for example -1 or beyond the row count.
        if (notify && actionListener != null && getSelectedQuote() != null) {
            actionListener.onItemSelected(getSelectedQuote(), position, this);
        }
    }

    public final void selectItemAt(int position) {
        applySelection(position, true);
    }

    public void resetSelection() {
        // Clears only the field, leaving the adapter's highlighted row as it is, so
        // getCheckedPosition can still report it.
        selectedPosition = -1;
    }

    public final void setSelectedIndex(int index) {
        setSelection(index);
    }

    public final int getSelectedIndex() {
        return selectedPosition;
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public final int getCheckedPosition() {
        // The adapter's own selected row, which can differ from selectedPosition.
        return quotesListView == null || quotesListView.getAdapter() == null ? -1 : quotesListView.getAdapter().getSelectedPosition();
    }

    public final QuoteItem getSelectedQuote() {
        if (quotesListView == null || quotesListView.getAdapter() == null || selectedPosition < 0 || selectedPosition >= quotesListView.getAdapter().getCount()) {
            return null;
        }
        return quotesListView.getAdapter().getItem(selectedPosition);
    }

    public final QuoteItem getSelectedItem() {
        return getSelectedQuote();
    }

    /** The chart shown beside the list. */
    public unnamed.ChartFragment attachedChart;

    /** Keeps the chart shown beside the list and shows the selected quote in it. */
    public void attachChart(unnamed.ChartFragment chart) {
        attachedChart = chart;
        QuoteItem selected = getSelectedQuote();
        // With no selection the chart is kept but not given a quote.
        if (chart != null && selected != null) {
            chart.setQuote(selected);
        }
    }

    public final int getStartPosition() {
        // Counts header views, because it is the list view's own position.
        return quotesListView == null ? 0 : quotesListView.getFirstVisiblePosition();
    }

    public final void restoreScrollState(Parcelable state) {
        if (state == null) {
            return;
        }
        if (quotesListView == null) {
            // Kept until setupListViews restores it after the list is created.
            pendingListState = state;
        } else {
            quotesListView.onRestoreInstanceState(state);
        }
    }

    // ---- layout and state the activity sets

    public final void setListenerActive(boolean active) {
        this.active = active;
        // setListening is QuoteListCallbacks's switch for quote updates.
        setListening(active);
    }

    public final void setDetailVisible(boolean visible) {
        this.detailVisible = visible;
    }

    public final void setFullQuoteEnabled(boolean enabled) {
        this.fullQuoteEnabled = enabled;
        // Only a list beside a full quote pane keeps its selection live (a phone opens a quote on a tap).
        setListenerActive(enabled);
    }

    public final void showCompactLayout() {
        layoutMode = LAYOUT_COMPACT;
        // refreshList redraws the rows so they take the new mode.
        refreshList();
    }

    public final void showFullLayout() {
        layoutMode = LAYOUT_FULL;
        refreshList();
    }

    /**
     * Collapsed: no detail pane beside the list, which shows in full with its rows' buy/sell
     * views (a portrait phone); a compact list beside a detail pane is not.
     */
    public final boolean isCollapsed() {
        // True only for LAYOUT_FULL; LAYOUT_COMPACT gives false.
        return layoutMode == LAYOUT_FULL;
    }

    public final boolean isViewCreated() {
        // Both are needed, since viewCreated is set after setupListViews and cleared when the view
        // is destroyed.
        return viewCreated && quotesListView != null;
    }

    public final boolean isTradingVisible() {
        return tradingVisible;
    }

    public final List getAccountList() {
        return accountList;
    }

    public final void updateSelectedAccount(VeldeFenTradingAccount account) {
        this.selectedAccount = account;
        // Rebinds and redraws so rows show data for the new account.
        refreshAll();
    }

    public boolean isPlaceholderWorkspace() {
        // True when there is no workspace, no items holder, or no primary list.
        return workspace == null || workspace.getItems() == null || workspace.getItems().primary == null;
    }

    public boolean isSlideEnabled() {
        return true;
    }

    public final void setShowInstrumentNames(boolean show) {
        this.showInstrumentNames = show;
        // Both flags take the same value.
        this.isSymbolDisplay = show;
        setSlideVisibility(show);
    }

    // ---- access

    public final Workspace getWorkspace() {
        return workspace;
    }

    public final ItemWrapper getItemWrapper() {
        return workspace == null ? null : workspace.getBasic();
    }

    public final QuotesListView getQuotesListView() {
        return quotesListView;
    }

    public final QuotesListView getTableView() {
        return quotesListView;
    }

    public final QuotesTableLayout getTableLayout() {
        return tableLayout;
    }

    public final AbstractBaseApplication getApplication() {
        return getApplication3();
    }

    public final AbstractBaseApplication getBaseApplication() {
        return getApplication3();
    }

    public final BaseAppController getAppController() {
        return getAppComponent();
    }

    public final BaseAppController getBaseController() {
        return getAppComponent();
    }

    public final BaseAppController getSessionHost() {
        return getAppComponent();
    }

    public final void reportStatistics(StatisticsQuotelistType type) {
        HashMap map = new HashMap();
        // Sent as a "quotelist" event with the type's value under the "type" key.
        map.put("type", type.getValue());
        AbstractBaseApplication.trackEvent("quotelist", map);
    }

    // ---- dialogs of the menu

    public final void showReloadDialog(String title, String message) {
        new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    // Workspace data is cleared before reloadData, so the reload starts from an
                    // empty state.
                    resetWorkspaceData();
                    reloadData();
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /** Renames the list as RenameConfirmListener does: title, listeners, the service, the saved copy. */
    public final void showRenameDialog(String title, String message) {
        final EditText input = new EditText(getActivity());
        // Needs a workspace: the field starts with the current title.
        input.setText(workspace.getTitle());
        new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message).setView(input)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    String name = input.getText().toString().trim();
                    // The name is trimmed, and a blank one is refused with a toast; the dialog
                    // still closes, since AlertDialog buttons dismiss it.
                    if (name.length() == 0) {
                        Toast.makeText(getActivity(), StringRes.empty_name_message, Toast.LENGTH_LONG).show();
                        return;
                    }
                    AbstractBaseApplication app = getApplication();
                    // Kept so a failure further down can put the title back.
                    String oldTitle = workspace.getTitle();
                    boolean tabRenamed = false;
                    try {
                        BaseAppController root = app.getAppSession();
                        Context context = app.getApplicationContext();
                        workspace.getBasic().setTitle(name);
                        // Listeners registered for 512 are told right after the local title
                        // changes, and again after a rollback.
                        ListenerRegistry2.getInstance().notifyListeners(512);
                        // Its result records whether the tab was renamed, so the catch block
                        // undoes that rename only when it happened.
                        tabRenamed = root.getTradingDataRepo().renameTab(workspace.getName(), workspace.getTitle(), app.getExecutor(), context);
                        // Preferences are synced last, so a failure here also rolls back the title
                        // and the tab.
                        new PreferenceStore(context, root.getSession()).sync(root.getSettingsRegistry(), false, root.getSession().getSyncFlag());
                    } catch (Exception e) {
                        app.logError("Exception while renaming the quotelist.", e);
                        workspace.getBasic().setTitle(oldTitle);
                        if (tabRenamed) {
                            app.getAppSession().getTradingDataRepo().renameTab(workspace.getName(), oldTitle, app.getExecutor(), app.getApplicationContext());
                        }
                        ListenerRegistry2.getInstance().notifyListeners(512);
                    }
                    // The action bar is rebuilt on both success and failure, so it shows the title
                    // in effect.
                    setupActionBar();
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public final void showConfirmAction(String title, String message) {
        // The delete itself is left to the subclass's onDeleteConfirmed.
        new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, w) -> onDeleteConfirmed())
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    // ---- lifecycle

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is a listener only if it implements the interface; otherwise the field
        // stays null and callbacks are skipped.
        if (activity instanceof QuoteListActionListener) {
            actionListener = (QuoteListActionListener) activity;
        }
        if (activity instanceof SlideToggleListener) {
            visibilityListener = (SlideToggleListener) activity;
        }
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys keep the field defaults; ARG_COLLAPSED true forces LAYOUT_FULL, while
            // false keeps the constructor's mode.
            showActionBar = args.getBoolean(ARG_SHOW_ACTION_BAR, showActionBar);
            selectedPosition = args.getInt(ARG_SELECTED, selectedPosition);
            layoutMode = args.getBoolean(ARG_COLLAPSED, false) ? LAYOUT_FULL : layoutMode;
            // Kept until setupListViews restores it once the list view exists.
            pendingListState = args.getParcelable(ARG_LIST_STATE);
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // Runs after the arguments and handler are set, so the subclass can rely on both.
        initAfterAttach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list on screen: the alert handlers refresh its rows' alert icons.
        unnamed.QuoteNavigator.setQuoteListFragment(this);
        // An empty list is reloaded each time the screen comes back.
        if (quotesListView != null && quotesListView.getAdapter() != null && quotesListView.getAdapter().getCount() == 0) {
            reloadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // Cleared only if no other list has registered since, so that newer list stays registered.
        if (unnamed.QuoteNavigator.getQuoteListFragment() == this) {
            unnamed.QuoteNavigator.setQuoteListFragment(null);
        }
    }

    // What a list that follows a trading session hears from the screen's session; a plain quote
    // list ignores it.
    public void updateOrderList(unnamed.TradingSession session, List orders) {
    }

    public void updatePositions(unnamed.TradingSession session, List orders) {
    }

    public void updatePositionList(unnamed.TradingSession session, List positions) {
    }

    public void updateInstrumentInfo(unnamed.TradingSession session, com.veldefen.trade.commons.util.InstrumentInformation instrument) {
    }

    public void updatePositionEvent(unnamed.TradingSession session, com.veldefen.trade.api.event.PositionEvent event) {
    }

    public void updateOrderEvent(unnamed.TradingSession session, com.veldefen.trade.api.event.OrderEvent event) {
    }

    public void handleAccountSelected(unnamed.TradingSession session, boolean resumed) {
    }

    public void updateLoginStatus(unnamed.TradingSession session, boolean resumed) {
    }
}
