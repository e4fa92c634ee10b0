package unnamed;

public final class DisposeOnCancellation implements je1 {
    public final hw0 disposable;

    public DisposeOnCancellation(hw0 disposable) {
        this.disposable = disposable;
    }

    /**
     * The cause is not read; disposal happens on every invocation, including a null cause.
     */
    public final void handle(Throwable cause) {
        this.disposable.dispose();
    }

    @Override
    public Object invoke(Object cause) {
        handle((Throwable) cause);
        return re5.a;
    }
}
