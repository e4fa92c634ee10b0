/*
 * Wraps another body content, copying its content type, length, status and properties once in the
 * constructor while readFrom serves a different ByteReadChannel. Because the values are captured
 * at construction, anything the original's getters would return later is not seen here.
 */
package unnamed;

import io.ktor.utils.io.ByteReadChannel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Channel content that takes over the metadata of another content but serves a different body channel.
 */
public final class ByteChannelContent extends HttpBodyContent.ChannelContent {

    public final HttpBodyContent original;
    public final ByteReadChannel channel;

    public final BodyContentType contentType;
    /**
     * Boxed Long, so a null length from the original stays null.
     */
    public final Long contentLength;
    /**
     * Holds the original's getStatus() value; getStatus returns it.
     */
    public final HttpStatus headers;
    public final DefaultProvider properties;

    public ByteChannelContent(HttpBodyContent originalContent, ByteReadChannel channel) {
        super();
        // Both arguments must be non-null, and the Kotlin checks throw before any field is set.
        Intrinsics.checkNotNullParameter(originalContent, "originalContent");
        Intrinsics.checkNotNullParameter(channel, "channel");
        this.original = originalContent;
        this.channel = channel;
        this.contentType = originalContent.getContentType();
        this.contentLength = originalContent.getContentLength();
        this.headers = originalContent.getStatus();
        this.properties = originalContent.getProperties();
    }

    @Override
    public Long getContentLength() {
        return this.contentLength;
    }

    @Override
    public BodyContentType getContentType() {
        return this.contentType;
    }

    @Override
    public DefaultProvider getProperties() {
        return this.properties;
    }

    @Override
    public HttpStatus getStatus() {
        return this.headers;
    }

    @Override
    public ByteReadChannel readFrom() {
        return this.channel;
    }
}
