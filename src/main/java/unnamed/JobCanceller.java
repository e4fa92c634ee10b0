/*
 * Callback that cancels one coroutine Job when it receives a non-null Throwable.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.jvm.functions.Function1;

public final class JobCanceller implements Function1 {
   public final kotlinx.coroutines.Job job;

   public JobCanceller(kotlinx.coroutines.Job job) {
      this.job = job;
   }

   public final void cancelWithCause(Throwable cause) {
      // A null cause does nothing; otherwise only the cause's message is carried over, not the
      // cause itself.
      if (cause != null) {
         this.job.cancel(new CancellationException(cause.getMessage()));
      }

   }

   @Override
   public Object invoke(Object value) {
      this.cancelWithCause((Throwable)value);
      return UnitObject.INSTANCE;
   }
}
