/*
 * Base for order types. The constructor checks the required order values and stores them in public
 * final fields, and abstract getters are answered by each subclass from its own state. Code that
 * reads orders should go through the getters, since a subclass may return values kept outside
 * these fields. getUserId is the one concrete getter, and it forwards to getPositionId.
 */
package unnamed;

import com.veldefen.ouinex.model.OuinexOrderSide;
import com.veldefen.ouinex.model.OuinexOrderStatus;
import com.veldefen.ouinex.model.OuinexOrderTimeInForce;
import com.veldefen.ouinex.model.OuinexOrderType;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class OrderBase {

    /**
     * Set once by the constructor. Six are checked for null there, while price, message,
     * expiresAtMills and positionId may be null.
     */
    public final String orderId;
    public final String instrumentId;
    public final OuinexOrderSide side;
    public final OuinexOrderType type;
    public final OuinexOrderStatus status;
    public final OuinexOrderTimeInForce timeInForce;
    public final Double price;
    public final double quantity;
    public final double executedQuantity;
    public final String message;
    public final long createdAtMills;
    public final long updatedAtMills;
    public final Long expiresAtMills;
    public final String positionId;

    /** The taker and maker fee rates a trading-fee lookup carries (OuinexMappers.toTradingFees); null on orders. */
    public Double takerFee;
    /**
     * Neither fee is set by the constructor, so both stay null until some code assigns them.
     * Unlike the fields above, both can change after construction.
     */
    public Double makerFee;

    public OrderBase(@NotNull String order_id,
                     @NotNull String instrument_id,
                     @NotNull OuinexOrderSide side,
                     @NotNull OuinexOrderType type,
                     @NotNull OuinexOrderStatus status,
                     @NotNull OuinexOrderTimeInForce time_in_force,
                     Double price, double quantity, double executedQuantity, String message, long createdAtMills, long updatedAtMills, Long expiresAtMills, String positionId) {
        super();

        // The checks run in parameter order, so the first null argument is the one reported by
        // name. No field is assigned until all six pass.
        Intrinsics.checkNotNullParameter(order_id, "order_id");
        Intrinsics.checkNotNullParameter(instrument_id, "instrument_id");
        Intrinsics.checkNotNullParameter(side, "side");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(time_in_force, "time_in_force");

        this.orderId = order_id;
        this.instrumentId = instrument_id;
        this.side = side;
        this.type = type;
        this.status = status;
        this.timeInForce = time_in_force;
        this.price = price;
        this.quantity = quantity;
        this.executedQuantity = executedQuantity;
        this.message = message;
        this.createdAtMills = createdAtMills;
        this.updatedAtMills = updatedAtMills;
        this.expiresAtMills = expiresAtMills;
        this.positionId = positionId;

    }

    public abstract long getCreatedAtMills();
    public abstract double getExecutedQuantity();

    /**
     * May return null, as the annotation states, so callers must handle that case.
     */
    @Nullable
    public abstract Long getExpiresAtMills();
    @NotNull
    public abstract String getInstrumentId();

    public abstract String getMessage();
    @NotNull
    public abstract String getOrderId();
    public abstract Double getPrice();
    public abstract double getQuantity();

    @NotNull
    public abstract OuinexOrderSide getSide();
    @NotNull
    public abstract OuinexOrderStatus getStatus();
    @NotNull
    public abstract OuinexOrderTimeInForce getTimeInForce();

    @NotNull
    public abstract OuinexOrderType getType();
    public abstract long getUpdatedAtMills();
    public abstract String getPositionId();

    /** Order updates carry the owner's user id in the last base slot (positionId). */
    public final String getUserId() {
        // Returns whatever the subclass's getPositionId returns; there is no separate field behind
        // it.
        return getPositionId();
    }
}
