/*
 * Serializes Kotlin unsigned shorts as inline values of a signed short. The descriptor is a
 * primitive one named "kotlin.UShort", and the boxed UShortValue is unwrapped on the way out and
 * rewrapped on the way in.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class UShortSerializer implements KSerializer {

    public static final UShortSerializer INSTANCE = new UShortSerializer();

    public static final SerialDescriptor DESCRIPTOR = PrimitiveDescriptors.createPrimitive("kotlin.UShort",
            TypeUtils.describe(UShortType.INSTANCE));

    public short decodeUShort(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // Reads a plain short through the inline decoder and converts it with
        // UShortValue.fromShort, so the stored bits are the signed short's.
        return UShortValue.fromShort(decoder.decodeInline(getDescriptor()).decodeShort());
    }

    public void encodeUShort(Encoder encoder, short value2) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeInline(getDescriptor()).encodeShort(value2);
    }

    /**
     * Boxes the decoded short so callers of the generic interface receive a UShortValue object.
     */
    @Override
    public Object deserialize(Decoder decoder) {
        return UShortValue.box(decodeUShort(decoder));
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    /**
     * The value must be a UShortValue; any other type fails the cast.
     */
    @Override
    public void serialize(Encoder encoder, Object value2) {
        encodeUShort(encoder, ((UShortValue) value2).unbox());
    }
}
