/*
 * Turns a DisposableHandle into a one-argument function that disposes the handle whenever it is
 * invoked, ignoring the cause passed in.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.coroutines.DisposableHandle;

public final class DisposeOnCancellation implements Function1 {
    public final DisposableHandle disposable;

    public DisposeOnCancellation(DisposableHandle disposable) {
        this.disposable = disposable;
    }

    public final void handle(Throwable cause) {
        this.disposable.dispose();
    }

    @Override
    public Object invoke(Object cause) {
        // The cast lets a null cause through; handle never reads it.
        handle((Throwable) cause);
        return Unit.INSTANCE;
    }
}
