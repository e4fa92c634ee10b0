/*
 * Gives every TradeDataListener callback listed here an empty body, so a listener can extend this
 * class and override only the events it handles; the other events are ignored.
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

/**
 * Abstract even though no method here is abstract, so it is used only through a subclass; an
 * override need not call super, since each body here does nothing.
 */
public abstract class NoOpTradeListener implements TradeDataListener {

  @Override
  public void onTradeData(TradeData data) {
  }

  @Override
  public void onAllOrdersLoaded(List orders) {
  }

  @Override
  public void onPositionEvent(PositionEvent event) {
  }

  @Override
  public void onMultipleAccounts(List messages, String alias) {
  }

  @Override
  public void onOpenPositions(List orderKeys) {
  }

  @Override
  public void onInstrumentInfo(InstrumentInformation details) {
  }

  @Override
  public void onOrderEvent(OrderEvent event) {
  }

  @Override
  public void onAllPositionsLoaded(List events) {
  }

  @Override
  public void onAccountWallets(List accounts) {
  }

  @Override
  public void onPositionSummary(List entitlements) {
  }

  @Override
  public void onInstrumentSubscription(InstrumentSubscriptionEvent event) {
  }

  @Override
  public void onAccountData(AccountData data) {
  }

  @Override
  public void onInstrumentDetails(InstrumentInformation instrumentDetails) {
  }

  @Override
  public void onEntitlement(OrderEntitlement entitlement, String message) {
  }

  @Override
  public void onActivityLog(List symbols) {
  }

  @Override
  public void onNamedList(String instrumentListName, List instruments) {
  }

  @Override
  public void onInstrumentCategories(List instruments) {
  }
}
