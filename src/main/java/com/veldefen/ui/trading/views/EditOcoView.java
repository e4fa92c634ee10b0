/*
 * Builds a panel for picking existing orders to group as OCO. The full constructor runs
 * buildLayout, which checks the account's OCO settings and places a container where showMode swaps
 * in a mode view. Mode 0 shows a multi-choice list of standalone orders, with the orders of the
 * first OCO group containing the first contingent symbol put ahead of them and existing OCO orders
 * pre-checked; any other mode shows an empty view. getSelectedOrders reads the checked rows back
 * only while mode 0 is showing.
 */
package com.veldefen.ui.trading.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderContingentType;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.views.HoloSpinner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.BaseAppController;
import unnamed.ContingentOrderSet;
import unnamed.LayoutIds;
import unnamed.OrderListAdapter;
import unnamed.StringRes;
import unnamed.TradeUtils;
import unnamed.TradingAccountService;
import unnamed.ViewIds;

/**
 * The shorter constructors don't call init, so views built through them have no ocoContainer.
 * buildLayout needs account and listener set first.
 */
public class EditOcoView extends RelativeLayout {

    public VeldeFenTradingAccount account;
    public List contingentSymbols;
    public OrderSide side;
    public InstrumentInformation instrument;
    public BaseAppController listener;

    public View ocoView = null;
    public ViewGroup ocoContainer = null;
    public ListView ocoList;

    /**
     * 0 shows the order list and 2 an empty view; any nonzero value makes getSelectedOrders return
     * null.
     */
    public int ocoMode = 0;

    public EditOcoView(Context context, VeldeFenTradingAccount account, List contingentSymbols, OrderSide side,
                       InstrumentInformation instrument, BaseAppController listener) {
        // Fields are assigned before init because buildLayout reads listener and account at once.
        this(context);

        this.account = account;
        this.contingentSymbols = contingentSymbols;
        this.side = side;
        this.instrument = instrument;
        this.listener = listener;
        init();
    }

    public EditOcoView(Context context) {
        this(context, null);
    }

    public EditOcoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditOcoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static void setMode(EditOcoView view, int mode) {
        view.showMode(mode);
    }

    public final void init() {
        buildLayout();
    }

    public final void buildLayout() {
        // Rebuilding starts from scratch, dropping any earlier spinner and container.
        removeAllViews();

        VeldeFenTradingSettings settings = listener.getTradingSession().getSettings(account);

        ocoContainer = new RelativeLayout(getContext());
        ocoContainer.setId(ViewIds.ocoContainerId);

        // Without OCO group support only the empty mode 2 is shown and no order list is built.
        if (!TradeUtils.supportsOcoGroups(settings.getOCOSettings())) {
            addView(ocoContainer);
            showMode(2);
            return;
        }

        // The spinner path applies only when no contingent symbols were given.
        if (!hasContingentSymbols()) {
            List values = new ArrayList();
            values.add(AbstractBaseApplication.appResources.getString(StringRes.listModeLabel));

            AdapterView.OnItemSelectedListener selectListener = new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 picks the order list and position 1 the empty mode; other
                    // positions are ignored.
                    if (position == 0) {
                        setMode(EditOcoView.this, 0);
                    } else if (position == 1) {
                        setMode(EditOcoView.this, 2);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // do nothing
                }
            };

            // The spinner and the layout rule are added only when there is more than one option;
            // otherwise the container sits at the top of this layout.
            if (values.size() > 1) {
                // show spinner and target selection container
                View spinner = HoloSpinner.create(getContext(), values, selectListener, null, 0, HoloSpinner.SpinnerAlignment.LEFT);
                spinner.setId(ViewIds.spinnerId);
                spinner.setVisibility(View.VISIBLE);
                addView(spinner);

                RelativeLayout.LayoutParams ocoParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The spinner id set above is what lets the container be placed below it.
                ocoParams.addRule(RelativeLayout.BELOW, spinner.getId());
                ocoContainer.setLayoutParams(ocoParams);
            }

        }

        addView(ocoContainer);
        showMode(0);
    }

    public final boolean hasContingentSymbols() {
        return contingentSymbols != null && !contingentSymbols.isEmpty();
    }

    /**
     * Returns the first non-null entry cast to String, or null when the list is null, empty or all
     * null; a non-String entry throws ClassCastException.
     */
    public final String getFirstSymbol() {
        if (contingentSymbols != null && !contingentSymbols.isEmpty()) {
            for (Object item : contingentSymbols) {
                if (item != null) return (String) item;
            }
        }
        return null;
    }

    /**
     * Each call builds a new view; mode 0 also replaces ocoList, dropping earlier check states.
     */
    public final View createModeView(int mode) {
        List orders = new ArrayList();
        TradingAccountService session = listener.getTradingSession();
        VeldeFenTradingSettings settings = session.getSettings(account);

        switch (mode) {
            case 0:

                ocoList = new ListView(getContext());
                OrderListAdapter adapter = new OrderListAdapter(getContext(), LayoutIds.orderRow, listener.getTradingSession());
                adapter.setShowChildOrders(false);
                ocoList.setAdapter(adapter);

                // With no contingent symbols this is null, and the lookup below gets a null
                // symbol.
                String firstSymbol = getFirstSymbol();
                // Without different-sides support, only orders on this side are listed.
                orders = session.core().getStandaloneOrders(account, firstSymbol,
                        settings.getOCOSettings().isDifferentSidesSupported() ? null : side);

                if (hasContingentSymbols()) {
                    // get orders from contingent sets with this instrument
                    Iterator ci = session.core().getOcoGroups(account).iterator();
                    while (ci.hasNext()) {
                        ContingentOrderSet ocoSet = (ContingentOrderSet) ci.next();
                        // Only the first group whose entries contain the symbol is used, and its
                        // orders go ahead of the standalone ones.
                        if (ocoSet.getEntries().contains(firstSymbol)) {
                            // add all orders at the beginning of the list
                            orders.addAll(0, ocoSet.getOrders());
                            break;
                        }
                    }
                }

                adapter.setDisplayMode((byte) 2);
                adapter.setItems(orders);

                ocoList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                // Check positions match list indices because the adapter got this same list in
                // this order. For example, with a group of two OCO orders put in front, rows 0 and
                // 1 start checked.
                for (int i = 0; i < orders.size(); i++) {
                    Order order = (Order) orders.get(i);
                    if (order.getContingentType() == OrderContingentType.OCO) {
                        ocoList.setItemChecked(i, true);
                    }
                }

                return ocoList;

            default:
                return new View(getContext());
        }
    }

    public final void showMode(int mode) {
        ocoMode = mode;

        // The previous mode view is detached from its parent before the new one is added, so the
        // container holds one mode view at a time.
        View ocoModeView = ocoView;
        if (ocoModeView != null && ocoModeView.getParent() != null) {
            ((ViewGroup) ocoModeView.getParent()).removeView(ocoModeView);
        }

        ocoModeView = createModeView(mode);
        ocoView = ocoModeView;

        // Needs ocoContainer, which buildLayout creates before any call to showMode.
        ocoContainer.addView(ocoModeView);
    }

    public List getSelectedOrders() {
        List orders = new ArrayList();
        // Returns null, not an empty list, when list mode isn't showing or the list was never
        // built.
        if (ocoMode != 0) return null;
        if (ocoList == null) return null;
        SparseBooleanArray positions = ocoList.getCheckedItemPositions();
        // Keys can map to false for rows that were unchecked, so each one is tested; {0: true, 2:
        // false, 3: true} yields rows 0 and 3, in that order.
        for (int i = 0; i < positions.size(); i++) {
            if (positions.get(positions.keyAt(i))) {
                orders.add((Order) ocoList.getItemAtPosition(positions.keyAt(i)));
            }
        }
        return orders;
    }

}
