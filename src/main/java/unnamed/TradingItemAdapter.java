package unnamed;

import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.commons.order.Order;

/**
 * Callbacks of the rows of a trades list.
 */
public final class TradingItemAdapter {
    private TradingItemAdapter() {
    }

    /**
     * One callback per row action. Tapping a position row is the row's position action.
     */
    public interface OrderActionListener extends DetailsView.OrderActionListener {
        void onOrderTapped(Order order);

        void onOrderRefresh(Order order);

        void onPositionTapped(PositionInfoWrapper position);

        void onClosePosition(PositionInfoWrapper position);

        void onOrderEdit(Order order);

        void onOrderDelete(Order order);

        void onPositionRefresh(PositionInfoWrapper position);

        @Override
        default void onPositionAction(PositionInfoWrapper position) {
            onPositionTapped(position);
        }
    }
}
