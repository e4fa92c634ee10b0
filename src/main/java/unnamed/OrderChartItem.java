/*
 * Adapts a trading Order to the chart's IdentifiedItem view. Price and side come from the order,
 * and quantity is the part still unfilled. Parent and child orders are wrapped in new
 * OrderChartItem objects on each call, so wrappers must be compared with equals, which goes by the
 * wrapped order, not by identity. The position is set from outside through setPosition and is the
 * reference price in getDirection when there is no parent. The nested Instrument passes an
 * InstrumentInformation's symbol, currency, decimals and pip size to the chart.
 */
package unnamed;

import com.veldefen.common.trading.NDChartOrderSide;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.order.OrderType;
import com.veldefen.trade.commons.util.InstrumentInformation;

/**
 * An order as the chart draws it. Its stop loss is the first child order, its take profit the
 * second; two items are equal when they stand for the same order.
 */
public class OrderChartItem implements IdentifiedItem {

    public final Order order;
    public final TradingInstrument instrument;
    public ChartPosition position;
    public boolean active;
    public boolean terminal;

    public OrderChartItem(Order order) {
        this.order = order;
        // Each item makes its own Instrument wrapper once, and wrappers are equal when their
        // instrument information is.
        this.instrument = new Instrument(order.getInstrumentInformation());
    }

    public static NDChartOrderSide toChartSide(OrderSide side) {
        // Any side other than BUY, null included, maps to SELL.
        return OrderSide.BUY.equals(side) ? NDChartOrderSide.BUY : NDChartOrderSide.SELL;
    }

    public Order getOrder() {
        return order;
    }

    @Override
    public String getId() {
        return order.getOrderID();
    }

    @Override
    public TradingInstrument getInstrument() {
        return instrument;
    }

    @Override
    public NDChartOrderSide getSide() {
        return toChartSide(order.getOrderSide());
    }

    @Override
    public double getPrice() {
        return order.getPrice();
    }

    @Override
    public void setPrice(double price) {
        order.setPrice(price);
    }

    @Override
    public double getQuantity() {
        // Remaining size: an amount of 10 with 4 filled gives 6.
        return order.getAmount() - order.getFilledAmount();
    }

    @Override
    public double getAmount() {
        return order.getAmount();
    }

    @Override
    public int getSideFactor(NDChartOrderSide side) {
        // Maps the chart side back to an order side and lets the order work out the sign relative
        // to that parent side.
        return order.getOrderSignByParentSide(side == NDChartOrderSide.BUY ? OrderSide.BUY : OrderSide.SELL);
    }

    @Override
    public int getDirection() {
        IdentifiedItem parent = getParentOrder();
        // The reference is the parent order's price, else the position's price, else this order's
        // own price, which gives 1. Example: a price of 1.10 against a parent at 1.20 gives -1,
        // and equal prices give 1.
        double base = parent != null ? parent.getPrice() : position != null ? position.getPrice() : getPrice();
        return getPrice() < base ? -1 : 1;
    }

    @Override
    public double getStopDistance() {
        // Example: a price of 1.20 with a stop at 1.15 gives 0.05; with no stop the distance is 0.
        return hasStopLoss() ? Math.abs(getPrice() - getStopLoss().getPrice()) : 0;
    }

    @Override
    public double getLimitDistance() {
        return hasTakeProfit() ? Math.abs(getPrice() - getTakeProfit().getPrice()) : 0;
    }

    @Override
    public IdentifiedItem getParentOrder() {
        // The new wrapper has no position set, so its own getDirection falls back to its parent or
        // its own price.
        return order.getParentOrder() == null ? null : new OrderChartItem(order.getParentOrder());
    }

    @Override
    public ChartPosition getParentPosition() {
        return position;
    }

    @Override
    public void setPosition(ChartPosition position) {
        this.position = position;
    }

    @Override
    public boolean isAttachedToOrder() {
        return order.isRelatedToOrder();
    }

    @Override
    public boolean isAttachedToPosition() {
        return order.isRelatedToPosition();
    }

    @Override
    public boolean hasFirstChildOrder() {
        return hasStopLoss();
    }

    @Override
    public IdentifiedItem getFirstChildOrder() {
        return getStopLoss();
    }

    @Override
    public boolean hasSecondChildOrder() {
        return hasTakeProfit();
    }

    @Override
    public IdentifiedItem getSecondChildOrder() {
        return getTakeProfit();
    }

    @Override
    public boolean hasStopLoss() {
        return order.hasStop();
    }

    @Override
    public IdentifiedItem getStopLoss() {
        return order.hasStop() ? new OrderChartItem(order.getStopOrder()) : null;
    }

    @Override
    public boolean hasTakeProfit() {
        return order.hasLimit();
    }

    @Override
    public IdentifiedItem getTakeProfit() {
        return order.hasLimit() ? new OrderChartItem(order.getLimitOrder()) : null;
    }

    @Override
    public boolean isStopLoss() {
        return OrderType.STOP_LOSS.equals(order.getOrderType());
    }

    @Override
    public boolean isTakeProfit() {
        return OrderType.LIMIT_TP.equals(order.getOrderType());
    }

    @Override
    public boolean isLimitOrder() {
        return order.isLimit();
    }

    @Override
    public boolean isStopOrder() {
        return order.isStop();
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void setTerminal(boolean terminal) {
        this.terminal = terminal;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hashCode go by the order alone, so position, active and terminal play no
        // part.
        return obj instanceof OrderChartItem && order.equals(((OrderChartItem) obj).order);
    }

    @Override
    public int hashCode() {
        return order.hashCode();
    }

    /** The instrument of a trading order or position, with its decimals and pip size. */
    public static class Instrument implements TradingInstrument {
        public final InstrumentInformation info;

        public Instrument(InstrumentInformation info) {
            this.info = info;
        }

        @Override
        public String getSymbol() {
            return info.getSymbol();
        }

        @Override
        public String getCurrency() {
            // The currency reported is the instrument's to-currency.
            return info.getToCurrency();
        }

        @Override
        public int getDecimals() {
            // getDecimals and getPrecision both return all decimals, while getDisplayDecimals uses
            // the quote decimals.
            return info.getAllDecimals();
        }

        @Override
        public int getDisplayDecimals() {
            return info.getQuoteDecimals();
        }

        @Override
        public int getPrecision() {
            return info.getAllDecimals();
        }

        @Override
        public int getPipDecimals() {
            return info.getPipDecimals();
        }

        @Override
        public double getPipSize() {
            return 1 / info.getTenPowerOfPipDecimals();
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof Instrument && info.equals(((Instrument) obj).info);
        }

        @Override
        public int hashCode() {
            return info.hashCode();
        }
    }
}
