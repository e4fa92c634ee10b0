/*
 * Builds a coroutine context from a new Job combined with an element under
 * CoroutineExceptionHandler.KEY whose handleException does nothing with what it receives.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

public abstract class CoroutineContexts {
   public static final CoroutineContext createCoroutineContext(Job parent) {
      // A null parent gives a standalone Job; a non-null one makes the new Job its child, so
      // cancelling the parent cancels it.
      CoroutineContext context = kotlinx.coroutines.JobKt.Job(parent);
      final CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.KEY;
      // handler that silently ignores uncaught exceptions
      final class ExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
         public ExceptionHandler(CoroutineExceptionHandler.Key handlerKey) {
            super(handlerKey);
         }

         @Override
         public void handleException(CoroutineContext handlerContext, Throwable exception) {
         }
      }

      return context.plus(new ExceptionHandler(key));
   }

   // default-argument variant: bit 0 of mask means the parent was omitted
   public static CoroutineContext createCoroutineContextDefault(Job parent, int mask, Object unused) {
      Job effectiveParent;
      // Bit 0 set means the parent was left out, so null is used whatever parent holds.
      if((mask & 1) != 0) {
         effectiveParent = null;
      } else {
         effectiveParent = parent;
      }

      return createCoroutineContext(effectiveParent);
   }
}
