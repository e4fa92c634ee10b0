/*
 * Helpers for Content-Length and Content-Type headers on HTTP messages and builders. Each getter
 * reads one header by name and returns null when that header is absent. charset builds on
 * getContentType.
 */
package unnamed;

import java.nio.charset.Charset;
import kotlin.jvm.internal.Intrinsics;

public abstract class HttpHeaderUtils {
    public static final Long contentLength(HttpMessage message) {
        Intrinsics.checkNotNullParameter(message, "<this>");
        String s = message.getHeaders().get(HttpHeaders.INSTANCE.getContentLength());
        if (s != null) {
            // A header of "42" yields 42L, while a non-numeric value such as "abc" throws
            // NumberFormatException.
            return Long.parseLong(s);
        }
        return null;
    }

    public static final ContentType getContentType(HttpMessage message) {
        Intrinsics.checkNotNullParameter(message, "<this>");
        String s = message.getHeaders().get(HttpHeaders.INSTANCE.getContentType());
        if (s != null) {
            return ContentType.Companion.parse(s);
        }
        return null;
    }

    public static final void setContentType(HttpMessageBuilder builder, ContentType type) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(type, "type");
        // The header is stored as the content type's toString form, the same text getContentType
        // later parses.
        builder.getHeaders().set(HttpHeaders.INSTANCE.getContentType(), type.toString());
    }

    public static final Charset charset(HttpMessage message) {
        Intrinsics.checkNotNullParameter(message, "<this>");
        ContentType contentType = getContentType(message);
        if (contentType != null) {
            // Null whenever the message has no Content-Type header; otherwise the charset is taken
            // from the parsed type.
            return ContentTypesKt.charset(contentType);
        }
        return null;
    }

    public static final ContentType getResponseContentType(HttpMessageBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        // Same lookup as getContentType, but against a builder's headers, so the type can be read
        // before the message is built.
        String s = builder.getHeaders().get(HttpHeaders.INSTANCE.getContentType());
        if (s != null) {
            return ContentType.Companion.parse(s);
        }
        return null;
    }
}
