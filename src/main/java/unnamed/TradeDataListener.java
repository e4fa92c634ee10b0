/*
 * Callback interface for trading data, with one method for each kind of event or loaded result.
 * These cover orders, positions, accounts, wallets, instrument details, subscriptions,
 * entitlements, activity log and categories. Most list parameters are raw List types, so their
 * element types are settled between the caller and the implementation.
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

public interface TradeDataListener {

    void onTradeData(TradeData tradeData);

    /**
     * Receives the complete order list, while onOrderEvent receives single order changes.
     */
    void onAllOrdersLoaded(List orders);

    void onPositionEvent(PositionEvent positionEvent);

    void onMultipleAccounts(List accounts, String defaultAccount);

    void onAllPositionsLoaded(List positions);

    /**
     * onInstrumentDetails takes the same InstrumentInformation type, so the caller decides which
     * of the two applies.
     */
    void onInstrumentInfo(InstrumentInformation instrumentInformation);

    void onOrderEvent(OrderEvent orderEvent);

    void onOpenPositions(List openPositions);

    void onActivityLog(List activityLog);

    void onAccountWallets(List wallets);

    void onInstrumentSubscription(InstrumentSubscriptionEvent instrumentSubscriptionEvent);

    void onAccountData(AccountData accountData);

    void onInstrumentDetails(InstrumentInformation instrumentInformation);

    /**
     * The entitlement comes with a separate text key.
     */
    void onEntitlement(OrderEntitlement orderEntitlement, String key);

    void onPositionSummary(List exposures);

    /**
     * In this method the name comes before the list, the reverse of onMultipleAccounts.
     */
    void onNamedList(String name, List list);

    void onInstrumentCategories(List categories);

}
