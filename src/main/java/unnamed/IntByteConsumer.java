/*
 * A callback that takes an int and a byte and returns nothing.
 */
package unnamed;

public interface IntByteConsumer {
    void accept(int i, byte b);
}
