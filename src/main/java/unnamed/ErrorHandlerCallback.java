/*
 * Hands each cause given to v to the wrapped function and discards the function's result; u always
 * reports false.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ErrorHandlerCallback extends xy1 {
    public final Function1 callback;

    public ErrorHandlerCallback(Function1 errorCallback) {
        this.callback = errorCallback;
    }

    @Override
    public boolean u() {
        return false;
    }

    @Override
    public void v(Throwable cause) {
        this.callback.invoke(cause);
    }
}
