/*
 * Gives empty bodies for eight TradeEventListener3 callbacks, so a subclass overrides only the
 * events it cares about and ignores the rest.
 */
package unnamed;

import com.veldefen.trade.api.account.AccountData;
import com.veldefen.trade.api.event.OrderEvent;
import com.veldefen.trade.api.event.PositionEvent;
import com.veldefen.trade.commons.util.InstrumentInformation;

import java.util.List;

/**
 * Declared abstract, so it is used only through subclasses. Any event a subclass does not override
 * is discarded without effect.
 */
public abstract class TradeEventListenerAdapter implements TradeEventListener3 {
    @Override
    public void onAccountData(TradingSession session, AccountData account) {
    }

    @Override
    public void onPositionEvent(TradingSession session, PositionEvent positionEvent) {
    }

    @Override
    public void onNamedList(TradingSession session, List list, String name) {
    }

    @Override
    public void onOrderEvent(TradingSession session, OrderEvent event) {
    }

    @Override
    public void onPositionsList(TradingSession session, List list) {
    }

    @Override
    public void onHistoryList(TradingSession session, List list) {
    }

    @Override
    public void onEventList(TradingSession session, List list) {
    }

    @Override
    public void onInstrumentInformation(TradingSession session, InstrumentInformation instrumentInfo) {
    }
}
