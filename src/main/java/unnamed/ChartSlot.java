package unnamed;

/**
 * Holds one current object of a chart (its window, its loaded points); reads and writes are
 * synchronized on the slot.
 */
public final class ChartSlot {
    public Object current;

    public ChartSlot(Object initial) {
        this.current = initial;
    }

    public synchronized Object get() {
        return current;
    }

    public synchronized Object getCurrent() {
        return current;
    }

    public synchronized void set(Object value) {
        this.current = value;
    }
}
