package unnamed;

import com.veldefen.ui.AbstractBaseApplication;

import java.util.LinkedList;

/**
 * The application's queue of trading log events waiting to be shown. Each waits in a listener
 * made for it; they reach their listeners on the main thread in order. An event that arrives while
 * a log dialog is open joins that dialog (TradingLogAlertController), and an event that shows
 * nothing reports nothing, so delivery does not wait for the previous one to be handled.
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

    public static void add(EventListener listener) {
        synchronized (pending) {
            pending.addLast(listener);
        }
        AbstractBaseApplication.mainHandler.post(TradingListeners::deliverNext);
    }

    /** The event last delivered was handled: the next one may go. */
    public static void handled() {
        AbstractBaseApplication.mainHandler.post(TradingListeners::deliverNext);
    }

    public static void deliverNext() {
        EventListener next;
        synchronized (pending) {
            if (pending.isEmpty()) {
                return;
            }
            next = pending.removeFirst();
        }
        next.onEvent(next.event);
    }
}
