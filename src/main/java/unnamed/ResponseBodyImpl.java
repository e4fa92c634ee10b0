/*
 * An OkHttp response body that serves a fixed content type string, length and buffered source
 * given at construction. The type string is parsed into a MediaType only when it is asked for.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class ResponseBodyImpl extends ResponseBody {

	public final String contentType;
	public final long contentLength;
	public final BufferedSource source;

	public ResponseBodyImpl(final String contentType, final long contentLength, final BufferedSource source) {
		// Rejects a null source through Kotlin's null check; contentType may be null.
		Intrinsics.checkNotNullParameter(source, "source");
		this.contentType = contentType;
		this.contentLength = contentLength;
		this.source = source;
	}

	@Override
	public long contentLength() {
		return contentLength;
	}

	@Override
	public MediaType contentType() {
		// A null type string gives a null media type; otherwise the string is parsed again on each
		// call.
		return contentType != null ? MediaType.Companion.parse(contentType) : null;
	}

	@Override
	public BufferedSource source() {
		return source;
	}
}
