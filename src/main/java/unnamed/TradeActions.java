package unnamed;

import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.commons.order.Order;

/**
 * The actions offered on orders and positions of a trading list.
 */
public final class TradeActions {
    private TradeActions() {
    }

    /**
     * One callback per action. The action button of an order row cancels the order.
     */
    public interface OrderActionListener extends DetailsView.OrderActionListener {
        void onOrderDetails(Order order);

        void onCloseOrder(Order order);

        void onCancelOrder(Order order);

        void onModifyOrder(Order order);

        void onPositionDetails(PositionInfoWrapper position);

        void onClosePosition(PositionInfoWrapper position);

        void onModifyPosition(PositionInfoWrapper position);

        @Override
        default void onOrderAction(Order order) {
            onCancelOrder(order);
        }
    }
}
