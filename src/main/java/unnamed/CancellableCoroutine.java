/*
 * Pairs a job with a message channel: when the job starts cancelling, the channel is cancelled
 * too, and job failures go to the context's coroutine exception handler. The constructor links the
 * job to the parent Job found in the context.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

public class CancellableCoroutine
  extends DelegatingJob
  implements Request
{
  public CancellableCoroutine(CoroutineContext parentContext, MessageChannel channel, boolean active)
  {
    super(parentContext, channel, false, active);

    initParentJob((Job)parentContext.get(Job.Key));
  }

  @Override
  public boolean handleJobException(Throwable cause) {
    CoroutineExceptionsKt.handleCoroutineException(
      getContext(), cause);

    return true;
  }

  @Override
  public void onCancelling(Throwable cause)
  {
    CancellableChannel receiver = getChannel();
    CancellationException cancellation = null;
    // A cause that is already a CancellationException is passed on as is. Any other cause is
    // wrapped in one named after this class. A null cause cancels the channel with null.
    if (cause != null) { if ((cause instanceof CancellationException))
        cancellation = (CancellationException)cause;
      if (cancellation == null)
        cancellation = ExceptionUtils.createCancellationException(
          DebugStrings.getClassSimpleName(this) + 
          " was cancelled", 
          cause);
    }

    receiver.cancel(cancellation);
  }
}
