/*
 * Dialog click handler that starts the deletion of one order in the background. It holds the
 * order, trading service, account and activity, and OrderDeleteTask reads all four through this
 * listener's public fields, so the listener must outlive the dialog until the task runs.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.ui.AbstractBaseApplication;

public class OrderDeleteListener implements DialogInterface.OnClickListener {

    public final Order order;
    public final TradingAccountService tradingService;
    public final VeldeFenTradingAccount account;
    public final Activity activity;

    public OrderDeleteListener(Order order, TradingAccountService tradingService, VeldeFenTradingAccount account, Activity activity) {
        this.order = order;
        this.tradingService = tradingService;
        this.account = account;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button argument is ignored, so the deletion starts for whichever button this
        // listener is registered on. The task runs on the application's task executor rather than
        // the UI thread.
        new OrderDeleteTask(this).executeOn(((AbstractBaseApplication)activity.getApplication()).getTaskExecutor());
    }

}
