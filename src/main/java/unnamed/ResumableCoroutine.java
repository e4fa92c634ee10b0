/*
 * Wraps the continuation of a suspended caller as a scoped coroutine and hands the coroutine's
 * final state back to it. afterCompletion resumes the caller through its interceptor via
 * DispatcherHelper, while afterResume resumes it directly on the current thread; both first turn
 * the state into a result with ResultUtils.recoverResult.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.AbstractCoroutine;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public class ResumableCoroutine extends AbstractCoroutine implements CoroutineStackFrame {
   public final Continuation continuation;

   public ResumableCoroutine(CoroutineContext context, Continuation continuation) {
      // The two true flags make it join the job found in the context and start active.
      super(context, true, true);
      this.continuation = continuation;
   }

   public void onCancelled() {
   }

   @Override
   public final CoroutineStackFrame getCallerFrame() {
      CoroutineStackFrame frame;
      if(this.continuation instanceof CoroutineStackFrame) {
         frame = (CoroutineStackFrame)this.continuation;
      } else {
         frame = null;
      }

      return frame;
   }

   @Override
   public final boolean isScopedCoroutine() {
      return true;
   }

   @Override
   public void afterCompletion(Object state) {
      DispatcherHelper.dispatch(IntrinsicsKt.intercepted(this.continuation), ResultUtils.recoverResult(state, this.continuation));
   }

   @Override
   public void afterResume(Object state) {
      Continuation target = this.continuation;
      target.resumeWith(ResultUtils.recoverResult(state, target));
   }
}
