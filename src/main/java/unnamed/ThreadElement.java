package unnamed;

/**
 * Wraps one thread fixed at construction; getThread always returns it.
 */
public final class ThreadElement extends EventLoopBase {
    public final Thread thread;

    public ThreadElement(Thread thread) {
        this.thread = thread;
    }

    @Override
    public Thread getThread() {
        return this.thread;
    }
}
