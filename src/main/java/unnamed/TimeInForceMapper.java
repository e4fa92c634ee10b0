package unnamed;

import com.veldefen.trade.commons.order.OrderTimeInForceType;

/**
 * The number an OrderTimeInForceType is stored under in the order settings XML: its position in
 * the enum, -1 for none set.
 */
public final class TimeInForceMapper {

    public static int toRawValue(OrderTimeInForceType type) {
        return type == null ? -1 : type.ordinal();
    }

    public static OrderTimeInForceType fromCode(int code) {
        return code < 0 || code >= OrderTimeInForceType.values().length ? null : OrderTimeInForceType.values()[code];
    }
}
