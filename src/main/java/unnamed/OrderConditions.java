/*
 * Mutable snapshot of an order's attached limit and stop settings, together with its amount,
 * durations, side and volume. fromOrder fills it from an Order: each attached child order sets
 * either an absolute price or a pips distance, and the order type decides which duration field is
 * filled. equals and hashCode cover the same fifteen fields, so two snapshots are equal exactly
 * when every setting matches.
 */
package unnamed;

import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.order.OrderTimeInForceType;
import com.veldefen.trade.commons.order.OrderType;
import com.veldefen.trade.commons.order.TrailingType;

public class OrderConditions {

    /**
     * By default both child orders are on and priced as pips distances, 100 for the limit and 50
     * for the stop; amount and fluctuatePoints start at -1 and both prices at 0.0.
     */
    public double limitPipsDistance = 100;
    public double limitPrice = 0.0;
    public double stopPipsDistance = 50;
    public double stopPrice = 0.0;
    public boolean hasStopOrder = true;
    public boolean stopPriceAsPips = true;
    public boolean hasLimitOrder = true;
    public boolean limitPriceAsPips = true;
    public double amount = -1;
    public double fluctuatePoints = -1;
    public TrailingType trailingType = null;
    public OrderTimeInForceType pendingDuration = null;
    public OrderTimeInForceType marketDuration = null;
    public double volume = 0.0;
    public OrderSide side = null;

    public static OrderConditions fromOrder(Order o) {
        OrderConditions cond = new OrderConditions();

        // For each child order, isPriceAsRate picks the field: true stores the price, false stores
        // the pips distance, and the unused field keeps its default. A limit child with rate price
        // 1.25 gives limitPriceAsPips false and limitPrice 1.25, while limitPipsDistance stays
        // 100.
        Order lC = o.getLimitOrder();
        if (lC != null) {
            cond.setHasLimitOrder(true);
            boolean priceAsRate = lC.isPriceAsRate();
            cond.setLimitPriceAsPips(!priceAsRate);
            if (priceAsRate) cond.setLimitPrice(lC.getPrice());
            else cond.setLimitPipsDistance(lC.getPipsDistance());
        } else {
            // Without a limit child only the flag changes; the price and distance keep their
            // defaults, and equals still compares them.
            cond.setHasLimitOrder(false);
        }

        Order sC = o.getStopOrder();
        if (sC != null) {
            cond.setHasStopOrder(true);
            boolean priceAsRate = sC.isPriceAsRate();
            cond.setStopPriceAsPips(!priceAsRate);
            if (priceAsRate) cond.setStopPrice(sC.getPrice());
            else cond.setStopPipsDistance(sC.getPipsDistance());
            // Trailing type and fluctuate points come only from the stop child, so they stay null
            // and -1 when the order has none.
            cond.setTrailingType(sC.getTrailingType());
            cond.setFluctuatePoints(sC.getFluctuatePoints());
        } else {
            cond.setHasStopOrder(false);
        }

        // A market order fills marketDuration and any other type fills pendingDuration; the field
        // not chosen stays null.
        if (o.getOrderType() == OrderType.MARKET) {
            cond.setMarketDuration(o.getOrderDuration());
        } else {
            cond.setPendingDuration(o.getOrderDuration());
        }

        // fromOrder does not set volume or side, so they keep 0.0 and null.
        cond.setAmount(o.getAmount());

        return cond;
    }

    public void setStopPriceAsPips(boolean stopPriceAsPips) {
        this.stopPriceAsPips = stopPriceAsPips;
    }

    public void setStopPipsDistance(double stopPipsDistance) {
        this.stopPipsDistance = stopPipsDistance;
    }

    public void setStopPrice(double stopPrice) {
        this.stopPrice = stopPrice;
    }

    public void setTrailingType(TrailingType trailingType) {
        this.trailingType = trailingType;
    }

    /**
     * Holds -1 until fromOrder or setAmount sets it.
     */
    public double getAmount() {
        return amount;
    }

    /**
     * Holds -1 unless a stop child or setFluctuatePoints sets it.
     */
    public double getFluctuatePoints() {
        return fluctuatePoints;
    }

    public double getLimitPipsDistance() {
        return limitPipsDistance;
    }

    public double getLimitPrice() {
        return limitPrice;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OrderConditions that = (OrderConditions) o;

        // Doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0,
        // which matches the bit-based hash below.
        if (Double.compare(that.limitPipsDistance, limitPipsDistance) != 0)
            return false;
        if (Double.compare(that.limitPrice, limitPrice) != 0) return false;
        if (Double.compare(that.stopPipsDistance, stopPipsDistance) != 0)
            return false;
        if (Double.compare(that.stopPrice, stopPrice) != 0) return false;
        if (hasStopOrder != that.hasStopOrder) return false;
        if (stopPriceAsPips != that.stopPriceAsPips) return false;
        if (hasLimitOrder != that.hasLimitOrder) return false;
        if (limitPriceAsPips != that.limitPriceAsPips) return false;
        if (Double.compare(that.amount, amount) != 0) return false;
        if (Double.compare(that.fluctuatePoints, fluctuatePoints) != 0)
            return false;
        if (Double.compare(that.volume, volume) != 0) return false;
        // The object-typed fields are compared by reference with != rather than with equals.
        if (trailingType != that.trailingType) return false;
        if (pendingDuration != that.pendingDuration) return false;
        if (marketDuration != that.marketDuration) return false;
        return side == that.side;
    }

    public OrderTimeInForceType getMarketDuration() {
        return marketDuration;
    }

    public OrderSide getSide() {
        return side;
    }

    public double getVolume() {
        return volume;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier hash over the fields that equals compares. Each double is
        // turned into an int by XORing the upper and lower 32 bits of its raw bits, and null
        // objects contribute 0.
        int result;
        long temp;
        temp = Double.doubleToLongBits(limitPipsDistance);
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(limitPrice);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(stopPipsDistance);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(stopPrice);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (hasStopOrder ? 1 : 0);
        result = 31 * result + (stopPriceAsPips ? 1 : 0);
        result = 31 * result + (hasLimitOrder ? 1 : 0);
        result = 31 * result + (limitPriceAsPips ? 1 : 0);
        temp = Double.doubleToLongBits(amount);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(fluctuatePoints);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (trailingType != null ? trailingType.hashCode() : 0);
        result = 31 * result + (pendingDuration != null ? pendingDuration.hashCode() : 0);
        result = 31 * result + (marketDuration != null ? marketDuration.hashCode() : 0);
        temp = Double.doubleToLongBits(volume);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (side != null ? side.hashCode() : 0);
        return result;
    }

    public double getStopPipsDistance() {
        return stopPipsDistance;
    }

    public double getStopPrice() {
        return stopPrice;
    }

    public TrailingType getTrailingType() {
        return trailingType;
    }

    public boolean isHasLimitOrder() {
        return hasLimitOrder;
    }

    public boolean isHasStopOrder() {
        return hasStopOrder;
    }

    public boolean isLimitPriceAsPips() {
        return limitPriceAsPips;
    }

    public boolean isStopPriceAsPips() {
        return stopPriceAsPips;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setHasLimitOrder(boolean hasLimitOrder) {
        this.hasLimitOrder = hasLimitOrder;
    }

    public void setHasStopOrder(boolean hasStopOrder) {
        this.hasStopOrder = hasStopOrder;
    }

    public void setPendingDuration(OrderTimeInForceType ot) {
        this.pendingDuration = ot;
    }

    public void setFluctuatePoints(double fluctuatePoints) {
        this.fluctuatePoints = fluctuatePoints;
    }

    public void setLimitPriceAsPips(boolean limitPriceAsPips) {
        this.limitPriceAsPips = limitPriceAsPips;
    }

    public void setLimitPipsDistance(double limitPipsDistance) {
        this.limitPipsDistance = limitPipsDistance;
    }

    public void setLimitPrice(double limitPrice) {
        this.limitPrice = limitPrice;
    }

    public void setMarketDuration(OrderTimeInForceType marketDuration) {
        this.marketDuration = marketDuration;
    }

    public void setSide(OrderSide side) {
        this.side = side;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }
}
