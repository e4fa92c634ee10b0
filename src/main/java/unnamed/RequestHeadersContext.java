/*
 * Apollo ExecutionContext element carrying request start and end times in milliseconds, a retry
 * count and a header list. Every context operation delegates to the interface's default
 * implementations, keyed by the shared KEY.
 */
package unnamed;

import com.apollographql.apollo3.api.ExecutionContext;

import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RequestHeadersContext implements ExecutionContext.Element {
   /**
    * Key defines no equals of its own, so lookups match by this shared instance, as in
    * context.get(RequestHeadersContext.KEY).
    */
   public static final RequestHeadersContext.Key KEY = new RequestHeadersContext.Key((DefaultConstructorMarker)null);
   public final long startMillis;
   public final long endMillis;
   public final int retryCount;
   public final List headers;

   public RequestHeadersContext(long startMillis, long endMillis, int retryCount, List headers) {
      // Only headers is checked for null. The timing values and retry count are stored as given.
      Intrinsics.checkNotNullParameter(headers, "headers");
      this.startMillis = startMillis;
      this.endMillis = endMillis;
      this.retryCount = retryCount;
      this.headers = headers;
   }

   @Override
   public ExecutionContext.Element get(ExecutionContext.Key key) {
      return ExecutionContext.Element.DefaultImpls.get(this, key);
   }

   @Override
   public ExecutionContext plus(ExecutionContext context) {
      return ExecutionContext.Element.DefaultImpls.plus(this, context);
   }

   @Override
   public ExecutionContext minusKey(ExecutionContext.Key key) {
      return ExecutionContext.Element.DefaultImpls.minusKey(this, key);
   }

   @Override
   public Object fold(Object initial, Function2 operation) {
      return ExecutionContext.Element.DefaultImpls.fold(this, initial, operation);
   }

   @Override
   public ExecutionContext.Key getKey() {
      return KEY;
   }

   public static final class Key implements ExecutionContext.Key {
      /**
       * Forwards to the no-argument constructor; the marker is ignored, and KEY passes null for
       * it.
       */
      public Key(DefaultConstructorMarker constructorMarker) {
         this();
      }

      public Key() {
      }
   }
}
