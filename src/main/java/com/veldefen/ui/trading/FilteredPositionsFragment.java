/*
 * Shows historical positions or historical orders in a list, with two filter chips above it for
 * the order view. loadAccount builds a SortedPositionsCallback and runs a ClosedPositionsTask with
 * it. The callback posts the received entries to a Handler and sorts them newest first.
 * onPositionsReady then filters them by positionsType and chip state and hands them to
 * onPositionsLoaded. Checking or unchecking a chip, and position, order and account-list events
 * from the listener set in beforeViewCreated, all lead back into loadAccount. onCreateView must
 * have created the chips before a historical-orders result arrives, since the filter reads their
 * checked state.
 */
package com.veldefen.ui.trading;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.veldefen.trade.api.account.AccountData;
import com.veldefen.trade.api.account.AccountOperationsHistoryWrapper;
import com.veldefen.trade.api.event.OrderEvent;
import com.veldefen.trade.api.event.OrderStatus;
import com.veldefen.trade.api.event.PositionEvent;
import com.veldefen.trade.api.notification.RequestErrorReason;
import com.veldefen.trade.api.position.ClosedPositionsCallbackListener;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.commons.position.PositionWrapper;
import com.veldefen.ui.AbstractBaseApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.ArgumentRunnable;
import unnamed.BoundRunnable;
import unnamed.ClosedPositionsTask;
import unnamed.QuoteNavigator;
import unnamed.StringRes;
import unnamed.TradeEventListener2;
import unnamed.TradingSession;
import unnamed.ViewUtils;

public class FilteredPositionsFragment extends CopyOfPositionsListFragment_ {

    /**
     * Decides both the filter applied in onPositionsReady and which empty text is shown. It is
     * also passed to the superclass and used as the title.
     */
    public PositionsType positionsType;
    /**
     * The chips are created in onCreateView and read on every historical-orders result, so they
     * are null until the view exists.
     */
    public Chip firstFilterChip;
    public Chip secondFilterChip;
    /**
     * Row holding the two chips, shown or hidden by updateLayout according to filtersVisible.
     */
    public LinearLayout chipContainer;
    /**
     * Defaults to false, so unless it is set before onCreateView the chip row is GONE.
     */
    public boolean filtersVisible;
    /**
     * The list view built by the superclass, placed below the chip row in onCreateView.
     */
    public View listContainer;
    /** Date format of the rows, made again after a resume. */
    public java.text.DateFormat dateFormatter;

    public FilteredPositionsFragment(PositionsType positionsType) {
        super(positionsType, false);
        this.positionsType = positionsType;
    }

    @Override
    public void loadAccount(final TradingSession link, final Runnable handler) {

        // A new callback is built on each load, capturing this session and completion runnable;
        // the Handler it posts to is the application's message handler.
        SortedPositionsCallback callback = new FilteredPositionsFragment.SortedPositionsCallback(link, handler, getApplication3().getMessageHandler()) {

            @Override
            public void onPositionsReady(TradingSession link, List<PositionWrapper> positions) {

                // Starts empty and is replaced only for the two historical types, so for any other
                // positionsType onPositionsLoaded receives an empty list.
                List<PositionWrapper> all = new ArrayList<>();
                List<PositionWrapper> filtered = new ArrayList<PositionWrapper>();
                if (positionsType == PositionsType.HISTORICAL_POSITIONS) {
                    // Only entries with a track are kept for historical positions. The empty text
                    // is set at the same time so an empty result shows the no-positions message.
                    all = positions.stream().filter(p -> p.getTrack() != null).collect(Collectors.toList());
                    setEmptyText(getResources().getText(StringRes.no_historical_positions));
                } else if (positionsType == PositionsType.HISTORICAL_ORDERS) {
                    // Only entries with an order ID are kept for historical orders.
                    all = positions.stream().filter(p -> p.getOrderID() != null).collect(Collectors.toList());

                    // a checked chip switches the list over to the filtered result
                    boolean execute = false;
                    if (firstFilterChip.isChecked()) {
                        execute = true;
                        // Each checked chip appends its own matches to filtered, in chip order.
                        // Example: all holds three orders, one of them closed; with only the
                        // second chip checked, filtered holds that one order.
                        filtered.addAll(all.stream().filter(it -> matchesFirstFilter(it)).collect(Collectors.toList()));
                    }
                    if (secondFilterChip.isChecked()) {
                        execute = true;
                        filtered.addAll(all.stream().filter(it -> matchesSecondFilter(it)).collect(Collectors.toList()));
                    }
                    setEmptyText(getResources().getText(StringRes.no_historical_orders));
                    // With neither chip checked the unfiltered list is shown. The early return
                    // keeps the shared call below from running a second time.
                    if (!execute)
                        onPositionsLoaded(link, all);
                    else
                        onPositionsLoaded(link, filtered);
                    return;
                }
                onPositionsLoaded(link, all);
            }

            @Override
            public void errorReceived(RequestErrorReason reason, String message) {
                // An error only changes the empty text to match the type; no list is passed to
                // onPositionsLoaded from here.
                if (positionsType == PositionsType.HISTORICAL_POSITIONS) {
                    setEmptyText(getResources().getText(StringRes.no_historical_positions));
                } else {
                    setEmptyText(getResources().getText(StringRes.no_historical_orders));
                }
            }

            // The first chip (All) keeps every entry, the second (Closed) the closed ones.
            public final boolean matchesFirstFilter(PositionWrapper p) {
                return true;
            }

            public final boolean matchesSecondFilter(PositionWrapper p) {
                return p.isClosed();
            }
        };
        // The loading text stays until the callback replaces it with a type-specific message.
        setEmptyText(getResources().getText(StringRes.loading));
        // Whether the task runs at all is decided by runTaskIfAuthenticated, a superclass method.
        runTaskIfAuthenticated(link, new ClosedPositionsTask(link, callback));
    }

    /**
     * Builds a checkable chip in the app's text colour. Any check change, on either chip, triggers
     * a full reload through onFilterChanged.
     */
    public final Chip createFilterChip(String value) {
        Chip chip = new Chip(getActivity());
        chip.setText(value);
        chip.setTextColor(QuoteNavigator.getAppSettings().getTextColor());
        chip.setClickable(true);
        chip.setCheckable(true);
        chip.setOnCheckedChangeListener((compoundButton, isSelected) -> {
            onFilterChanged(compoundButton, isSelected);
        });
        return chip;
    }

    /**
     * Reloads with no completion runnable; the event listener calls it after posting to the
     * message handler.
     */
    public final void reloadPositions(TradingSession link) {
        loadAccount(link, null);
    }

    /**
     * Ignores which chip changed and its new state and reloads for the currently active account;
     * onPositionsReady reads both chips again.
     */
    public final void onFilterChanged(CompoundButton compoundButton, boolean isSelected) {
        loadAccount(getActiveAccount(), null);
    }

    /**
     * Must run after onCreateView has set chipContainer and listContainer. Only the chip row's
     * visibility depends on filtersVisible; the list gets MATCH_PARENT params either way.
     */
    public final void updateLayout() {
        if (filtersVisible) {
            chipContainer.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams stackParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            listContainer.setLayoutParams(stackParams);
        } else {
            chipContainer.setVisibility(View.GONE);
            LinearLayout.LayoutParams stackParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            listContainer.setLayoutParams(stackParams);
        }
        // Padding is given in dp and scaled by screen density: at density 2.0, 10 dp becomes 20 px
        // on the left and right.
        int padding = (int) (10 * AbstractBaseApplication.density);
        listContainer.setPadding(padding, 0, padding, 0);
    }

    @Override
    public String getTitle() {
        return positionsType.toString();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Builds a vertical root with the chip row on top, sized to its content height, and the
        // superclass list below it filling the rest.
        chipContainer = new LinearLayout(getActivity());
        LinearLayout rootContainer = new LinearLayout(getActivity());
        rootContainer.setOrientation(LinearLayout.VERTICAL);
        rootContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        chipContainer.setOrientation(LinearLayout.HORIZONTAL);
        TextView viewById = new TextView(getActivity());
        viewById.setText(getString(StringRes.filter_label) + ":");
        LinearLayout.LayoutParams chipLayoutParamss = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        chipLayoutParamss.setMargins((int) (5 * AbstractBaseApplication.density), (int) (5 * AbstractBaseApplication.density), (int) (5 * AbstractBaseApplication.density), 0);
        ViewUtils.applyStyle(viewById);

        // The chips are created here, so a filter read before this view exists would find them
        // null.
        firstFilterChip = createFilterChip(getString(StringRes.first_filter));
        secondFilterChip = createFilterChip(getString(StringRes.second_filter));

        LinearLayout.LayoutParams chipLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 8 dp is used as the chip margin and as the chip's left, top and bottom padding; at
        // density 3.0 that is 24 px.
        int pad = (int) (8 * AbstractBaseApplication.density);
        chipLayoutParams.setMargins(pad, 0, pad, 0);
        firstFilterChip.setPadding(pad, pad, 0, pad);
        secondFilterChip.setPadding(pad, pad, 0, pad);

        chipContainer.addView(firstFilterChip, chipLayoutParams);
        chipContainer.addView(secondFilterChip, chipLayoutParams);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        rootContainer.addView(chipContainer, rootParams);

        // The superclass view is built after the chips and then wrapped, so it is no longer the
        // fragment's root view.
        listContainer = super.onCreateView(inflater, container, savedInstanceState);
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        int padding = (int) (10 * AbstractBaseApplication.density);
        listContainer.setPadding(padding, 0, padding, 0);
        rootContainer.addView(listContainer, listParams);

        // Runs last, once both containers exist, to apply filtersVisible and the list padding.
        updateLayout();
        return rootContainer;
    }


    @Override
    public void onResume() {
        dateFormatter = null;
        super.onResume();
    }

    @Override
    public void beforeViewCreated() {
        // Replaces the superclass's listener. Each handler looks up the session when the event
        // arrives, drops the event if it is null, and posts the work to the message handler
        // instead of running it inline.
        accountHolder = new TradeEventListener2() {

            @Override
            public void onPositionEvent(PositionEvent eventArgs) {
                final TradingSession session = getListener();
                if (session != null) {
                    // The session travels as the runnable's argument, so the reload uses the
                    // session seen when the event arrived.
                    getApplication3().getMessageHandler().post(new ArgumentRunnable(session) {

                        @Override
                        public void consume(Object targetArgument) {
                            apply((TradingSession) targetArgument);
                        }

                        public void apply(TradingSession targetArgument) {
                            reloadPositions(targetArgument);
                        }

                    });
                }
            }

            @Override
            public void onOrderEvent(OrderEvent eventArgs) {
                // Orders still in PLACED status do not reload the list; any other status does,
                // after the superclass has handled the event.
                super.onOrderEvent(eventArgs);
                if (eventArgs.getOrderStatus() != OrderStatus.PLACED) {
                    final TradingSession session = getListener();
                    if (session != null) {
                        getApplication3().getMessageHandler().post(new ArgumentRunnable(session) {

                            @Override
                            public void consume(Object targetArgument) {
                                apply((TradingSession) targetArgument);
                            }

                            public void apply(TradingSession targetArgument) {
                                reloadPositions(targetArgument);
                            }

                        });
                    }
                }
            }

            @Override
            public void onAccountData(AccountData accountData) {
                final TradingSession session = getListener();
                if (session != null) {
                    // Account data only updates the currency, without reloading positions.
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
            public void onAllPositionsLoaded(List list) {
                final TradingSession session = getListener();
                if (session != null) {
                    getApplication3().getMessageHandler().post(new ArgumentRunnable(session) {

                        @Override
                        public void consume(Object targetArgument) {
                            apply((TradingSession) targetArgument);
                        }

                        public void apply(TradingSession targetArgument) {
                            reloadPositions(targetArgument);
                        }

                    });
                }
            }
        };
    }

    @Override
    public String getEmptyText() {
        // Always returns the loading text, whatever setEmptyText last set.
        return getResources().getText(StringRes.loading).toString();
    }

    /**
     * Turns a raw closed-positions result into a sorted list on a given Handler and leaves
     * onPositionsReady to subclasses.
     */
    public static abstract class SortedPositionsCallback implements ClosedPositionsCallbackListener {

        public final TradingSession session;
        public final Runnable completion;
        public final Handler handler;

        public SortedPositionsCallback(TradingSession session, Runnable completion, Handler handler) {
            this.session = session;
            this.completion = completion;
            this.handler = handler;
        }

        @Override
        public final void closedPositionReceived(final List positions) {

            // Completion is posted before the sorting runnable, so on the same Handler it runs
            // first, before onPositionsReady.
            if (completion != null) {
                this.handler.post(completion);
            }
            this.handler.post(new BoundRunnable(session, positions) {

                @Override
                public void execute(Object link, Object data) {
                    apply((TradingSession) link, (List) data);
                }

                public void apply(TradingSession link, List data) {
                    // Sorting a copy leaves the received list as it is; a null result becomes an
                    // empty list.
                    List local = new ArrayList();
                    if (data != null) {
                        local.addAll(data);
                    }
                    // newest first
                    Collections.sort(local, new Comparator() {

                        @Override
                        public int compare(Object lhs, Object rhs) {
                            Date ldate = null;
                            Date rdate = null;

                            // An entry that is not a PositionInfoWrapper is cast to
                            // AccountOperationsHistoryWrapper, and its operation date is taken as
                            // a millisecond value for a Date.
                            if (lhs instanceof PositionInfoWrapper) {
                                ldate = ((PositionInfoWrapper) lhs).getLastUpdateTime();
                            } else {
                                ldate = new Date(((AccountOperationsHistoryWrapper) lhs).getOperationDate());
                            }
                            if (rhs instanceof PositionInfoWrapper) {
                                rdate = ((PositionInfoWrapper) rhs).getLastUpdateTime();
                            } else {
                                rdate = new Date(((AccountOperationsHistoryWrapper) rhs).getOperationDate());
                            }

                            // Comparing right against left gives descending order: lhs at 10:00
                            // and rhs at 11:00 give a positive result, so the 11:00 entry comes
                            // first.
                            return (rdate.compareTo(ldate));
                        }
                    });

                    onPositionsReady(link, local);
                }

            });
        }

        /**
         * Receives the sorted copy on the Handler's thread; the raw List is passed through as
         * List<PositionWrapper> without checking its elements.
         */
        public abstract void onPositionsReady(TradingSession link, List<PositionWrapper> positions);

    }

}
