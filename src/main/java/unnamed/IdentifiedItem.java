package unnamed;

import com.veldefen.common.trading.NDChartOrderSide;

/**
 * An order drawn on a chart: its price, side and amount, its place among linked orders (a stop
 * loss or take profit hangs on a parent order or position) and the line state the chart sets.
 */
public interface IdentifiedItem {
    String getId();

    TradingInstrument getInstrument();

    NDChartOrderSide getSide();

    double getPrice();

    void setPrice(double price);

    double getQuantity();

    double getAmount();

    /** Sign (+1 or -1) applied to a price difference from a parent of the given side. */
    int getSideFactor(NDChartOrderSide side);

    IdentifiedItem getParentOrder();

    ChartPosition getParentPosition();

    void setPosition(ChartPosition position);

    boolean isAttachedToOrder();

    boolean isAttachedToPosition();

    boolean hasFirstChildOrder();

    IdentifiedItem getFirstChildOrder();

    boolean hasSecondChildOrder();

    IdentifiedItem getSecondChildOrder();

    boolean hasStopLoss();

    IdentifiedItem getStopLoss();

    boolean hasTakeProfit();

    IdentifiedItem getTakeProfit();

    boolean isStopLoss();

    boolean isTakeProfit();

    boolean isLimitOrder();

    boolean isStopOrder();

    /** +1 when this order lies above its parent order or position, -1 when below. */
    int getDirection();

    /** Distance from this order's price to its stop loss; 0 without one. */
    double getStopDistance();

    /** Distance from this order's price to its take profit; 0 without one. */
    double getLimitDistance();

    void setActive(boolean active);

    void setTerminal(boolean terminal);
}
