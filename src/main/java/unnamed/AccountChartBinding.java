/*
 * Ties a chart feed to one trading account. subscribe takes an id from the parent feed and wraps
 * it in a ChartSubscription that sends account data back through dispatchQuote and dispatchBrick.
 * That subscription is kept in subscriptions only when the account core accepts it, and
 * unsubscribe removes the entry before the parent drops the id. Quotes and bricks that arrive
 * through the parent path are passed on only while the account reports not connected.
 */
package unnamed;

import com.veldefen.core.chart.NDChartField;
import com.veldefen.core.trading.VeldeFenTradingAccount;

import java.util.HashMap;

public class AccountChartBinding extends ChartFeed {
   public final TradingAccountService accountState;
   public final VeldeFenTradingAccount account;
   /**
    * Maps the Integer id returned by the parent feed to the ChartSubscription registered with the
    * account core for that id.
    */
   public final HashMap subscriptions = new HashMap();

   public AccountChartBinding(TradingAccountService accountState, VeldeFenTradingAccount account, OrderGateway routingService, QuoteIndex quoteIndex, boolean isCfdAsset) {
      super(routingService, quoteIndex, isCfdAsset);
      this.accountState = accountState;
      this.account = account;
   }

   @Override
   public void unsubscribe(int subscriptionId) {
      ChartSubscription sub = (ChartSubscription)this.subscriptions.remove(subscriptionId);
      this.accountState.core().addDataListener(this.account, sub);
      super.unsubscribe(subscriptionId);
   }

   @Override
   public void onQuote(int chartId, PriceQuote2 q) {
      if (!this.accountState.isConnected(this.account)) {
         super.onQuote(chartId, q);
      }

   }

   @Override
   public void onBrick(int chartId, PriceBrick brick) {
      if (!this.accountState.isConnected(this.account)) {
         super.onBrick(chartId, brick);
      }

   }

   @Override
   public int subscribe(String symbol, String symbolId, int chartId, NDChartField field) {
      // The parent assigns the id. It becomes the key in subscriptions and the id given to the
      // ChartSubscription.
      int i = super.subscribe(symbol, symbolId, chartId, field);
      ChartSubscription sub = new ChartSubscription(i, field) {
         @Override
         public void handleQuote(int id, PriceQuote2 q) {
            AccountChartBinding.this.dispatchQuote(id, q);
         }

         @Override
         public void handleBrick(int id, PriceBrick brick) {
            AccountChartBinding.this.dispatchBrick(id, brick);
         }
      };
      // When the core rejects the registration, the map stays unchanged, yet the parent's id is
      // still returned.
      if (this.accountState.core().subscribeAccount(this.account, sub, symbol)) {
         this.subscriptions.put(i, sub);
      }

      return i;
   }

   @Override
   public String getKey() {
      // Example: provider id p1 and trading username alice give the key p1|alice.
      return this.account.getProviderId() + "|" + this.account.getTradingUsername();
   }
}
