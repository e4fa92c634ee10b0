package unnamed;

/**
 * When run, calls target.s with the dispatcher and re5.a.
 */
public final class DispatchRunnable implements Runnable {
    public final aj0 dispatcher;
    public final nu target;

    public DispatchRunnable(aj0 dispatcher, nu target) {
        this.dispatcher = dispatcher;
        this.target = target;
    }

    @Override
    public void run() {
        this.target.s(this.dispatcher, re5.a);
    }
}
