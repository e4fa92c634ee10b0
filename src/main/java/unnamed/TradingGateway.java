package unnamed;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.api.account.AccountData;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.api.price.PriceBook;
import com.veldefen.trade.api.util.InstrumentChartParameters;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderEntitlement;
import com.veldefen.trade.commons.util.InstrumentInformation;

import java.util.List;

/**
 * What the chart and trading screens ask of the session's trading accounts (the trading service
 * answers): accounts, their settings and connection, prices, positions and instrument data.
 */
public interface TradingGateway {
    PositionInfoWrapper getPosition(VeldeFenTradingAccount account, String symbolId, String positionId);

    List getRequestsFor(VeldeFenTradingAccount account, TradeDataListener listener);

    List getTradeRequests(VeldeFenTradingAccount account, TradeDataListener listener);

    void removeRequest(VeldeFenTradingAccount account, TradeDataListener listener);

    VeldeFenTradingSettings getSettings(VeldeFenTradingAccount account);

    boolean isConnected(VeldeFenTradingAccount account);

    PriceBook getPriceBook(VeldeFenTradingAccount account, String symbol);

    AccountData getAccountInfo(VeldeFenTradingAccount account);

    InstrumentChartParameters getChartParameters(VeldeFenTradingAccount account, String symbol);

    InstrumentInformation getInstrumentInformation(VeldeFenTradingAccount account, String symbol);

    double computeProfit(Order order, double offset, VeldeFenTradingAccount account);

    OrderEntitlement getEntitlement(VeldeFenTradingAccount account, String accountId);

    void unsubscribeSymbol(VeldeFenTradingAccount account, String symbol);

    /** The account of the provider (first) with the trading user name (second), or null. */
    VeldeFenTradingAccount getAccountByIds(String providerId, String userName);

    TradeChartBase getSessionByIds(String providerId, String userName);

    TradingAccountFinder getRegistryView();
}
