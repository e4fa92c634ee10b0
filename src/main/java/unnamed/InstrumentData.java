/*
 * Holds live price values for one symbol from one provider, together with the chart nodes built on
 * them. Interest drives the feed: the first gained interest opens a price subscription, and the
 * last lost interest closes it. Each accepted price callback goes through the inner
 * PriceCollector, which parses incoming strings into per-code string and double maps. Those maps
 * are pushed into this object's maps under dataLock, the nodes are prepared, applied and
 * refreshed, and the collector is reset. Nodes are looked up and created through nodeCache under
 * the node read and write locks.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class manages the provider symbol data for the instrument.
 *
 */
public class InstrumentData extends StudyBase {

    public static final Logger LOGGER = LoggerFactory.getLogger(InstrumentData.class);

    /**
     * Shared zero-length array used as the initial and the cleared value of the code arrays, so
     * those arrays are never null.
     */
    public static final short[] EMPTY = new short[0];

    /**
     * The subscription object for the price feed. This field is null while the instrument data is closed.
     */
    public PriceRequest2 subscription;

    /**
     * The provider.
     */
    public final ProviderData provider;

    /**
     * The instrument symbol.
     */
    public final String symbol;

    /**
     * True after clearData has wiped the values, and back to false as soon as collectData stores a
     * new batch.
     */
    public boolean cleared = false;

    /**
     * Codes that currently hold a value. In merge mode new codes are appended; in snapshot mode
     * the array is replaced (see collectData).
     */
    public short[] activeCodes = EMPTY;

    /**
     * Codes of the most recent collectData call, stored as the same array the caller passed.
     */
    public short[] requestedCodes = EMPTY;

    public ShortHashMap stringValues = new ShortHashMap(0);

    public ShortHashMap doubleValues = new ShortHashMap(0);

    public short[] emptyCodes = EMPTY;

    /**
     * Compared by getValueChecked against the calling thread's versionHolder value. It is volatile
     * so that readers on other threads see the latest write.
     */
    public volatile long version;

    public NodeCache nodeCache = new NodeCache();

    public final InstrumentMetaData interestTracker;

    /**
     * One collector serves every callback of the listener. Its pending flag lets only one snapshot
     * or update be staged between resets.
     */
    public PriceCollector collector = new PriceCollector();

    /**
     * Guards the value maps, the code arrays and the cleared flag in collectData and clearData.
     * Node structures use the separate node read and write locks instead.
     */
    public final Lock dataLock = new ReentrantLock();

    public Map<Object, InstrumentInterest> listeners = new ConcurrentHashMap<Object, InstrumentInterest>();

    /**
     * The timestamp of the latest price update.
     */
    public long timestamp = 0;

    /**
     * Every thread starts at LongCache.MAX_LONG (no version) until it sets its own version.
     */
    public final ThreadLocal versionHolder = new ThreadLocal() {
        @Override
        public Long initialValue() {
            return LongCache.MAX_LONG;
        }
    };

    public InstrumentData(ProviderData provider, String symbol) {
        this.provider = provider;
        this.symbol = symbol;
        this.interestTracker = new InstrumentMetaData();
    }

    /**
     * Resets the node cache, the collector, the timestamp and the values under dataLock. The maps
     * are replaced rather than cleared, so a map reference obtained earlier through
     * getDoubleValues keeps its old contents.
     */
    private void clearData() {
        try {
            getDataLock().lock();
            nodeCache.clear();
            PriceCollector.resetCollector(collector);
            timestamp = 0;
            cleared = true;
            activeCodes = requestedCodes = EMPTY;
            stringValues = new ShortHashMap(0);
            doubleValues = new ShortHashMap(0);
        } finally {
            getDataLock().unlock();
        }
    }

    /**
     * Copies a collected batch into this instance under dataLock. In snapshot mode the active
     * codes become a copy of codes and both maps are cloned, replacing every prior value.
     * Otherwise each code's values are merged into the existing maps. A code is appended to
     * activeCodes only when the string put returns null and the code is not already listed.
     * Example: activeCodes {3, 7} and codes {7, 9}, with 9 new, give {3, 7, 9}.
     */
    public final void collectData(short[] codes, ShortHashMap stringValues, ShortHashMap doubleValues, boolean snapshot) {

        try {
            getDataLock().lock();
            cleared = false;
            requestedCodes = codes;
            if (!snapshot) {
                for (short c : codes) {
                    if (this.stringValues.put(c, (String) stringValues.get(c)) == null && !containsCode(activeCodes, c)) {
                        // The array grows by one element for each new code, so merging n new codes
                        // costs n array copies.
                        final short[] copy = new short[activeCodes.length + 1];
                        System.arraycopy(activeCodes, 0, copy, 0, activeCodes.length);
                        copy[activeCodes.length] = c;
                        activeCodes = copy;
                    }

                    this.doubleValues.put(c, (Double) doubleValues.get(c));
                }
            } else {
                // The array is copied, so later changes to the caller's codes do not alter
                // activeCodes.
                activeCodes = new short[codes.length];
                System.arraycopy(codes, 0, activeCodes, 0, activeCodes.length);
                this.stringValues = stringValues.clone();
                this.doubleValues = doubleValues.clone();
            }
        } finally {
            getDataLock().unlock();
        }
    }

    /**
     * Linear scan that returns true on the first match; an empty array gives false.
     */
    private static boolean containsCode(short[] codes, short c) {
        for (short s : codes) {
            if (s == c) {
                return true;
            }
        }
        return false;
    }

    public final void assertNodesReleased() {
        Iterator iterator = listeners.values().iterator();
        if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            CastChecks.throwIfNotNull(entry.getKey());
            InstrumentInterest nodeTracker = (InstrumentInterest) entry.getValue();
            throw null;
        }
    }

    public final Lock getDataLock() {
        return dataLock;
    }

    /**
     * Gets or creates the data node for the given aggregation.
     *
     * @param timeScale The aggregation object.
     * @return The data object.
     */
    public final ChartData getOrCreateNode(final int timeScale) {

        // Lookup and creation both happen under the node write lock. Two callers asking for the
        // same timeScale therefore get the same ChartData, and interest rises only once for each
        // node created.
        try {
            getNodeWriteLock().lock();

            ChartData obj = (ChartData) nodeCache.get(timeScale);
            if (obj == null) {
                obj = new ChartData(this, timeScale);
                nodeCache.put(timeScale, obj);

                increaseInterest();
            }

            return obj;
        } finally {
            getNodeWriteLock().unlock();
        }
    }

    /**
     * Removes the given node from the repository and decreases the interest if the node was present.
     *
     * @param node The node.
     */
    public void removeNode(ChartData node) {

        try {
            getNodeWriteLock().lock();

            // Removal is keyed by the node's time scale, and interest drops only when something
            // was actually stored under that key.
            ChartData removed = (ChartData) nodeCache.remove(node.getTimeScale());
            if (removed != null) {
                descreaseInterest();
            }
        } finally {
            getNodeWriteLock().unlock();
        }
    }

    /**
     * Creates a new data node for the given aggregation and window.
     *
     * @param timeScale The aggregation object.
     * @param timeScale2 The chart window.
     * @return The data object.
     */
    public ChartDataWindow createNode(final int timeScale, ChartWindowBase timeScale2) {

        try {
            getNodeWriteLock().lock();

            // Each call adds a new window node. No existing node is checked for, and interest is
            // not changed, unlike getOrCreateNode.
            ChartDataWindow obj = new ChartDataWindow(this, timeScale, timeScale2);
            nodeCache.add(obj);

            return obj;
        } finally {
            getNodeWriteLock().unlock();
        }
    }

    /**
     * Gets the symbol.
     *
     * @return The symbol.
     */
    public final String getSymbol() {
        return symbol;
    }

    /**
     * Gets the providerData
     *
     * @return the providerData
     */
    public final ProviderData getProvider() {
        return provider;
    }

    /**
     * Gets the tracker object.
     *
     * @return The tracker object.
     */
    public final InstrumentMetaData getNodeTracker() {
        return interestTracker;
    }

    /**
     * Opens the instrument data.
     */
    public void open() {

        LOGGER.debug("Opening instrument data. {}", this);

        // Returning early while a subscription exists keeps repeated open calls from subscribing
        // twice.
        if (subscription != null) {
            return;
        }

        LOGGER.debug("Start monitoring price. {}", this);

        // The listener is tied to this exact request object. The identity checks in PriceListener
        // drop callbacks that carry any other request.
        subscription = new PriceRequest2(symbol, new PriceListener());

        provider.startMonitoring(subscription);

        LOGGER.debug("Start monitoring price. Done! {}", this);

        LOGGER.debug("Opening instrument data. Done! {}", this);
    }

    /**
     * Closes the instrument data.
     */
    public void close() {

        LOGGER.debug("Closing instrument data. {}", this);

        if (subscription == null) {
            return;
        }

        LOGGER.debug("Stop monitoring price. {}", this);

        // Monitoring is stopped before the field is cleared, and the instance is removed from the
        // provider last.
        provider.stopMonitoring(subscription);

        subscription = null;

        LOGGER.debug("Stop monitoring price. Done! {}", this);

        provider.removeInstrumentData(this);

        LOGGER.debug("Closing instrument data. Done! {}", this);
    }

    /**
     * Fast path under the read lock. On a miss it falls back to getOrCreateNode, which checks
     * again under the write lock because another thread may have created the node in between.
     */
    public ChartData getNode(int timeScale) {

        ChartData data = null;

        try {
            getNodeReadLock().lock();
            data = (ChartData) nodeCache.get(timeScale);
        } finally {
            getNodeReadLock().unlock();
        }
        if (data != null) {
            return data;
        } else {
            return getOrCreateNode(timeScale);
        }
    }

    /**
     * Receives feed callbacks for this instance's subscription. Both data paths follow the same
     * order: stage the batch in the collector, set the timestamp, prepare nodes, apply nodes and
     * push values into this object, then refresh and reset the collector.
     */
    public class PriceListener implements PriceRequestListener {

        @Override
        public void onPriceData(PriceRequest2 request, OptionSpec data) {

            // The identity check drops callbacks from a request that was replaced or closed.
            if (subscription != request) {
                return;
            }

            // Returns false while the collector still holds a batch that has not been reset. The
            // snapshot is then dropped, not queued.
            if (!PriceCollector.tryApplySnapshot(collector, data)) {
                LOGGER.debug("Price refresh ignored");
                return;
            }

            setTimestamp(InstrumentData.this, data.getTimestamp());

            prepareNodes();

            prepareCollector();

            refreshData();
        }

        @Override
        public void onPriceUpdate(PriceRequest2 request, SelectableValues update) {

            if (subscription != request) {
                return;
            }

            if (!PriceCollector.tryApplyUpdate(collector, update)) {
                LOGGER.debug("Price update ignored");
                return;
            }

            // Unlike snapshots, updates are passed to nodeCache before the values are pushed. The
            // collector's newly parsed doubles go in next to this object's current doubles.
            nodeCache.update(interestTracker,
                    PriceCollector.getDoubleValues(collector),
                    doubleValues,
                    PriceCollector.isSnapshot(collector),
                    update.getTimestamp());

            setTimestamp(InstrumentData.this, update.getTimestamp());

            prepareNodes();

            prepareCollector();

            refreshData();
        }

        @Override
        public void onPriceError(PriceRequest2 request, String msg) {
            // Logging happens before the identity check, so errors from stale requests still show
            // in the debug log.
            LOGGER.debug("Error getting price data (Error: {}). {}", msg, InstrumentData.this);

            if (subscription != request) {
                return;
            }

            // On an error for the current request, all values and nodes are wiped under dataLock
            // before the node check runs.
            clearDataOf(InstrumentData.this);

            verifyNodesEmpty(InstrumentData.this);
        }
    }

    /**
     * A missing code reads as NaN. A code present with unparsable text holds
     * NumberConstants.INVALID_DOUBLE, which collectValues stores.
     */
    public final double getDoubleValue(short code) {
        Double value = (Double) doubleValues.get(code);
        return value == null ? Double.NaN : value;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    /**
     * Reads the value first, then throws ConcurrentModificationException if version has moved past
     * the calling thread's versionHolder value. Example: a thread holding 5 while version is 6
     * gets the exception; a thread that never set a value holds LongCache.MAX_LONG.
     */
    public final double getValueChecked(short code) {
        final double value = getDoubleValue(code);
        if (version > ((Long) versionHolder.get()).longValue()) {
            throw new ConcurrentModificationException();
        }
        return value;
    }

    @Override
    public void onInterestGained(boolean firstInterest, StudyDataSource bf) {
        onGained(firstInterest, (InstrumentInterest) bf);
    }

    @Override
    public void onInterestLost(boolean lastInterest, StudyDataSource bf) {
        onLost(lastInterest, (InstrumentInterest) bf);
    }

    /**
     * Only the first gained interest opens the feed; later gains leave the subscription as it is.
     */
    public void onGained(boolean firstInterest, InstrumentInterest tracker) {

        if (tracker != null) {
            tracker.getProvider();
        }
        if (firstInterest) {
            open();
        }
    }

    /**
     * Only the last lost interest closes the feed, which also unregisters this instance from its
     * provider.
     */
    public void onLost(boolean lastInterest, InstrumentInterest tracker) {

        if (tracker != null) {
            tracker.getProvider();
        }
        if (lastInterest) {
            close();
        }
    }

    public final void assertNoNodes() {
        Iterator iterator = listeners.values().iterator();
        if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            CastChecks.throwIfNotNull(entry.getKey());
            InstrumentInterest nodeTracker = (InstrumentInterest) entry.getValue();
            throw null;
        }
    }

    public final void assertNodesUnchanged() {
        Iterator iterator = listeners.values().iterator();
        if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            CastChecks.throwIfNotNull(entry.getKey());
            InstrumentInterest nodeTracker = (InstrumentInterest) entry.getValue();
            throw null;
        }
    }

    @Override
    public String toString() {
        return "InstrumentData [symbol=" + symbol + ", providerData=" + provider + "]";
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    public static void setTimestamp(InstrumentData instance, long timeStamp) {
        instance.timestamp = timeStamp;
    }

    /**
     * Entry point used by PriceCollector.pushToNode. The snapshot argument receives the
     * collector's replace flag, not its snapshot flag.
     */
    public static void collectInto(InstrumentData instance, short[] codes, ShortHashMap stringValues, ShortHashMap doubleValues, boolean snapshot) {
        instance.collectData(codes, stringValues, doubleValues, snapshot);
    }

    public static void clearDataOf(InstrumentData instance) {
        instance.clearData();
    }

    public static void verifyNodesEmpty(InstrumentData instance) {
        instance.assertNoNodes();
    }

    public static ShortHashMap getDoubleValues(InstrumentData instance) {
        return instance.doubleValues;
    }

    public static InstrumentMetaData getInterestTracker(InstrumentData instance) {
        return instance.interestTracker;
    }

    public static PriceCollector getCollector(InstrumentData instance) {
        return instance.collector;
    }

    public static NodeCache getNodeCache(InstrumentData instance) {
        return instance.nodeCache;
    }

    public void prepareNodes() {
        nodeCache.prepare();
    }

    public static PriceRequest2 getSubscription(InstrumentData instance) {
        return instance.subscription;
    }

    /**
     * The order matters here: nodes are applied before the collector's batch is pushed into this
     * object's maps.
     */
    public void prepareCollector() {
        nodeCache.apply();
        PriceCollector.flushCollector(collector);
    }

    /**
     * Ends every accepted callback by resetting the collector, which opens it for the next
     * snapshot or update.
     */
    public void refreshData() {

        nodeCache.refresh();
        if (PriceCollector.needsReplace(collector)) {
            assertNodesReleased();
        } else {
            assertNodesUnchanged();
        }
        PriceCollector.resetCollector(collector);
    }

    /**
     * Staging area for one incoming batch. pending starts true, meaning empty and ready. The apply
     * methods set it to false and fill the maps, pushToNode copies only while it is false, and
     * clearState sets it back to true and empties the maps.
     */
    public class PriceCollector {
        /**
         * Taken from the incoming data's own flag and handed to nodeCache.update. It is separate
         * from replace.
         */
        public boolean snapshot = false;

        public ShortHashMap stringValues = new ShortHashMap(0);

        public ShortHashMap doubleValues = new ShortHashMap(0);

        public short[] codes = new short[0];

        /**
         * True for a full snapshot and false for an incremental update. It decides between
         * replacing and merging in collectData, and between new maps and in-place clearing in
         * clearState.
         */
        public boolean replace = false;

        public AtomicBoolean pending = new AtomicBoolean(true);

        public static boolean tryApplyUpdate(PriceCollector collector, SelectableValues update) {
            return collector.applyUpdate(update);
        }

        public static ShortHashMap getDoubleValues(PriceCollector collector) {
            return collector.doubleValues;
        }

        public static boolean isSnapshot(PriceCollector collector) {
            return collector.snapshot;
        }

        public static boolean tryApplySnapshot(PriceCollector collector, OptionSpec data) {
            return collector.applySnapshot(data);
        }

        public static void resetCollector(PriceCollector collector) {
            collector.clearState();
        }

        public static void flushCollector(PriceCollector collector) {
            collector.pushToNode();
        }

        public static boolean needsReplace(PriceCollector collector) {
            return collector.replace;
        }

        /**
         * Does nothing unless a batch was applied since the last reset. After a snapshot the maps
         * are swapped for new empty ones; after an update they are cleared in place.
         */
        public final void clearState() {
            if (!pending.compareAndSet(false, true)) {
                return;
            }
            if (replace) {
                stringValues = new ShortHashMap(0);
                doubleValues = new ShortHashMap(0);
            } else {
                stringValues.clear();
                doubleValues.clear();
            }
            replace = false;
        }

        /**
         * Records the codes and passes them to interestTracker first, then stores each raw string
         * and its parsed double. values must be at least as long as indices. A null string, or
         * text that Double.valueOf rejects, becomes NumberConstants.INVALID_DOUBLE. For example,
         * "1.25" stores 1.25, while "n/a" stores INVALID_DOUBLE.
         */
        public final void collectValues(short[] indices, String[] values) {

            codes = indices;

            interestTracker.configure(codes, values);

            for (int i = 0; i < codes.length; i++) {

                short c = codes[i];

                final String sval = values[i];
                stringValues.put(c, sval);

                Double dval;
                try {
                    dval = sval == null ? NumberConstants.INVALID_DOUBLE : Double.valueOf(sval);
                } catch (NumberFormatException nfe) {
                    dval = NumberConstants.INVALID_DOUBLE;
                    try {
                        // The logging is wrapped so that a failure there cannot stop the loop over
                        // the remaining codes.
                        if (getLogger().isDebugEnabled()) {
                            getLogger().debug("NumberFormatException.collectData {} for {} ", nfe.getMessage(), c);
                        }
                    } catch (Throwable tie) {
                        // do nothing
                    }
                }
                doubleValues.put(c, dval);
            }
        }

        /**
         * Skips while pending is true, meaning no batch is held, so an empty collector never
         * overwrites the instance's values.
         */
        public final void pushToNode() {
            if (pending.get()) {
                return;
            }

            collectInto(InstrumentData.this, codes, stringValues, doubleValues, replace);
        }

        public final boolean applySnapshot(OptionSpec data) {
            // compareAndSet makes the claim atomic: of any concurrent snapshot or update calls,
            // only one succeeds until clearState runs. The others return false without touching
            // the maps.
            if (!pending.compareAndSet(true, false)) {
                return false;
            }

            collectValues(data.getIndices(), data.getValues());

            snapshot = data.isEnabled();
            replace = true;
            return true;
        }

        public final boolean applyUpdate(SelectableValues data) {
            if (!pending.compareAndSet(true, false)) {
                return false;
            }

            collectValues(data.getShortValues(), data.getValues());

            snapshot = data.isMultiSelect();
            replace = false;
            return true;
        }
    }
}
