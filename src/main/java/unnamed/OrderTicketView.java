/*
 * Trade view that hands its content, price updates and order fields to a TradingTicketPanel, which
 * reports back through this view as its listener. Either constructor builds the panel, from
 * existing order data or from an instrument. onOrderUpdated copies the panel's values into an
 * OrderState, and createOrderData runs it in creation mode on the view's own orderData and returns
 * that same object.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.order.OrderTimeInForceType;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.ui.trading.OrderType;
import com.veldefen.ui.trading.views.BaseTradeView;

public class OrderTicketView extends BaseTradeView {
   public TradingTicketPanel panel;

   public OrderTicketView(Context context, OrderState order, VeldeFenTradingAccount account, TradingAccountService service) {
      super(context, order, account, service);
      this.panel = new TradingTicketPanel(context, this.orderData, account, service);
      this.panel.setListener(this);
   }

   public OrderTicketView(Context context, InstrumentInformation instrument, VeldeFenTradingAccount account, TradingAccountService session, boolean useServerStops) {
      super(context, instrument, account, session);
      this.panel = new TradingTicketPanel(context, instrument, account, session, useServerStops);
      this.panel.setListener(this);
   }


   public void setSide(OrderSide orderSide) {
      this.panel.setSide(orderSide, true);
   }

   @Override
   public void forwardEvent(QuoteItem quote) {
      super.forwardEvent(quote);
      // Each quote reaches the base view first and then the panel's price book.
      this.panel.onPriceBook(quote);
   }

   @Override
   public OrderState createOrderData() {
      this.onOrderUpdated(this.orderData, true);
      return this.orderData;
   }

   @Override
   public OrderType getOrderType() {
      // Returns no order type.
      return null;
   }

   @Override
   public View createContentView() {
      return this.panel.getView3();

   }

   @Override
   public boolean updateDisabled(boolean cancelled) {
      return this.panel.canProceed(cancelled);

   }

   @Override
   public final void onOrderUpdated(final OrderState orderState, final boolean orderCreation) {
      orderState.setTrailingEnabled(this.panel.isQuantityValid());
      orderState.setPersistent(this.panel.isProtectionEnabled());
      orderState.setLimitPrice(this.panel.getQuantityValue());
      if (orderCreation) {
         if (this.panel.getTimeInForce() != null) {
            orderState.setTimeInForce(this.panel.getTimeInForce());
         } else {
            orderState.setTimeInForce(OrderTimeInForceType.GTC);
         }
         if (orderState.getTimeInForce() == OrderTimeInForceType.GTD ||
                 orderState.getTimeInForce() == OrderTimeInForceType.GTT) {
            orderState.setCreatedAt(this.panel.getExpiryDate());
         }
         if (this.panel.getLotValue() != 0) {
            if (this.orderData == null) {
               orderState.setAmount(this.panel.getLotValue());
            } else {
               orderState.setExecutedQuantity(this.panel.getLotValue());
            }
         }
      }
   }

   public void resetAmounts() {
      this.panel.resetQuantity();

   }

   public void clearPrices() {
      this.panel.hideProtection();

   }

   public void cancelOrder() {
      this.panel.hideSide();

   }

   public void setStopLoss(double stopInPips) {
      this.panel.setMinLotValue(stopInPips);
   }

   public void setTakeProfit(double profitInPips) {
      this.panel.setMaxLotValue(profitInPips);
   }
}
