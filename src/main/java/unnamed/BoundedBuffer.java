package unnamed;

import java.util.LinkedList;

/**
 * A queue shared by producers and takers, guarded by its own monitor. close ends the pushes and
 * wakes every waiting taker; takers still drain what is left.
 */
public abstract class BoundedBuffer {
    public final LinkedList queue = new LinkedList();
    public volatile boolean running = true;
    public boolean closed;
    public int pushCount;

    public boolean isOpen() {
        return running && !closed;
    }

    public void close() {
        synchronized (queue) {
            closed = true;
            queue.notifyAll();
        }
    }

    /**
     * Items pushed and not yet taken.
     */
    public int getPendingCount() {
        synchronized (queue) {
            return queue.size();
        }
    }

    /**
     * Items pushed since creation.
     */
    public int getCapacity() {
        synchronized (queue) {
            return pushCount;
        }
    }
}
