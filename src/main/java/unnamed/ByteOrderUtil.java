/*
 * Swaps the two bytes of a short, so 0x1234 becomes 0x3412.
 */
package unnamed;

public abstract class ByteOrderUtil {
    public static final short swapShortBytes(short value) {
        return Short.reverseBytes(value);
    }
}
