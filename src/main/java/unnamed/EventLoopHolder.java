/*
 * Keeps one coroutine EventLoop per thread in a static ThreadLocal made by ThreadLocalFactory.
 * getOrCreateEventLoop creates and stores a loop for the calling thread the first time it finds
 * none. The getter may return null, and reset and set affect only the calling thread.
 */
package unnamed;

import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.EventLoopKt;

public final class EventLoopHolder {

    public static final EventLoopHolder INSTANCE = new EventLoopHolder();

    public static final ThreadLocal<EventLoop> eventLoopLocal;

    static {
        NamedThreadFactory factory = new NamedThreadFactory("ThreadLocalEventLoop");
        eventLoopLocal = ThreadLocalFactory.newThreadLocal(factory);
    }

    public final EventLoop getEventLoopOrNull() {
        return eventLoopLocal.get();
    }

    public final EventLoop getOrCreateEventLoop() {
        EventLoop eventLoop = eventLoopLocal.get();
        // Created lazily, so threads that never ask for a loop never get one; later calls on this
        // thread reuse the stored loop.
        if (eventLoop == null) {
            eventLoop = EventLoopKt.createEventLoop();
            eventLoopLocal.set(eventLoop);
        }
        return eventLoop;
    }

    public final void resetEventLoop() {
        eventLoopLocal.set(null);
    }

    public final void setEventLoop(EventLoop eventLoop) {
        eventLoopLocal.set(eventLoop);
    }
}
