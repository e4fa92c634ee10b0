/*
 * A reusable gate on one monitor: await blocks while the flag is false, open sets it and wakes
 * every waiter, and close makes later await calls block again.
 */
package unnamed;

public class BooleanGate {
    public boolean open;

    public BooleanGate(boolean open) {
        super();
        this.open = open;
    }

    public final synchronized void close() {
        this.open = false;
    }

    public final synchronized void open() {
        this.open = true;
        this.notifyAll();
    }

    public final synchronized void await() {
        try {
            // The flag is rechecked after each wakeup, so a spurious wakeup, or a close that runs
            // before the woken thread gets the monitor back, sends it back to wait.
            while (!this.open) {
                this.wait();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as InterruptedException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
