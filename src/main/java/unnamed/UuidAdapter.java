package unnamed;

import kotlin.uuid.Uuid;

/**
 * Serializes a Uuid as a string; the descriptor declares a STRING primitive named
 * "kotlin.uuid.Uuid".
 */
public final class UuidAdapter implements KSerializer {
    public static final UuidAdapter INSTANCE = new UuidAdapter();
    public static final Descriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.uuid.Uuid", PrimitiveKind.STRING.INSTANCE);

    @Override
    public Uuid deserialize(Decoder2 decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return Uuid.c.c(decoder.decodeString());
    }

    public void encodeUuid(Encoder encoder, Uuid value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        // The text written here is what deserialize reads back through decodeString.
        encoder.encodeString(value.toString());
    }

    @Override
    public Descriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        encodeUuid(encoder, (Uuid) obj);
    }
}
