/*
 * Holds one process-wide set of BitFlags listeners and forwards each dispatched action, with two
 * optional payloads, to every listener through addFlagsQuietly. Add, remove and dispatch all lock
 * the set; notifyListeners passes null for both payloads.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Basic listener registry. Manages registration,
 * deregistration and notification of the provided listeners.
 *
 */
public class ListenerRegistry2 {

    public static ListenerRegistry2 getInstance() {
        return instance;
    }

    public void addListener(BitFlags listener) {

        if (listener == null) {
            // Null is rejected before locking, so the set never holds null.
            throw new NullPointerException("The listner to add cannot be null.");
        }

        synchronized (listeners) {
            listeners.add(listener);
        }

    }

    public void notifyListeners(int action) {
        dispatchEvent(action, null, null);
    }

    public void dispatchEvent(int action, Object modified, Object updateParams) {

        synchronized (listeners) {
            Iterator<BitFlags> iter = listeners.iterator();

            while(iter.hasNext()) {

                BitFlags listener = iter.next();
                listener.addFlagsQuietly(action, modified, updateParams);

            }

        }

    }

    public void removeListener(BitFlags listener) {

        synchronized (listeners) {
            listeners.remove(listener);
        }

    }

    public ListenerRegistry2() {

        listeners = new CopyOnWriteArraySet<BitFlags>();

    }

    /**
     * The set ignores duplicate adds, and its iterator works on a snapshot, so a listener added
     * during dispatch is not reached in that pass.
     */
    public final Set<BitFlags> listeners;

    /**
     * Created eagerly when the class loads and returned by getInstance.
     */
    public static final ListenerRegistry2 instance
            = new ListenerRegistry2();

}
