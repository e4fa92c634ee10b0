/*
 * Wraps a ByteSource, or a slice of a byte array written into a Buffer3, as a ktor
 * ByteReadChannel.
 */
package unnamed;

import io.ktor.utils.io.ByteReadChannel;

public abstract class ByteReadChannels {
    public static final ByteReadChannel toByteReadChannel(ByteSource source) {
        return new SourceByteReadChannel(source);
    }



    public static final ByteReadChannel fromBytes(byte[] array, int offset, int length) {
        Buffer3 source = new Buffer3();
        source.write(array, offset, offset + length);
        return toByteReadChannel(source);
    }

    // Applies the default offset and length selected by the mask
    public static ByteReadChannel fromBytesDefaults(byte[] array, int offset, int length, int mask, Object unused) {
        // With mask 6 and a 10-byte array, offset becomes 0 and length becomes 10, so the whole
        // array is read.
        if ((mask & 2) != 0) {
            offset = 0;
        }

        if ((mask & 4) != 0) {
            length = array.length;
        }

        return fromBytes(array, offset, length);
    }

}
