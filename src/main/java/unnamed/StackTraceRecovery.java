/*
 * Passes a coroutine exception and its own cause to ExceptionRecovery.recover and returns the
 * result, falling back to the given exception when recovery throws; the continuation is only
 * null-checked.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public abstract class StackTraceRecovery {
   public static final Throwable recoverException(Throwable exception, Continuation continuation) {
      Intrinsics.checkNotNullParameter(exception, "exception");
      Intrinsics.checkNotNullParameter(continuation, "continuation");
      try {
         exception = ExceptionRecovery.recover(exception, exception.getCause());
      } catch (Throwable ignored) {
         // Keep the original exception on failure.
      }
      return exception;
   }
}
