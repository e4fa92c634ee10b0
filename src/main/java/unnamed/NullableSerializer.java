/*
 * Lets a possibly null value be written and read with kotlinx serialization by wrapping another
 * serializer. serialize writes a not-null mark and then hands the value to the wrapped serializer,
 * or writes a null. deserialize reads the mark the same way. The descriptor is built once in the
 * constructor from the wrapped serializer's descriptor, and equality and hashing depend only on
 * the wrapped serializer.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * A serializer that handles both non-null values and {@code null}.
 */
public final class NullableSerializer implements KSerializer {

    public final KSerializer serializer;
    public final SerialDescriptor descriptor;

    /**
     * Creates an instance.
     */
    public NullableSerializer(KSerializer serializer) {
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        this.serializer = serializer;
        descriptor = new NullableDescriptor(serializer.getDescriptor());
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // The not-null mark picks the branch, so this read must mirror serialize: the wrapped
        // serializer reads a value only after the mark says one follows.
        return decoder.decodeNotNullMark() ? decoder.decodeSerializableValue(serializer) : decoder.decodeNull();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is used rather than instanceof, so only another NullableSerializer
        // can compare equal.
        if (o == null || NullableSerializer.class != o.getClass()) return false;
        NullableSerializer that = (NullableSerializer) o;
        if (!Intrinsics.areEqual(serializer, that.serializer)) {
            return false;
        }
        return true;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public int hashCode() {
        // Agrees with equals, which compares only the wrapped serializer, so wrappers of equal
        // serializers hash alike.
        return serializer.hashCode();
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        if (value != null) {
            encoder.encodeNotNullMark();
            encoder.encodeSerializableValue(serializer, value);
        } else {
            encoder.encodeNull();
        }
    }
}
