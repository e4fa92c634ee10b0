/*
 * Serializes an unsigned int through an inline descriptor named kotlin.UInt that wraps the Int
 * serializer's descriptor. The Object-typed serialize and deserialize unbox and box through
 * UIntValue and delegate to encodeUInt and decodeUInt, which write or read the int through the
 * encoder or decoder returned for that inline descriptor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class UIntSerializer implements KSerializer {
    public static final UIntSerializer INSTANCE = new UIntSerializer();
    public static final SerialDescriptor descriptor;

    static {
        descriptor = PrimitiveDescriptors.inlineDescriptor("kotlin.UInt", TypeUtils.serializer(IntCompanion.INSTANCE));
    }

    public int decodeUInt(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");

        // The int read here is handed to UIntValue.fromInt to become the returned value.
        return UIntValue.fromInt(decoder.decodeInline(getDescriptor()).decodeInt());
    }

    public void encodeUInt(Encoder encoder, int i) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");

        encoder.encodeInline(getDescriptor()).encodeInt(i);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return UIntValue.box(decodeUInt(decoder));
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encodeUInt(encoder, ((UIntValue) value).unbox());
    }
}
