/*
 * Base for order-entry panels that convert between stop or limit prices and pip distances. It is
 * built either from existing order parameters, which sets hasOrder, or from instrument info for a
 * new order, optionally pending. calculatePips and calculatePrice take their reference from the
 * parent position's open price, the parent order, or the order itself, and fall back to the
 * current market price when there is no order. openPrice is loaded lazily from the parent position
 * and then reused by both methods.
 */
package unnamed;

import android.content.Context;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.util.InstrumentInformation;

public abstract class TradingOrderPanel extends TradingActionBase implements VolumeSlider.ValueListener {
   public double pipsValue;
   public double openPrice;
   /**
    * Decides whether the calculations read orderParams; only the constructor taking order
    * parameters sets it.
    */
   public boolean hasOrder = false;
    public Listener listener2;
    public boolean pendingOrder;
    public boolean enabled = true;

   public TradingOrderPanel(Context context, OrderState orderParams, VeldeFenTradingAccount account, TradingAccountService tradingService) {
      super(context, orderParams, account, tradingService);
      this.hasOrder = true;
   }

   public TradingOrderPanel(Context context, InstrumentInformation info, VeldeFenTradingAccount account, TradingAccountService tradingService, boolean pendingOrder) {
      super(context, info, account, tradingService);
      this.pendingOrder = pendingOrder;
   }

   /**
    * Null orderParams counts as protected. For an order tied to a position or to another order,
    * protection holds only when the account's trading settings exist and support it; a standalone
    * order counts as protected.
    */
   public final boolean isOrderQuantityProtected() {
      if (this.orderParams == null) {
         return true;
      } else {
         if (this.orderParams.getOrder().isRelatedToPosition() || this.orderParams.getOrder().isRelatedToOrder()) {
            VeldeFenTradingSettings ts = this.options.getSettings(this.account);
            if (ts == null || !ts.isProtectingOrderQuantitySupported()) {
               return false;
            }
         }

         return true;
      }
   }

   public boolean isEnabled2() {
      return this.enabled;
   }

   public final double calculatePips(boolean stop, double newPrice, double currentPrice) {
      if (this.hasOrder) {
         Order order = this.orderParams.getOrder();
         if (order.isRelatedToPosition()) {
            // 0.0 means the open price is not loaded yet, so it is read once from the parent
            // position and reused; a real open price of 0 would be read again on every call.
            if (this.openPrice == 0.0D) {
               this.openPrice = order.getParentPosition().getOpenPrice();
            }

            return TradeUtils.pipDistance(newPrice, this.openPrice, this.instrument.getPipDecimals());
         } else if (order.isRelatedToOrder()) {
            // For an order tied to another order, the parent's stored distance is returned and
            // newPrice is ignored. Adding 1e-7 before the int cast absorbs floating error:
            // 14.9999999 becomes 15 rather than 14, while 15.6 still truncates to 15.
            return stop ? (double)((int)(order.getParentOrder().getStopPipsDistance() + 1.0E-7D)) : (double)((int)(order.getParentOrder().getLimitPipsDistance() + 1.0E-7D));
         } else {
            // A standalone order's own stored distances are used in the same way.
            return stop ? (double)((int)(order.getStopPipsDistance() + 1.0E-7D)) : (double)((int)(order.getLimitPipsDistance() + 1.0E-7D));
         }
      } else {
         // For a new order the distance is measured from the current market price.
         return TradeUtils.pipDistance(newPrice, currentPrice, this.instrument.getPipDecimals());
      }
   }

   public final double calculatePrice(boolean stop, double newPips, double currentPrice, OrderSide side) {
      if (this.hasOrder) {
         boolean related = this.orderParams.getOrder().isRelatedToPosition();
         // Holds the reference rate; it stays 0.0 when the parent position or parent order is
         // null.
         double pipsOrRate = 0.0D;
         if (related) {
            // For orders tied to a position or another order, the side is flipped so the price is
            // placed as for the opposite side.
            side = side.getOpposite();
            if (this.orderParams.getOrder().getParentPosition() != null) {
               if (this.openPrice == 0.0D) {
                  this.openPrice = this.orderParams.getOrder().getParentPosition().getOpenPrice();
               }

               pipsOrRate = this.openPrice;
            }
         } else if (this.orderParams.getOrder().isRelatedToOrder()) {
            side = side.getOpposite();
            if (this.orderParams.getOrder().getParentOrder() != null) {
               pipsOrRate = this.orderParams.getOrder().getParentOrder().getPrice();
            }
         } else {
            pipsOrRate = this.orderParams.getOrder().getPrice();
         }

         // The price is placed newPips away from the chosen reference, using the instrument's pip
         // decimals.
         return TradeUtils.adjustStopPrice(pipsOrRate, newPips, this.instrument.getPipDecimals(), side, stop);
      } else {
         return TradeUtils.adjustStopPrice(currentPrice, newPips, this.instrument.getPipDecimals(), side, stop);
      }
   }

    public void setListener(Listener listener) {
        this.listener2 = listener;
    }

    public interface Listener extends SliderWidget.Listener, ValueSlider.ValueListener {
    }
}
