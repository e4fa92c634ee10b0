/*
 * Coroutine dispatcher wrapper whose toString is a fixed name. Dispatching calls go straight to
 * the wrapped dispatcher, while delay and timeout calls go to the wrapped one only if it
 * implements Delay, and otherwise to the default delay from DefaultExecutorKt.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.CoroutineDispatcher;

public final class NamedDispatcher extends CoroutineDispatcher implements Delay {
   public final Delay delayDelegate;
   public final CoroutineDispatcher dispatcher;
   public final String name;

   public NamedDispatcher(CoroutineDispatcher dispatcher, String name) {
      // Resolved once at construction, so the delay target never changes for this instance.
      Delay candidate = dispatcher instanceof Delay ? (Delay)dispatcher : null;
      Delay resolved;
      if (candidate == null) {
         resolved = kotlinx.coroutines.DefaultExecutorKt.getDefaultDelay();
      } else {
         resolved = candidate;
      }

      this.delayDelegate = resolved;
      this.dispatcher = dispatcher;
      this.name = name;
   }

   @Override
   public void dispatch(CoroutineContext context, Runnable block) {
      this.dispatcher.dispatch(context, block);
   }

   @Override
   public void dispatchYield(CoroutineContext context, Runnable block) {
      this.dispatcher.dispatchYield(context, block);
   }

   @Override
   public boolean isDispatchNeeded(CoroutineContext context) {
      return this.dispatcher.isDispatchNeeded(context);
   }

   @Override
   public void scheduleResumeAfterDelay(long timeMillis, kotlinx.coroutines.CancellableContinuation continuation) {
      this.delayDelegate.scheduleResumeAfterDelay(timeMillis, continuation);
   }

   @Override
   public Object delay(long timeMillis, kotlin.coroutines.Continuation continuation) {
      // The default delay suspends and schedules its resumption through this object's
      // scheduleResumeAfterDelay, so it reaches the same delegate.
      return Delay.DefaultImpls.delay(this, timeMillis, continuation);
   }

   @Override
   public DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
      return this.delayDelegate.invokeOnTimeout(timeMillis, block, context);
   }

   @Override
   public String toString() {
      // The name replaces the wrapped dispatcher's description wherever this dispatcher is
      // printed.
      return this.name;
   }
}
