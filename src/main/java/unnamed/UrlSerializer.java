/*
 * kotlinx.serialization serializer that writes a Ktor Url as a plain string: serialize casts and
 * delegates to encode, which writes the Url's toString, and deserialize rebuilds one with
 * Urls.parse. DESCRIPTOR gives the serial name io.ktor.http.Url.
 */
package unnamed;

import io.ktor.http.Url;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;

public final class UrlSerializer implements KSerializer {
    public static final UrlSerializer INSTANCE = new UrlSerializer();
    public static final SerialDescriptor DESCRIPTOR = Descriptors.create("io.ktor.http.Url", xz3.i.a);

    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public Url deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return Urls.parse(decoder.decodeString());
    }

    public void encode(Encoder encoder, Url value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        encoder.encodeString(value.toString());
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // The cast is unchecked, so a non-Url value throws ClassCastException.
        encode(encoder, (Url) value);
    }
}
