package unnamed;

import com.veldefen.trade.commons.order.OrderSide;

/**
 * What an order panel tells the view it sits in.
 */
public final class OrderPanelContract {
    private OrderPanelContract() {
    }

    public interface SideChangeListener {
        void onSideChanged(OrderSide side);
    }
}
