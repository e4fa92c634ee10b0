package unnamed;

/**
 * A single shared serializer for plain strings. Its descriptor is named "kotlin.String" and has
 * the string primitive kind.
 */
public final class StringSerializer implements KSerializer {
    public static final StringSerializer INSTANCE = new StringSerializer();
    public static final Descriptor descriptor = new PrimitiveDescriptor("kotlin.String", PrimitiveKind.STRING.INSTANCE);

    @Override
    public Descriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public String deserialize(Decoder2 decoder) {
        return decoder.decodeString();
    }

    public void encodeString(Encoder encoder, String str) {
        encoder.encodeString(str);
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        // Any value that is not a String throws ClassCastException here.
        encodeString(encoder, (String) obj);
    }
}
