package unnamed;

/**
 * On v, passes the cause to callback. u always returns false.
 */
public final class ErrorHandlerCallback extends xy1 {
    public final ErrorCallback callback;

    public ErrorHandlerCallback(ErrorCallback errorCallback) {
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
