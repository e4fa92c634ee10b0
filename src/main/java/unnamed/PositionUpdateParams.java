/*
 * Immutable holder of the values for updating a margin position: order id, leverage, stop loss,
 * take profit, and the starting ask and bid prices. equals and hashCode cover all six fields, so
 * two instances with the same values can stand in for each other as map keys or set members.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PositionUpdateParams {

    public final String marginOrderId;
    public final Integer leverage;
    public final Double stopLoss;
    public final Double takeProfit;
    public final Double startAskPrice;
    public final Double startBidPrice;

    public PositionUpdateParams(String marginOrderId, Integer leverage, Double stopLoss, Double takeProfit, Double startAskPrice, Double startBidPrice) {
        this.marginOrderId = marginOrderId;
        this.leverage = leverage;
        this.stopLoss = stopLoss;
        this.takeProfit = takeProfit;
        this.startAskPrice = startAskPrice;
        this.startBidPrice = startBidPrice;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PositionUpdateParams)) {
            return false;
        }
        PositionUpdateParams positionUpdateParams = (PositionUpdateParams) obj;
        // Intrinsics.areEqual is a null-safe equals, so two null fields match. Double fields
        // compare with Double.equals, which treats NaN as equal to NaN and 0.0 as unequal to -0.0.
        return Intrinsics.areEqual(this.marginOrderId, positionUpdateParams.marginOrderId) && Intrinsics.areEqual(this.leverage, positionUpdateParams.leverage) && Intrinsics.areEqual(this.stopLoss, positionUpdateParams.stopLoss) && Intrinsics.areEqual(this.takeProfit, positionUpdateParams.takeProfit) && Intrinsics.areEqual(this.startAskPrice, positionUpdateParams.startAskPrice) && Intrinsics.areEqual(this.startBidPrice, positionUpdateParams.startBidPrice);
    }

    public final Integer getLeverage() {
        return this.leverage;
    }

    public final String getMarginOrderId() {
        return this.marginOrderId;
    }

    public final Double getStartAskPrice() {
        return this.startAskPrice;
    }

    public final Double getStartBidPrice() {
        return this.startBidPrice;
    }

    public final Double getStopLoss() {
        return this.stopLoss;
    }

    public final Double getTakeProfit() {
        return this.takeProfit;
    }

    @Override
    public int hashCode() {
        // Each step adds one field's hash, using 0 for null, then multiplies by 31. With all
        // nullable fields null, the result is the order id's hash times 31 to the fifth power,
        // wrapping on int overflow. The order id is dereferenced directly, so it must be non-null
        // here.
        int withOrderId = this.marginOrderId.hashCode() * 31;
        Integer leverage = this.leverage;
        int lastHash = 0;
        int withLeverage = (withOrderId + (leverage == null ? 0 : leverage.hashCode())) * 31;
        Double stopLoss = this.stopLoss;
        int withStopLoss = (withLeverage + (stopLoss == null ? 0 : stopLoss.hashCode())) * 31;
        Double takeProfit = this.takeProfit;
        int withTakeProfit = (withStopLoss + (takeProfit == null ? 0 : takeProfit.hashCode())) * 31;
        Double startAskPrice = this.startAskPrice;
        int withStartAsk = (withTakeProfit + (startAskPrice == null ? 0 : startAskPrice.hashCode())) * 31;
        Double startBidPrice = this.startBidPrice;
        if (startBidPrice != null) {
            lastHash = startBidPrice.hashCode();
        }
        return withStartAsk + lastHash;
    }

    @Override
    public String toString() {
        return "OuinexPositionUpdateParams(margin_order_id='" + this.marginOrderId + "', leverage=" + this.leverage + ", stop_loss=" + this.stopLoss + ", take_profit=" + this.takeProfit + ", start_ask_price=" + this.startAskPrice + ", start_bid_price=" + this.startBidPrice + ')';
    }
}
