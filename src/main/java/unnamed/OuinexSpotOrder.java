/*
 * Immutable record of one spot order. It hands its core fields to OrderBase and also keeps them,
 * plus spot-specific extras, in its own fields. The constructor runs the superclass first, then
 * null-checks the non-nullable parameters, then copies every argument. The overridden getters
 * return this class's own fields, and getPositionId returns the reference. equals and hashCode
 * cover all twenty-six fields in the same order, while toString leaves out reference, fees and
 * trades.
 */
package unnamed;

import com.veldefen.ouinex.model.OuinexOrderQuantityMode;
import com.veldefen.ouinex.model.OuinexOrderSide;
import com.veldefen.ouinex.model.OuinexOrderStatus;
import com.veldefen.ouinex.model.OuinexOrderTimeInForce;
import com.veldefen.ouinex.model.OuinexOrderType;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class OuinexSpotOrder extends OrderBase {
    /**
     * orderId and instrumentId must be non-null, and both are also passed to OrderBase.
     */
    public final String orderId;
    public final String instrumentId;
    public final OuinexOrderSide side;
    public final OuinexOrderType type;
    public final OuinexOrderStatus status;
    public final OuinexOrderTimeInForce timeInForce;
    /**
     * Nullable boxed price. equals compares it with Intrinsics.areEqual, and hashCode maps null to
     * 0.
     */
    public final Double price;
    public final double quantity;
    public final double executedQuantity;
    public final String message;
    /**
     * The creation and update times are primitive longs compared with ==. expiresAtMills is the
     * only nullable time.
     */
    public final long createdAtMills;
    public final long updatedAtMills;
    public final Long expiresAtMills;
    /**
     * reference is exposed through getPositionId.
     */
    public final String reference;
    /**
     * Included in equals, hashCode and toString, but it has no getter.
     */
    public final int serialId;
    public final String clientOrderId;
    /**
     * Stored as given, not derived from quantity minus executedQuantity.
     */
    public final double remainingQuantity;
    /**
     * Must be non-null, because hashCode calls its hashCode without a guard.
     */
    public final OuinexOrderQuantityMode quantityMode;
    public final String instrumentStrategyId;
    /**
     * Held as a double and compared with Double.compare, like the quantities.
     */
    public final double version;
    public final String parentOrderId;
    /**
     * Nullable. It is exposed through getStopPrice and compared with Intrinsics.areEqual.
     */
    public final Double stopPrice;
    public final String notes;
    /**
     * Nullable total, kept as given rather than computed from price and quantity.
     */
    public final Double total;
    /**
     * fees and trades must be non-null. equals and hashCode delegate to the lists' own methods, so
     * under the List contract, element order matters.
     */
    public final List fees;
    public final List trades;

    public OuinexSpotOrder(String orderId, String instrumentId, OuinexOrderSide side, OuinexOrderType type,
                           OuinexOrderStatus status, OuinexOrderTimeInForce timeInForce, Double price,
                           double quantity, double executedQuantity, String message, long createdAtMills,
                           long updatedAtMills, Long expiresAtMills, String reference, int serialId,
                           String clientOrderId, double remainingQuantity, OuinexOrderQuantityMode quantityMode,
                           String instrumentStrategyId, double version, String parentOrderId, Double stopPrice,
                           String notes, Double total, List fees, List trades) {
        // super receives the arguments before the Intrinsics.checkNotNullParameter checks below run, so OrderBase sees any
        // null first.
        super(orderId, instrumentId, side, type, status, timeInForce, price, quantity, executedQuantity,
                message, createdAtMills, updatedAtMills, expiresAtMills, reference);
        // Only the non-nullable parameters are checked here. price, message, expiresAtMills,
        // reference and the other nullable ones pass through unchecked. A failed check reports the
        // quoted snake_case name, not the Java parameter name.
        Intrinsics.checkNotNullParameter(orderId, "order_id");
        Intrinsics.checkNotNullParameter(instrumentId, "instrument_id");
        Intrinsics.checkNotNullParameter(side, "side");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(timeInForce, "time_in_force");
        Intrinsics.checkNotNullParameter(quantityMode, "quantity_mode");
        Intrinsics.checkNotNullParameter(fees, "fees");
        Intrinsics.checkNotNullParameter(trades, "trades");
        // Every argument is copied into this class's fields, even when it was also handed to
        // OrderBase.
        this.orderId = orderId;
        this.instrumentId = instrumentId;
        this.side = side;
        this.type = type;
        this.status = status;
        this.timeInForce = timeInForce;
        this.price = price;
        this.quantity = quantity;
        this.executedQuantity = executedQuantity;
        this.message = message;
        this.createdAtMills = createdAtMills;
        this.updatedAtMills = updatedAtMills;
        this.expiresAtMills = expiresAtMills;
        this.reference = reference;
        this.serialId = serialId;
        this.clientOrderId = clientOrderId;
        this.remainingQuantity = remainingQuantity;
        this.quantityMode = quantityMode;
        this.instrumentStrategyId = instrumentStrategyId;
        this.version = version;
        this.parentOrderId = parentOrderId;
        this.stopPrice = stopPrice;
        this.notes = notes;
        this.total = total;
        this.fees = fees;
        this.trades = trades;
    }

    @Override
    public long getCreatedAtMills() {
        return this.createdAtMills;
    }

    @Override
    public double getExecutedQuantity() {
        return this.executedQuantity;
    }

    @Override
    public Long getExpiresAtMills() {
        return this.expiresAtMills;
    }

    @Override
    public String getInstrumentId() {
        return this.instrumentId;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OuinexSpotOrder)) {
            return false;
        }
        OuinexSpotOrder other = (OuinexSpotOrder) object;
        if (!Intrinsics.areEqual(this.orderId, other.orderId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.instrumentId, other.instrumentId)) {
            return false;
        }
        if (this.side != other.side) {
            return false;
        }
        if (this.type != other.type) {
            return false;
        }
        if (this.status != other.status) {
            return false;
        }
        if (this.timeInForce != other.timeInForce) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.price, (Object) other.price)) {
            return false;
        }
        // Double.compare is used instead of == to stay consistent with Double.hashCode: 0.0 and
        // -0.0 count as different, and NaN counts as equal to NaN.
        if (Double.compare(this.quantity, other.quantity) != 0) {
            return false;
        }
        if (Double.compare(this.executedQuantity, other.executedQuantity) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, other.message)) {
            return false;
        }
        if (this.createdAtMills != other.createdAtMills) {
            return false;
        }
        if (this.updatedAtMills != other.updatedAtMills) {
            return false;
        }
        // Boxed and nullable fields go through Intrinsics.areEqual rather than ==.
        if (!Intrinsics.areEqual(this.expiresAtMills, other.expiresAtMills)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reference, other.reference)) {
            return false;
        }
        if (this.serialId != other.serialId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clientOrderId, other.clientOrderId)) {
            return false;
        }
        if (Double.compare(this.remainingQuantity, other.remainingQuantity) != 0) {
            return false;
        }
        if (this.quantityMode != other.quantityMode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.instrumentStrategyId, other.instrumentStrategyId)) {
            return false;
        }
        if (Double.compare(this.version, other.version) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.parentOrderId, other.parentOrderId)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.stopPrice, (Object) other.stopPrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notes, other.notes)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.total, (Object) other.total)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fees, other.fees)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.trades, other.trades)) {
            return false;
        }
        return true;
    }

    @Override
    public String getOrderId() {
        return this.orderId;
    }

    @Override
    public Double getPrice() {
        return this.price;
    }

    @Override
    public double getQuantity() {
        return this.quantity;
    }

    /**
     * Folds each field into the hash with the multiply-by-31 scheme, in the same order equals
     * uses, and each null nullable field adds 0. Example for the first two terms: if orderId
     * hashes to 2 and instrumentId to 3, the result is 2*31+3 = 65, which is multiplied by 31
     * again before side is added. int overflow wraps silently.
     */
    @Override
    public int hashCode() {
        int hash = (((((this.orderId.hashCode() * 31 + this.instrumentId.hashCode()) * 31 + this.side.hashCode()) * 31
                + this.type.hashCode()) * 31 + this.status.hashCode()) * 31 + this.timeInForce.hashCode()) * 31;
        hash = (((hash + (this.price == null ? 0 : this.price.hashCode())) * 31 + Double.hashCode(this.quantity)) * 31
                + Double.hashCode(this.executedQuantity)) * 31;
        hash = (((hash + (this.message == null ? 0 : this.message.hashCode())) * 31 + Long.hashCode(this.createdAtMills)) * 31
                + Long.hashCode(this.updatedAtMills)) * 31;
        hash = (hash + (this.expiresAtMills == null ? 0 : this.expiresAtMills.hashCode())) * 31;
        hash = ((hash + (this.reference == null ? 0 : this.reference.hashCode())) * 31 + Integer.hashCode(this.serialId)) * 31;
        hash = (((hash + (this.clientOrderId == null ? 0 : this.clientOrderId.hashCode())) * 31
                + Double.hashCode(this.remainingQuantity)) * 31 + this.quantityMode.hashCode()) * 31;
        hash = ((hash + (this.instrumentStrategyId == null ? 0 : this.instrumentStrategyId.hashCode())) * 31
                + Double.hashCode(this.version)) * 31;
        hash = (hash + (this.parentOrderId == null ? 0 : this.parentOrderId.hashCode())) * 31;
        hash = (hash + (this.stopPrice == null ? 0 : this.stopPrice.hashCode())) * 31;
        hash = (hash + (this.notes == null ? 0 : this.notes.hashCode())) * 31;
        // fees and trades are dereferenced without a null check, relying on the constructor's
        // checks.
        return ((hash + (this.total == null ? 0 : this.total.hashCode())) * 31 + this.fees.hashCode()) * 31
                + this.trades.hashCode();
    }

    @Override
    public OuinexOrderSide getSide() {
        return this.side;
    }

    @Override
    public OuinexOrderStatus getStatus() {
        return this.status;
    }

    @Override
    public OuinexOrderTimeInForce getTimeInForce() {
        return this.timeInForce;
    }

    @Override
    public OuinexOrderType getType() {
        return this.type;
    }

    @Override
    public long getUpdatedAtMills() {
        return this.updatedAtMills;
    }

    /**
     * The position id is the reference field, since no separate field exists for it.
     */
    @Override
    public String getPositionId() {
        return this.reference;
    }

    /**
     * clientOrderId and stopPrice are the only spot-specific fields with getters.
     */
    public final String getClientOrderId() {
        return this.clientOrderId;
    }

    public final Double getStopPrice() {
        return this.stopPrice;
    }

    /**
     * Uses the getters for the fields it overrides from OrderBase and reads the extra fields
     * directly. The created and updated times are wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "OuinexSpotOrder(order_id='" + getOrderId() + "', instrument_id='" + getInstrumentId() + "', side=" + getSide()
                + ", type=" + getType() + ", status=" + getStatus() + ", time_in_force=" + getTimeInForce()
                + ", price=" + getPrice() + ", quantity=" + getQuantity() + ", executed_quantity=" + getExecutedQuantity()
                + ", message=" + getMessage() + ", created_at_mills='" + getCreatedAtMills()
                + "', updated_at_mills='" + getUpdatedAtMills() + "', expires_at_iso=" + getExpiresAtMills()
                + ", serial_id=" + this.serialId + ", client_order_id=" + this.clientOrderId
                + ", remaining_quantity=" + this.remainingQuantity + ", quantity_mode=" + this.quantityMode
                + ", instrument_strategy_id=" + this.instrumentStrategyId + ", version=" + this.version
                + ", parent_order_id=" + this.parentOrderId + ", stop_price=" + this.stopPrice + ", notes=" + this.notes
                + ", total=" + this.total + ")";
    }
}
