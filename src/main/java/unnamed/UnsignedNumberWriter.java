/*
 * JSON value writer that prints int, long, short and byte values as unsigned decimal numbers.
 * Depending on quoted, the digits go out as a quoted JSON string or as raw text.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class UnsignedNumberWriter extends JsonValueWriter {
    public final boolean quoted;

    public UnsignedNumberWriter(JsonSink writer, boolean quoted) {
        super(writer);
        Intrinsics.checkNotNullParameter(writer, "writer");
        this.quoted = quoted;
    }

    @Override
    public void writeInt(int value) {
        // Integer.toUnsignedString treats the sign bit as a value bit, so an int holding -1 prints
        // as 4294967295.
        String numberText = Integer.toUnsignedString(UnsignedInt.of(value));
        if (this.quoted) {
            // Quoted output goes through writeString; otherwise the digits are written raw, as a
            // bare JSON number.
            this.writeString(numberText);
        } else {
            this.writeRawString(numberText);
        }

    }

    @Override
    public void writeLong(long value) {
        // Long.toUnsignedString likewise turns -1L into 18446744073709551615.
        String numberText = Long.toUnsignedString(UnsignedLong.of(value));
        if (this.quoted) {
            this.writeString(numberText);
        } else {
            this.writeRawString(numberText);
        }

    }

    @Override
    public void writeShort(short value) {
        String numberText = UnsignedShort.toText(UnsignedShort.of(value));
        if (this.quoted) {
            this.writeString(numberText);
        } else {
            this.writeRawString(numberText);
        }

    }

    @Override
    public void writeByte(byte value) {
        String numberText = UByteSerialization.toText(UByteSerialization.of(value));
        if (this.quoted) {
            this.writeString(numberText);
        } else {
            this.writeRawString(numberText);
        }

    }
}
