/*
 * Packages a dispatcher and a cancellable continuation so that the thread running this Runnable
 * resumes the continuation directly, with Unit as its value, instead of dispatching it again.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CancellableContinuation;

/**
 * When run, calls target.resumeUndispatched with the dispatcher and Unit.INSTANCE.
 */
public final class DispatchRunnable implements Runnable {
    public final CoroutineDispatcher dispatcher;
    public final CancellableContinuation target;

    public DispatchRunnable(CoroutineDispatcher dispatcher, CancellableContinuation target) {
        this.dispatcher = dispatcher;
        this.target = target;
    }

    @Override
    public void run() {
        this.target.resumeUndispatched(this.dispatcher, Unit.INSTANCE);
    }
}
