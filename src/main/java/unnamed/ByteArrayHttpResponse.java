/*
 * Ktor response whose body is a byte array held in memory. At construction it copies status,
 * protocol version, request and response times, headers and coroutine context from an origin
 * response. getContent builds a read channel over the stored array each time it is called.
 */
package unnamed;

import io.ktor.utils.io.ByteReadChannel;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public final class ByteArrayHttpResponse extends HttpResponseBase {
   public final HttpCall call;
   public final byte[] body;
   public final HttpStatus status;
   public final HttpProtocolVersion version;
   public final GmtDate requestTime;
   public final GmtDate responseTime;
   public final DefaultProvider headers;
   public final CoroutineContext context;

   @Override
   public HttpStatus getStatus() {
      return this.status;
   }

   @Override
   public HttpProtocolVersion getVersion() {
      return this.version;
   }

   @Override
   public GmtDate getRequestTime() {
      return this.requestTime;
   }

   @Override
   public GmtDate getResponseTime() {
      return this.responseTime;
   }

   @Override
   public HttpCall getCall() {
      return this.call;
   }

   @Override
   public CoroutineContext getCoroutineContext() {
      return this.context;
   }

   @Override
   public DefaultProvider getHeaders() {
      return this.headers;
   }

   @Override
   public ByteReadChannel getContent() {
      return ByteReadChannels.fromBytes$default(this.body, 0, 0, 6, (Object)null);
   }

   public ByteArrayHttpResponse(HttpCall call, byte[] body, HttpResponseBase origin) {
      super();
      // All three arguments must be non-null; checkNotNullParameter throws before any field is
      // assigned.
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(body, "body");
      Intrinsics.checkNotNullParameter(origin, "origin");
      this.call = call;
      this.body = body;
      // The origin's values are read once here, and no reference to origin is kept afterwards.
      this.status = origin.getStatus();
      this.version = origin.getVersion();
      this.requestTime = origin.getRequestTime();
      this.responseTime = origin.getResponseTime();
      this.headers = origin.getHeaders();
      this.context = origin.getCoroutineContext();
   }
}
