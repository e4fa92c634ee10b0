/*
 * Helpers that build short debug labels for objects and continuations by joining a string form
 * with the identity hash in hex.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class DebugStrings {
   public static final String getClassSimpleName(Object value) {
      return value.getClass().getSimpleName();
   }

   public static final String identityHexOf(Object value) {
      // Uses the identity hash, not hashCode, so an override cannot change it; a hash of 255 gives
      // "ff".
      return Integer.toHexString(System.identityHashCode(value));
   }

   public static final String describeContinuation(Continuation continuation) {
      Object result;
      if (continuation instanceof ContinuationImpl) {
         // The ContinuationImpl's own toString is used as is.
         return ((ContinuationImpl) continuation).toString();
      } else {
         // Building the label calls the continuation's toString, which may throw, and the catch
         // keeps that failure from escaping.
         try {
            Result.Companion companion = Result.Companion;
            result = Result.b(continuation + "@" + identityHexOf(continuation));
         } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            result = Result.b(ResultKt.createFailure(e));
         }

         Object description = result;
         // fall back to the class name if toString() failed
         if (Result.e(result) != null) {
            description = continuation.getClass().getName() + '@' + identityHexOf(continuation);
         }

         return (String)description;
      }
   }
}
