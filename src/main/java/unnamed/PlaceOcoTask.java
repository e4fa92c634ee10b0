/*
 * Background task that places a list of one-cancels-the-other orders for one symbol on a trading
 * account by passing them to the trading service.
 */
package unnamed;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.utils.AbstractAsyncTask;

import java.util.List;

public class PlaceOcoTask extends AbstractAsyncTask {
    public final VeldeFenTradingAccount account;
    public final List orders;
    public final TradingAccountService listener;
    public final String symbol;

    public PlaceOcoTask(VeldeFenTradingAccount account, String symbol, List orders, TradingAccountService listener) {
        this.account = account;
        this.symbol = symbol;
        this.orders = orders;
        this.listener = listener;
    }

    @Override
    public final Void doInBackground(ResponseBody response) {
        // Returns null; the only work is the service call.
        listener.placeOcoOrders(account, symbol, orders);
        return null;
    }

    @Override
    public String getErrorMessage() {
        // Label reported when the background step fails.
        return "Place OCO Exception";
    }
}
