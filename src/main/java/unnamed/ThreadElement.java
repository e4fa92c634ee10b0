/*
 * Event loop bound to the thread given at construction, which getThread returns.
 */
package unnamed;

import kotlinx.coroutines.EventLoopImplBase;

public final class ThreadElement extends EventLoopImplBase {
    public final Thread thread;

    public ThreadElement(Thread thread) {
        this.thread = thread;
    }

    @Override
    public Thread getThread() {
        return this.thread;
    }
}
