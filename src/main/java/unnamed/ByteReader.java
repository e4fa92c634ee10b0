/*
 * Declares one method that yields a byte from a ByteSlice and an int argument.
 */
package unnamed;

public interface ByteReader {
    byte readByte(ByteSlice byteSlice, int i);
}
