/*
 * Wraps a Java Future as a coroutine disposable handle, so disposing the handle cancels the
 * future.
 */
package unnamed;

import java.util.concurrent.Future;
import kotlinx.coroutines.DisposableHandle;

public final class FutureDisposableHandle implements DisposableHandle {
    public final Future future;

    public FutureDisposableHandle(Future future) {
        this.future = future;
    }

    @Override
    public void dispose() {
        // Passing false means a task that has already started is not interrupted; only a task not
        // yet started is stopped.
        this.future.cancel(false);
    }

    public String toString() {
        return "DisposableFutureHandle[" + this.future + ']';
    }
}
