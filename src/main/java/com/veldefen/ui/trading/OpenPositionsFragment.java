/*
 * Lists the account's open positions and lets the user close one of them or all of them. Data
 * reaches onPositionsLoaded in three ways: from an OpenPositionsTask in loadAccount, from the
 * bridge's open-positions list in onResume, and from that same list when the listener set in
 * beforeViewCreated sees positions or orders loaded. Trade and position events either refresh the
 * detail view of the selected position or scroll back to it. A row action checks the account, then
 * opens a close-position dialog on tablets or an activity on other devices.
 */
package com.veldefen.ui.trading;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.account.AccountData;
import com.veldefen.trade.api.account.AccountOperationsHistoryWrapper;
import com.veldefen.trade.api.event.PositionEvent;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.api.position.TradeData;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.ui.AbstractBaseApplication;

import java.util.List;

import unnamed.BoundRunnable;
import unnamed.ClosePositionFragment;
import unnamed.DetailsView;
import unnamed.OpenPositionsTask;
import unnamed.PositionCloser;
import unnamed.PositionListAdapter;
import unnamed.StringRes;
import unnamed.ThemedAlertDialog;
import unnamed.TradeEventListener2;
import unnamed.TradeUtils;
import unnamed.TradingAccountSync;
import unnamed.TradingSession;
import unnamed.TradingUtils;

public class OpenPositionsFragment extends CopyOfPositionsListFragment_ implements DetailsView.OrderActionListener {


    public OpenPositionsFragment() {
        super(PositionsType.OPEN, false);
    }

    @Override
    public void onOrderFilled(Order order) {

    }

    @Override
    public void loadAccount(final TradingSession link, final Runnable handler) {

        OpenPositionsTask task = new OpenPositionsTask(link, handler) {

            @Override
            public void onResult(Exception e, TradingSession link, List result) {
                // On failure the exception text is shown in a long toast and no list is passed on.
                if (e != null) {
                    Toast.makeText(AbstractBaseApplication.appContext, e.toString(), Toast.LENGTH_LONG).show();
                    return;
                }
                onPositionsLoaded(link, result);
            }
        };
        // The task only runs if the session is authenticated. A successful result goes straight
        // to updateList.
        runTaskIfAuthenticated(link, task);
    }

    @Override
    public PositionListAdapter createAdapter() {

        // Adds the close-button setting and makes this fragment the adapter's listener, so row
        // actions arrive at onPositionAction.
        PositionListAdapter adapter = super.createAdapter();
        adapter.setShowClosed(showCloseButton);
        adapter.setListener(this);
        return adapter;
    }

    @Override
    public void onPositionAction(PositionInfoWrapper position) {
        VeldeFenTradingAccount account = getSelectedAccount();
        // The account is checked against the trading service before any close screen opens; an
        // invalid one only shows a toast.
        boolean isValidAccount = TradeUtils.isAccountValid(account, getAppComponent().getTradingService());

        if (isValidAccount == false) {
            Toast.makeText(AbstractBaseApplication.appContext, AbstractBaseApplication.appResources.getString(StringRes.invalid_trading_account), Toast.LENGTH_LONG).show();
            return;
        }

        // Tablets get a dialog fragment and other devices an activity. Both build a fresh
        // workspace entry from the position's instrument and the selected account.
        if (AbstractBaseApplication.isTablet) {
            DialogFragment fragment = new ClosePositionFragment(position, account, TradingAccountSync.createWorkspaceEntry(position.getInstrumentInformation(), account, getAppComponent().getRequestHelper(), getAppComponent().getTradingService()));
            fragment.setShowsDialog(true);
            fragment.show(getFragmentManager(), "AddOrderFragment");
        } else {

            Intent intent = ClosePositionActivity.createIntent(TradingAccountSync.createWorkspaceEntry(position.getInstrumentInformation(), account, getAppComponent().getRequestHelper(), getAppComponent().getTradingService()), position, getAppComponent().getTradingService());
            startActivity(intent);
        }
    }

    public void closeAllPositions() {
        // The inherited adapter is cast to PositionListAdapter. An empty list shows a toast
        // instead of the confirmation dialog.
        PositionListAdapter adapter = (PositionListAdapter) this.adapter;
        if (adapter.getCount() > 0) {
            final FragmentActivity activity = getActivity();
            final ThemedAlertDialog dialog = new ThemedAlertDialog(activity);
            dialog.setMessage(getString(StringRes.close_all_positions_question));
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(StringRes.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The active session is read when the user confirms, not when the dialog
                    // opens, and the close task runs on the fragment's executor.
                    TradingSession link = getActiveAccount();
                    new PositionCloser(link, symbol).executeOn(getExecutor());
                }
            });
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(StringRes.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // do nothing
                }
            });
            dialog.show();
        } else {
            Toast.makeText(getActivity(), getString(StringRes.no_open_positions), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onOrderRejected(Order order) {

    }

    @Override
    public void onOrderUpdated(Order order) {

    }

    @Override
    public void onPositionClosed(PositionInfoWrapper position) {

    }

    @Override
    public String getTitle() {
        return AbstractBaseApplication.appResources.getString(StringRes.open_positions);
    }

    @Override
    public void onOrderCanceled(Order order) {

    }

    @Override
    public void onResume() {
        // Fills the list from the bridge's open positions before the superclass resumes; with no
        // active session nothing is loaded here.
        TradingSession account = getActiveAccount();
        if (account != null) {
            List positions = account.getBridge().getOpenPositionsList();
            // The list object returned by the bridge is sorted and passed on; no copy is made
            // here.
            TradingUtils.sortPositionsByTime(positions);
            onPositionsLoaded(account, positions);
        }

        super.onResume();

    }

    @Override
    public void onPositionUpdated(PositionInfoWrapper position) {

    }

    @Override
    public void beforeViewCreated() {
        accountHolder = new TradeEventListener2() {

            @Override
            public void onTradeData(TradeData tradeData) {

                super.onTradeData(tradeData);
                // If the selected position's track matches the trade data's, its details are
                // redrawn. Otherwise, including when nothing is selected, the list scrolls back to
                // the selection. Both run through the message handler.
                if (selectedPosition != null && tradeData.getTrack().equals(selectedPosition.getTrack())) {
                    getApplication3().getMessageHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            onPrepareView();
                        }
                    });
                } else {
                    getApplication3().getMessageHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            scrollToSelected();
                        }
                    });
                }
            }

            @Override
            public void onOpenPositions(List instruments) {
                // Open positions and order lists both rebuild through onAllPositionsLoaded. It ignores its
                // argument and reads the bridge's instrument list.
                onAllPositionsLoaded(null);
            }

            @Override
            public void onPositionEvent(PositionEvent eventArgs) {

                // Same split as onTradeData, keyed on the track of the event's position.
                super.onPositionEvent(eventArgs);
                if (selectedPosition != null && eventArgs.getPositionWrapper().getTrack().equals(selectedPosition.getTrack())) {
                    getApplication3().getMessageHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            onPrepareView();
                        }
                    });
                } else {
                    getApplication3().getMessageHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            scrollToSelected();
                        }
                    });
                }
            }

            @Override
            public void onAllOrdersLoaded(List fills) {
                // Loaded order lists also rebuild the open positions.
                onAllPositionsLoaded(null);
            }

            @Override
            public void onAccountData(AccountData accountData) {
                final TradingSession session = getListener();
                if (session != null) {
                    getApplication3().getMessageHandler().post(new BoundRunnable(session, accountData) {

                        @Override
                        public void execute(Object targetArgument, Object payload) {
                            apply((TradingSession) targetArgument, (AccountData) payload);
                        }

                        public void apply(TradingSession link, AccountData accountData) {
                            updateCurrency(link, accountData);
                        }

                    });
                }
            }

            @Override
            public void onAllPositionsLoaded(final List operationsHistory) {
                final TradingSession session = getListener();
                if (session != null) {
                    // The bridge's list is read when the event arrives, before posting, and is
                    // then sorted and shown on the message handler; the operationsHistory argument
                    // is not used.
                    getApplication3().getMessageHandler().post(new BoundRunnable(session, session.getBridge().getOpenPositionsList()) {

                        @Override
                        public void execute(Object targetArgument, Object payload) {
                            apply((TradingSession) targetArgument, (List) payload);
                        }

                        public void apply(TradingSession link, List positions) {
                            TradingUtils.sortPositionsByTime(positions);

                            onPositionsLoaded(link, positions);
                        }

                    });
                }
            }

        };
    }


}
