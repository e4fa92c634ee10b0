package unnamed;

import com.veldefen.trade.commons.order.TrailingType;

/**
 * The number a TrailingType is stored under in the order settings XML: its position in the enum,
 * -1 for none set.
 */
public final class TrailingTypeMapper {

    public static int toRawValue(TrailingType type) {
        return type == null ? -1 : type.ordinal();
    }

    public static TrailingType fromCode(int code) {
        return code < 0 || code >= TrailingType.values().length ? null : TrailingType.values()[code];
    }
}
