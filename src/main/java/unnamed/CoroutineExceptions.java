/*
 * Final routing of an uncaught coroutine exception. Each handler from HandlerRegistry gets it in
 * turn, and one that throws ExceptionSuccessfullyProcessed ends the process. Otherwise a
 * diagnostic context is attached as a suppressed exception and the exception is reported.
 */
package unnamed;

import java.util.Collection;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException;
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed;

public abstract class CoroutineExceptions {
   public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
      for (CoroutineExceptionHandler handler : (Collection<CoroutineExceptionHandler>) HandlerRegistry.getHandlers()) {
         try {
            // lets the checked exception below be caught
            if (false) {
               throw (ExceptionSuccessfullyProcessed) null;
            }
            handler.handleException(context, exception);
         } catch (ExceptionSuccessfullyProcessed processed) {
            // The handler marked the exception as processed, so nothing further is reported.
            return;
         } catch (Throwable thrown) {
            // A handler that fails is reported with both exceptions merged, and the loop moves on
            // to the next handler.
            HandlerRegistry.reportException(CoroutineExceptionsKt.mergeExceptions(exception, thrown));
         }
      }

      try {
         // Any failure while attaching the diagnostic is swallowed so that the report below still
         // happens.
         ThrowablesKt2.addSuppressed(exception, new DiagnosticCoroutineContextException(context));
      } catch (Throwable ignored) {
      }

      HandlerRegistry.reportException(exception);
   }
}
