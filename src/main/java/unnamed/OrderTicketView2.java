/*
 * Order ticket view whose content and input state live in an OrderEntryView2 controller; most
 * public methods forward a single call to it. Either constructor builds the controller, from the
 * base view's order data or from instrument information, and registers this view as its listener.
 * onOrderUpdated copies the controller's values into an OrderState, and createOrderData applies
 * the full copy to orderData and returns it.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.order.OrderTimeInForceType;
import com.veldefen.trade.commons.order.TrailingType;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.ui.trading.OrderType;
import com.veldefen.ui.trading.views.BaseTradeView;

public class OrderTicketView2 extends BaseTradeView {

    public OrderEntryView2 controller;

    public OrderTicketView2(Context context, OrderState order, VeldeFenTradingAccount manager, TradingAccountService listener) {
        super(context, order, manager, listener);

        // Uses the inherited orderData field rather than the order parameter.
        controller = new OrderEntryView2(context, orderData, manager, listener);
        controller.setListener(this);
    }

    public OrderTicketView2(Context context, InstrumentInformation information, VeldeFenTradingAccount manager, TradingAccountService  listener, boolean derivative) {
        super(context, information, manager, listener);
        controller = new OrderEntryView2(context, information, manager, listener, derivative);
        controller.setListener(this);
    }

    public void setOrderSide2(final OrderSide side) {
        controller.setSide(side, true);
    }

    public void setStopPrice(double d) {
        controller.setSizeValue(d);
    }

    @Override
    public void onChanged(QuoteItem d) {
        super.onChanged(d);
        controller.setQuote(d);
    }

    public void resetFields() {
        controller.hideSizeInput();
    }

    public void cancelOrder() {
        controller.hideSideSelector();
    }

    public void submitOrder() {
        controller.clearPrice();
    }

    @Override
    public OrderType getOrderType() {
        return null;
    }

    @Override
    public View createContentView() {
        return controller.getView2();
    }

    @Override
    public boolean updateDisabled(final boolean b) {
        return controller.canProceed(b);
    }

    public void setTrailingEnabled(boolean b) {
        controller.updateStopSide(b);
    }

    /**
     * Stop, visibility, reduce-only and trailing fields are written on every call; time in force,
     * expiry and size only when b is true.
     */
    @Override
    public final void onOrderUpdated(final OrderState x, final boolean b) {
        x.setReduceOnly(controller.isStopUsable());
        x.setVisible(controller.isStopEnabled());
        x.setStopDistance(controller.getPrice2());
        x.setTradeSide(controller.getStopSide());
        if (controller.isTrailingEnabled()) {
            x.setTrailingType(controller.getTrailingType());
            x.setTrailingOffset(controller.getTrailingValue());
        }
        else {
            // With trailing off, NONE and 0.0 overwrite any trailing values from an earlier call.
            x.setTrailingType(TrailingType.NONE);
            x.setTrailingOffset(0.0);
        }
        if (b) {
            if (controller.getTimeInForce() != null) {
                x.setTimeInForce(controller.getTimeInForce());
            }
            else {
                // No time in force on the controller falls back to GTC.
                x.setTimeInForce(OrderTimeInForceType.GTC);
            }
            // Reads back the value just set, so a GTC fallback never takes an expiry.
            if (x.getTimeInForce() == OrderTimeInForceType.GTD || x.getTimeInForce() == OrderTimeInForceType.GTT) {
                x.setCreatedAt(controller.getExpiryDate());
            }
            // A size of exactly 0.0 leaves both fields alone; otherwise it becomes the amount when
            // this view has no orderData, else the take profit.
            if (controller.getSizeValue() != 0.0) {
                if (this.orderData == null) {
                    x.setAmount(controller.getSizeValue());
                }
                else {
                    x.setTakeProfit(controller.getSizeValue());
                }
            }
        }
    }

    @Override
    public OrderState createOrderData() {
        // Passes true so the returned orderData carries time in force, expiry and size as well.
        onOrderUpdated(orderData, true);
        return orderData;
    }

    public void setLimitPrice(double d) {
        controller.setSize(d);
    }
}
