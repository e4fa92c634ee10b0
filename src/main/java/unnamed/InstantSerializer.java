/*
 * Serializes an Instant as a string for kotlinx.serialization: encoding writes its toString form
 * and decoding reads it back with Instant.parse. The descriptor declares a primitive string kind
 * named kotlin.time.Instant, and one shared INSTANCE serves every use.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.time.Instant;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class InstantSerializer implements KSerializer {
    public static final InstantSerializer INSTANCE = new InstantSerializer();
    public static final SerialDescriptor DESCRIPTOR = new PrimitiveSerialDescriptor("kotlin.time.Instant", PrimitiveKind.STRING.INSTANCE);

    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public Instant deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // A string that parse does not accept makes this throw instead of returning a value.
        return Instant.Companion.parse(decoder.decodeString());
    }

    public void encodeInstant(Encoder encoder, Instant instant) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(instant, "value");
        encoder.encodeString(instant.toString());
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Casts and forwards, so a value that is not an Instant throws ClassCastException.
        encodeInstant(encoder, (Instant) value);
    }
}
