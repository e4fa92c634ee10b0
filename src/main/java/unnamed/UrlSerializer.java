package unnamed;

import io.ktor.http.Url;

/**
 * Writes a ktor Url as its string form and reads it back with Urls.parse.
 */
public final class UrlSerializer implements d22 {
    public static final UrlSerializer INSTANCE = new UrlSerializer();
    public static final Descriptor DESCRIPTOR = Descriptors.create("io.ktor.http.Url", xz3.i.a);

    @Override
    public Descriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public Url deserialize(Decoder2 decoder) {
        hy1.h(decoder, "decoder");
        return Urls.parse(decoder.decodeString());
    }

    public void encode(v21 encoder, Url value) {
        hy1.h(encoder, "encoder");
        hy1.h(value, "value");
        encoder.encodeString(value.toString());
    }

    @Override
    public void serialize(v21 encoder, Object value) {
        // Casts without checking, so a value that is not a Url throws ClassCastException.
        encode(encoder, (Url) value);
    }
}
