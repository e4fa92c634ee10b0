package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Variable-length signed long codec.
 *
 * A first byte in [-119, 119] is the value itself. A first byte above 119 is followed by
 * (first - 119) little-endian bytes holding value - 119; a first byte below -119 is followed
 * by (-first - 119) little-endian bytes holding -value - 119. At most eight bytes are decoded.
 */
public abstract class VarLongCodec {

    /** Number of bytes needed to represent the next varlong given its first byte. */
    public static int readLength(byte[] buf, int pos) {
        // first is a signed byte from -128 to 127. A positive prefix carries 1 to 8 body bytes, a
        // negative one 1 to 9.
        int first = buf[pos];
        if (first < -119) {
            return (-first - 119) + 1;
        }
        if (first > 119) {
            return (first - 119) + 1;
        }
        return 1;
    }

    /** Same as {@link #readLength}. */
    public static int peekLength(byte[] buf, int pos) {
        return readLength(buf, pos);
    }

    /**
     * Decode one varlong, reading from the given DataInputStream and writing
     * the raw bytes into {@code fillBuffer} starting at index 0.
     */
    public static long readVarLong(DataInputStream in, byte[] fillBuffer) throws IOException {
        // At end of stream, readByte() throws EOFException. fillBuffer
        // must hold up to 10 bytes, the length for a first byte of -128.
        fillBuffer[0] = in.readByte();
        int len = peekLength(fillBuffer, 0);
        in.readFully(fillBuffer, 1, len - 1);
        return decodeVarLong(fillBuffer, 0);
    }


    /**
     * Decode the varlong starting at {@code pos} in the given buffer.
     */
    public static long decodeVarLong(byte[] buffer, int pos) {
        int cur = pos + 1;
        int first = buffer[pos];
        boolean negative;
        int extraBytes;
        long acc;
        if (first < -119) {
            negative = true;
            extraBytes = -first - 119;
        } else if (first > 119) {
            negative = false;
            extraBytes = first - 119;
        } else {
            return first;
        }
        // first body byte contributes at shift 0
        acc = buffer[cur++] & 0xFFL;
        int remaining = extraBytes - 1;
        int shift = 8;
        // at most eight body bytes contribute to the value
        while (remaining > 0 && shift < 64) {
            acc |= (buffer[cur++] & 0xFFL) << shift;
            shift += 8;
            remaining--;
        }
        // For example, first 121 with body 0x2C 0x01 gives acc 300 and result 419. First -120 with
        // body 5 gives -5 - 119 = -124.
        if (negative) {
            acc = -acc;
            acc -= 119;
        } else {
            acc += 119;
        }
        return acc;
    }
}
