/*
 * kotlinx.serialization serializer for UnsignedLongArray, whose elements live in a long[] storage
 * array. Encoding writes each of the first size elements as an inline element of the array
 * descriptor through encodeLong. Decoding reads each element the same way and appends it to a
 * LongArrayBuilder2.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PrimitiveArraySerializer;

/**
 * This class provides serialization support for arrays of unsigned longs.
 */
public final class UnsignedLongArraySerializer extends PrimitiveArraySerializer implements KSerializer {
    /**
     * Shared instance. The shown code keeps no per-call state, so one object can serve all
     * callers.
     */
    public static final UnsignedLongArraySerializer INSTANCE = new UnsignedLongArraySerializer();

    public UnsignedLongArraySerializer() {
        // The element descriptor comes from the UnsignedLong serializer, and getDescriptor below
        // returns the array descriptor that PrimitiveArraySerializer builds from it.
        super(TypeUtils.serializerFor(UnsignedLong.Companion));
    }

    @Override
    public void readElement(CompositeDecoder decoder, int index, Object builder, boolean checkIndex) {
        // The cast holds because builders come from toBuilder, which always returns a
        // LongArrayBuilder2.
        readInto(decoder, index, (LongArrayBuilder2) builder, checkIndex);
    }

    @Override
    public Object toBuilder(Object array) {
        return builderFrom(((UnsignedLongArray) array).getStorage());
    }

    @Override
    public Object empty() {
        return UnsignedLongArray.wrap(newEmptyArray());
    }

    @Override
    public void serializeContent(CompositeEncoder encoder, Object array, int size) {
        writeElements(encoder, ((UnsignedLongArray) array).getStorage(), size);
    }

    @Override
    public int collectionSize(Object array) {
        return sizeOf(((UnsignedLongArray) array).getStorage());
    }

    public int sizeOf(long[] collectionSize) {
        Intrinsics.checkNotNullParameter(collectionSize, "$this$collectionSize");
        return UnsignedLongArray.sizeOf(collectionSize);
    }

    public long[] newEmptyArray() {
        return UnsignedLongArray.allocate(0);
    }

    public void readInto(CompositeDecoder decoder, int i, LongArrayBuilder2 builder, boolean checkIndex) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Intrinsics.checkNotNullParameter(builder, "builder");
        builder.append(decoder.decodeInlineElement(getDescriptor(), i).decodeLong());
    }

    public LongArrayBuilder2 builderFrom(long[] collectionBuilder) {
        Intrinsics.checkNotNullParameter(collectionBuilder, "$this$toBuilder");
        return new LongArrayBuilder2(collectionBuilder, null);
    }

    public void writeElements(CompositeEncoder encoder, long[] content, int size) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(content, "content");
        // Only indices 0 to size-1 are written, each at its own index so decoding reads them back
        // in the same order. A size of 0 writes nothing.
        for (int i = 0; i < size; i++) {
            encoder.encodeInlineElement(getDescriptor(), i).encodeLong(UnsignedLongArray.getElement(content, i));
        }
    }
}
