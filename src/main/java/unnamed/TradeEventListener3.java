/*
 * Callbacks through which a trading session reports account data, order and position events,
 * instrument information, and lists of orders, positions, history and events. Every call passes
 * the session first, so a listener registered with several sessions can tell them apart.
 */
package unnamed;

import com.veldefen.trade.api.account.AccountData;
import com.veldefen.trade.api.event.OrderEvent;
import com.veldefen.trade.api.event.PositionEvent;
import com.veldefen.trade.commons.util.InstrumentInformation;

import java.util.List;

public interface TradeEventListener3 {

    void onAccountData(TradingSession session, AccountData accountData);

    /**
     * The lists are raw, so the interface does not fix their element type.
     */
    void onOrdersList(TradingSession session, List orderList);

    void onPositionEvent(TradingSession session, PositionEvent positionEvent);

    /**
     * The startTag comes with the list and is passed on unchanged.
     */
    void onNamedList(TradingSession session, List list, String startTag);

    void onOrderEvent(TradingSession session, OrderEvent orderEvent);

    void onPositionsList(TradingSession session, List positionList);

    void onHistoryList(TradingSession session, List historyList);

    void onEventList(TradingSession session, List list);

    void onInstrumentInformation(TradingSession session, InstrumentInformation instrumentInformation);

}
