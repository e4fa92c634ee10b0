/*
 * Base holder for what is needed to serialize a body: the format provider, the content (which may
 * be null), its type info and the charset, all set at construction. The serializer is filled in
 * afterwards with setSerializer and must be set before getSerializer is read. Subclasses supply
 * the abstract getters.
 */
package unnamed;

import java.nio.charset.Charset;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;

public abstract class BodyEncoder {
    public final Charset charset;
    public final Object content;
    public final SerializersModuleProvider format;
    /**
     * Stays null until setSerializer runs, so the getter fails before then.
     */
    public KSerializer<Object> serializer;
    public final TypeInfo type;

    public BodyEncoder(SerializersModuleProvider format, Object content, TypeInfo typeInfo, Charset charset) {
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(typeInfo, "typeInfo");
        Intrinsics.checkNotNullParameter(charset, "charset");
        this.format = format;
        this.content = content;
        this.type = typeInfo;
        this.charset = charset;
    }

    public abstract Charset getCharset();

    public abstract Object getContent();

    public abstract SerializersModuleProvider getFormat();

    public final KSerializer<Object> getSerializer() {
        KSerializer<Object> kSerializer = this.serializer;
        if (kSerializer != null) {
            return kSerializer;
        }
        // The Kotlin intrinsic throws here, so the following return null is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("serializer");
        return null;
    }

    public abstract TypeInfo getType();

    public final void setSerializer(KSerializer<Object> kSerializer) {
        Intrinsics.checkNotNullParameter(kSerializer, "<set-?>");
        this.serializer = kSerializer;
    }
}
