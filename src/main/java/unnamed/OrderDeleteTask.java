/*
 * Background task that removes the order held by an OrderDeleteListener. An order without an ID
 * that belongs to a parent order is detached from that parent, and the edited parent is then
 * resubmitted. Any other order is cancelled directly through the trading service.
 */
package unnamed;

import com.veldefen.trade.commons.order.Order;
import com.veldefen.utils.AbstractAsyncTask;

public class OrderDeleteTask extends AbstractAsyncTask<Void> {

    public final OrderDeleteListener listener;

    public OrderDeleteTask(OrderDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public String getErrorMessage() {
        return "Error - delete order";
    }

    @Override
    public Void doInBackground(ResponseBody params) {
        // A blank ID means the order has no server identity of its own, so it is handled through
        // its parent when one exists.
        if (StringUtils2.isBlank(listener.order.getOrderID())) {
            Order parent = listener.order.getParentOrder();
            if (parent != null) {
                // An order that is neither limit nor stop leaves the parent unchanged, but the
                // parent is still resubmitted.
                if (listener.order.isLimit()) {
                    parent.removeLimitOrder();
                } else if (listener.order.isStop()) {
                    parent.removeStopOrder();
                }
                listener.tradingService.core().editOrder2(listener.account, parent);
            } else {
                listener.tradingService.cancelOrder(listener.account, listener.order);
            }
        } else {
            listener.tradingService.cancelOrder(listener.account, listener.order);
        }
        // Void results are always null; failures surface through the task's error handling with
        // getErrorMessage.
        return null;
    }

}
