package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.ui.trading.OrderType;

import java.util.ArrayList;
import java.util.List;

/**
 * The order entry of an order ticket: side, amount, price and duration of a market or entry
 * order, or the two legs of an OCO order, plus the prefill entries (last OCO ticket, last trading
 * mode, analyses) the user can pick from. Side changes are passed on to the listener.
 */
public class OrderPanel extends OrderEntryPanel implements OrderSideSelector.SideChangeListener {

    public OrderType type;
    public List<OrderType> orderTypes = new ArrayList<OrderType>();
    public final List<EntryList.EntryItem> entries = new ArrayList<EntryList.EntryItem>();
    public OrderPanelContract.SideChangeListener sideListener;
    public OcoLegView firstLeg;
    public OcoLegView secondLeg;
    public LinearLayout view;
    public Button entryButton;

    public OrderPanel(Context context, InstrumentInformation instrument, VeldeFenTradingAccount account, OrderType type, OrderPanelContract.SideChangeListener listener, TradingAccountService service) {
        super(context, instrument, account, service);
        this.type = type;
        this.sideListener = listener;
        setSideListener(this);
        // An entry order rests on the book, so it offers the entry durations (GTC first).
        if (type == OrderType.ENTRY) {
            setDurations(buildDurations(tradingSettings));
        }
    }

    public OrderPanel(Context context, OrderState order, VeldeFenTradingAccount account, OrderPanelContract.SideChangeListener listener, TradingAccountService service) {
        super(context, order, account, service);
        this.type = order.getOrder() == null || order.getOrder().getOrderType() == com.veldefen.trade.commons.order.OrderType.MARKET ? OrderType.MARKET : OrderType.ENTRY;
        this.sideListener = listener;
        setSideListener(this);
    }

    /** The view the panel sits in hears of validity changes and, when it listens for them, of side changes. */
    @Override
    public void setListener(VisibilityControl listener) {
        super.setListener(listener);
        if (listener instanceof OrderPanelContract.SideChangeListener) {
            this.sideListener = (OrderPanelContract.SideChangeListener) listener;
        }
    }

    /** The types the ticket offers; a type no longer offered gives way to the first one. */
    public void setOrderTypes(List types) {
        orderTypes = new ArrayList<OrderType>(types);
        if (!orderTypes.isEmpty() && !orderTypes.contains(type)) {
            type = orderTypes.get(0);
        }
    }

    public OrderType getOrderType() {
        return type;
    }

    public void setQuote(QuoteItem item) {
        onQuote(item);
    }

    public View createView() {
        if (view == null) {
            view = new LinearLayout(context);
            view.setOrientation(LinearLayout.VERTICAL);
            view.addView(buildLayout());
            if (type == OrderType.OCO) {
                OrderSide side = getSide() == null ? OrderSide.BUY : getSide();
                firstLeg = new OcoLegView(context, newLegState(side), account, options, 1, this);
                secondLeg = new OcoLegView(context, newLegState(side.getOpposite()), account, options, 2, this);
                view.addView(firstLeg.getView());
                view.addView(secondLeg.getView());
            }
            if (entryButton != null) {
                view.addView(entryButton);
            }
        }
        return view;
    }

    public final OrderState newLegState(OrderSide side) {
        return new OrderState(instrument, side, getAmount(), getDuration(), getPrice());
    }

    /** Whether the ticket may be sent: its amount and expiry are valid. */
    public boolean updateDisabled(boolean quoteAvailable) {
        return canProceed(quoteAvailable);
    }

    /** The second OCO leg takes the opposite side of the latest one. */
    public void updateOcoSides(OrderSide latestOcoSide, boolean updateBuySellView) {
        if (firstLeg != null && secondLeg != null) {
            firstLeg.setSide(latestOcoSide);
            secondLeg.setSide(latestOcoSide.getOpposite());
        }
    }

    /** Prefills amount and side from the entry's conditions. */
    public void onOrderSelected(EntryList.EntryItem orderChange) {
        OrderConditions conditions = orderChange.getOrder();
        if (conditions.getAmount() > 0) {
            setAmount(conditions.getAmount());
        }
        if (conditions.getSide() != null) {
            setSideAndApply(conditions.getSide(), true);
        }
    }

    @Override
    public void onSideChanged(OrderSide side) {
        if (type == OrderType.OCO) {
            updateOcoSides(side, false);
        }
        if (sideListener != null) {
            sideListener.onSideChanged(side);
        }
    }

    public void addEntry(EntryList.EntryItem entry) {
        if (entryButton != null) {
            entryButton.setEnabled(true);
        }
        // An entry with the same key replaces the one held.
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getKey().equals(entry.getKey())) {
                entries.set(i, entry);
                return;
            }
        }
        entries.add(entry);
    }

    /** Applies the entry and takes it off the list. */
    public void removeEntry(EntryList.EntryItem entry) {
        onOrderSelected(entry);
        entries.remove(entry);
        if (entryButton != null) {
            entryButton.setEnabled(!entries.isEmpty());
        }
    }

    /**
     * Offers the entries on the ticket: a button, enabled while entries are held, lists those held
     * when tapped; the one picked prefills the ticket.
     */
    public void showEntryList() {
        if (entryButton == null) {
            entryButton = new Button(context);
            entryButton.setText(StringRes.select);
            entryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] labels = new String[entries.size()];
                    for (int i = 0; i < labels.length; i++) {
                        labels[i] = entries.get(i).getLabel();
                    }
                    new AlertDialog.Builder(context).setItems(labels, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onOrderSelected(entries.get(which));
                        }
                    }).show();
                }
            });
        }
        entryButton.setEnabled(!entries.isEmpty());
    }

    /** The two OCO legs; empty unless the ticket is an OCO ticket. */
    public List getOcoOrders() {
        List orders = new ArrayList();
        if (firstLeg != null && secondLeg != null) {
            orders.add(firstLeg.getOrderState());
            orders.add(secondLeg.getOrderState());
        }
        return orders;
    }

    /** The order the ticket stands for now; an edited order keeps the order it edits. */
    public OrderState buildOrder() {
        OrderState state = new OrderState(instrument, getSide(), getAmount(), getDuration(), type == OrderType.MARKET ? 0 : getPrice());
        state.setExpiresAt(getExpiryDate());
        if (orderParams != null) {
            state.setOrder(orderParams.getOrder());
        }
        return state;
    }
}
