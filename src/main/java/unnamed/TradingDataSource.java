package unnamed;

import java.util.Vector;

/**
 * An account's identity and its lists of positions, orders and history.
 */
public interface TradingDataSource {
    String getAccountId();

    String getGroupName();

    Vector getPositions();

    Vector getOrders();

    Vector getHistory();
}
