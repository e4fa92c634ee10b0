/*
 * Bridges OkHttp into a Ktor client engine running on coroutines. executeSuspend runs a call as a
 * suspendable operation tied to the caller's Job. The other helpers convert OkHttp headers and
 * protocols into Ktor types and turn I/O failures into the exceptions Ktor reports. mapException
 * is reached directly or through mapEngineException, and it uses isConnectException to tell
 * connect timeouts from socket timeouts.
 */
package unnamed;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import io.ktor.client.engine.okhttp.StreamAdapterIOException;
import io.ktor.client.plugins.HttpTimeoutKt;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.Job;

import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Call;
import kotlin.jvm.functions.Function1;

public abstract class OkHttpEngineUtils {
   public static final Throwable mapEngineException(RequestData requestData, IOException cause) {
      return mapException(requestData, cause);
   }

   public static final Object executeSuspend(ChartSettings2 client, Request request, RequestData requestData, CoroutineContext callContext, Continuation continuation) {
      CancellableContinuationImpl cont = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
      cont.initCancellability();
      final Call call = client.newCall(request);
      CoroutineContext.Element job = callContext.get(Job.Key);
      // callContext must contain a Job; checkNotNull throws otherwise.
      Intrinsics.checkNotNull(job);
      // Cancel the HTTP call when the calling job gets cancelled
      Job.DefaultImpls.invokeOnCompletion$default((Job)job, true, false, new Function1() {
         // Runs when the job completes or is being cancelled; cancelling a call that has already
         // finished does nothing in OkHttp.
         public final void cancelCall(Throwable cause) {
            call.cancel();
         }

         @Override
         public Object invoke(Object cause) {
            this.cancelCall((Throwable)cause);
            return UnitObject.SystemFont;
         }
      }, 2, null);
      // Enqueued through FirebasePerfOkHttpClient so the call is also recorded by Firebase
      // Performance; ContinuationCallback receives requestData and the continuation.
      FirebasePerfOkHttpClient.enqueue(call, new ContinuationCallback(requestData, cont));
      Object result = cont.getResult();
      // If the continuation is not completed yet, getResult returns the suspended marker and the
      // caller suspends; otherwise the value or exception is delivered at once.
      if (result == CoroutineIntrinsics.getCoroutineSuspended()) {
         SuspendProbes.probeSuspended(continuation);
      }

      return result;
   }

   public static final DefaultProvider toKtorHeaders(final Headers headers) {
      Intrinsics.checkNotNullParameter(headers, "<this>");
      return new DefaultProvider() {
         public final boolean caseSensitive = true;

         @Override
         public List getValues(String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            // OkHttp gives an empty list for an absent header, and that is reported as null here.
            List values = headers.values(name);
            boolean empty = values.isEmpty();
            Object result = values;
            if (empty) {
               result = null;
            }

            return (List)result;
         }

         @Override
         public boolean isCaseSensitive() {
            return this.caseSensitive;
         }

         @Override
         public Set entries() {
            return headers.toMultimap().entrySet();
         }

         @Override
         public Set names() {
            return headers.names();
         }
      };
   }

   public static final ProtocolVersion toHttpVersion(Protocol protocol) {
      Intrinsics.checkNotNullParameter(protocol, "<this>");
      switch (protocol) {
         case HTTP_1_0:
            return ProtocolVersion.Companion.http10();
         case HTTP_1_1:
            return ProtocolVersion.Companion.http11();
         case SPDY_3:
            return ProtocolVersion.Companion.spdy3();
         case HTTP_2:
         // HTTP_2 and H2_PRIOR_KNOWLEDGE both map to HTTP/2; a constant not listed throws
         // NoWhenBranchMatchedException.
         case H2_PRIOR_KNOWLEDGE:
            return ProtocolVersion.Companion.http2();
         case QUIC:
            return ProtocolVersion.Companion.quic();
         case HTTP_3:
            return ProtocolVersion.Companion.http3();
         default:
            throw new NoWhenBranchMatchedException();
      }
   }

   public static final boolean isConnectException(IOException exception) {
      String message = exception.getMessage();
      boolean result;
      // The search ignores case, so "Connect timed out" and "failed to connect" both count; a null
      // message gives false.
      if (message != null && StringsKt.contains(message, "connect", true)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static final Throwable mapException(RequestData requestData, IOException exception) {
      // A StreamAdapterIOException is replaced by its cause, or kept when it has none.
      if (exception instanceof StreamAdapterIOException) {
         Throwable cause = exception.getCause();
         if (cause == null) {
            return exception;
         }

         return cause;
      } else if (exception instanceof SocketTimeoutException) {
         // A timeout whose message mentions connect becomes a connect-timeout exception; other
         // socket timeouts become socket-timeout exceptions, both carrying requestData. Every
         // other IOException is returned unchanged.
         return (Throwable)(isConnectException(exception) ? HttpTimeoutKt.ConnectTimeoutException(requestData, exception) : HttpTimeoutKt.SocketTimeoutException(requestData, exception));
      } else {
         return exception;
      }
   }
}
