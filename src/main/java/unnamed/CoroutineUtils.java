/*
 * Small static helpers for setting up coroutine dispatchers.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class CoroutineUtils {
   /**
    * Rejects levels below 1, so 0 or a negative count throws IllegalArgumentException naming the
    * value.
    */
   public static final void checkParallelism(int parallelism) {
      if (parallelism < 1) {
         String message = "Expected positive parallelism level, but got " + parallelism;
         throw new IllegalArgumentException(message.toString());
      }
   }

   /**
    * Wraps the dispatcher only when a name is given; a null name returns the dispatcher itself.
    */
   public static final CoroutineDispatcher withName(CoroutineDispatcher dispatcher, String name) {
      return (CoroutineDispatcher)(name != null ? new NamedDispatcher(dispatcher, name) : dispatcher);
   }
}
