/*
 * Callback for order and position updates, each delivered with a BaseFragment2; position updates
 * also carry the trading account and a boolean flag.
 */
package unnamed;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.commons.order.Order;

public interface TradeListener {
    void onOrderUpdated(Order order, BaseFragment2 baseFragment2);

    void onPositionUpdated(PositionInfoWrapper positionInfoWrapper, VeldeFenTradingAccount veldeFenTradingAccount, boolean flag, BaseFragment2 baseFragment2);
}
