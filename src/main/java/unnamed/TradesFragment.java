package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.event.PositionEvent;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.api.position.TradeData;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.position.PositionWrapper;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.InstrumentType;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.actionbar.ActionBarController;
import com.veldefen.ui.QuoteListCallbacks;
import com.veldefen.ui.trading.ClosePositionActivity;

import java.util.List;

/**
 * Lists the trades of the selected position and allows closing them.
 */
public class TradesFragment extends QuoteListCallbacks implements MenuSource.Provider {

    public TradingSession session;
    public PositionInfoWrapper selectedPosition; // The position whose trades are shown
    public TradeEventListener2 tradeListener; // Updates due to add/remove/updates (to trades in this position)

    // The adapter used to hold this list
    public PositionListAdapter tradesAdapter;

    /**
     * True between onResume and onPause. While false, the select and refresh calls are stored in
     * the two pending slots instead of touching the adapter. Only the latest call per slot
     * survives.
     */
    public boolean resumed;
    /**
     * Shared by selectSession, selectAccount and refreshAccountLater. A later one of these
     * replaces an earlier one queued while paused.
     */
    public Runnable pendingAccountTask;
    public Runnable pendingPositionTask;

    public TradesFragment() {
        super(null);
    }

    private View createEmptyView() {
        final TextView text = new TextView(getActivity());
        text.setId(ViewIds.emptyView);
        text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setGravity(Gravity.CENTER_HORIZONTAL);
        text.setText(AbstractBaseApplication.appResources.getString(StringRes.emptyListText));
        ViewUtils.applyEmptyStyle(text);
        return text;
    }

    private ListView createListView(Context context) {
        final ListView result = new ListView(context);

        // tradesAdapter is created only here, from onActivityCreated. Tasks deferred while paused
        // run from onResume, after it exists.
        tradesAdapter = new PositionListAdapter(context, getAppComponent().getTradingSession());
        tradesAdapter.setShowClosed(true);
        tradesAdapter.setListener(new PositionActionListener());
        result.setAdapter(this.tradesAdapter);

        result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final PositionInfoWrapper item = (PositionInfoWrapper) parent.getItemAtPosition(position);
                // Each tap adds a fresh workspace item through workspaceFor before the detail
                // screen opens.
                final WorkspaceItem hostItem = workspaceFor(item.getInstrumentInformation());
                QuoteNavigator.openPositionDetail(item, getActivity(), hostItem, true, getAppComponent().getTradingSession(), true);
            }
        });

        result.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return result;
    }

    /**
     * Creates a workspace item for the given instrument and adds it to the workspace.
     */
    private WorkspaceItem workspaceFor(final InstrumentInformation instInfo) {
        VeldeFenTradingAccount settings = tradesAdapter.account;

        // Derivative instruments ask the provider for a different price source than other
        // instrument types.
        final String priceSource = settings.getProvider().getUrl(instInfo.getInstrumentType() == InstrumentType.DERIVATIVE);
        final WorkspaceItem wsi = new WorkspaceItem(instInfo, settings, priceSource, AppContext.getInstance().getCounter());
        // Adds on every call. Nothing here checks whether the workspace already holds an item for
        // this instrument.
        getAppComponent().getRequestHelper().getQuoteItem(wsi);
        return wsi;
    }


    /**
     * Sets the session and registers a listener on it.
     */
    private void setSession(TradingSession newSession, boolean forceUpdate) {
        // Drop the listener from the previous session before switching
        if (session != newSession) unregisterListener();
        session = newSession;
        // We need to register a listener at this point
        registerListener();
    }

    /**
     * The account is not stored. This only empties the list and drops the listener, and the next
     * showPosition hands an account to the adapter.
     */
    private void resetAccount(final VeldeFenTradingAccount account, boolean forceUpdate) {
        // When the account is switched we also clear the list of trades that it stored
        tradesAdapter.reset();

        // Remove any registered listener
        unregisterListener();
    }

    /**
     * Reset the list of trades we are showing, and clear up any listeners.
     */
    private void resetTrades() {
        tradesAdapter.reset();
        unregisterListener();
    }

    /**
     * The position we are interested in has changed. Display the list of its trades.
     */
    private void showPosition(final PositionInfoWrapper selectedPosition, VeldeFenTradingAccount settings, boolean forceUpdate) {
        // A null position, or one without a trades list, leaves the list empty rather than keeping
        // the previous trades.
        this.selectedPosition = selectedPosition;

        // Update the list of trades from the position;
        // this requires that we use the same account settings
        tradesAdapter.setAccount(settings);

        // Show the list of trades
        if (selectedPosition == null || selectedPosition.getTrades() == null) {
            tradesAdapter.reset();
        } else {
            List<PositionInfoWrapper> trades = selectedPosition.getTrades();
            tradesAdapter.setItems(trades);
        }
    }

    /**
     * The currently selected position was updated somehow. Find that position and reopen it (refresh its list of trades)
     */
    private void reopenSelected() {
        // If the selected position no longer appears among the session's positions, nothing
        // changes and the old trades stay shown.
        if (session == null || selectedPosition == null) return;

        // Only the first matching position is used.
        for (final PositionInfoWrapper info : (List<PositionInfoWrapper>) session.getBridge().getOpenPositionsList()) {
            if (TradeUtils.isSamePosition(info, selectedPosition)) {

                // Post to the main thread handler
                AbstractBaseApplication.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs through mainHandler rather than on the calling thread, always with
                        // forceUpdate true. If the fragment is paused by then, selectPosition
                        // stores it as the pending position task.
                        selectPosition(info, session.getAccount(), true);
                    }
                });
                return;
            }
        }
    }

    /**
     * Registers a {@link TradeEventListener2}.
     */
    private void registerListener() {
        // If the session is not yet set
        if (session == null) return;

        // If the listener was already registered for this session then don't add it again
        if (tradeListener != null && session.equals(tradeListener.getListener())) return;

        // Each callback drops events whose account is not the same as the session's account. A
        // refresh only ever happens through reopenSelected.
        tradeListener = new TradeEventListener2() {
            @Override
            public void onTradeData(TradeData data) {
                super.onTradeData(data);

                // If the trade data matches the current position then re-open it
                if (session == null) return;
                if (!getListener().getAccount().isSameAccount(session.getAccount())) return;

                if (isSamePositionTrade(data)) {
                    reopenSelected();
                }
            }

            @Override
            public void onOpenPositions(List positions) {
                super.onOpenPositions(positions);

                // If this matches our listener
                if (session == null || getListener() == null) return;
                if (!getListener().getAccount().isSameAccount(session.getAccount())) return;

                reopenSelected();
            }

            @Override
            public void onPositionEvent(PositionEvent event) {
                super.onPositionEvent(event);

                if (session == null) return;
                if (!getListener().getAccount().isSameAccount(session.getAccount())) return;

                // If the position event is for the position we want re-open it
                if (isSamePosition(event)) {
                    reopenSelected();
                }
            }
        };
        session.registerPositionListener(tradeListener, false);
    }

    /**
     * Removes the currently registered {@link TradeEventListener2}.
     */
    private void unregisterListener() {
        if (session != null && tradeListener != null) {
            session.removePositionListener(tradeListener);
        }
    }

    @Override
    public List getMenuItems() {
        return null;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout result = new FrameLayout(container.getContext());
        result.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ViewGroup container = (ViewGroup) getContentView();
        container.setBackgroundColor(QuoteNavigator.getAppSettings().getColors().getBackgroundColor());

        // Remove any existing views as we will create primary list view
        container.removeAllViews();

        // Create the list
        final ListView listView = createListView(getActivity());
        container.addView(listView);

        // Add in the empty field for when there is nothing to show.
        final View emptyView = createEmptyView();
        listView.setEmptyView(emptyView);
        // Added to the container as well as passed to setEmptyView. ListView only toggles the
        // empty view's visibility, so the view must already be in the hierarchy to appear.
        container.addView(emptyView);

        ActionBarController actionBar = ((BaseActivity) getActivity()).actionBarController;
        actionBar.setDisplayOptions(26);
        actionBar.setTitle(AbstractBaseApplication.appResources.getString(StringRes.screenTitle));
    }

    @Override
    public String getScreenName() {
        return "Trades";
    }

    @Override
    public void onPause() {
        // Set false first so that select calls arriving from here on are deferred.
        resumed = false;

        pendingAccountTask = null;
        pendingPositionTask = null;

        // Remove the permanent listeners
        unregisterListener();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;

        // Resume any pending tasks
        if (pendingAccountTask != null) {
            // The account or session task runs before the position task. Both run before the
            // listener is registered and the selection is refreshed from the session.
            pendingAccountTask.run();
            pendingAccountTask = null;
        }
        if (pendingPositionTask != null) {
            pendingPositionTask.run();
            pendingPositionTask = null;
        }

        // Register the permanent listeners
        registerListener();

        // Refresh the selected position
        reopenSelected();
    }

    @Override
    public final void setQuoteListener(QuoteListener listener) {
        // Without a listener, stop listening
        if (listener == null) {
            // super.setQuoteListener is never called with null.
            setListening(false);
            return;
        }
        super.setQuoteListener(listener);
    }

    /**
     * Determines if the given {@link PositionEvent} matches the currently selected {@link PositionWrapper}.
     */
    public final boolean isSamePosition(PositionEvent event) {
        // A position matches when both symbol and track are equal. A null event or no selected
        // position gives false. The event's wrapper is dereferenced without a null check.
        if (event == null) return false;

        if (selectedPosition != null) {
            final PositionWrapper wrapper = event.getPositionWrapper();

            if (selectedPosition.getInstrumentInformation().getSymbol().equals(wrapper.getInstrumentInformation().getSymbol()) && selectedPosition.getTrack().equals(wrapper.getTrack())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Determines if the trade data is for the current position (meaning that we should potentially update).
     * @param tradeData the trade data to check
     */
    public final boolean isSamePositionTrade(TradeData tradeData) {
        if (tradeData == null) return false;

        // Same symbol-and-track rule as isSamePosition. Null trade data or no selected position
        // gives false.
        return selectedPosition != null && selectedPosition.getInstrumentInformation().getSymbol().equals(tradeData.getInstrumentInformation().getSymbol()) && selectedPosition.getTrack().equals(tradeData.getTrack());
    }

    /**
     * Selects the given session, or stores a task to set it when we are resumed.
     */
    public final void selectSession(final TradingSession session, final boolean forceUpdate) {
        if (resumed) {
            setSession(session, forceUpdate);
        } else {
            // Stored, not run. The session and flag are bound now and passed to setSession on
            // resume.
            pendingAccountTask = new BoundRunnable(session, forceUpdate) {

                @Override
                public void execute(Object pLeft, Object pRight) {
                    apply((TradingSession) pLeft, (Boolean) pRight);
                }

                public void apply(TradingSession pLeft, Boolean pRight) {
                    setSession(pLeft, pRight);
                }
            };
        }
    }

    /**
     * Selects the given trading account, or stores a task to set it when we are resumed.
     */
    public final void selectAccount(final VeldeFenTradingAccount account, final boolean forceUpdate) {
        if (resumed) {
            resetAccount(account, forceUpdate);
        } else {
            pendingAccountTask = new BoundRunnable(account, forceUpdate) {

                @Override
                public void execute(Object pLeft, Object pRight) {
                    apply((VeldeFenTradingAccount) pLeft, (Boolean) pRight);
                }

                public void apply(VeldeFenTradingAccount pLeft, Boolean pRight) {
                    resetAccount(pLeft, pRight);
                }
            };
        }
    }

    /**
     * Clears the trades list now, or when we are resumed.
     */
    public final void refreshAccountLater() {
        if (resumed) {
            resetTrades();
        } else {
            pendingAccountTask = new Runnable() {
                @Override
                public void run() {
                    resetTrades();
                }
            };
        }
    }

    /**
     * Selects the given position, showing the related trades.
     * @param position the position to show
     * @param settings the account settings
     * @param forceUpdate whether or not we should force the update
     */
    public void selectPosition(final PositionInfoWrapper position, final VeldeFenTradingAccount settings, final boolean forceUpdate) {
        if (resumed) {
            showPosition(position, settings, forceUpdate);
        }
        else {
            pendingPositionTask = new TripleAction(position, settings, forceUpdate) {

                @Override
                public void execute(Object pLeft, Object pMiddle, Object pRight) {
                    apply((PositionInfoWrapper) pLeft, (VeldeFenTradingAccount) pMiddle, (Boolean) pRight);
                }

                public void apply(PositionInfoWrapper pLeft, VeldeFenTradingAccount pMiddle, Boolean pRight) {
                    showPosition(pLeft, pMiddle, pRight);
                }
            };
        }
    }

    /**
     * Handles actions on the listed trades.
     */
    public class PositionActionListener implements TradingItemAdapter.OrderActionListener {

        @Override
        public void onOrderTapped(Order order) {
        }

        @Override
        public void onOrderRefresh(Order order) {}

        @Override
        public void onPositionTapped(PositionInfoWrapper position) {
        }

        @Override
        public void onClosePosition(PositionInfoWrapper position) {
            // Closing needs a session whose account is allowed to trade; otherwise only a toast is
            // shown. Tablets get a dialog and other devices a separate activity. Both get an
            // account resolved for the position's instrument.
            final VeldeFenTradingAccount account = session == null ? null : session.getAccount();
            // Close the position
            if (session != null && TradeUtils.isAccountValid(account, getAppComponent().getTradingSession())) {

                if (AbstractBaseApplication.isTablet) {
                    DialogFragment orderFragment = new ClosePositionFragment(position, account, TradingAccountSync.createWorkspaceEntry(position.getInstrumentInformation(), account, getAppComponent().getRequestHelper(), getAppComponent().getTradingSession()));
                    orderFragment.setShowsDialog(true);
                    orderFragment.show(getFragmentManager(), "AddOrderFragment");
                } else {
                    Intent newIntent = ClosePositionActivity.createIntent(TradingAccountSync.createWorkspaceEntry(position.getInstrumentInformation(), account, getAppComponent().getRequestHelper(), getAppComponent().getTradingSession()), position, getAppComponent().getTradingSession());
                    startActivity(newIntent);
                }
            } else
                Toast.makeText(AbstractBaseApplication.appContext, AbstractBaseApplication.appResources.getString(StringRes.tradingNotAllowed), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onOrderEdit(Order order) {}

        @Override
        public void onOrderDelete(Order order) {}

        @Override
        public void onPositionRefresh(PositionInfoWrapper position) {}
    }
}
