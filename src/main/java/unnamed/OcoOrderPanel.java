/*
 * Builds the trading view for a one-cancels-other order group: an OCO type selector whose view is
 * disabled, one primary entry panel shared for amount and duration, and one OcoLegView per related
 * order in the same contingency group. The constructor runs initInnerView, which gathers related
 * orders, fills default stop and limit values where a leg has none, and links side changes across
 * legs. createContentView stacks these views vertically. getOcoOrders copies the primary panel's
 * amount, duration and expiry into each leg's state. createOrderData and getOrderType throw, so
 * callers use getOcoOrders instead.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderContingentType;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.ui.BaseApplication;
import com.veldefen.ui.trading.OrderType;
import com.veldefen.ui.trading.views.BaseTradeView;

import java.util.ArrayList;
import java.util.List;

public class OcoOrderPanel extends BaseTradeView {
    public List ocoOrders;
    public OrderEntryPanel primaryOrderView;
    public OrderTypeSelector ocoView;
    public VeldeFenTradingSettings settings;

    public OcoOrderPanel(Context context, OrderState orderState, VeldeFenTradingAccount veldeFenTradingAccount, TradingAccountService tradingAccountService) {
        super(context, orderState, veldeFenTradingAccount, tradingAccountService);
        this.ocoOrders = new ArrayList();
        initInnerView();
    }

    /**
     * Takes an amount and multiplies it by the lot size when instrument.isRwa() is true, e.g. 2
     * with a lot size of 100 becomes 200. It then refreshes the summary with the primary panel's
     * price, side and order type, and skips the refresh when the panel, its order or the inner
     * order is null.
     */
    private void applyPrice(double d) {
        if (this.instrument.isRwa()) {
            d *= this.instrument.getLotSize();
        }
        OrderEntryPanel orderEntryPanel = this.primaryOrderView;
        if (orderEntryPanel != null && orderEntryPanel.getOrder() != null && this.primaryOrderView.getOrder().getOrder() != null) {
            updateSummary(this.primaryOrderView.getPrice(), d, this.primaryOrderView.getSide(), this.primaryOrderView.getOrder().getOrder().getOrderType(), this.instrument);
        }
    }

    private void initInnerView() {
        this.disabled = true;
        // Settings are loaded first because the duration list and the side listener below read
        // them.
        this.settings = this.settingsProvider.getSettings(this.account);
        OrderTypeSelector orderTypeSelector = new OrderTypeSelector(this.context, null, OrderType.OCO);
        this.ocoView = orderTypeSelector;
        orderTypeSelector.getView().setEnabled(false);
        // Both value and amount edits reach applyPrice, but onValueChanged passes the panel's
        // current amount rather than the changed value.
        OrderEntryPanel orderEntryPanel = new OrderEntryPanel(this.context, this.orderData, this.account, this.settingsProvider) {
            @Override // unnamed.OrderEntryPanel
            public void onValueChanged(double d) {
                super.onValueChanged(d);
                OcoOrderPanel.this.applyPrice(getAmount());
            }

            @Override // unnamed.OrderEntryPanel
            public void onAmountChanged(double d) {
                super.onAmountChanged(d);
                OcoOrderPanel.this.applyPrice(d);
            }
        };
        this.primaryOrderView = orderEntryPanel;
        orderEntryPanel.setSideEnabled(true);
        this.primaryOrderView.setPriceDecimals(8);
        this.primaryOrderView.setDurations(this.primaryOrderView.buildDurations(this.settings));
        // Visibility 8 is Android's View.GONE, so the side selector is enabled yet hidden and
        // takes no space.
        this.primaryOrderView.setSideVisibility(8);
        this.primaryOrderView.setAmount(this.orderData.getAmount());
        this.primaryOrderView.setDuration(this.orderData.getTimeInForce());
        List<Order> relatedOrders = this.settingsProvider.getRelatedOrders(this.account, this.orderData.getInstrument().getSymbol());
        ArrayList arrayList = new ArrayList();
        Order order = this.orderData.getOrder();
        OrderContingentType contingentType = order.getContingentType();
        List<String> contingencyOrderIds = order.getContingencyOrderIds();
        // A related order joins the group when its contingent type matches this order's and it
        // either lists one of this order's contingency ids or is itself one of them. The break
        // adds each order once even when several ids match.
        for (Order order2 : relatedOrders) {
            if (order2.getContingentType() == contingentType) {
                for (String orderId : contingencyOrderIds) {
                    if (!order2.getContingencyOrderIds().contains(orderId) && !order2.getOrderID().equals(orderId)) {
                        continue;
                    }
                    arrayList.add(order2);
                    break;
                }
            }
        }
        // When the settings do not support different sides per leg, a side change is copied to
        // every leg so the group stays on one side. With null settings, each leg keeps its own
        // side.
        OrderSideSelector.SideChangeListener sideChangeListener = new OrderSideSelector.SideChangeListener() {
            @Override // unnamed.OrderSideSelector.SideChangeListener
            public void onSideChanged(OrderSide orderSide) {
                if (OcoOrderPanel.this.settings != null && !OcoOrderPanel.this.settings.getOCOSettings().isDifferentSidesSupported()) {
                    for (OcoLegView legView : (List<OcoLegView>) OcoOrderPanel.this.ocoOrders) {
                        legView.setSide(orderSide);
                    }
                }
            }
        };
        for (int i = 0; i < arrayList.size(); i++) {
            // Works on clone(). If the clone equals the order being edited, the panel's own
            // orderData becomes the leg's state; otherwise a new state is built from the clone.
            Order orderCopy = ((Order) arrayList.get(i)).clone();
            OrderState orderState = orderCopy.equals(this.orderData.getOrder()) ? this.orderData : TradingUtils.buildOrderItem(orderCopy);
            // Default conditions come from the application using the current settings and the
            // instrument's price book, with zero for the numeric arguments.
            OrderConditions conditions = ((BaseApplication) this.context.getApplicationContext()).buildOrderConditions(0.0d, this.settings, null, this.settingsProvider.getPriceBook(this.account, this.instrument.getSymbol()), 0);
            // A stop distance of exactly 0.0 counts as unset and is filled from the defaults,
            // either as a pip distance with the pips flag set or as an absolute stop price, and
            // the same value is written to the cloned order. The limit below follows the same
            // rule.
            if (orderState.getStopDistance() == 0.0d) {
                if (conditions.isStopPriceAsPips()) {
                    orderState.setStopInPips(true);
                    orderState.setStopDistance(conditions.getStopPipsDistance());
                    orderCopy.setStopPipsDistance(conditions.getStopPipsDistance());
                } else {
                    orderState.setStopDistance(conditions.getStopPrice());
                    orderCopy.setStopPrice(conditions.getStopPrice());
                }
            }
            if (orderState.getLimitPrice() == 0.0d) {
                if (conditions.isLimitPriceAsPips()) {
                    orderState.setLimitInPips(true);
                    orderState.setLimitPrice(conditions.getLimitPipsDistance());
                    orderCopy.setLimitPipsDistance(conditions.getLimitPipsDistance());
                } else {
                    orderState.setLimitPrice(conditions.getLimitPrice());
                    orderCopy.setLimitPrice(conditions.getLimitPrice());
                }
            }
            // Legs are numbered from 1 in the order they were found, and all share one side
            // listener.
            this.ocoOrders.add(new OcoLegView(this.context, orderState, this.account, this.settingsProvider, i + 1, sideChangeListener));
        }
    }

    @Override // com.veldefen.ui.trading.views.BaseTradeView
    public OrderState createOrderData() {
        throw new UnsupportedOperationException("Use getOcoOrders()");
    }

    @Override // com.veldefen.ui.trading.views.BaseTradeView
    public View createContentView() {
        LinearLayout linearLayout = new LinearLayout(this.context);
        // Orientation 1 is LinearLayout.VERTICAL, so the selector, the primary panel and the legs
        // appear top to bottom in that order.
        linearLayout.setOrientation(1);
        linearLayout.addView(this.ocoView.getView());
        linearLayout.addView(this.primaryOrderView.buildLayout());
        for (OcoLegView legView : (List<OcoLegView>) this.ocoOrders) {
            linearLayout.addView(legView.getView());
        }
        return linearLayout;
    }

    /**
     * Writes the primary panel's amount, duration and expiry into each leg's state before
     * collecting it, so these shared values override whatever the leg held. The expiry date is
     * stored through setCreatedAt.
     */
    public List getOcoOrders() {
        ArrayList arrayList = new ArrayList();
        for (OcoLegView legView : (List<OcoLegView>) this.ocoOrders) {
            OrderState orderState = legView.getOrderState();
            orderState.setAmount(this.primaryOrderView.getAmount());
            orderState.setTimeInForce(this.primaryOrderView.getDuration());
            orderState.setCreatedAt(this.primaryOrderView.getExpiryDate());
            arrayList.add(orderState);
        }
        return arrayList;
    }

    @Override // com.veldefen.ui.trading.views.BaseTradeView
    public OrderType getOrderType() {
        throw new UnsupportedOperationException();
    }

    @Override // com.veldefen.ui.trading.views.BaseTradeView
    public boolean updateDisabled(boolean z) {
        return true;
    }
}
