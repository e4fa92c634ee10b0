/*
 * Adapts kotlinx serialization's generic primitive-array serializer to char arrays through one
 * shared instance. Each untyped override casts its argument and hands it to a typed overload.
 * Decoding appends each char element to a CharArrayBuilder, and encoding writes the first size
 * chars element by element under this serializer's descriptor.
 */
package unnamed;

import kotlinx.serialization.internal.CharArrayBuilder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PrimitiveArraySerializer;

public final class CharArraySerializer extends PrimitiveArraySerializer implements KSerializer {

    public static final CharArraySerializer INSTANCE = new CharArraySerializer();

    public CharArraySerializer() {
        super(TypeUtils.createDescriptor(CharDescriptors.INSTANCE));
    }

    @Override
    public void readElement(CompositeDecoder compositeDecoder, int index, Object obj, boolean checkIndex) {
        // A builder of any other type fails here with a ClassCastException.
        readElement(compositeDecoder, index, (CharArrayBuilder) obj, checkIndex);
    }

    @Override
    public Object toBuilder(Object obj) {
        return toBuilder((char[]) obj);
    }

    @Override
    public void writeContent(CompositeEncoder compositeEncoder, Object obj, int size) {
        writeContent(compositeEncoder, (char[]) obj, size);
    }

    @Override
    public int collectionSize(Object obj) {
        return sizeOf((char[]) obj);
    }

    public int sizeOf(char[] collectionSize) {
        return collectionSize.length;
    }

    @Override
    public char[] empty() {
        return new char[0];
    }

    /**
     * The checkIndex flag plays no part here; the decoded char is always appended to the end of
     * the builder.
     */
    public void readElement(CompositeDecoder decoder, int index, CharArrayBuilder builder, boolean checkIndex) {
        builder.append(decoder.decodeCharElement(getDescriptor(), index));
    }

    public CharArrayBuilder toBuilder(char[] toBuilder) {
        return new CharArrayBuilder(toBuilder);
    }

    /**
     * size must not exceed content.length, or the loop reads past the array. For example, a size
     * of 3 writes indices 0, 1 and 2.
     */
    public void writeContent(CompositeEncoder encoder, char[] content, int size) {
        for (int i = 0; i < size; i++) {
            encoder.encodeCharElement(getDescriptor(), i, content[i]);
        }
    }
}
