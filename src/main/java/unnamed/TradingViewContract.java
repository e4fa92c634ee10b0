package unnamed;

import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.commons.order.Order;

/**
 * What the trading screens and their fragments agree on.
 */
public final class TradingViewContract {
    private TradingViewContract() {
    }

    /**
     * Marks a fragment that shows data of the selected trading account.
     */
    public interface Callback {
        default void onOrderFilled(Order order) {
        }

        default void onOrderRejected(Order order) {
        }

        default void onOrderUpdated(Order order) {
        }

        default void onOrderCanceled(Order order) {
        }

        default void onPositionClosed(PositionInfoWrapper position) {
        }

        default void onPositionUpdated(PositionInfoWrapper position) {
        }
    }
}
