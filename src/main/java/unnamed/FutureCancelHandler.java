/*
 * When a Kotlin coroutine cancel handler fires, it cancels the wrapped Future, passing false so a
 * task already running is not interrupted.
 */
package unnamed;

import java.util.concurrent.Future;

public final class FutureCancelHandler implements kotlinx.coroutines.CancelHandler {
   public final Future future;

   public FutureCancelHandler(Future future) {
      this.future = future;
   }

   @Override
   public void invoke(Throwable throwable) {
      this.future.cancel(false);
   }

   @Override
   public String toString() {
      return "CancelFutureOnCancel[" + this.future + "]";
   }
}
