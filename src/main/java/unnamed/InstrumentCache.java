/*
 * Caches three lists, categories, instruments and snapshots, each in its own ValueHolder. That
 * holder is also the monitor for reads, writes and waits on its list. Each setter stores a list
 * and wakes threads blocked in the matching await method. clearAll sets all three to null and
 * wakes waiters, which then return null. allInstruments keeps a copy of the last category list and
 * is guarded by the categories monitor, so getCategories can fall back to it after a clear.
 */
package unnamed;

import com.veldefen.trade.commons.util.InstrumentCategory;
import com.veldefen.trade.commons.util.InstrumentInformation;

import java.util.ArrayList;
import java.util.List;

public class InstrumentCache {

    /**
     * Returns the live category list. Once clearAll has nulled it, it returns the copy saved by
     * the last setCategories instead. That copy is null before any setCategories call and after
     * clearAllInstruments.
     */
    public final List getCategories() {
        List result;
        synchronized (categories) {
            if (categories.getValue() == null) {
                result = allInstruments;
            } else {
                result = (List) categories.getValue();

            }
        }

        return result;
    }

    public final boolean hasCategories() {
        boolean result;
        synchronized (categories) {
            result = categories.getValue() != null;
        }

        return result;
    }

    public final boolean hasInstruments() {
        boolean result;
        synchronized (instruments) {
            result = instruments.getValue() != null;
        }

        return result;
    }

    /**
     * Each holder is locked on its own, so a concurrent reader may briefly see categories cleared
     * while instruments or snapshots still hold data.
     */
    public final void clearAll() {
        synchronized (categories) {
            categories.setValue(null);
            categories.notifyAll();
        }

        synchronized (instruments) {
            instruments.setValue(null);
            instruments.notifyAll();
        }

        synchronized (snapshots) {
            snapshots.setValue(null);
            snapshots.notifyAll();
        }

    }

    /**
     * Takes the categories lock because getCategories and setCategories read and write
     * allInstruments under that same monitor.
     */
    public final void clearAllInstruments() {
        synchronized (categories) {
            allInstruments = null;
        }

    }

    public final void setCategories(List instruments) {

        synchronized (categories) {
            // allInstruments gets its own ArrayList copy, so it outlives clearAll and does not see
            // later changes to the caller's list.
            allInstruments = new ArrayList<InstrumentCategory>(instruments);
            categories.setValue(instruments);
            categories.notifyAll();
        }
    }

    public void setInstruments(List instruments) {
        synchronized (this.instruments) {
            this.instruments.setValue(instruments);
            this.instruments.notifyAll();
        }
    }

    public void setSnapshots(List instruments) {
        synchronized (snapshots) {
            snapshots.setValue(instruments);
            snapshots.notifyAll();
        }
    }

    /**
     * Runs the three waits in turn and discards the lists they return. An InterruptedException
     * from any wait skips the remaining ones.
     */
    public final void awaitAll() throws InterruptedException {
        awaitCategories();
        awaitSnapshots();
        awaitInstruments();
    }

    // Each await blocks until the value is set or cleared.
    public final List awaitCategories() throws InterruptedException {
        synchronized (categories) {
            if (categories.getValue() == null) {
                // wait releases the categories monitor so a setter or clearAll can take it and
                // notify. If the wake came from clearAll, or from a setter given null, the method
                // returns null.
                categories.wait();
            }
            return (List) categories.getValue();
        }
    }

    public final List awaitInstruments() throws InterruptedException {

        synchronized (instruments) {
            if (instruments.getValue() == null) {
                instruments.wait();
            }
            return (List) instruments.getValue();
        }

    }

    public final List awaitSnapshots() throws InterruptedException {

        synchronized (snapshots) {
            if (snapshots.getValue() == null) {
                snapshots.wait();
            }
            return (List) snapshots.getValue();
        }
    }

    /**
     * Scans categories in order while holding their lock and returns the first instrument whose
     * symbol equals the argument. It returns null when nothing matches or no categories are set.
     * The allInstruments fallback is not consulted.
     */
    public InstrumentInformation findInstrument(final String symbol) {

        synchronized (categories) {
            List<InstrumentCategory> list = (List) categories.getValue();
            if (list != null) {
                for (int i = 0; i < list.size(); ++i) {
                    for (InstrumentInformation item : list.get(i).getAllInstruments()) {
                        if (item.getSymbol().equals(symbol)) {
                            return item;
                        }
                    }
                }
            }
        }

        return null;
    }
    public final ValueHolder categories = new ValueHolder((Object) null);
    public final ValueHolder instruments = new ValueHolder((Object) null);
    public final ValueHolder snapshots = new ValueHolder((Object) null);
    public List allInstruments;

}
