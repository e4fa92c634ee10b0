/*
 * Coroutine cancellation handler that disposes the wrapped DisposableHandle whenever it is
 * invoked, ignoring the cause; toString shows the handle.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;

public final class DisposeOnCancel implements kotlinx.coroutines.CancelHandler{
    public final DisposableHandle handle;

    public DisposeOnCancel(DisposableHandle handle) {
        this.handle = handle;
    }

    @Override
    public void invoke(Throwable cause) {
        this.handle.dispose();
    }

    @Override
    public String toString() {
        return "DisposeOnCancel[" + this.handle + ']';
    }
}
