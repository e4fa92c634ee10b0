/*
 * Immutable set of parameters for creating an order: instrument id, quantity, type and side are
 * required, while time in force, leverage, prices, expiry, client id, quantity mode, notes,
 * post-only flag, margin position and stop-loss and take-profit levels may be null. The
 * constructor rejects a null instrument id, type or side and stores every other value as given.
 * equals and hashCode cover all sixteen fields, so two objects with the same values are
 * interchangeable as map or set keys, and toString labels the fields with snake_case names.
 */
package unnamed;

import com.veldefen.ouinex.model.OuinexOrderQuantityMode;
import com.veldefen.ouinex.model.OuinexOrderSide;
import com.veldefen.ouinex.model.OuinexOrderTimeInForce;
import com.veldefen.ouinex.model.OuinexOrderType;
import kotlin.jvm.internal.Intrinsics;

/**
 * Model for creating an order.
 */
public final class OuinexOrderCreateParams {
    public final String instrumentId;
    /**
     * A primitive, so unlike the optional fields it can never be absent.
     */
    public final double quantity;
    public final OuinexOrderType type;
    public final OuinexOrderSide side;
    public final OuinexOrderTimeInForce timeInForce;
    /**
     * Boxed here and in the fields below so the value can be null; equals and hashCode treat null
     * as a value of its own.
     */
    public final Integer leverage;
    public final Double price;
    public final String expiresAt;
    public final String clientOrderId;
    public final OuinexOrderQuantityMode quantityMode;
    public final String notes;
    public final Double stopPrice;
    public final Boolean postOnly;
    public final String marginPositionId;
    public final Double stopLoss;
    public final Double takeProfit;

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Labels use the constructor's snake_case parameter names rather than the field names, and
        // null optional fields print as "null".
        sb.append("OuinexOrderCreateParams(instrument_id='").append(this.instrumentId).append("', quantity=").append(this.quantity).append(", type=").append(this.type).append(", side=").append(this.side).append(", time_in_force=").append(this.timeInForce).append(", leverage=").append(this.leverage).append(", price=").append(this.price).append(", expires_at=").append(this.expiresAt).append(", " +
                "client_order_id=").append(this.clientOrderId).append(", quantity_mode=").append(this.quantityMode).append(", notes=").append(this.notes).append(", stop_price=").append(this.stopPrice).append(", post_only=").append(this.postOnly).append(", margin_position_id=").append(this.marginPositionId).append(", stop_loss=").append(this.stopLoss).append(", take_profit=").append(this.takeProfit).append(')');
        return sb.toString();
    }

    public int hashCode() {
        // Required fields are hashed directly, which cannot fail because the constructor rejects
        // null for them; each nullable field adds 0 when null.
        int result = this.instrumentId.hashCode();
        // Double.hashCode agrees with the Double.compare test in equals, so equal quantities
        // always give equal hashes.
        result = result * 31 + Double.hashCode(this.quantity);
        result = result * 31 + this.type.hashCode();
        result = result * 31 + this.side.hashCode();
        result = result * 31 + (this.timeInForce != null ? this.timeInForce.hashCode() : 0);
        result = result * 31 + (this.leverage != null ? this.leverage.hashCode() : 0);
        result = result * 31 + (this.price != null ? this.price.hashCode() : 0);
        result = result * 31 + (this.expiresAt != null ? this.expiresAt.hashCode() : 0);
        result = result * 31 + (this.clientOrderId != null ? this.clientOrderId.hashCode() : 0);
        result = result * 31 + (this.quantityMode != null ? this.quantityMode.hashCode() : 0);
        result = result * 31 + (this.notes != null ? this.notes.hashCode() : 0);
        result = result * 31 + (this.stopPrice != null ? this.stopPrice.hashCode() : 0);
        result = result * 31 + (this.postOnly != null ? this.postOnly.hashCode() : 0);
        result = result * 31 + (this.marginPositionId != null ? this.marginPositionId.hashCode() : 0);
        result = result * 31 + (this.stopLoss != null ? this.stopLoss.hashCode() : 0);
        result = result * 31 + (this.takeProfit != null ? this.takeProfit.hashCode() : 0);
        return result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OuinexOrderCreateParams)) {
            return false;
        } else {
            OuinexOrderCreateParams that = (OuinexOrderCreateParams)other;
            if (!Intrinsics.areEqual(this.instrumentId, that.instrumentId)) {
                return false;
            } else if (Double.compare(this.quantity, that.quantity) != 0) {
                return false;
            } else if (this.type != that.type) {
                return false;
            } else if (this.side != that.side) {
                return false;
            } else if (this.timeInForce != that.timeInForce) {
                return false;
            } else if (!Intrinsics.areEqual(this.leverage, that.leverage)) {
                return false;
            } else if (!Intrinsics.areEqual(this.price, that.price)) {
                return false;
            } else if (!Intrinsics.areEqual(this.expiresAt, that.expiresAt)) {
                return false;
            } else if (!Intrinsics.areEqual(this.clientOrderId, that.clientOrderId)) {
                return false;
            } else if (this.quantityMode != that.quantityMode) {
                return false;
            } else if (!Intrinsics.areEqual(this.notes, that.notes)) {
                return false;
            } else if (!Intrinsics.areEqual(this.stopPrice, that.stopPrice)) {
                return false;
            } else if (!Intrinsics.areEqual(this.postOnly, that.postOnly)) {
                return false;
            } else if (!Intrinsics.areEqual(this.marginPositionId, that.marginPositionId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.stopLoss, that.stopLoss)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.takeProfit, that.takeProfit);
            }
        }
    }

    public OuinexOrderCreateParams(String instrument_id, double quantity, OuinexOrderType type, OuinexOrderSide side, OuinexOrderTimeInForce time_in_force, Integer leverage, Double price, String expires_at, String client_order_id, OuinexOrderQuantityMode quantity_mode, String notes, Double stop_price, Boolean post_only, String margin_position_id, Double stop_loss, Double take_profit) {
        super();
        // These checks throw before any field is assigned, so no instance can exist with a null
        // instrument id, type or side.
        Intrinsics.checkNotNullParameter(instrument_id, "instrument_id");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(side, "side");
        this.instrumentId = instrument_id;
        this.quantity = quantity;
        this.type = type;
        this.side = side;
        this.timeInForce = time_in_force;
        this.leverage = leverage;
        this.price = price;
        this.expiresAt = expires_at;
        this.clientOrderId = client_order_id;
        this.quantityMode = quantity_mode;
        this.notes = notes;
        this.stopPrice = stop_price;
        this.postOnly = post_only;
        this.marginPositionId = margin_position_id;
        this.stopLoss = stop_loss;
        this.takeProfit = take_profit;
    }

    public final String getInstrumentId() {
        return this.instrumentId;
    }

    public final double getQuantity() {
        return this.quantity;
    }

    public final OuinexOrderType getType() {
        return this.type;
    }

    public final OuinexOrderSide getSide() {
        return this.side;
    }

    public final OuinexOrderTimeInForce getTimeInForce() {
        return this.timeInForce;
    }

    public final Integer getLeverage() {
        return this.leverage;
    }

    public final Double getPrice() {
        return this.price;
    }

    public final String getExpiresAt() {
        return this.expiresAt;
    }

    public final String getClientOrderId() {
        return this.clientOrderId;
    }

    public final OuinexOrderQuantityMode getQuantityMode() {
        return this.quantityMode;
    }

    public final String getNotes() {
        return this.notes;
    }

    public final Double getStopPrice() {
        return this.stopPrice;
    }

    public final Boolean getPostOnly() {
        return this.postOnly;
    }

    public final String getMarginPositionId() {
        return this.marginPositionId;
    }

    public final Double getStopLoss() {
        return this.stopLoss;
    }

    public final Double getTakeProfit() {
        return this.takeProfit;
    }
}
