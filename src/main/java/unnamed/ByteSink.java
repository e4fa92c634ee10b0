/*
 * Declares a byte sink that is also a WritableByteChannel, with writers for raw bytes, integers,
 * decimal and hex longs, UTF-8 text and okio ByteStrings. Most writers return a ByteSink so calls
 * can be chained, buffer() returns an okio Buffer, and writeAll takes a StreamSource and returns a
 * long.
 */
package unnamed;

import java.nio.channels.WritableByteChannel;

import okio.ByteString;
import okio.Buffer;

public interface ByteSink extends ByteSink2, WritableByteChannel {
    ByteSink emit();

    ByteSink writeHexLong(long value);

    ByteSink writeUtf8(String string);

    ByteSink writeUtf8Range(String string, int beginIndex, int endIndex);

    ByteSink writeByteString(ByteString byteString);

    Buffer buffer();

    ByteSink writeDecimalLong(long value);

    /**
     * A supertype declares flush, and this override has no throws clause, so callers going through
     * ByteSink need not catch IOException.
     */
    @Override
    void flush();

    ByteSink emitCompleteSegments();

    ByteSink writeUtf8CodePoint(int codePoint);

    long writeAll(StreamSource streamSource);

    ByteSink write(byte[] source);

    ByteSink write(byte[] source, int offset, int byteCount);

    ByteSink writeByte(int value);

    ByteSink writeInt(int value);

    ByteSink writeShort(int value);
}
