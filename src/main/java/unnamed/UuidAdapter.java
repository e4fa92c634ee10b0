/*
 * Serializes kotlin Uuid values as strings. The descriptor declares a primitive STRING kind named
 * "kotlin.uuid.Uuid". Encoding writes toString's hex-and-dash form, which Uuid.parse accepts, so a
 * value survives a round trip.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.uuid.Uuid;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class UuidAdapter implements KSerializer {
    public static final UuidAdapter INSTANCE = new UuidAdapter();
    public static final SerialDescriptor DESCRIPTOR = new PrimitiveSerialDescriptor("kotlin.uuid.Uuid", PrimitiveKind.STRING.INSTANCE);

    @Override
    public Uuid deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // Uuid.parse throws IllegalArgumentException when the decoded string is not a valid UUID
        // form.
        return Uuid.Companion.parse(decoder.decodeString());
    }

    public void encodeUuid(Encoder encoder, Uuid value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        encoder.encodeString(value.toString());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        // Any argument that is not a Uuid fails the cast with ClassCastException.
        encodeUuid(encoder, (Uuid) obj);
    }
}
