/*
 * Gives every TradeDataListener callback shown here an empty body, so a subclass overrides only
 * the events it handles, and holds one TradingSession reference for it. The accessors are
 * synchronized on this instance, so a session set on one thread is visible to the next get on
 * another.
 */
package unnamed;

import com.veldefen.trade.api.account.AccountData;
import com.veldefen.trade.api.event.InstrumentSubscriptionEvent;
import com.veldefen.trade.api.event.OrderEvent;
import com.veldefen.trade.api.event.PositionEvent;
import com.veldefen.trade.api.position.TradeData;
import com.veldefen.trade.commons.order.OrderEntitlement;
import com.veldefen.trade.commons.util.InstrumentInformation;

import java.util.List;

public abstract class TradeEventListener2 implements TradeDataListener {
   /**
    * The field is public, so code that touches it directly does not take the lock the accessors
    * hold.
    */
   public TradingSession listener;

   /**
    * Returns null until setListener is called.
    */
   public final synchronized TradingSession getListener() {
      return this.listener;
   }

   public final synchronized void setListener(TradingSession listener) {
      this.listener = listener;
   }

   /**
    * Each default callback ignores its argument, so an event a subclass does not override is
    * dropped without any error.
    */
   @Override
   public void onOpenPositions(List positions) {
   }

   @Override
   public void onAccountData(AccountData accountData) {
   }

   @Override
   public void onOrderEvent(OrderEvent order) {
   }

   @Override
   public void onPositionEvent(PositionEvent position) {
   }

   @Override
   public void onActivityLog(List list) {
   }

   @Override
   public void onAllOrdersLoaded(List list) {
   }

   @Override
   public void onPositionSummary(List list) {
   }

   @Override
   public void onAccountWallets(List orders) {
   }

   @Override
   public void onInstrumentInfo(InstrumentInformation info) {
   }

   @Override
   public void onMultipleAccounts(List reasons, String orderId) {
   }

   @Override
   public void onInstrumentSubscription(InstrumentSubscriptionEvent instrumentSubscription) {
   }

   @Override
   public void onInstrumentDetails(InstrumentInformation instrumentInfo) {
   }

   @Override
   public void onEntitlement(OrderEntitlement entitlement, String orderId) {
   }

   @Override
   public void onInstrumentCategories(List bars) {
   }

   @Override
   public void onAllPositionsLoaded(List transactions) {
   }

   @Override
   public void onTradeData(TradeData tradeData) {
   }

   @Override
   public void onNamedList(String templateId, List data) {
   }
}
