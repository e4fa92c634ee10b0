/*
 * Shows a trading quote list for the account or trading session that the host activity supplies,
 * and keeps that list's rows, order counts and position counts current. Session changes, account
 * changes and login updates apply at once while the fragment is resumed. Otherwise they wait in
 * fixed slots of deferredActions, which onResume runs and onPause clears. Loads run as async tasks
 * held in loadTask, and each new load cancels the one before it. Their results, and every order,
 * position and instrument event, are used only when their session is the host's active one,
 * compared by identity. quoteMonitor is told which rows are visible on resume, on scroll idle and
 * when the slide shows, and monitoring stops again on collapse and on pause.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView.OnScrollListener;

import androidx.fragment.app.FragmentActivity;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.data.model.Workspace;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.datastorage.statistics.StatisticsQuotelistType;
import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.api.event.OrderEvent;
import com.veldefen.trade.api.event.PositionEvent;
import com.veldefen.trade.commons.util.InstrumentCategory;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.QuoteListCallbacks;
import com.veldefen.ui.nfta.Trend;
import com.veldefen.ui.quotelist.QuoteListAdapter;
import com.veldefen.ui.quotelist.QuoteListHost;
import com.veldefen.ui.quotelist.QuotesListView;
import com.veldefen.ui.trading.TradingEditInstrumentsActivity;
import com.veldefen.utils.AbstractAsyncTask;
import com.veldefen.utils.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TradeBoardFragment extends QuoteListHost implements DisplayModeListener {

    /**
     * Assigned in onAttach and needed by nearly every method, since it supplies the workspace, the
     * active trading session and the fallback trading account; it is null before attach.
     */
    public TradeBoardHost host;
    /**
     * Null after createContentView, true after onResume and false after onPause; isResumedState
     * treats null as not resumed, so a freshly created view defers work until it is actually
     * resumed.
     */
    public Boolean resumedState;
    // Actions queued while the fragment is paused, run on the next resume.
    public Runnable[] deferredActions = new Runnable[3];
    // Run once after the next workspace load for the active session.
    public Runnable pendingResumeAction;

    /**
     * The only load task the fragment tracks; startWorkspaceLoad, applyTradingSession and
     * loadAccountWorkspace cancel it before replacing it, and mergeInstruments cancels it when the
     * workspace already holds items.
     */
    public AbstractAsyncTask loadTask;
    /**
     * Kept as a field so its own click handler can retitle it after flipping the symbol display.
     */
    public MenuItem toggleMenuItem;
    /**
     * Created in onCreate and destroyed in onDestroy; between those calls it receives the current
     * quotes and the visible row range to monitor.
     */
    public TradeBoardController quoteMonitor;

    /**
     * A negative last visible position means the list has not been laid out yet, so no range is
     * sent until it has rows on screen.
     */
    public Runnable rangeUpdater = new Runnable() {
        @Override
        public void run() {
            if (quotesListView.getLastVisiblePosition() >= 0) {
                quoteMonitor.monitorRange(quotesListView.getFirstVisiblePosition(),
                        quotesListView.getLastVisiblePosition());
            }
        }
    };

    /**
     * Makes sure TRADEBOARD statistics are reported at most once per resume; onPause resets it so
     * the next resume can report again.
     */
    public boolean statsReported;

    /**
     * Android re-creates fragments through a public no-argument constructor, so this one must stay
     * even though it sets nothing.
     */
    public TradeBoardFragment() {
    }

    /**
     * Passes null as the first argument to the parent; the layout id and quote listener go through
     * unchanged.
     */
    public TradeBoardFragment(int layoutId, QuoteListCallbacks.QuoteListener quoteListener) {
        super(null, layoutId, quoteListener);
        statsReported = false;
    }

    /**
     * Unboxes the Boolean without throwing when it is still null.
     */
    private boolean isResumedState() {
        return resumedState == null ? false : resumedState;
    }

    /**
     * Stores the items on the workspace for the account, hides the empty view only when at least
     * one item arrived, then rebinds through refreshAfterLoad so the list and section index match
     * the new items.
     */
    public final void applyAccountItems(VeldeFenTradingAccount account,
                                        WorkspaceItems items) {
        QuoteList qList = (QuoteList) workspace;
        qList.setItems(account, items);

        if (items.size() > 0) {
            hideEmptyView();
        }
        refreshAfterLoad();
    }

    /**
     * Prefers the session's account; when no session exists yet it falls back to the host's
     * account, which may itself be null, so callers must check.
     */
    public final VeldeFenTradingAccount getCurrentAccount() {
        TradingSession session = host.getTradingSession();
        if (session == null) {
            return host.getTradingAccount();
        } else {
            return session.getAccount();
        }
    }

    /**
     * Position counts are applied before order counts; both lists come straight from the caller
     * and may be empty.
     */
    public final void updateQuoteLists(List orders,
                                       List positions) {
        quotesListView.getQuoteAdapter().updatePositionCountsList(positions);
        quotesListView.getQuoteAdapter().updateCounts(orders);
    }

    /**
     * Skips placeholder rows, hands the real quotes and account to the monitor, then posts a check
     * that waits for layout. If the adapter has rows but the list is not laid out, it reposts
     * itself every 50 ms. For example, with 20 rows not yet drawn it retries until the list shows
     * rows 0 to 7, then calls monitorRange(0, 7). With an empty adapter it stops without
     * monitoring.
     */
    public final void updateCurrentQuotes() {
        VeldeFenTradingAccount account = getCurrentAccount();
        if (account == null) {
            return;
        }
        List<QuoteItem> quotes = new ArrayList<QuoteItem>();
        final QuoteListAdapter quoteAdapter = quotesListView.getQuoteAdapter();
        QuoteItem quote;
        int count = quoteAdapter.getCount();
        for (int i = 0; i < count; i++) {
            quote = quoteAdapter.getItem(i);
            if (!quote.isPlaceholder()) {
                quotes.add(quote);
            }
        }

        quoteMonitor.setCurrentQuotes(quotes, account);
        quotesListView.post(new Runnable() {
            @Override
            public void run() {
                // Ends the retry loop once the fragment is paused, so it cannot keep reposting
                // while off screen.
                if (!isResumed()) {
                    return;
                }
                if (quoteAdapter.getCount() > 0 && quotesListView.getLastVisiblePosition() < 0) {
                    quotesListView.postDelayed(this, 50);
                    return;
                }
                if (quotesListView.getLastVisiblePosition() >= 0) {
                    quoteMonitor.monitorRange(quotesListView.getFirstVisiblePosition(),
                            quotesListView.getLastVisiblePosition());
                }
            }
        });
    }

    /**
     * On tablets no items are returned, so the action bar gets an empty list there.
     */
    @Override
    public List getActionBarItems() {
        List list = new ArrayList();
        if (!AbstractBaseApplication.isTablet) {
            list.addAll(createMenuItems());
        }
        return list;
    }

    @Override
    public void setupListViews(View view) {
        // 8 is View.GONE, so the action bar is hidden and takes no layout space before the parent
        // sets up the lists.
        actionBar.setVisibility(8);
        super.setupListViews(view);
    }

    public final void refreshActionBar() {
        if (actionBar == null) {
            return;
        }
        actionBar.setMenuItems(getActionBarItems());
    }

    /**
     * A null listener deactivates listening instead of being handed to the parent.
     */
    @Override
    public void setQuoteListener(QuoteListCallbacks.QuoteListener qListener) {
        if (qListener == null) {
            setListenerActive(false);
        } else {
            super.setQuoteListener(qListener);
        }
    }

    @Override
    public final boolean isEditable() {
        return true;
    }

    @Override
    public void setupActionBar() {
        actionBar.setVisibility(8);
    }

    @Override
    public final void reloadData() {
    }

    @Override
    public Bundle getStateBundle() {
        return new Bundle();
    }

    @Override
    public void onListScrolled(int visible) {
        super.onListScrolled(visible);
    }

    /**
     * Any scroll state change re-enables sending updates to the UI. Only the idle state
     * re-subscribes the visible range, because during a fling or a touch scroll the range is still
     * changing; those states just flag the list as scrolling.
     */
    @Override
    public void onScrollStateChanged2(int scrollState) {
        quoteMonitor.setSendToUi(true);
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                quotesListView.setScrolling(false);
                int lastVisible = quotesListView.getLastVisiblePosition();
                if (lastVisible >= 0) {
                    quoteMonitor.monitorRange(quotesListView.getFirstVisiblePosition(), lastVisible);
                }
                break;
            case OnScrollListener.SCROLL_STATE_FLING:
                quotesListView.setScrolling(true);
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                quotesListView.setScrolling(true);
                break;
        }
        super.onScrollStateChanged2(scrollState);
    }

    /**
     * The row is marked selected first, then the action listener receives the same row's quote and
     * position.
     */
    @Override
    public void onItemClicked(int position) {
        applySelection(position, false);
        QuoteItem quote = quotesListView.getQuoteAdapter().getItem(position);
        actionListener.onItemSelected(quote, position, this);
    }

    /**
     * Removes the tradeboard in steps keyed by its name: the comparison entry, the workspace
     * config entry, the saved preferences, the trading data tab, and then the stored instrument
     * files. Any exception is logged, and steps already completed are not undone.
     */
    @Override
    public void onDeleteConfirmed() {
        AbstractBaseApplication application = getBaseApplication();
        try {
            BaseAppController appController = application.getAppSession();
            Context context = application.getApplicationContext();
            WorkspaceController wController = appController.getSettingsRegistry();
            QuoteList qList = (QuoteList) workspace;
            wController.removeComparison(qList.getName());
            wController.getModel().getWorkspacesConfig().remove(qList.getName());
            new PreferenceStore(context, appController.getSession()).save(wController,
                    false, application.getShortMapper());
            appController.getTradingDataRepo().removeTab(qList.getName(),
                    application.getExecutor(), context);

            AccountFileStore store = new AccountFileStore(context, appController.getSession());
            AppPreferences2 prefs = new AppPreferences2(context, appController.getSession());
            // The same preference decides where mergeInstrumentsIntoWorkspace saves the files, so
            // deletion targets the location they were written to.
            boolean perAccount = prefs.isPersistTradeboardInstrumentsPerAccount();
            if (perAccount) {
                store.deleteAccountFiles(qList);
            } else {
                store.deletePrefsFiles(qList);
            }
        } catch (Exception e) {
            application.logError("Exception while removing the tradeboard.", e);
        }
    }

    @Override
    public boolean isSlideEnabled() {
        return false;
    }

    /**
     * Reports statistics only on the first call since the last pause, but posts host.refresh on
     * the application's message handler on every call.
     */
    public final void trackStatisticsOnce() {
        if (!statsReported) {
            reportStatistics(StatisticsQuotelistType.TRADEBOARD);
            statsReported = true;
        }
        AbstractBaseApplication application = getBaseApplication();
        application.getMessageHandler().post(new Runnable() {
            @Override
            public void run() {
                host.refresh();
            }
        });
    }

    /**
     * The modify entry is always added; reload, rename and remove are added only for user-editable
     * workspaces; the symbol toggle is added only when the feature flag is present and the
     * application does not require verification.
     */
    @Override
    public List createMenuItems() {
        List l = super.createMenuItems();
        l.add(new MenuItem(AbstractBaseApplication.appResources.getString(StringRes.menu_modify_tradeboards),
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ModifyTradeBoardsAction action = new ModifyTradeBoardsAction(getActivity(), null, null);
                action.show();
            }
        }));
        if (this.workspace.getBasic().isUserEditable()) {
            String reload = AbstractBaseApplication.appResources.getString(StringRes.menu_reload);
            l.add(new MenuItem(reload, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showReloadDialog(getString(StringRes.menu_reload), getString(StringRes.reload_message));
                }
            }));
            String rename = AbstractBaseApplication.appResources.getString(StringRes.menu_rename);
            l.add(new MenuItem(rename, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRenameDialog(TradeBoardFragment.this.getString(StringRes.rename_title),
                            TradeBoardFragment.this.getString(StringRes.rename_message));
                }
            }));
            String remove = AbstractBaseApplication.appResources.getString(StringRes.menu_remove);
            l.add(new MenuItem(remove, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirmAction(getString(StringRes.menu_remove), getString(StringRes.remove_message));
                }
            }));
        }
        if (getAppController().getFeatures().contains("com.veldefen.show_instrument_as")
                && !getBaseApplication().requiresVerification()) {
            // The preferences are read once here and captured by the click handler, which writes
            // the chosen display mode back to them.
            final SharedPreferences prefs = new AppPreferences2(getContext(),
                    getAppController().getSession()).getPreferences();
            String text;
            if (isSymbolDisplay) {
                text = AbstractBaseApplication.appResources.getString(StringRes.symbol_display_on);
            } else {
                text = AbstractBaseApplication.appResources.getString(StringRes.symbol_display_off);
            }
            toggleMenuItem = new MenuItem(text, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tmpSym;
                    // Flips the flag and stores it as "1" or "0" under show_instrument_as; apply()
                    // writes in the background, so the list updates without waiting for the disk
                    // write.
                    isSymbolDisplay = !isSymbolDisplay;
                    if (isSymbolDisplay) {
                        tmpSym = "1";
                    } else {
                        tmpSym = "0";
                    }
                    prefs.edit().putString("show_instrument_as", tmpSym).apply();
                    setShowInstrumentNames(isSymbolDisplay);
                    String text;
                    if (isSymbolDisplay) {
                        text = AbstractBaseApplication.appResources.getString(StringRes.symbol_display_on);
                    } else {
                        text = AbstractBaseApplication.appResources.getString(StringRes.symbol_display_off);
                    }
                    toggleMenuItem.setTitle(text);
                    // The listener is optional and is told the new symbol display state only when
                    // one is set.
                    if (visibilityListener != null) {
                        visibilityListener.onSlideToggled(isSymbolDisplay);
                    }
                }
            });
            l.add(toggleMenuItem);
        }
        return l;
    }

    /**
     * Returns false whenever the list view or adapter is not there yet, rather than failing.
     */
    public boolean hasQuotes() {
        if (quotesListView != null
                && quotesListView.getQuoteAdapter() != null
                && quotesListView.getQuoteAdapter().getCount() > 0) {
            return true;
        }
        return false;
    }

    /**
     * The extras name the provider and trading username of the current account, plus the symbol
     * display flag, for the instrument editing screen.
     */
    @Override
    public Intent createLaunchIntent() {
        VeldeFenTradingAccount account = getCurrentAccount();
        Intent intent = new Intent(getActivity(),
                TradingEditInstrumentsActivity.class);
        intent.putExtra("tradingProviderId", account.getProviderId());
        intent.putExtra("tradingProviderUsername", account.getTradingUsername());
        intent.putExtra("workspace_is_symbol_display", isSymbolDisplay);
        return intent;
    }

    @Override
    public View createSortHeader() {
        return AppUtils.createQuoteSpinner(actionListener,
                workspace.getBasic().getSortMode(), this, getActivity(), getUserAccount(),
                Arrays.asList(getString(StringRes.sort_option_primary), getString(StringRes.sort_option_secondary),
                        getString(StringRes.sort_option_tertiary)));
    }

    /**
     * In Trade mode a plain QuoteListAdapter is built; every other mode delegates adapter creation
     * to the application.
     */
    @Override
    public QuoteListAdapter createAdapter(Handler handler,
                                          ItemWrapper qListColumns, int sort, QuoteListHost listHost,
                                          boolean editMode) {
        if (listHost.getWorkspace().getDisplayMode() == Workspace.DisplayMode.Trade) {
            return new QuoteListAdapter(handler, qListColumns, sort, listHost, editMode);
        }
        return getBaseApplication().createQuoteListLoader(handler, qListColumns,
                sort, listHost, editMode);
    }

    @Override
    public void onQuoteUpdated(short feedId, short flags) {
    }

    /**
     * Every mode other than Trade puts the adapter in edit mode; the rebind and count refresh run
     * only once a list view and adapter exist.
     */
    @Override
    public void onDisplayModeChanged(Workspace.DisplayMode displayMode) {
        super.onDisplayModeChanged(displayMode);
        if (quotesListView != null && quotesListView.getQuoteAdapter() != null) {
            quotesListView.getQuoteAdapter().setEditMode(displayMode != Workspace.DisplayMode.Trade);
            bindWorkspace();
            refreshOrdersAndPositions();
        }
    }

    /**
     * Resets the items, then saves them asynchronously under the workspace name and the account's
     * username and provider; when the save completes, registered listeners are notified with code
     * 4.
     */
    @Override
    public void resetWorkspaceData() {
        workspace.getItems().reset();
        VeldeFenTradingAccount account = ((QuoteList) workspace).getTradingAccount();
        WorkspaceSaveTask2 saveTask = new WorkspaceSaveTask2(
                getActivity(), 2,
                workspace.getName(), account.getTradingUsername(), account.getProviderId(),
                workspace.getItems(), new Runnable() {
            @Override
            public void run() {
                ListenerRegistry2.getInstance().notifyListeners(4);
            }
        });
        saveTask.execute(getBaseApplication().getExecutor());
    }

    /**
     * Without an active session the counts are left unchanged.
     */
    public final void refreshOrdersAndPositions() {
        TradingSession session = host.getTradingSession();
        if (session != null) {
            updateQuoteLists(session.getOrders().getAllOrders(),
                    session.getBridge().getOpenPositionsList());
        }
    }

    /**
     * Loads items for a session on the application's executor. onStarted shows the empty view.
     * Success goes through onWorkspaceReady, which drops results for sessions that are no longer
     * active.
     */
    public void startWorkspaceLoad(final TradingSession session,
                                   boolean fromTradeBoard) {
        QuoteList qList = (QuoteList) workspace;
        if (loadTask != null) {
            loadTask.cancel();
        }
        final AbstractBaseApplication application = getBaseApplication();
        Countable numberFormat = application.getConfigManager().getCountable();
        AbstractShortMapper localization = application.getShortMapper();
        final FragmentActivity activity = getActivity();
        loadTask = new TradingQuotesTask(activity, qList, session, numberFormat,
                application.getAppSession(), localization, fromTradeBoard) {
            @Override
            public void onDownloadSuccess(TradingSession session,
                                      WorkspaceItems tradeboardItems) {
                TradeBoardFragment.this.onWorkspaceReady(session, tradeboardItems);
            }

            @Override
            public void onDownloadError(Exception e, TradingSession session,
                                   List categories) {
                VeldeFenTradingSettings settings = session.getTradingSettings();
                // Merges only when categories were returned, the account is read-only, or the
                // settings say no instrument list is supplied. For example, with null categories,
                // a writable account and null settings, nothing is merged and only the empty view
                // and the counts are updated.
                if (categories != null || session.getAccount().isReadOnly()
                        || (settings != null && !settings.isInstrumentListSupplied())) {
                    if (categories == null) {
                        // mergeInstruments iterates the categories, so a null list becomes an
                        // empty one rather than being passed on.
                        categories = new ArrayList();
                    }
                    TradeBoardFragment.this.mergeInstruments(session, categories);
                }
                TradeBoardFragment.this.hideEmptyView();
                TradeBoardFragment.this.updateQuoteLists(session.getOrders().getAllOrders(),
                        session.getBridge().getOpenPositionsList());
            }

            @Override
            public void onStarted() {
                TradeBoardFragment.this.showEmptyView();
            }

        };
        loadTask.execute(application.getExecutor());
    }

    /**
     * Called from onPause; passes true, which stops or disables monitoring just as a collapse
     * does.
     */
    public final void collapseOnPause() {
        onCollapseStateChanged(true);
    }

    /**
     * Fails at attach time with a ClassCastException naming both classes, because nearly every
     * method depends on host.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof TradeBoardHost) {
            host = (TradeBoardHost) activity;
        } else {
            StringBuilder errMsg = new StringBuilder();
            errMsg.append("The '");
            errMsg.append(activity.getClass().getName());
            errMsg.append("' activity class must implement the '");
            errMsg.append(TradeBoardHost.class.getName());
            errMsg.append("' interface.");
            throw new ClassCastException(errMsg.toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        quoteMonitor = new TradeBoardController(handler, getAppController());
    }

    /**
     * The monitor is destroyed after the parent has finished its own teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        quoteMonitor.destroy2();
    }

    /**
     * Builds a main-looper handler, so every case touches views on the UI thread. What each code
     * does is shown in its case below; unknown codes go to the default Handler behaviour.
     */
    @Override
    public void initAfterAttach() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1: {
                        QuoteListAdapter adapter = quotesListView.getQuoteAdapter();
                        QuoteItem quote = (QuoteItem) msg.obj;
                        // Trade-related parts of the row are updated only for providers of type
                        // LocalizedStrings on accounts that are not read-only; with no account,
                        // the row is not updated at all.
                        boolean updateTradeVisibility = quote.getProvider() instanceof LocalizedStrings;
                        if (getCurrentAccount() != null && getCurrentAccount().isReadOnly()) {
                            updateTradeVisibility = false;
                        }
                        if (getCurrentAccount() != null) {
                            adapter.updateRow(quote, updateTradeVisibility);
                        }
                    }
                    break;
                    case 2: {
                        Pair pair = (Pair) msg.obj;
                        // The first element of the pair is the row key and the second is the trend
                        // applied to that row.
                        quotesListView.getQuoteAdapter().applyTrend((String) pair.first, (Trend) pair.second);
                    }
                    break;
                    case 3: {
                        // arg1 of 1 shows trends and 0 hides them; any other value leaves the
                        // adapter unchanged.
                        if (msg.arg1 == 1) {
                            quotesListView.getQuoteAdapter().setTrendVisible(true);
                        } else if (msg.arg1 == 0) {
                            quotesListView.getQuoteAdapter().setTrendVisible(false);
                        }
                    }
                    break;
                    case 5: {
                        quotesListView.getQuoteAdapter().updateRowSide((QuoteItem) msg.obj);
                    }
                    break;
                    default:
                        super.handleMessage(msg);
                        break;
                }
            }
        };
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        // Resetting to null makes calls that arrive before the next onResume go into
        // deferredActions instead of running against a view that is not yet resumed.
        resumedState = null;
        // getLayoutId reads workspace, so it is taken from the host before the parent builds the
        // view.
        workspace = host.getWorkspace();
        View view = super.createContentView(inflater, container, savedInstanceState);
        return view;
    }

    /**
     * A null display mode or Trade mode uses the tradeboard layout; every other mode uses the
     * parent's layout.
     */
    @Override
    public int getLayoutId() {
        Workspace.DisplayMode displayMode = workspace.getDisplayMode();
        if (displayMode != null
                && displayMode != Workspace.DisplayMode.Trade) {
            return super.getLayoutId();
        }
        return LayoutIds.tradeboard_list;
    }

    /**
     * The identity check drops results for a session that has since been replaced, so a slow load
     * for an earlier account cannot overwrite the current items. pendingResumeAction runs at most
     * once and is then cleared.
     */
    public void onWorkspaceReady(TradingSession session,
                                 WorkspaceItems tradeboardItems) {
        TradingSession activeSession = host.getTradingSession();
        if (activeSession == null
                || session != activeSession) {
            return;
        }
        applyAccountItems(activeSession.getAccount(), tradeboardItems);
        trackStatisticsOnce();
        if (pendingResumeAction != null) {
            pendingResumeAction.run();
            pendingResumeAction = null;
        }
    }

    /**
     * Deferred actions run in slot order (account selected, login status, account load), and each
     * slot is cleared after it runs. After that, counts are refreshed, statistics are reported if
     * the list already has rows, and the visible range is monitored when a session exists and the
     * list is laid out.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumedState = true;
        for (int i = 0; i < deferredActions.length; i++) {
            if (deferredActions[i] != null) {
                deferredActions[i].run();
                deferredActions[i] = null;
            }
        }
        refreshOrdersAndPositions();
        int listCount = quotesListView.getQuoteAdapter().getCount();
        if (!statsReported && listCount != 0) {
            reportStatistics(StatisticsQuotelistType.TRADEBOARD);
            statsReported = true;
        }
        if (host.getTradingSession() != null && quotesListView.getLastVisiblePosition() >= 0) {
            quoteMonitor.monitorRange(quotesListView.getFirstVisiblePosition(),
                    quotesListView.getLastVisiblePosition());
        }
    }

    /**
     * Used when an account is loaded without a session, so there are no orders or positions to
     * show and both counts are cleared.
     */
    public void finishAccountLoad(VeldeFenTradingAccount account,
                                  WorkspaceItems items) {
        TradeBoardFragment.this.applyAccountItems(
                account, items);
        hideEmptyView();
        updateQuoteLists(Collections.EMPTY_LIST, Collections.EMPTY_LIST);
        trackStatisticsOnce();
    }

    /**
     * Clears all queued and pending actions before the parent's onPause, so only work requested
     * after this point can run on the next resume. collapseOnPause then stops monitoring.
     */
    @Override
    public void onPause() {
        resumedState = false;
        pendingResumeAction = null;
        for (int i = 0; i < deferredActions.length; i++) {
            deferredActions[i] = null;
        }
        super.onPause();
        collapseOnPause();
        statsReported = false;
    }

    public final void handleTradingSessionReady(TradingSession session,
                                                boolean fromTradeBoard) {
    }

    /**
     * Uses slot 0 of deferredActions while not resumed; a later call before resume replaces the
     * earlier one, so only the latest session is applied.
     */
    public void handleAccountSelected(final TradingSession session, final boolean fromTradeBoard) {
        if (isResumedState()) {
            applyTradingSession(session, fromTradeBoard);
        } else {
            deferredActions[0] = new BiCallback(session, fromTradeBoard) {
                @Override
                public void execute(Object sessionArg, Object fromTradeboardArg) {
                    applySession((TradingSession) sessionArg, (Boolean) fromTradeboardArg);
                }

                public void applySession(TradingSession session, Boolean fromTradeBoard) {
                    TradeBoardFragment.this.applyTradingSession(session, fromTradeBoard);
                }
            };
        }
    }

    /**
     * Uses slot 1, and as with slot 0 the most recent call before resume wins.
     */
    public void updateLoginStatus(final TradingSession session, final boolean ignoreChanges) {
        if (isResumedState()) {
            handleTradingSessionReady(session, ignoreChanges);
        } else {
            deferredActions[1] = new BiCallback(session, ignoreChanges) {
                @Override
                public void execute(Object sessionArg, Object ignoreChangesArg) {
                    applySession((TradingSession) sessionArg, (Boolean) ignoreChangesArg);
                }

                public void applySession(TradingSession session, Boolean ignoreChanges) {
                    TradeBoardFragment.this.handleTradingSessionReady(session, ignoreChanges);
                }
            };
        }
    }

    /**
     * A running load is cancelled only when the workspace already has items, so the merge result
     * is not overwritten by that load.
     */
    public void mergeInstruments(TradingSession session,
                                 List categories) {
        QuoteList qList = (QuoteList) workspace;
        WorkspaceItems items = qList.getItems();
        if (items != null && loadTask != null) {
            loadTask.cancel();
        }
        mergeInstrumentsIntoWorkspace(session, categories);
    }

    /**
     * Stops all monitoring first. If the account instance is unchanged and the items are present,
     * non-empty, unlocked and not restricted to fixed tradeboard symbols, those items are reused
     * without a reload. Otherwise it reloads, and items and menu are cleared only when the account
     * changed. For example, with the same account but no sections or entries, it reloads without
     * clearing.
     */
    public final void applyTradingSession(final TradingSession session, boolean fromTradeBoard) {
        QuoteList qList = (QuoteList) workspace;
        VeldeFenTradingAccount oldAccount = qList.getTradingAccount();
        VeldeFenTradingAccount newAccount = session.getAccount();

        boolean showLoadingIndicator = true;
        boolean clearItems = true;

        quoteMonitor.stopAllMonitoring();
        if (oldAccount != null && oldAccount == newAccount) {
            clearItems = false;
            WorkspaceItems items = qList.getItems();
            if (items != null && !qList.getBasic().isLocked()
                    && qList.getBasic().getTradeboardSymbols() == null
                    && !(items.getSections().isEmpty()
                    && items.getEntries().isEmpty())) {
                showLoadingIndicator = false;
            }
        }
        if (showLoadingIndicator) {
            if (loadTask != null) {
                loadTask.cancel();
            }
            if (clearItems) {
                actionBar.setMenuItems(null);
                qList.clearItems();
            }
            bindWorkspace();
            startWorkspaceLoad(session, true);
        } else {
            VeldeFenTradingAccount account = session.getAccount();
            applyAccountItems(account, qList.getItems());
            trackStatisticsOnce();
        }
    }

    /**
     * Order lists for any session other than the active one are ignored.
     */
    public final void updateOrderList(TradingSession session,
                                          List orders) {
        final TradingSession activeSession = host.getTradingSession();
        if (activeSession != null
                && activeSession == session) {
            updateQuoteLists(orders,
                    activeSession.getBridge().getOpenPositionsList());
        }
    }

    /**
     * After the parent rebinds, the current quotes are handed to the monitor again so it tracks
     * the new rows.
     */
    @Override
    public void bindWorkspace() {
        super.bindWorkspace();
        updateCurrentQuotes();
    }

    /**
     * Positions for any session other than the active one are ignored; orders are read again from
     * the active session.
     */
    public final void updatePositionList(final TradingSession session,
                                     List positions) {
        final TradingSession activeSession = host.getTradingSession();
        if (activeSession != null
                && activeSession == session) {
            updateQuoteLists(activeSession.getOrders().getAllOrders(), positions);
        }
    }

    public void triggerUiUpdate() {
        quoteMonitor.requestUpdateUi();
    }

    /**
     * Events that carry no order are ignored; otherwise both counts are rebuilt from the active
     * session's full lists rather than from the event.
     */
    public final void updateOrderEvent(final TradingSession session, OrderEvent event) {
        if (event.getOrder() == null) {
            return;
        }
        final TradingSession activeSession = host.getTradingSession();
        if (activeSession != null
                && activeSession == session) {
            updateQuoteLists(activeSession.getOrders().getAllOrders(),
                    activeSession.getBridge().getOpenPositionsList());
        }
    }

    public final void updatePositionEvent(final TradingSession session, PositionEvent event) {
        final TradingSession activeSession = host.getTradingSession();
        if (activeSession != null
                && activeSession == session) {
            updateQuoteLists(activeSession.getOrders().getAllOrders(),
                    activeSession.getBridge().getOpenPositionsList());
        }
    }

    /**
     * Acts only on fully loaded instrument info for the active session and only when items exist.
     * The entry is built and then looked up by key. A new key is added only to workspaces that are
     * not user-editable, so user lists never gain unrequested instruments. An existing item is
     * filled in place and redrawn only when the built entry is not custom.
     */
    public void updateInstrumentInfo(TradingSession session,
                                 InstrumentInformation instrument) {
        if (!instrument.isFullyLoaded()) {
            return;
        }
        final TradingSession activeSession = host.getTradingSession();
        if (activeSession == null
                || activeSession != session) {
            return;
        }
        WorkspaceItems items = workspace.getItems();
        if (items == null) {
            return;
        }
        VeldeFenTradingAccount account = activeSession.getAccount();
        WorkspaceItem newItem = TradingAccountSync.createWorkspaceEntry(instrument,
                account, getAppController().getRequestHelper(),
                getAppController().getTradingService());
        WorkspaceItem oldItem = items.findByKey(newItem.getKey());
        if (oldItem == null) {
            if (workspace.getBasic().isUserEditable()) {
                return;
            }
            // Entries added here are marked non-custom before the list is refreshed on its own
            // thread.
            newItem.setCustom(false);
            items.add(newItem);
            postOnList(new Runnable() {
                @Override
                public void run() {
                    refreshAfterLoad();
                }
            });
        } else {
            TradeUtils.fillWorkspaceItem(instrument, oldItem, account);
            if (!newItem.getCustom()) {
                postOnList(new Runnable() {
                    @Override
                    public void run() {
                        quotesListView.getAdapter().notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Without a session or settings, a UI update is requested only when becoming visible, and
     * trading updates are enabled. With unlimited symbol subscriptions, just the visible rows are
     * subscribed, once the list is laid out; otherwise trading updates are enabled as a whole.
     */
    @Override
    public void setSlideVisibility(boolean visible) {
        TradingSession session = host.getTradingSession();
        if (session == null
                || session.getTradingSettings() == null) {
            if (visible) {
                quoteMonitor.requestUpdateUi();
            }
            quoteMonitor.setTradingUpdatesEnabled(true);
            return;
        }
        if (session.getTradingSettings().isUnlimitedSymbolSubscriptionsSupported()) {
            int lastVisible = quotesListView.getLastVisiblePosition();
            if (lastVisible >= 0) {
                quoteMonitor.monitorRange(quotesListView.getFirstVisiblePosition(), lastVisible);
            }
        } else {
            quoteMonitor.setTradingUpdatesEnabled(true);
        }
    }

    /**
     * Mirrors setSlideVisibility: it either stops all monitoring when subscriptions are unlimited,
     * or disables trading updates in every other case.
     */
    @Override
    public void onCollapseStateChanged(boolean isCollapsed) {
        final TradingSession session = host.getTradingSession();
        if (session == null
                || session.getTradingSettings() == null) {
            quoteMonitor.setTradingUpdatesEnabled(false);
            return;
        }
        if (session.getTradingSettings().isUnlimitedSymbolSubscriptionsSupported()) {
            quoteMonitor.stopAllMonitoring();
        } else {
            quoteMonitor.setTradingUpdatesEnabled(false);
        }
    }

    /**
     * The parent's refresh runs only while the adapter is in edit mode.
     */
    @Override
    public final void refreshList() {
        if (quotesListView.getQuoteAdapter().isInEditMode()) {
            super.refreshList();
        }
    }

    @Override
    public final void refreshAfterExpand() {
    }

    /**
     * Uses slot 2 of deferredActions while not resumed; the most recent account requested before
     * resume is the one loaded.
     */
    public void scheduleAccountLoad(final VeldeFenTradingAccount account) {
        if (isResumedState()) {
            loadAccountWorkspace(account);
        } else {
            deferredActions[2] = new ArgumentRunnable(account) {
                @Override
                public void consume(Object accountArg) {
                    applyAccount((VeldeFenTradingAccount) accountArg);
                }

                public void applyAccount(VeldeFenTradingAccount account) {
                    TradeBoardFragment.this.loadAccountWorkspace(account);
                }
            };
        }
    }

    /**
     * With the same account instance and existing items, it only finishes loading if the adapter
     * is empty. Otherwise it clears the menu, items and view; a null account stops there with an
     * empty list. A load error is logged and finishAccountLoad is not called.
     */
    public final void loadAccountWorkspace(VeldeFenTradingAccount newAccount) {
        QuoteList qList = (QuoteList) workspace;
        VeldeFenTradingAccount oldAccount = qList.getTradingAccount();
        if (oldAccount != null
                && oldAccount == newAccount
                && qList.getItems() != null) {
            if (quotesListView.getAdapter().getCount() == 0) {
                finishAccountLoad(newAccount, qList.getItems());
            }
        } else {
            actionBar.setMenuItems(null);
            hideEmptyView();
            qList.clearItems();
            bindWorkspace();
            if (newAccount != null) {
                if (loadTask != null) {
                    loadTask.cancel();
                }
                AbstractBaseApplication application = getBaseApplication();
                Countable numberFormat = application.getConfigManager().getCountable();
                AbstractShortMapper localization = application.getShortMapper();
                UserAccount userAccount = application.getAppSession().getSession();
                loadTask = new AbstractWorkspaceLoadTask(getActivity(),
                        qList, newAccount, numberFormat, userAccount,
                        localization) {
                    @Override
                    public void onWorkspaceLoaded(Exception e, VeldeFenTradingAccount account,
                                           WorkspaceItems tradeboardItems) {
                        if (e != null) {
                            getBaseApplication().logError("Exception while loading the tradeboard.", e);
                            return;
                        }
                        TradeBoardFragment.this.finishAccountLoad(account, tradeboardItems);
                    }

                    @Override
                    public void onStarted() {
                        TradeBoardFragment.this.showEmptyView();
                    }

                };
                loadTask.execute(application.getExecutor());
            }
        }
    }

    /**
     * Collects instruments from the categories, either only those matching each fixed tradeboard
     * symbol or all instruments of every category. For example, with symbols A and B where A
     * matches three instruments and B matches none, three are synced. The items are then saved per
     * account or per provider, and any exception is logged.
     */
    public final void mergeInstrumentsIntoWorkspace(final TradingSession session,
                                                    List categories) {
        final TradingSession activeSession = host.getTradingSession();
        if (activeSession == null
                || activeSession != session) {
            return;
        }
        VeldeFenTradingAccount account = activeSession.getAccount();
        AbstractBaseApplication application = getBaseApplication();
        try {
            Countable numberFormat = application.getConfigManager().getCountable();
            AbstractShortMapper localization = application.getShortMapper();
            WorkspaceItems items = workspace.getItems();
            if (items == null) {
                // Creates and attaches an empty item set when none exists, so the sync and the
                // save always have a target.
                items = new WorkspaceItems();
                workspace.setItems(items);
            }
            String name = workspace.getName();
            BaseAppController appController = application.getAppSession();
            AccountFileStore store = new AccountFileStore(getActivity(), appController.getSession());
            AppPreferences2 prefs = new AppPreferences2(getActivity(), appController.getSession());
            boolean perAccount = prefs.isPersistTradeboardInstrumentsPerAccount();
            TradingAccountSync accountSync = new TradingAccountSync(workspace, account,
                    numberFormat, appController, localization);
            List searchTerm = null;
            List<InstrumentInformation> instruments = null;
            List<String> tradeboardSymbols = workspace.getBasic().getTradeboardSymbols();
            if (tradeboardSymbols != null) {
                instruments = new ArrayList();
                List<InstrumentInformation> tmp = null;
                for (String symbol : tradeboardSymbols) {
                    tmp = TradingUtils.findCategoryInstruments(symbol, categories);
                    if (tmp != null) {
                        instruments.addAll(tmp);
                    }
                }
            } else {
                instruments = new ArrayList();
                for (InstrumentCategory c : (List<InstrumentCategory>) categories) {
                    instruments.addAll(c.getAllInstruments());
                }
            }
            VeldeFenTradingSettings settings = session.getTradingSettings();
            if (settings != null
                    && !settings.isInstrumentListSupplied()) {
                // When the settings say no instrument list is supplied, the bridge's full
                // instrument list is passed to the sync as well.
                searchTerm = session.getBridge().getAllInstruments();
            }
            accountSync.syncInstruments(instruments, searchTerm, store);
            if (perAccount) {
                store.saveAccountFile(items, name, account);
            } else {
                store.saveNamedFile(items, name, account.getProviderId());
            }
            // May run off the main thread from the load task's error callback, so the refresh is
            // posted to the main-looper handler when not already on it.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                refreshAfterLoad();
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshAfterLoad();
                    }
                });
            }
        } catch (Exception e) {
            Log3.error("Exception while merging the trading instruments.", e);
        }
    }

    /**
     * Rebinds the list, then resets the section index to 0 only when sections are enabled and at
     * least one entry exists.
     */
    public void refreshAfterLoad() {
        bindWorkspace();
        QuoteList qList = (QuoteList) workspace;
        if (qList.getBasic().hasSections() && qList.getItems() != null
                && !qList.getItems().getEntries().isEmpty()) {
            updateSectionIndex(0);
        }
    }


}
