package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

import okio.ByteString;
import okio.BufferedSource;
import okio.Buffer;

/**
 * Holds a status code, headers, and a body given as either a stream or bytes.
 */
public final class HttpResponse {
    public final int code;
    public final List headers;
    public final BufferedSource bodySource;
    public final ByteString bodyBytes;

    public HttpResponse(int code, List headers, BufferedSource bodySource, ByteString bodyBytes) {
        this.code = code;
        this.headers = headers;
        this.bodySource = bodySource;
        this.bodyBytes = bodyBytes;
    }

    public final int getCode() {
        return this.code;
    }

    public final List getHeaders() {
        return this.headers;
    }


    /**
     * The stream wins when both are set. Bytes are wrapped in a new Buffer on every call, so each
     * call reads from the start. Returns null when there is no body.
     */
    public final BufferedSource getBodySource() {
        if (bodySource != null) {
            return bodySource;
        } else {
            if (bodyBytes != null) {
                return new Buffer().write(bodyBytes);
            }
            return null;
        }
    }

    public static final class Builder {
        public final int code;
        public final List headers;

        public BufferedSource bodySource;
        public ByteString bodyBytes;

        public Builder(int code) {
            this.code = code;
            // build() passes this same list to the response, so headers added after build() also
            // appear in responses already built.
            headers = new ArrayList();
        }

        /**
         * Returns `true` if this builder has a [Builder.bodySource] or a [Builder.bodyBytes].
         */
        public final boolean hasBody() {
            return (bodySource != null) || (bodyBytes != null);
        }

        /**
         * Add a list of headers into the yet-to-be-built [HttpResponse].
         * @param headers the headers to add.
         * @return the current [Builder] instance.
         */
        public final Builder addHeaders(List headers) {
            Intrinsics.checkNotNullParameter(headers, "headers");

            this.headers.addAll(headers);
            return this;
        }

        /**
         * Set the body of the yet-to-be-built [HttpResponse]; may only be called once.
         * @param bodySource the source to read the body from.
         * @return the current [Builder] instance.
         */
        public final Builder setBodySource(BufferedSource bodySource) {
            Intrinsics.checkNotNullParameter(bodySource, "bodySource");

            // Any existing body, including bodyBytes set directly on the field, makes a second
            // call throw.
            if (hasBody()) {
                throw new IllegalStateException("body() can only be called once");
            }
            this.bodySource = bodySource;
            return this;
        }

        /**
         * Build an [HttpResponse] instance.
         * @return an [HttpResponse] instance.
         */
        public final HttpResponse build() {
            return new HttpResponse(code, headers, bodySource, bodyBytes);
        }
    }
}
