/*
 * Holds one derivative order. The values common to all orders are passed up to OrderBase, and
 * margin details such as leverage, fees, protective prices and quotes are added here. The common
 * values are also stored again in this class's own fields, and every overridden getter, equals,
 * hashCode and toString read those copies. The two sets agree only because the constructor fills
 * both from the same arguments. Equality and hashing are value-based over all twenty-three fields,
 * so two orders with the same content compare equal and hash alike.
 */
package unnamed;

import com.veldefen.ouinex.model.OuinexOrderSide;
import com.veldefen.ouinex.model.OuinexOrderStatus;
import com.veldefen.ouinex.model.OuinexOrderTimeInForce;
import com.veldefen.ouinex.model.OuinexOrderType;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DerivativeOrder extends OrderBase {

  /**
   * These are copies of the base values. The getters below return these, not the OrderBase fields.
   */
  public final String orderId2;
  public final String instrumentId2;
  public final OuinexOrderSide side2;
  public final OuinexOrderType type2;
  public final OuinexOrderStatus status2;
  public final OuinexOrderTimeInForce timeInForce2;
  public final Double price2;
  public final double quantity2;
  public final double executedQuantity2;
  public final String message2;
  public final long createdAtMills2;
  public final long updatedAtMills2;
  public final Long expiresAtMills2;
  public final String positionId2;

  /**
   * May be null, like the boxed Double fields after it. In equals and hashCode, null is a value of
   * its own.
   */
  public final String marginPositionId;

  /**
   * This field is primitive, so it has no null case: equals compares it with != and hashCode uses
   * Integer.hashCode.
   */
  public final int leverage;
  public final Double feeAmount;
  public final Double limitPrice;
  public final Double stopLoss;
  public final Double takeProfit;
  public final Double ask;
  public final Double bid;
  public final Double crossQuotePrice;

  public DerivativeOrder(
      @NotNull String order_id,
      @NotNull String instrument_id,
      @NotNull OuinexOrderSide side,
      @NotNull OuinexOrderType type,
      @NotNull OuinexOrderStatus status,
      @NotNull OuinexOrderTimeInForce time_in_force,
      Double price,
      double quantity,
      double executedQuantity,
      String message,
      long createdAtMills,
      long updatedAtMills,
      Long expiresAtMills,
      String positionId,
      String marginPositionId,
      int leverage,
      Double feeAmount,
      Double limitPrice,
      Double stopLoss,
      Double takeProfit,
      Double ask,
      Double bid,
      Double crossQuotePrice) {
    // The base constructor rejects null in its first six arguments. A bad order therefore fails
    // here, before any field below is assigned.
    super(
        order_id,
        instrument_id,
        side,
        type,
        status,
        time_in_force,
        price,
        quantity,
        executedQuantity,
        message,
        createdAtMills,
        updatedAtMills,
        expiresAtMills,
        positionId);
    // Assigned from the same arguments as the base fields, which keeps the two copies equal.
    orderId2 = order_id;
    instrumentId2 = instrument_id;
    side2 = side;
    type2 = type;
    status2 = status;
    timeInForce2 = time_in_force;
    price2 = price;
    quantity2 = quantity;
    executedQuantity2 = executedQuantity;
    message2 = message;
    createdAtMills2 = createdAtMills;
    updatedAtMills2 = updatedAtMills;
    expiresAtMills2 = expiresAtMills;
    positionId2 = positionId;
    this.marginPositionId = marginPositionId;
    this.leverage = leverage;
    this.feeAmount = feeAmount;
    this.limitPrice = limitPrice;
    this.stopLoss = stopLoss;
    this.takeProfit = takeProfit;
    this.ask = ask;
    this.bid = bid;
    this.crossQuotePrice = crossQuotePrice;
  }

  @Override
  public long getCreatedAtMills() {
    return createdAtMills2;
  }

  @Override
  public double getExecutedQuantity() {
    return executedQuantity2;
  }

  @Override
  public Long getExpiresAtMills() {
    return expiresAtMills2;
  }

  @Override
  public String getInstrumentId() {
    return instrumentId2;
  }

  @Override
  public String getMessage() {
    return message2;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Uses instanceof rather than a class check. The class is final, so no subclass can make
    // equals asymmetric.
    if ((o instanceof DerivativeOrder) == false) return false;
    DerivativeOrder other = ((DerivativeOrder)o);
    // Intrinsics.areEqual is null-aware: two nulls match, a null and a value do not, and otherwise
    // equals decides.
    if (Intrinsics.areEqual(orderId2, other.orderId2) == false) return false;
    if (Intrinsics.areEqual(instrumentId2, other.instrumentId2) == false) return false;
    // Enum constants are compared by identity, which is enough for enums.
    if (side2 != other.side2) return false;
    if (type2 != other.type2) return false;
    if (status2 != other.status2) return false;
    if (timeInForce2 != other.timeInForce2) return false;
    if (Intrinsics.areEqual(price2, other.price2) == false) return false;
    // Uses Double.compare, not ==, so NaN matches NaN and 0.0 differs from -0.0. This keeps equals
    // in step with Double.hashCode in hashCode.
    if (Double.compare(quantity2, other.quantity2) != 0) return false;
    if (Double.compare(executedQuantity2, other.executedQuantity2) != 0) return false;
    if (Intrinsics.areEqual(message2, other.message2) == false) return false;
    if (createdAtMills2 != other.createdAtMills2) return false;
    if (updatedAtMills2 != other.updatedAtMills2) return false;
    if (Intrinsics.areEqual(expiresAtMills2, other.expiresAtMills2) == false) return false;
    if (Intrinsics.areEqual(positionId2, other.positionId2) == false) return false;
    if (Intrinsics.areEqual(marginPositionId, other.marginPositionId) == false) return false;
    if (leverage != other.leverage) return false;
    if (Intrinsics.areEqual(feeAmount, other.feeAmount) == false) return false;
    if (Intrinsics.areEqual(limitPrice, other.limitPrice) == false) return false;
    if (Intrinsics.areEqual(stopLoss, other.stopLoss) == false) return false;
    if (Intrinsics.areEqual(takeProfit, other.takeProfit) == false) return false;
    if (Intrinsics.areEqual(ask, other.ask) == false) return false;
    if (Intrinsics.areEqual(bid, other.bid) == false) return false;
    if (Intrinsics.areEqual(crossQuotePrice, other.crossQuotePrice) == false) return false;
    return true;
  }

  @Override
  public String getOrderId() {
    return orderId2;
  }

  @Override
  public Double getPrice() {
    return price2;
  }

  @Override
  public double getQuantity() {
    return quantity2;
  }

  @Override
  public int hashCode() {
    // Folds the same fields as equals, in the same order, with multiplier 31. The first six are
    // dereferenced directly because the base constructor has already rejected null for them. Int
    // overflow in the fold simply wraps.
    int __result = orderId2.hashCode();
    __result = __result * 31 + instrumentId2.hashCode();
    __result = __result * 31 + side2.hashCode();
    __result = __result * 31 + type2.hashCode();
    __result = __result * 31 + status2.hashCode();
    __result = __result * 31 + timeInForce2.hashCode();
    // A null boxed field adds 0, which matches areEqual treating two nulls as equal.
    __result = __result * 31 + (price2 == null ? 0 : price2.hashCode());
    __result = __result * 31 + Double.hashCode(quantity2);
    __result = __result * 31 + Double.hashCode(executedQuantity2);
    __result = __result * 31 + (message2 == null ? 0 : message2.hashCode());
    __result = __result * 31 + Long.hashCode(createdAtMills2);
    __result = __result * 31 + Long.hashCode(updatedAtMills2);
    __result = __result * 31 + (expiresAtMills2 == null ? 0 : expiresAtMills2.hashCode());
    __result = __result * 31 + (positionId2 == null ? 0 : positionId2.hashCode());
    __result = __result * 31 + (marginPositionId == null ? 0 : marginPositionId.hashCode());
    __result = __result * 31 + Integer.hashCode(leverage);
    __result = __result * 31 + (feeAmount == null ? 0 : feeAmount.hashCode());
    __result = __result * 31 + (limitPrice == null ? 0 : limitPrice.hashCode());
    __result = __result * 31 + (stopLoss == null ? 0 : stopLoss.hashCode());
    __result = __result * 31 + (takeProfit == null ? 0 : takeProfit.hashCode());
    __result = __result * 31 + (ask == null ? 0 : ask.hashCode());
    __result = __result * 31 + (bid == null ? 0 : bid.hashCode());
    __result = __result * 31 + (crossQuotePrice == null ? 0 : crossQuotePrice.hashCode());
    return __result;
  }

  @Override
  public OuinexOrderSide getSide() {
    return side2;
  }

  @Override
  public OuinexOrderStatus getStatus() {
    return status2;
  }

  @Override
  public OuinexOrderTimeInForce getTimeInForce() {
    return timeInForce2;
  }

  @Override
  public OuinexOrderType getType() {
    return type2;
  }

  @Override
  public long getUpdatedAtMills() {
    return updatedAtMills2;
  }

  /**
   * Returns the subclass copy. OrderBase.getUserId forwards here, so it returns this same value.
   */
  @Override
  public String getPositionId() {
    return positionId2;
  }

  /**
   * The margin getters below return the extra fields directly. marginPositionId, ask, bid and
   * crossQuotePrice are read through their public fields.
   */
  public final Double getFeeAmount() {
    return feeAmount;
  }

  public final int getLeverage() {
    return leverage;
  }

  public final Double getLimitPrice() {
    return limitPrice;
  }

  public final Double getStopLoss() {
    return stopLoss;
  }

  public final Double getTakeProfit() {
    return takeProfit;
  }

  @NotNull
  @Override
  public String toString() {
    // Built from the getters plus the margin fields. A null boxed value prints as null, and
    // positionId is not included.
    return "OuinexDerivativeOrder(order_id='" + getOrderId() + "', instrument_id='" + getInstrumentId()
        + "', side=" + getSide() + ", type=" + getType() + ", status=" + getStatus() + ", time_in_force="
        + getTimeInForce() + ", price=" + getPrice() + ", quantity=" + getQuantity() + ", executed_quantity="
        + getExecutedQuantity() + ", message=" + getMessage() + ", created_at_mills='" + getCreatedAtMills()
        + "', updated_at_mills='" + getUpdatedAtMills() + "', expires_at_mills=" + getExpiresAtMills()
        + ", margin_position_id=" + marginPositionId + ", leverage=" + leverage + ", fee_amount=" + feeAmount
        + ", limit_price=" + limitPrice + ", stop_loss=" + stopLoss + ", take_profit=" + takeProfit
        + ", ask=" + ask + ", bid=" + bid + ", cross_quote_price=" + crossQuotePrice + ")";
  }
}
