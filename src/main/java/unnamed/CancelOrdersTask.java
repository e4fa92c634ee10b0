/*
 * Cancels a list of orders in the background through the trading session's bridge, with a fixed
 * message for failures.
 */
package unnamed;

import com.veldefen.utils.AbstractAsyncTask;

import java.util.List;

/**
 * Canceling pending orders or orders.
 */
public class CancelOrdersTask extends AbstractAsyncTask<Void> {
    public final TradingSession tradingService;
    public final List orders;

    public CancelOrdersTask(TradingSession tradingService, List orders) {
        this.tradingService = tradingService;
        this.orders = orders;
    }

    @Override
    public String getErrorMessage() {
        return "Exception while deleting the orders.";
    }

    @Override
    public final Void doInBackground(ResponseBody context) {
        // The whole list goes to the bridge in one call, and the task result is always null.
        tradingService.getBridge().cancelOrders(orders);
        return null;
    }
}
