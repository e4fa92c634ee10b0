package unnamed;

import kotlin.time.Instant;

public final class InstantSerializer implements KSerializer2 {
    public static final InstantSerializer INSTANCE = new InstantSerializer();
    /**
     * An Instant is sent as a single string: toString on write, parse on read, so both sides must
     * use the same text format.
     */
    public static final Descriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.time.Instant", PrimitiveKind.STRING.INSTANCE);

    @Override
    public Descriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public Instant deserialize(Decoder2 decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // parse throws on text it cannot read; no fallback value is returned.
        return Instant.Companion.parse(decoder.decodeString());
    }

    public void encodeInstant(Encoder encoder, Instant instant) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(instant, "value");
        encoder.encodeString(instant.toString());
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encodeInstant(encoder, (Instant) value);
    }
}
