package unnamed;

/**
 * The order type an alert record carries in its order-type slot, kept as the text the server
 * sent. fromString gives null for a missing value.
 */
public class OrderTypeSpec {

    public final String value;

    public OrderTypeSpec(String value) {
        this.value = value;
    }

    public static OrderTypeSpec fromString(String value) {
        if (value == null) {
            return null;
        }
        return new OrderTypeSpec(value);
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
