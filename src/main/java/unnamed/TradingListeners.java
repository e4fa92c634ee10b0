package unnamed;

import com.veldefen.ui.AbstractBaseApplication;

import java.util.LinkedList;

/**
 * The application's queue of trading log events waiting to be shown. Each waits in a listener
 * made for it; they reach their listeners on the main thread one at a time, the next after the
 * host is told the previous one was handled.
 */
public final class TradingListeners {

    /** Carries one event to the code that shows it. */
    public abstract static class EventListener {
        public final Object event;

        public EventListener(Object event) {
            this.event = event;
        }

        public abstract void onEvent(Object event);
    }

    public static final LinkedList<EventListener> pending = new LinkedList<>();
    public static boolean busy;

    public static void add(EventListener listener) {
        synchronized (pending) {
            pending.addLast(listener);
        }
        AbstractBaseApplication.mainHandler.post(TradingListeners::deliverNext);
    }

    /** The event last delivered was handled: the next one may go. */
    public static void handled() {
        synchronized (pending) {
            busy = false;
        }
        AbstractBaseApplication.mainHandler.post(TradingListeners::deliverNext);
    }

    public static void deliverNext() {
        EventListener next;
        synchronized (pending) {
            if (busy || pending.isEmpty()) {
                return;
            }
            busy = true;
            next = pending.removeFirst();
        }
        next.onEvent(next.event);
    }
}
