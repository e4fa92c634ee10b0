/*
 * Serializes Kotlin strings with kotlinx.serialization by passing them straight to the encoder and
 * decoder as the primitive STRING kind. It exposes one INSTANCE and a shared descriptor named
 * kotlin.String. serialize casts its argument, so a non-String object throws ClassCastException.
 */
package unnamed;

import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class StringSerializer implements KSerializer {
    public static final StringSerializer INSTANCE = new StringSerializer();
    public static final SerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.String", PrimitiveKind.STRING.INSTANCE);

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public String deserialize(Decoder decoder) {
        return decoder.decodeString();
    }

    public void encodeString(Encoder encoder, String str) {
        encoder.encodeString(str);
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        encodeString(encoder, (String) obj);
    }
}
