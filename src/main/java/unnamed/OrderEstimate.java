/*
 * Immutable order estimate holding a value, fees, fee currency and optional price, quantity,
 * required margin and available margin. equals, hashCode and toString all cover the same seven
 * fields. value and fees are primitives, and the five other fields may be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class OrderEstimate {
    public final String feeCurrency;
    public final double fees;
    public final Double orderAvailableMargin;
    public final Double orderRequiredMargin;
    public final Double price;
    public final Double quantity;
    public final double value;

    public OrderEstimate(double value, double fees, Double price, Double quantity, String feeCurrency, Double orderRequiredMargin, Double orderAvailableMargin) {
        this.value = value;
        this.fees = fees;
        this.price = price;
        this.quantity = quantity;
        this.feeCurrency = feeCurrency;
        this.orderRequiredMargin = orderRequiredMargin;
        this.orderAvailableMargin = orderAvailableMargin;
    }

    public final String getFeeCurrency() {
        return this.feeCurrency;
    }

    public final double getFees() {
        return this.fees;
    }

    public final Double getOrderAvailableMargin() {
        return this.orderAvailableMargin;
    }

    public final Double getOrderRequiredMargin() {
        return this.orderRequiredMargin;
    }

    public final Double getPrice() {
        return this.price;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderEstimate)) {
            return false;
        }
        OrderEstimate orderEstimate = (OrderEstimate) obj;
        // Primitive doubles use Double.compare, so two NaN values count as equal while 0.0 and
        // -0.0 do not. Boxed and string fields use null-safe comparison, so two nulls match.
        if (Double.compare(this.value, orderEstimate.value) != 0 || Double.compare(this.fees, orderEstimate.fees) != 0 || !Intrinsics.areEqual((Object) this.price, (Object) orderEstimate.price) || !Intrinsics.areEqual((Object) this.quantity, (Object) orderEstimate.quantity) || !Intrinsics.areEqual(this.feeCurrency, orderEstimate.feeCurrency) || !Intrinsics.areEqual((Object) this.orderRequiredMargin, (Object) orderEstimate.orderRequiredMargin) || !Intrinsics.areEqual((Object) this.orderAvailableMargin, (Object) orderEstimate.orderAvailableMargin)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields in constructor order with multiplier 31, so it stays consistent with
        // equals: equal estimates always produce equal hashes.
        int hashCode = ((Double.hashCode(this.value) * 31) + Double.hashCode(this.fees)) * 31;
        Double price = this.price;
        int i = 0;
        // A null field adds 0 before the next multiplication, matching equals treating two nulls
        // as equal.
        int hashCode2 = (hashCode + (price == null ? 0 : price.hashCode())) * 31;
        Double quantity = this.quantity;
        int hashCode3 = (hashCode2 + (quantity == null ? 0 : quantity.hashCode())) * 31;
        String feeCurrency = this.feeCurrency;
        int hashCode4 = (hashCode3 + (feeCurrency == null ? 0 : feeCurrency.hashCode())) * 31;
        Double orderRequiredMargin = this.orderRequiredMargin;
        int hashCode5 = (hashCode4 + (orderRequiredMargin == null ? 0 : orderRequiredMargin.hashCode())) * 31;
        Double orderAvailableMargin = this.orderAvailableMargin;
        if (orderAvailableMargin != null) {
            i = orderAvailableMargin.hashCode();
        }
        return hashCode5 + i;
    }

    public String toString() {
        // Labels use snake_case for the fee currency and margin fields. Null fields print as
        // "null".
        return "OuinexOrderEstimate(value=" + this.value + ", fees=" + this.fees + ", price=" + this.price + ", quantity=" + this.quantity + ", fee_currency=" + this.feeCurrency + ", order_required_margin=" + this.orderRequiredMargin + ", order_available_margin=" + this.orderAvailableMargin + ")";
    }
}
