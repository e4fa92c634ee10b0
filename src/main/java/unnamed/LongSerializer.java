/*
 * Serializes Kotlin Long values with kotlinx.serialization as a primitive named kotlin.Long of
 * LONG kind. Values are decoded through decodeLong and encoded through encodeLong, and one shared
 * instance and descriptor serve all callers.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;
import kotlinx.serialization.descriptors.PrimitiveKind;

public final class LongSerializer implements KSerializer {
    public static final LongSerializer instance = new LongSerializer();
    public static final SerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Long", PrimitiveKind.LONG.INSTANCE);

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Long deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return decoder.decodeLong();
    }

    public void encode(Encoder encoder, long value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeLong(value);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // The untyped entry unboxes through Number, so any Number is narrowed to long: an Integer
        // 5 writes 5 and a Double 2.7 writes 2. A non-Number value throws ClassCastException.
        this.encode(encoder, ((Number) value).longValue());
    }
}
