package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class HttpRequestBuilderKt {

    /**
     * The header value is contentType's toString form. A null builder or contentType throws.
     */
    public static final void setContentType(MessageBuilder builder, MediaType contentType) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        builder.getHeaders().append(HeaderNames.INSTANCE.getContentType(), contentType.toString());
    }

    public static final void setHeader(MessageBuilder builder, String key, Object value) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        // A null value adds no header at all, not an empty one. Other values are sent as their
        // toString.
        if (value != null) {
            builder.getHeaders().append(key, value.toString());
        }
    }

    public static final void setQueryParam(RequestBuilder builder, String key, Object value) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        // Same rule for query parameters: null leaves the parameter out of the URL.
        if (value != null) {
            builder.getUrl().getParameters().append(key, value.toString());
        }
    }
}
