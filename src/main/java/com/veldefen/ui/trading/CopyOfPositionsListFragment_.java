/*
 * Base list fragment that shows the positions of the active trading session, filtered to the
 * current symbol unless showAll is set. onPositionsLoaded stores the list when it belongs to the
 * active session. applyFilter then narrows it and hands it to updateList, which sets the adapter
 * items, the empty text and the count. The selection is kept in selectedPosition: onPrepareView
 * drops it when the position is no longer open and reselects a row, and notifySelection reports
 * the choice to the listener. The OPEN type also gets a Close All action that asks for
 * confirmation first.
 */
package com.veldefen.ui.trading;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.veldefen.core.config.user.workspace.InstrumentInfoStatus;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.commons.position.PositionWrapper;
import com.veldefen.ui.AbstractBaseApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BaseTradingFragment;
import unnamed.IconIds;
import unnamed.PositionListAdapter;
import unnamed.PositionsTabFragment;
import unnamed.QuoteItem;
import unnamed.Strings;
import unnamed.ThemedAlertDialog;
import unnamed.TradingAccountService;
import unnamed.TradingSession;
import unnamed.TradingUtils;
import unnamed.ViewUtils;
import unnamed.MenuItem;

public abstract class CopyOfPositionsListFragment_ extends BaseTradingFragment  {

    /**
     * Unfiltered PositionInfoWrapper list from the last onPositionsLoaded for the active session;
     * null until then.
     */
    public List positions;

    public PositionInfoWrapper selectedPosition = null;
    public boolean tradingAllowed = true;
    /**
     * Message from the quote's NotAllowed status, shown as the empty text while trading is not
     * allowed.
     */
    public String statusMessage = null;
    public boolean loading = false;
    public PositionsTabFragment.OnSortChangeListener countListener;
    public PositionsType positionsType;
    public boolean showCloseButton;
    /** Shows the positions of every symbol, whatever quote the tab shows. */
    public boolean showAll;

    public CopyOfPositionsListFragment_() {

    }

    public CopyOfPositionsListFragment_(PositionsType positionsType, boolean enable) {
        this();
        this.positionsType = positionsType;
        // clickEnabled is inherited; it gates selection handling in onPrepareView,
        // scrollToSelected and updateList.
        this.clickEnabled = enable;
    }

    private void updateList(List list) {
        // Read before setItems so that the size change can be detected.
        int oldSize = adapter.getCount();

        if (!tradingAllowed) {
            setEmptyMessage(statusMessage);
        } else if (positionsType == PositionsType.HISTORICAL_POSITIONS) {
            setEmptyMessage(AbstractBaseApplication.T.getString(Strings.noHistoricalPositions));
        } else {
            setEmptyMessage(AbstractBaseApplication.T.getString(Strings.noOpenPositions));
        }
        boolean dataSetChange = oldSize != list.size();
        adapter.setItems(list);

        // Re-prepares the selection only when the list goes from empty to non-empty or from
        // non-empty to empty. Example: 0→3 and 3→0 trigger it, but 3→5 does not. The call is
        // posted so that it runs on a later UI pass, after the adapter has the new items.
        if (clickEnabled && dataSetChange && (oldSize == 0 || dataSetChange && list.size() == 0)) {
            listView.post(new Runnable() {
                @Override
                public void run() {
                    onPrepareView();
                }
            });
        }
        if (countListener != null) {
            // Reports the filtered count, not the count of all loaded positions.
            countListener.onSortChanged(list.size(), 0);
        }

        loading = false;
    }

    @Override
    public List createActions() {
        List actions = new ArrayList();
        // Only open positions get the Close All action; historical types return an empty list.
        if (positionsType == PositionsType.OPEN) {

            final MenuItem closeAll = new MenuItem(AbstractBaseApplication.T.getString(Strings.closeAllPositions),
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Checks the adapter, that is the filtered rows, so a symbol filter
                            // that hides every position shows the toast instead of the dialog.
                            if (adapter.getCount() > 0) {
                                ThemedAlertDialog dialog = new ThemedAlertDialog(getActivity());
                                dialog.setMessage(AbstractBaseApplication.T.getString(Strings.closeAllPositionsMessage));
                                dialog.setButton(DialogInterface.BUTTON_POSITIVE, AbstractBaseApplication.T.getString(Strings.confirm),
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dlg, int which) {
                                                // Closes all positions of the selected account, not
                                                // only the rows shown under the current filter.
                                                getTradingModel().core().closeAllPositions2(getSelectedAccount());
                                            }
                                        });
                                dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                                        AbstractBaseApplication.T.getString(Strings.cancel), new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dlg, int which) {

                                            }
                                        });

                                dialog.show();
                            } else {
                                Toast.makeText(getActivity(), AbstractBaseApplication.T.getString(Strings.noPositionsToClose), Toast.LENGTH_LONG)
                                        .show();
                            }
                        }
                    });

            closeAll.setLevel(IconIds.iconCloseAll);
            // Created disabled; nothing in this class enables it.
            closeAll.setEnabled(false);
            actions.add(closeAll);

        }

        return actions;

    }

    /**
     * Handle item click
     * 
     * @param adapter The enclosing adapter
     * @param view The clicked view
     * @param pos The position in adapter
     */
    @Override
    public final void onListItemSelected(final AdapterView adapter, final View view, final int pos) {
        super.onListItemSelected(adapter, view, pos);
        // Stores and reports the row at pos. onPrepareView calls this with a null view, so only
        // the position argument is relied on.
        PositionInfoWrapper clickedItem = (PositionInfoWrapper) adapter.getItemAtPosition(pos);
        selectedPosition = clickedItem;
        notifySelection(selectedPosition);

    }

    /**
     * Symbol changed callback
     * 
     * @param quote Changed quote
     */
    @Override
    public void cacheSymbol(QuoteItem quote) {
        super.cacheSymbol(quote);
        // A NotAllowed status turns trading off and keeps the status message without re-filtering.
        // Any other status turns trading back on and re-filters for the new symbol.
        if (quote.getQuote().getStatus() != null
                && quote.getQuote().getStatus().getStatusCode() == InstrumentInfoStatus.StatusCode.NotAllowed) {
            tradingAllowed = false;
            statusMessage = quote.getQuote().getStatus().getMessage();

        } else {
            tradingAllowed = true;
            applyFilter();
        }
    }

    /**
     * Select the current position and update UI
     */
    @Override
    public void onPrepareView() {
        // Net effect: reselect the stored position at its current index, or the first row when it
        // is absent, removed or none was selected. An empty list reports a null selection instead.
        if (clickEnabled) {
            List list = ((PositionListAdapter) adapter).getItems();
            if (!isSelectionStillValid()) {
                // The stale position is removed from the adapter's own list, and the selection is
                // cleared before a new row is chosen.
                TradingUtils.removePosition(list, selectedPosition);
                ((PositionListAdapter) adapter).notifyDataSetChanged();
                selectedPosition = null;
            }

            if (list.size() == 0) {
                notifySelection(null);
                return;
            }
            int itemIndex = TradingUtils.indexOfPosition(list, selectedPosition);
            if (selectedPosition != null && itemIndex == -1) {
                onListItemSelected(listView, null, 0);
            } else {
                if (itemIndex != -1) {
                    onListItemSelected(listView, null, itemIndex);
                } else {
                    onListItemSelected(listView, null, 0);
                }
            }
        }
    }

    @Override
    public PositionListAdapter createAdapter() {
        TradingAccountService tradingService = getAppComponent().getTradingService();
        return new PositionListAdapter(getActivity(), tradingService);
    }

    public final void notifySelection(PositionInfoWrapper position) {
        // True only for the OPEN type.
        final boolean isPositionsUsd = positionsType == PositionsType.OPEN;
        if (listener != null)
            listener.onPositionUpdated(position, getSelectedAccount(), isPositionsUsd, this);
    }

    public void scrollToSelected() {
        if (clickEnabled) {
            List list = ((PositionListAdapter) adapter).getItems();
            int itemIndex = TradingUtils.indexOfPosition(list, selectedPosition);
            adapter.scrollTo(itemIndex, listView);
        }
    }

    @Override
    public String getEmptyText() {
        return "";
    }

    public final void applyFilter() {
        List persistent = Collections.EMPTY_LIST;

        // An empty or missing position list yields an empty result without looping.
        if (positions != null && positions.size() > 0) {
            persistent = new ArrayList<PositionInfoWrapper>();
            for (int i = 0; i < positions.size(); i++) {
                PositionInfoWrapper posInfo = (PositionInfoWrapper) positions.get(i);
                // Symbol matching ignores case, so "eurusd" matches "EURUSD". A null symbol or
                // showAll keeps every position.
                if (showAll || symbol == null || posInfo.getInstrumentInformation().getSymbol().equalsIgnoreCase(symbol)) {
                    persistent.add(posInfo);
                }
            }

        }
        updateList(persistent);
    }

    /**
     * Returns false only when an open-type selection no longer exists in the trading service. With
     * no selection, the result is true.
     */
    public final boolean isSelectionStillValid() {
        if (selectedPosition != null) {
            // Historical entries are not checked against the open positions
            if (positionsType != PositionsType.HISTORICAL_POSITIONS && positionsType != PositionsType.HISTORICAL_ORDERS) {
                PositionWrapper position = getAppComponent().getTradingService().getPosition(getSelectedAccount(),
                        selectedPosition.getTrack(), selectedPosition.getInstrumentInformation().getSymbol());
                if (position == null) return false;
            }
        }
        return true;
    }

    public final void onPositionsLoaded(TradingSession tradingSession, List list) {
        TradingSession currentSession = getActiveAccount();
        // Identity comparison, so results for any session other than the active one are dropped.
        if (currentSession != null && currentSession == tradingSession) {
            positions = list;

            applyFilter();
        }
    }

    /**
     * Each constant's toString returns its localized label from the string table.
     */
    public enum PositionsType {
        OPEN {
            @Override
            public String toString() {
                return AbstractBaseApplication.T.getString(Strings.openPositions);
            }
        },
        HISTORICAL_POSITIONS {
            @Override
            public String toString() {
                return AbstractBaseApplication.T.getString(Strings.historicalPositions);
            }
        },
        HISTORICAL_ORDERS {
            @Override
            public String toString() {
                return AbstractBaseApplication.T.getString(Strings.historicalOrders);
            }
        }
    }

    public void setCountListener(PositionsTabFragment.OnSortChangeListener countListener) {
        this.countListener = countListener;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public void setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        // Requires an arguments bundle to be set on the fragment; without one, getArguments()
        // returns null here.
        getArguments().putBoolean("show_close_btn_key", showCloseButton);
    }

    public final void setEmptyMessage(String message) {
        ViewUtils.hide((TextView) listView.getEmptyView());
        ((TextView) listView.getEmptyView()).setText(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The selection is rebuilt only when it has gone stale; scrolling to it happens on every
        // resume.
        if (!isSelectionStillValid()) {
            onPrepareView();
        }
        scrollToSelected();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }



}
