/*
 * kotlinx.serialization serializer for long[] built on PrimitiveArraySerializer. Encoding writes
 * each element by its index, and decoding appends each decoded long to a LongArrayBuilder created
 * by toBuilder. The Object-typed overrides only cast their arguments and forward to the typed
 * size, readElement, toBuilder and writeElements methods. INSTANCE is a shared instance.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PrimitiveArraySerializer;

public final class LongArraySerializer extends PrimitiveArraySerializer implements KSerializer {
    public static final LongArraySerializer INSTANCE = new LongArraySerializer();

    public LongArraySerializer() {
        super(BuiltinSerializers.longSerializer(LongCompanion.INSTANCE));
    }

    @Override
    public int sizeOfObject(Object paramObject)
    {
        return size((long[])paramObject);
    }

    @Override
    public void deserializeElement(CompositeDecoder paramCompositeDecoder, int paramInt, Object paramObject, boolean paramBoolean)
    {
        readElement(paramCompositeDecoder, paramInt, (LongArrayBuilder)paramObject, paramBoolean);
    }

    @Override
    public Object toBuilderAny(Object paramObject) {
        return toBuilder((long[])paramObject);
    }

    @Override
    public void serializeContent(CompositeEncoder paramCompositeEncoder, Object paramObject, int paramInt) {
        writeElements(paramCompositeEncoder, (long[])paramObject, paramInt);
    }

    public int size(long[] $this$size)
    {
        Intrinsics.checkNotNullParameter($this$size, "<this>");
        return $this$size.length;
    }

    @Override
    public long[] emptyArray()
    {
        return new long[0];
    }

    /**
     * Appends the decoded long to the builder, so the elements end up in the order they are read.
     */
    public void readElement(CompositeDecoder decoder, int index, LongArrayBuilder builder, boolean checkIndex)
    {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Intrinsics.checkNotNullParameter(builder, "builder");
        builder.addElement(decoder.decodeLongElement(getDescriptor(), index));
    }

    public LongArrayBuilder toBuilder(long[] $this$toBuilder)
    {
        Intrinsics.checkNotNullParameter($this$toBuilder, "<this>");
        return new LongArrayBuilder($this$toBuilder);
    }

    /**
     * Writes only the first size elements, so size must not exceed content.length or indexing
     * throws ArrayIndexOutOfBoundsException. A size of 0 writes nothing.
     */
    public void writeElements(CompositeEncoder encoder, long[] content, int size)
    {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(content, "content");

        for (int index = 0; index < size; index++)
            encoder.encodeLongElement(getDescriptor(), index, content[index]);
    }
}
