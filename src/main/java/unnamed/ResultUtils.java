/*
 * Converts between Result-style values and e50 wrappers: a value whose Result.e gives a throwable
 * becomes an e50 built from it, other values pass through, and recoverResult maps the other way.
 */
package unnamed;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;

public abstract class ResultUtils {

   public static final Object wrapResultWith(Object obj, CancellableContinuation cancellableContinuation) {
      Throwable error = Result.e(obj);
      return error == null ? obj : new e50(error, false, 2, null);
   }

   public static final Object wrapResult(Object result) {
      Throwable error = Result.e(result);
      return error != null ? new e50(error, false, 2, null) : result;
   }

   public static final Object recoverResult(Object result, Continuation origContinuation) {
      // Only e50 values are unwrapped; anything else goes straight to Result.b.
      if (result instanceof e50) {
         return Result.b(kotlin.c.a(((e50) result).a));
      }
      return Result.b(result);
   }
}
