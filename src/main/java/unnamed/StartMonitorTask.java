/*
 * Runs up to two calls on a trading account service in the background, chosen by whether an
 * instrument is given and by the monitorOrders flag. A fixed message describes any failure.
 */
package unnamed;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.utils.AbstractAsyncTask;

public class StartMonitorTask extends AbstractAsyncTask<Void> {
    public final TradingAccountService monitor;
    public final VeldeFenTradingAccount account;
    public final PriceBookListener callback;
    public final InstrumentInformation instrument;
    public final TradeEventListener2 statusHandler;
    public final boolean monitorOrders;

    public StartMonitorTask(InstrumentInformation instrumentInformation, VeldeFenTradingAccount account, PriceBookListener callback, TradeEventListener2 statusHandler, boolean monitorOrders, TradingAccountService service) {
        this.monitor = service;
        this.account = account;
        this.callback = callback;
        this.instrument = instrumentInformation;
        this.statusHandler = statusHandler;
        this.monitorOrders = monitorOrders;
    }

    @Override
    public String getErrorMessage() {
        return "Exception while starting monitor trading.";
    }

    @Override
    public Void doInBackground(ResponseBody context) {
        // With an instrument, modifyOrder is called with its symbol and the price book callback;
        // without one, this step is skipped.
        if (instrument != null) {
            monitor.modifyOrder(account, instrument.getSymbol(), callback);
        }
        // Runs after the instrument step, so with both set the calls happen in that order, and
        // with neither set the task does nothing.
        if (monitorOrders) {
            monitor.refreshAccount(account, statusHandler);
        }
        return null;
    }
}
