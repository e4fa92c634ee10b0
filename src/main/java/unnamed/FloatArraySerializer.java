/*
 * Serializes float arrays for kotlinx.serialization on top of PrimitiveArraySerializer, which
 * drives encoding and decoding while this class supplies the float-specific steps. The
 * Object-typed overrides cast their argument to float[] or FloatArrayBuilder and forward to the
 * typed overloads, so an argument of the wrong type fails with ClassCastException. Decoding
 * appends one float per element to a builder, and a builder can be seeded from an existing array.
 * Encoding writes the first size elements in index order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.FloatArrayBuilder;
import kotlin.jvm.internal.FloatCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PrimitiveArraySerializer;

public final class FloatArraySerializer extends PrimitiveArraySerializer implements KSerializer {
    public static final FloatArraySerializer INSTANCE = new FloatArraySerializer();

    public FloatArraySerializer() {
        // Passes Float's element serializer to the base class, which derives from it the
        // descriptor used for every element read and write.
        super(BuiltinSerializers.serializer(FloatCompanionObject.INSTANCE));
    }


    @Override
    public int sizeOf(Object collection) {
        return size((float[]) collection);
    }


    @Override
    public void readElement(CompositeDecoder compositeDecoder, int i, Object obj, boolean checkIndex) {
        readElement(compositeDecoder, i, (FloatArrayBuilder) obj, checkIndex);
    }

    @Override
    public Object toBuilder(Object collection) {
        return toBuilder((float[]) collection);
    }


    @Override
    public void writeContent(CompositeEncoder compositeEncoder, Object obj, int collectionSize) {
        writeContent(compositeEncoder, (float[]) obj, collectionSize);
    }


    @Override
    public float[] empty() {
        return new float[0];
    }

    public void readElement(final CompositeDecoder decoder, final int index, final FloatArrayBuilder builder, final boolean checkIndex) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Intrinsics.checkNotNullParameter(builder, "builder");
        // Appends the decoded value to the end of the builder rather than storing it at index, so
        // elements must arrive in order.
        builder.append(decoder.decodeFloatElement(this.getDescriptor(), index));
    }

    public FloatArrayBuilder toBuilder(final float[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        return new FloatArrayBuilder(array);
    }

    public int size(final float[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        return array.length;
    }

    public void writeContent(final CompositeEncoder encoder, final float[] content, final int size) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(content, "content");

        // Writes exactly size elements, each tagged with its index. A size larger than
        // content.length throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < size; ++i) {
            encoder.encodeFloatElement(this.getDescriptor(), i, content[i]);
        }

    }
}
