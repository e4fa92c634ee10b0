/*
 * An immutable holder for an order update: an order id, a quantity, and four optional boxed
 * settings for price, leverage, stop loss and take profit. equals, hashCode and toString all cover
 * the same six fields in the same order, so instances compare by content and work as map keys.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class OrderUpdateParams {
    public final String orderId;
    public final double quantity;
    public final Double price;
    public final Integer leverage;
    public final Double stopLoss;
    public final Double takeProfit;

    /**
     * Only orderId is null-checked, and a failure is reported under the name order_id. The four
     * boxed settings may be null.
     */
    public OrderUpdateParams(String orderId, double quantity, Double price, Integer leverage,
                             Double stopLoss, Double takeProfit) {
        super();
        Intrinsics.checkNotNullParameter(orderId, "order_id");
        this.orderId = orderId;
        this.quantity = quantity;
        this.price = price;
        this.leverage = leverage;
        this.stopLoss = stopLoss;
        this.takeProfit = takeProfit;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final double getQuantity() {
        return this.quantity;
    }

    public final Double getPrice() {
        return this.price;
    }

    public final Integer getLeverage() {
        return this.leverage;
    }

    public final Double getStopLoss() {
        return this.stopLoss;
    }

    public final Double getTakeProfit() {
        return this.takeProfit;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderUpdateParams)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orderId, ((OrderUpdateParams)obj).orderId)) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(this.quantity, ((OrderUpdateParams)obj).quantity) != 0) {
            return false;
        }
        // areEqual is null-safe, so two nulls match and a null never equals a value.
        if (!Intrinsics.areEqual(this.price, ((OrderUpdateParams)obj).price)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.leverage, ((OrderUpdateParams)obj).leverage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stopLoss, ((OrderUpdateParams)obj).stopLoss)) {
            return false;
        }
        return Intrinsics.areEqual(this.takeProfit, ((OrderUpdateParams)obj).takeProfit);
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold over the six fields in equals order, with a null counting as 0. For
        // example, hashes 1 and 2 for id and quantity with every optional field null give 33·31^4
        // = 30476193, and overflow simply wraps.
        int result = ((this.orderId.hashCode() * 31 + Double.hashCode(this.quantity)) * 31 + ((this.price == null) ? 0 : this.price.hashCode())) * 31;
        result = (result + ((this.leverage == null) ? 0 : this.leverage.hashCode())) * 31;
        result = (result + ((this.stopLoss == null) ? 0 : this.stopLoss.hashCode())) * 31;
        return result + ((this.takeProfit == null) ? 0 : this.takeProfit.hashCode());
    }

    @Override
    public String toString() {
        // Renders as OuinexOrderUpdateParams(order_id='…', quantity=…, …) with snake_case labels,
        // quotes around the id only, and null for unset settings.
        return new StringBuilder().append("OuinexOrderUpdateParams(order_id=\'").append(this.orderId).append("\', quantity=").append(this.quantity).append(", price=").append(this.price).append(", leverage=").append(this.leverage).append(", stop_loss=").append(this.stopLoss).append(", take_profit=").append(this.takeProfit).append(')').toString();
    }
}
