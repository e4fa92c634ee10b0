package unnamed;

import org.achartengine.model.Line;

/**
 * Told when the user drags an order line on a trading chart to a new price.
 */
public interface TradingOrderListener {
    void onOrderMoved(Line orderLine);
}
