/*
 * Background task that reads all orders from the trading session's order store and keeps them in
 * orders. On completion it runs the optional onFinished callback before handing the exception,
 * session and orders to the subclass's onResult. orders stays null unless the load in
 * doInBackground returned, so onResult must allow a null list.
 */
package unnamed;

import com.veldefen.utils.AbstractAsyncTask;

import java.util.List;

public abstract class OrdersLoadTask extends AbstractAsyncTask {
    public final TradingSession controller;
    public List orders;
    public final Runnable onFinished;

    public OrdersLoadTask(TradingSession controller, Runnable onFinished) {
        this.controller = controller;
        this.onFinished = onFinished;
    }

    @Override
    public final String getErrorMessage() {
        return "Exception while loading the trading orders.";
    }

    public final List loadOrders() {
        return this.controller.getOrders().getAllOrders();
    }

    @Override
    public final Void doInBackground(ResponseBody body) {
        this.orders = loadOrders();
        return null;
    }

    public abstract void onResult(Exception exception, TradingSession tradingSession, List orders);

    public final void notifyResult(Exception exception, Void result) {
        if (this.onFinished != null) {
            this.onFinished.run();
        }
        onResult(exception, this.controller, this.orders);
    }

    @Override
    public void onComplete(Exception exception, Object result) {
        notifyResult(exception, (Void) result);
    }
}
