/*
 * Represents one consumer's interest in a ChartData, with a minimum point count and a listener.
 * Each instance gets a unique id from a shared counter, and equality and hashing use only that id.
 * register and close are each effective once, guarded by atomic flags. A closed interest never
 * reaches the data, and close only unregisters what register actually registered. await blocks on
 * a temporary listener interest until the first snapshot arrives or the data is reported not
 * available.
 */
package unnamed;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChartInterest implements StudyDataSource {
    public final ChartData chartData;
    public final ChartDataListener settings;
    public int interestPoints;
    public boolean persistent;
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final AtomicBoolean registered = new AtomicBoolean(false);
    /**
     * Taken from the counter shared through StudyDataSource, so two interests on the same
     * ChartData are still distinct keys.
     */
    public final Long id;
    /**
     * The hash is cached because the id never changes.
     */
    public final int idHash;

    public ChartInterest(ChartData chartData, int interestPoints, ChartDataListener settings, boolean persistent) {
        super();
        this.persistent = persistent;
        this.id = LongCache.valueOf(StudyDataSource.idCounter.incrementAndGet());
        this.idHash = this.id.hashCode();
        this.chartData = chartData;
        this.settings = settings;
        this.interestPoints = interestPoints;
    }

    @Override
    public boolean isPersistent() {
        return persistent;
    }

    public final ChartData getChartData() {
        return chartData;
    }

    public final ChartDataListener getSettings() {
        return settings;
    }

    @Override
    public synchronized void close() throws MarketDataException {
        // Only the first close does anything. An interest that was never registered is just marked
        // closed.
        if (closed.compareAndSet(false, true)) {
            if (registered.get()) {
                chartData.unregisterInterest(this);
            }
        }
    }

    public boolean isRegistered() {
        return registered.get();
    }

    public synchronized void register() {
        // The flag is set even when the interest is already closed, so a later register call does
        // nothing. The point count is ensured before the interest is registered.
        if (registered.compareAndSet(false, true)) {
            if (closed.get() == false) {
                chartData.ensureInterestPoints(interestPoints);
                chartData.registerInterest(this);
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ChartInterest other = (ChartInterest)obj;
        // Compares ids only; chartData, settings and point count play no part.
        if (!id.equals(other.id))
            return false;

        return true;
    }

    @Override
    public final Long getId() {
        return id;
    }

    @Override
    public int hashCode() {
        return idHash;
    }

    @Override
    public String toString() {
        return "ChartInterest [id=" + id + ", chartData=" + chartData + "]";
    }



    /**
     * Blocks until the chart data has its first snapshot (rebuild) or is reported not available.
     * Returns at once when data has already arrived.
     */
    public void await() throws MarketDataException {
        final CountDownLatch done = new CountDownLatch(1);
        // A separate listener interest with 0 points that is not persistent; only a rebuild or a
        // not-available report releases the latch.
        ChartInterest waiter = new ChartInterest(chartData, 0, new ChartDataListener.ChartDataObserver() {
            public void onChartDataNotAvailable(ChartInterest chartInterest) { done.countDown(); }
            public void onChartDataRebuild(ChartInterest chartInterest) { done.countDown(); }
            public void afterChartDataUpdated(ChartInterest chartInterest) { }
            public void afterChartDataIncreased(ChartInterest chartInterest) { }
            public void beforeChartDataIncreased(ChartInterest chartInterest) { }
        }, false);
        // The listener is attached before the state check, so an event arriving between the check
        // and the wait still counts the latch down.
        chartData.addListener(false, waiter);
        // the interest asks for its points now: an unregistered one starts no chart request
        register();
        try {
            // A lastUpdate of 0 means no data yet. If data already exists or is marked not
            // available, the method returns without waiting. There is no timeout.
            if (chartData.lastUpdate == 0 && !chartData.isNotAvailable()) {
                done.await();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new MarketDataException("Interrupted while waiting for chart data.", e);
        } finally {
            // The temporary listener is removed on every exit, including interruption.
            chartData.removeListener(false, waiter);
        }
    }
}
