/*
 * Carries a body value together with its serialization format, type information, charset and
 * content type. The constructor hands the first four to BodyEncoder and stores all five here. The
 * overridden getters return these stored values, and getContentType exposes the content type,
 * which the superclass is not given.
 */
package unnamed;

import java.nio.charset.Charset;
import kotlin.jvm.internal.Intrinsics;

public final class TypedBodyContent extends BodyEncoder {
    public final ContentType contentType;
    public final Object body2;
    public final SerializersModuleProvider format2;
    public final Charset charset2;
    public final TypeInfo typeInfo2;

    /**
     * The body is the only argument not passed to Intrinsics.checkNotNullParameter. The superclass receives the same
     * values, but the overrides below return this class's own fields.
     */
    public TypedBodyContent(SerializersModuleProvider serializersModuleProvider, Object obj, TypeInfo typeInfo, Charset charset, ContentType contentType) {
        // Java requires the super call first, so the superclass receives the arguments before the
        // null checks below run.
        super(serializersModuleProvider, obj, typeInfo, charset);

        Intrinsics.checkNotNullParameter(serializersModuleProvider, "format");
        Intrinsics.checkNotNullParameter(typeInfo, "typeInfo");
        Intrinsics.checkNotNullParameter(charset, "charset");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        this.format2 = serializersModuleProvider;
        this.body2 = obj;
        this.typeInfo2 = typeInfo;
        this.charset2 = charset;
        this.contentType = contentType;
    }

    @Override
    public Charset getCharset() {
        return this.charset2;
    }

    @Override
    public SerializersModuleProvider getFormat() {
        return this.format2;
    }

    @Override
    public TypeInfo getTypeInfo() {
        return this.typeInfo2;
    }

    @Override
    public Object getBody() {
        return this.body2;
    }

    public final ContentType getContentType() {
        return this.contentType;
    }
}
