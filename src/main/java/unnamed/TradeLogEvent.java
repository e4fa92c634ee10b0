package unnamed;

import com.veldefen.data.feed.listeners.trading.log.LogEvent;
import com.veldefen.trade.api.position.TradeData;

/**
 * A trade of the account, as the trading log lists it.
 */
public class TradeLogEvent extends LogEvent {
    public final TradeData tradeData;

    public TradeLogEvent(String provider, TradeData tradeData) {
        super(provider);
        this.tradeData = tradeData;
        this.message = String.valueOf(tradeData);
    }

    public TradeData getTradeData() {
        return tradeData;
    }
}
