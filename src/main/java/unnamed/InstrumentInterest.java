/*
 * Represents one holder's interest in an instrument's market data, identified by an id drawn from
 * a shared counter. It builds chart interests from the instrument's per-time-frame nodes, and data
 * windows from its window nodes. When the instrument has no node, it throws MarketDataException
 * naming the symbol and provider. Registration with the instrument is a one-shot start and close
 * cycle guarded by two atomic flags. register takes effect at most once and never after close, and
 * close unregisters only if register actually registered.
 */
package unnamed;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.coroutines.jvm.internal.Boxing;

public class InstrumentInterest implements StudyDataSource {
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final int hash;
    /**
     * Each instance takes the value returned by incrementAndGet on the shared
     * StudyDataSource.idCounter; equals, hashCode and toString all rest on this id.
     */
    public final Long id = Boxing.boxLong(StudyDataSource.idCounter.incrementAndGet());
    public final InstrumentData instrumentData;
    public final AtomicBoolean started = new AtomicBoolean(false);

    @Override
    public boolean isPersistent() {
        return false;
    }

    public InstrumentInterest(InstrumentData instrumentData, InterestOwner owner) {
        this.instrumentData = instrumentData;
        // The hash is cached from the id, so hashCode stays consistent with equals, which compares
        // ids.
        this.hash = this.id.hashCode();
    }

    public ChartInterest createChartWindowWithListener(int timeFrameValue, int size, ChartDataListener.ChartDataObserver observer) throws MarketDataException {
        return createChart(timeFrameValue, size, observer, false);
    }

    public ChartInterest createChartForDefault(int timeFrameValue) throws MarketDataException {
        return prepareChart(timeFrameValue, 1, null, false);
    }

    public ChartInterest prepareChartWindowWithListener(int timeFrameValue, int size, ChartDataListener.ChartDataObserver observer) throws MarketDataException {
        return prepareChart(timeFrameValue, size, observer, false);
    }

    public ChartInterest createChartWindow(int timeFrameValue, int size) throws MarketDataException {
        return createChart(timeFrameValue, size, null, false);
    }

    public InterestWindow createWindow(int windowSize, ChartWindowBase window, ChartDataListener listener) throws MarketDataException {
        return buildWindow(windowSize, window, listener, false);
    }

    /**
     * Asks the instrument for a window node of windowSize entries; a null result becomes a
     * MarketDataException, so callers never receive a window without data behind it.
     */
    public final InterestWindow buildWindow(int windowSize, ChartWindowBase window, ChartDataListener listener, boolean isStudy) throws MarketDataException {
        ChartDataWindow series = this.instrumentData.createNode(windowSize, window);
        if (series != null) {
            return new InterestWindow(series, listener, isStudy);
        }
        StringBuilder sb = new StringBuilder("Unable to create a new chart data window for instrument [");
        sb.append(this.instrumentData.getSymbol());
        sb.append("] on provider [");
        sb.append(this.instrumentData.getProvider().getName());
        sb.append("]");
        throw new MarketDataException(sb.toString());
    }

    /**
     * Same as createChart but also calls register on the new ChartInterest; the create variants
     * leave that call to the caller. For example, createChartForDefault(tf) yields a registered
     * ChartInterest of size 1 with no listener.
     */
    public final ChartInterest prepareChart(int timeFrameValue, int size, ChartDataListener listener, boolean isStudy) throws MarketDataException {
        ChartInterest createChart = createChart(timeFrameValue, size, listener, isStudy);
        createChart.register();
        return createChart;
    }

    public final ChartInterest createChart(int timeFrameValue, int size, ChartDataListener listener, boolean isStudy) throws MarketDataException {
        // A null node means the instrument has no chart data for this time frame, which is
        // reported as an exception rather than returned.
        ChartData node = this.instrumentData.getNode(timeFrameValue);
        if (node != null) {
            return new ChartInterest(node, size, listener, isStudy);
        }
        StringBuilder sb = new StringBuilder("Chart data not available for instrument [");
        sb.append(this.instrumentData.getSymbol());
        sb.append("] on provider [");
        sb.append(this.instrumentData.getProvider().getName());
        sb.append("]");
        throw new MarketDataException(sb.toString());
    }

    @Override
    public final Long getId() {
        return this.id;
    }

    public synchronized void register() {
        // Trace: a register before close registers, and the later close unregisters. A close
        // before register sets closed while started is false, so it unregisters nothing, and the
        // later register flips started but skips registerInterest. Each side thus runs at most
        // once, and unregisterInterest runs only after registerInterest.
        if (this.started.compareAndSet(false, true) && !this.closed.get()) {
            this.instrumentData.registerInterest(this);
        }
    }

    @Override
    public synchronized void close() throws MarketDataException {
        if (this.closed.compareAndSet(false, true) && this.started.get()) {
            this.instrumentData.unregisterInterest(this);
        }
    }

    @Override
    public int hashCode() {
        return this.hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // getClass instead of instanceof: a subclass instance never equals a plain
        // InstrumentInterest, even with the same id.
        if (getClass() != obj.getClass()) {
            return false;
        }
        return this.id.equals(((InstrumentInterest) obj).id);
    }

    @Override
    public String toString() {
        return "InstrumentInterest [id=" + this.id + ", instrumentData=" + this.instrumentData + "]";
    }

    public final InterestOwner getProvider() {
        return null;
    }
}
