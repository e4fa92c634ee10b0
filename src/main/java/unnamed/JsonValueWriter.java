/*
 * A thin front over a ValueSink: integral values go through the sink's long writer, floats,
 * doubles and booleans go out as raw String.valueOf text, and strings go through its string
 * writer. A first flag is kept for callers, but none of the write methods reads it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public class JsonValueWriter {
    public final ValueSink sink;
    /**
     * Starts true. markFirst and setFirst(true) raise it, while clearFirst, resetFirst and
     * setFirst(false) lower it.
     */
    public boolean first;

    public JsonValueWriter(ValueSink writer) {
        super();
        Intrinsics.checkNotNullParameter(writer, "writer");
        this.sink = writer;
        this.first = true;
    }

    public final boolean isFirst() {
        return this.first;
    }

    public void markFirst() {
        this.first = true;
    }

    public void clearFirst() {
        this.first = false;
    }

    public void resetFirst() {
        this.first = false;
    }

    /**
     * Byte, short and int are widened to long, so the sink gets the same call for each; for
     * example, (byte) -5 arrives as -5L.
     */
    public void writeByte(byte v) {
        this.sink.writeLong(v);
    }

    public final void writeChar(char v) {
        this.sink.writeChar(v);
    }

    public void writeDouble(double v) {
        // Uses unquoted Java formatting: 1.0 stays 1.0, and NaN or Infinity are written as those
        // words.
        this.sink.writeRaw(String.valueOf(v));
    }

    public void writeFloat(float v) {
        this.sink.writeRaw(String.valueOf(v));
    }

    public void writeInt(int v) {
        this.sink.writeLong(v);
    }

    public void writeLong(long v) {
        this.sink.writeLong(v);
    }

    public final void writeRawString(final String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        this.sink.writeRaw(v);
    }

    public void writeShort(short v) {
        this.sink.writeLong(v);
    }

    public void writeBoolean(boolean v) {
        this.sink.writeRaw(String.valueOf(v));
    }

    public void writeString(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.sink.writeString(value);
    }

    public final void setFirst(boolean first) {
        this.first = first;
    }

    public void beginObject() {
    }

    public void endObject() {
    }
}
