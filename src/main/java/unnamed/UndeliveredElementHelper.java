/*
 * Runs a handler for an element that was not delivered and gathers any exception it throws into
 * one UndeliveredElementException. callUndeliveredElement then reports that exception through the
 * coroutine context's exception handling.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.UndeliveredElementException;
import kotlin.jvm.functions.Function1;

public abstract class UndeliveredElementHelper {
   public static final void callUndeliveredElement(Function1 callback, Object element, CoroutineContext context) {
      UndeliveredElementException ex = callUndeliveredElementCatching(callback, element, (UndeliveredElementException)null);
      if (ex != null) {
         CoroutineExceptionsKt.handleCoroutineException(context, ex);
      }

   }

   /**
    * Returns caughtException unchanged when the handler succeeds. On a throw, an existing
    * exception takes the new one as suppressed, unless that same throwable is already its cause.
    * In that case, as when there was no existing exception, a fresh exception wraps the handler's
    * throwable.
    */
   public static final UndeliveredElementException callUndeliveredElementCatching(Function1 callback, Object element, UndeliveredElementException caughtException) {
      try {
         callback.invoke(element);
         return caughtException;
      } catch (Throwable handlerException) {
         UndeliveredElementException e;
         UndeliveredElementException result;
         build: {
            e = (UndeliveredElementException)caughtException;
            if (e != null) {
               Throwable th = handlerException;
               Throwable cause = e.getCause();
               if (cause != th) {
                  kotlin.ExceptionsKt.addSuppressed((Throwable)e, handlerException);
                  result = e;
                  break build;
               }
            }

            result = new UndeliveredElementException("Exception in undelivered element handler for " + element, handlerException);
         }

         return (UndeliveredElementException)result;
      }
   }

   public static UndeliveredElementException callUndeliveredElementCatching$default(Function1 callback, Object element, UndeliveredElementException caughtException, int mask, Object marker) {
      // Bit 2 marks caughtException as omitted, so it defaults to null and a handler failure
      // always yields a new exception.
      if ((mask & 2) != 0) {
         caughtException = (UndeliveredElementException)null;
      }

      return callUndeliveredElementCatching(callback, element, caughtException);
   }
}
