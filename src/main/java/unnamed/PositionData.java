/*
 * Holds one position's fields unchanged after construction, and each getter returns exactly what
 * the constructor received. Nothing is validated or copied, and equals is not overridden, so two
 * instances with the same values compare unequal.
 */
package unnamed;

import com.veldefen.ouinex.model.service3.type.MarginPositionSide;

/**
 * One margin position as the exchange reports it. Times are epoch milliseconds; stop-loss,
 * take-profit and stop-limit prices are null when the position has none.
 */
public final class PositionData {
    private final String positionId;
    private final String symbol;
    private final MarginPositionSide side;
    private final double quantity;
    private final double openPrice;
    /**
     * Boxed so that null can mean no stop-loss. As with the take-profit and stop-limit prices
     * below, unboxing a null into a double throws a NullPointerException.
     */
    private final Double stopLossPrice;
    private final Double takeProfitPrice;
    private final Double stopLimitPrice;
    private final double margin;
    private final double swap;
    private final double commission;
    private final double profitLoss;
    private final long openTimeMills;
    private final long updatedAtMills;
    private final boolean closed;
    private final String statusText;

    /**
     * The argument order is easy to get wrong. After the three nullable prices come margin, swap,
     * commission and profit/loss, all plain doubles, and then two long times. Exchanging any two
     * of the same type still compiles and silently stores them in the wrong fields.
     */
    public PositionData(String positionId, String symbol, MarginPositionSide side, double quantity, double openPrice, Double stopLossPrice, Double takeProfitPrice, Double stopLimitPrice, double margin, double swap, double commission, double profitLoss, long openTimeMills, long updatedAtMills, boolean closed, String statusText) {
        this.positionId = positionId;
        this.symbol = symbol;
        this.side = side;
        this.quantity = quantity;
        this.openPrice = openPrice;
        this.stopLossPrice = stopLossPrice;
        this.takeProfitPrice = takeProfitPrice;
        this.stopLimitPrice = stopLimitPrice;
        this.margin = margin;
        this.swap = swap;
        this.commission = commission;
        this.profitLoss = profitLoss;
        this.openTimeMills = openTimeMills;
        this.updatedAtMills = updatedAtMills;
        this.closed = closed;
        this.statusText = statusText;
    }

    public String getPositionId() { return positionId; }

    public String getSymbol() { return symbol; }

    public MarginPositionSide getSide() { return side; }

    public double getQuantity() { return quantity; }

    public double getOpenPrice() { return openPrice; }

    /**
     * Returns the boxed price, so check it for null before using it as a number.
     */
    public Double getStopLossPrice() { return stopLossPrice; }

    public Double getTakeProfitPrice() { return takeProfitPrice; }

    public Double getStopLimitPrice() { return stopLimitPrice; }

    public double getMargin() { return margin; }

    public double getSwap() { return swap; }

    public double getCommission() { return commission; }

    public double getProfitLoss() { return profitLoss; }

    public long getOpenTimeMills() { return openTimeMills; }

    public long getUpdatedAtMills() { return updatedAtMills; }

    /**
     * closed and statusText are stored independently, and nothing here keeps them consistent.
     */
    public boolean isClosed() { return closed; }

    public String getStatusText() { return statusText; }
}
