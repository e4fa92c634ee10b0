/*
 * Keeps one instrument's chart at one time scale filled from a provider monitoring request and
 * passes changes on to registered listeners. Interest from study nodes and listeners decides when
 * a request is started (open), widened (ensureInterestPoints) or stopped (close). Provider
 * callbacks in ChartDataListener either rebuild the whole chart or mark it unavailable, while
 * single bars go through onBarUpdate into PendingUpdates. Bars that arrive before the first
 * rebuild are queued and replayed after it; later ones fill one pending slot that flushPending
 * turns into an increase or update notification. Writers take the node read lock, then dataLock,
 * and release them in reverse order.
 */
package unnamed;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.studies.chart.Chart;
import com.veldefen.atas.framework.markets.studies.chart.ChartSettings;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.ChartDataListener.AfterIncreaseListener;
import unnamed.ChartDataListener.AfterUpdateListener;
import unnamed.ChartDataListener.BeforeIncreaseListener;
import unnamed.ChartDataListener.ChartDataObserver;

/**
 * An indirection between provider and current chart.
 * 
 * Based on actual time scale, one must translate the chart.
 * 
 */
public class ChartData extends StudyBase {

	public static final Logger LOG = LoggerFactory.getLogger(ChartData.class);

	public final Chart chart;

	public final ChartContext interest;

	/**
	 * Number of chart points asked for; only ensureInterestPoints raises it, under interestLock,
	 * and open sends it as the request size. While it is zero, open starts nothing.
	 */
	public int interestPoints = 0;

	public final InstrumentData instrumentData;

	public final int timeScale;

	/**
	 * Current provider request, or null when not monitoring. Callbacks compare against it by
	 * identity, so events from a replaced or stopped request are ignored.
	 */
	public volatile MonitorChartRequest monitoringChart;

	/**
	 * Set by clearData and cleared by rebuildContent; while true, onBarUpdate drops every incoming
	 * bar.
	 */
	public volatile boolean notAvailable = false;

	/**
	 * Guards chart content and is taken after the node read lock wherever both are held. It is
	 * reentrant, so updateContent can lock it again while rebuildContent already holds it during
	 * the replay of queued bars.
	 */
	public Lock dataLock = new ReentrantLock();

	private final Lock interestLock = new ReentrantLock();

	public ChartData(final InstrumentData instrumentData, final int timeScale) {
		super();
		this.instrumentData = instrumentData;
		this.timeScale = timeScale;

		// now prepare context.
		chart = new Chart(new ChartSettings(this));
		interest = new ChartContext(chart, 1, null);
		// A MarketDataException from initialize is swallowed, so construction always goes on.
		try {
			interest.initialize();
		} catch (MarketDataException ignored) {
		}

		// Created after chart is assigned, because the PendingUpdates field initializers build an
		// UpdateBuilder from chart.
		pendingUpdates = new PendingUpdates();
	}

	/**
	 * Registers the given study data as a dependant of this chart data.
	 * 
	 * @param node the study data to add
	 */
	public void addStudyData(final StudyData node) {

		LOG.debug("Add study data to chart data. {} {}", node, this);

		try {
			getNodeWriteLock().lock();
			// Any node other than the chart only raises the interest count; the chart itself
			// registers this object's context, making it its own dependency.
			if (chart != node) {
				increaseInterest();
			} else {
				// The chart serves as a dependency to itself.
				node.registerInterest(interest);
			}
		} finally {
			getNodeWriteLock().unlock();
		}

	}

	public void clearData() {
		try {
			getNodeReadLock().lock();
			getDataLock().lock();
			// Once this flag is set, onBarUpdate drops bars until rebuildContent clears it.
			notAvailable = true;
			lastUpdate = 0;
			chart.clearContent();
			// reset drops any pending bar and queue and clears ready, so bars are queued again
			// until the next rebuildContent runs applyQueued.
			pendingUpdates.reset();
		} finally {
			getDataLock().unlock();
			getNodeReadLock().unlock();
		}
	}

	/**
	 * Must be called to finish the work with this object. Will stop all updates.
	 */
	public void close() {
		LOG.debug("Closing chart data. {}", this);

		// Without an active request there is nothing to stop, and the clear and the removal from
		// instrumentData are skipped as well.
		if (monitoringChart == null) {
			return;
		}

		LOG.debug("Stop monitoring chart. {}", this);

		getInstrumentData().getProvider().stopMonitoring(monitoringChart);
		// Nulling before clearData makes late callbacks from the stopped request fail
		// ChartDataListener's identity check.
		monitoringChart = null;

		LOG.debug("Stop monitoring chart. Done! {}", this);

		clearData();

		instrumentData.removeNode(this);

		LOG.debug("Closing chart data. Done! {}", this);

	}

	public Chart getChart() {
		return chart;
	}

	public final InstrumentData getInstrumentData() {
		return instrumentData;
	}

	/**
	 * Raises the interest in chart points. Returns false when the current interest already covers the given points.
	 * While monitoring, if neither the loaded nor the requested points cover the new interest, a new monitoring
	 * request is started and the old one is stopped.
	 */
	public boolean ensureInterestPoints(final int points) {
		try {
			getNodeReadLock().lock();
			interestLock.lock();
			// Equal or smaller values are a no-op returning false; only a rise is recorded, and it
			// returns true.
			if (interestPoints >= points) {

				// all is OK
				return false;
			} else {

				LOG.debug("Interest points increased from: {} to {} for chart data. {}", interestPoints, points, this);

				interestPoints = points;

				// Here always start new and schedule old stop!
				if (monitoringChart != null) {

					// A new request is needed only when both the loaded points and the points of
					// the running request fall short. Example: 200 loaded and 300 requested;
					// raising to 500 replaces the request, raising to 250 only records the number.
					if (chart.getTimeStamps().length() < interestPoints && monitoringChart.getPointsCount() < interestPoints) {

						// Now stop old chart monitoring request and start new one
						final MonitorChartRequest oldRequest = monitoringChart;
						monitoringChart = null;

						// The replacement is started before the old request is stopped, so
						// monitoring has no gap; monitoringChart already points at the new one, so
						// callbacks from the old one are ignored.
						LOG.debug("Start new monitoring chart. {}", this);

						// The new request carries the full interest together with the loaded count
						// and the last loaded timestamp.
						monitoringChart = new MonitorChartRequest(instrumentData.getSymbol(), timeScale, interestPoints,
								chart.getTimeStamps().length(), chart.getTimeStamps().valueAt(chart.getTimeStamps().length() - 1),
								new ChartDataListener());

						// now start new one
						getInstrumentData().getProvider().startMonitoring(monitoringChart);

						LOG.debug("Start new monitoring chart. Done! {}", this);
						LOG.debug("Stop old monitoring chart. {}", this);

						// and now stop old one
						getInstrumentData().getProvider().stopMonitoring(oldRequest);

						LOG.debug("Stop old monitoring chart. Done! {}", this);

					}
				}

			}
		} finally {
			interestLock.unlock();
			getNodeReadLock().unlock();
		}
		return true;
	}

	public int getInterestPoints() {
		return interestPoints;
	}

	public String getKey() {
		return getInstrumentData().getProvider().getKey();
	}

	public final Series getCloses() {
		return chart.getCloses();
	}

	/**
	 * The copy is taken under dataLock, so it never holds a half-applied update.
	 */
	public Map getDataCopy() {
		try {
			getDataLock().lock();
			return chart.getContentCopy();
		} finally {
			getDataLock().unlock();
		}
	}

	public final Series getHighs() {
		return chart.getHighs();
	}

	public final Series getLows() {
		return chart.getLows();
	}

	public final Series getOpens() {
		return chart.getOpens();
	}

	public final Series getOutputSeries(final int index) {
		return chart.getOutputSeries(index);
	}

	public final Series getOutputSeries(final String name) {
		return chart.getOutputSeries(name);
	}

	public final Series getTimeStamps() {
		return chart.getTimeStamps();
	}

	public final Series getVolumes() {
		return chart.getVolumes();
	}

	public ServiceFactory getServiceFactory() {
		return getInstrumentData().getProvider().getContext().getSeriesFactory();
	}

	public String getSymbol() {
		return getInstrumentData().getSymbol();
	}

	public final boolean isNotAvailable() {
		return notAvailable;
	}

	// listeners -----------------------------------------------------------------------------------------------------

	public final Lock getDataLock() {
		return dataLock;
	}

	/**
	 * The listeners
	 */
	public Map beforeIncreaseListeners = new ConcurrentHashMap();
	/**
	 * Each map is keyed by source id and holds a SimpleEntry of the listener (the source's
	 * settings) and the source; addListener puts a source into only one of the four maps.
	 * ConcurrentHashMap lets the notify loops run while listeners are added or removed.
	 */
	public Map increaseListeners = new ConcurrentHashMap();
	public Map updateListeners = new ConcurrentHashMap();
	public Map dataListeners = new ConcurrentHashMap();

	public int getTimeScale() {
		return timeScale;
	}

	/**
	 * Increase events reach increase, update and data listeners, so update listeners also learn of
	 * new bars through afterChartDataIncreased.
	 */
	public final void notifyIncreased() {
		for (final Iterator it = increaseListeners.values().iterator(); it.hasNext();) {
			final Entry entry = (Entry) it.next();
			((AfterIncreaseListener) entry.getKey()).afterChartDataIncreased((ChartInterest) entry.getValue());
		}
		for (final Iterator it = updateListeners.values().iterator(); it.hasNext();) {
			final Entry entry = (Entry) it.next();
			((AfterUpdateListener) entry.getKey()).afterChartDataIncreased((ChartInterest) entry.getValue());
		}
		for (final Iterator it = dataListeners.values().iterator(); it.hasNext();) {
			final Entry entry = (Entry) it.next();
			((ChartDataObserver) entry.getKey()).afterChartDataIncreased((ChartInterest) entry.getValue());
		}
	}

	/**
	 * Update events skip increaseListeners; only update and data listeners are called.
	 */
	public final void notifyUpdated() {
		for (final Iterator it = updateListeners.values().iterator(); it.hasNext();) {
			final Entry entry = (Entry) it.next();
			((AfterUpdateListener) entry.getKey()).afterChartDataUpdated((ChartInterest) entry.getValue());
		}
		for (final Iterator it = dataListeners.values().iterator(); it.hasNext();) {
			final Entry entry = (Entry) it.next();
			((ChartDataObserver) entry.getKey()).afterChartDataUpdated((ChartInterest) entry.getValue());
		}
	}

	/**
	 * Sent before a new bar is applied, to before-increase listeners and data listeners.
	 */
	public final void notifyBeforeIncrease() {
		for (final Iterator it = beforeIncreaseListeners.values().iterator(); it.hasNext();) {
			final Entry entry = (Entry) it.next();
			((BeforeIncreaseListener) entry.getKey()).beforeChartDataIncreased((ChartInterest) entry.getValue());
		}
		for (final Iterator it = dataListeners.values().iterator(); it.hasNext();) {
			final Entry entry = (Entry) it.next();
			((ChartDataObserver) entry.getKey()).beforeChartDataIncreased((ChartInterest) entry.getValue());
		}
	}

	/**
	 * Only data listeners (ChartDataObserver) are told that the data is unavailable.
	 */
	public void notifyNotAvailable() {
		for (final Iterator it = dataListeners.values().iterator(); it.hasNext();) {
			final Entry entry = (Entry) it.next();
			((ChartDataObserver) entry.getKey()).onChartDataNotAvailable((ChartInterest) entry.getValue());
		}

	}

	/**
	 * Only data listeners are told of a full rebuild.
	 */
	public void notifyRebuild() {
		for (final Iterator it = dataListeners.values().iterator(); it.hasNext();) {
			final Entry entry = (Entry) it.next();
			((ChartDataObserver) entry.getKey()).onChartDataRebuild((ChartInterest) entry.getValue());
		}
	}

	@Override
	public void onInterestGained(final boolean isOpen, final StudyDataSource source) {
		// The source is cast to ChartInterest, so any other source type throws ClassCastException;
		// isOpen decides whether open runs.
		addListener(isOpen, (ChartInterest) source);
	}

	@Override
	public void onInterestLost(final boolean wasOpen, final StudyDataSource source) {
		removeListener(wasOpen, (ChartInterest) source);
	}

	public void open() {

		LOG.debug("Opening chart data. {}", this);

		// Starts a request only when none is running and some interest exists. The chart is
		// emptied first, so the request's loaded count and timestamp come from the cleared series.
		if (monitoringChart == null && interestPoints != 0) {
			chart.clearContent();

			LOG.debug("Start monitoring chart. {}", this);

			monitoringChart = new MonitorChartRequest(instrumentData.getSymbol(), timeScale, interestPoints, chart.getTimeStamps()
					.length(), chart.getTimeStamps().value(), new ChartDataListener());

			getInstrumentData().getProvider().startMonitoring(monitoringChart);

			LOG.debug("Start monitoring chart. Done! {}", this);
			LOG.debug("Opening chart data. Done! {}", this);
		}
	}

	public void addListener(final boolean increaseInterest, final ChartInterest source) {

		if (source != null && source.getSettings() != null) {
			// Types are tested in order, so settings that implement several interfaces land only
			// in the first matching map, ChartDataObserver first. A repeated source id replaces
			// the earlier entry.
			if (source.getSettings() instanceof ChartDataObserver) {
				dataListeners.put(source.getId(), new AbstractMap.SimpleEntry((ChartDataObserver) source.getSettings(), source));
			} else if (source.getSettings() instanceof AfterUpdateListener) {
				updateListeners.put(source.getId(), new AbstractMap.SimpleEntry((AfterUpdateListener) source.getSettings(), source));
			} else if (source.getSettings() instanceof AfterIncreaseListener) {
				increaseListeners.put(source.getId(), new AbstractMap.SimpleEntry((AfterIncreaseListener) source.getSettings(),
						source));
			} else if (source.getSettings() instanceof BeforeIncreaseListener) {
				beforeIncreaseListeners.put(source.getId(), new AbstractMap.SimpleEntry((BeforeIncreaseListener) source
						.getSettings(), source));
			}
		}

		// open itself returns at once when a request is already running or interest is zero.
		if (increaseInterest) {
			open();
		}

	}

	public void removeListener(final boolean decreaseInterest, final ChartInterest source) {

		if (source != null && source.getSettings() != null) {
			// Uses the same test order as addListener, so the entry is removed from the map it was
			// put in.
			if (source.getSettings() instanceof ChartDataObserver) {
				dataListeners.remove(source.getId());
			} else if (source.getSettings() instanceof AfterUpdateListener) {
				updateListeners.remove(source.getId());
			} else if (source.getSettings() instanceof AfterIncreaseListener) {
				increaseListeners.remove(source.getId());
			} else if (source.getSettings() instanceof BeforeIncreaseListener) {
				beforeIncreaseListeners.remove(source.getId());
			}
		}

		if (decreaseInterest) {
			close();
		}

	}

	// Update logical part ----------------------------------------------------------------------------------------------

	public long lastUpdate = 0;

	public void onBarUpdate(final double open, final double high, final double low, final double close, final long timestamp) {

		// Bars are dropped entirely while the chart is marked unavailable.
		if (notAvailable) {
			return;
		}

		// lastUpdate advances only when a bar takes the pending slot; queued or refused bars leave
		// it unchanged.
		if (pendingUpdates.acceptBar(open, high, low, close, timestamp)) {
			this.lastUpdate = timestamp;
		}
	}

	public void removeStudyData(final StudyData node) {

		LOG.debug("Remove study data from chart data. {} {}", node, this);

		try {
			getNodeWriteLock().lock();
			// Mirrors addStudyData: other nodes lower the interest count, and the chart
			// unregisters this object's context.
			if (node != chart) {
				descreaseInterest();
			} else {
				node.unregisterInterest(interest);
			}
		} finally {
			getNodeWriteLock().unlock();
		}
	}

	public void flushPending() {
		if (!pendingUpdates.isIdle()) {
			// The flag set by the builder picks the event: set means a new bar (increase), clear
			// means the last bar changed (update).
			if (pendingUpdates.pendingBar.flag) {
				notifyIncreased();
			} else {
				notifyUpdated();
			}
		}
		// clearQueue frees the slot so the next bar can be accepted; if the slot is already idle,
		// it does nothing.
		pendingUpdates.clearQueue();
	}

	@Override
	public String toString() {
		return "ChartData [timeScale=" + timeScale + ", instrumentData=" + instrumentData + "]";
	}

	/**
	 * Lets listeners prepare before a pending new bar is applied; nothing is sent when the slot is
	 * empty or holds a change to the last bar.
	 */
	public void notifyBeforeIncreaseIfPending() {
		if (!pendingUpdates.isIdle() && pendingUpdates.pendingBar.flag) {
			notifyBeforeIncrease();
		}
	}

	public void resume() {
		// Writes the pending bar into the chart if one is held; the slot stays taken until
		// flushPending frees it.
		pendingUpdates.resumeUpdates();
	}

	// inner machine
	public final PendingUpdates pendingUpdates;

	/**
	 * Has two phases. Before ready, bars are queued as PriceUpdate and later replayed by
	 * applyQueued; after it, idle marks whether the single pendingBar slot is free, and a bar that
	 * arrives while the slot is taken is refused.
	 */
	public class PendingUpdates {

		public ContentUpdate pendingBar = new ContentUpdate();
		public UpdateBuilder builder = new UpdateBuilder(chart);
		public List queuedBars = new LinkedList();
		/**
		 * True means the pending slot is free.
		 */
		public AtomicBoolean idle = new AtomicBoolean(true);
		/**
		 * False until applyQueued has run after a rebuild; clearData sets it back to false.
		 */
		public boolean ready = false;

		public final void clearQueue() {
			// Acts only when the slot was taken, flipping it back to idle; an idle state leaves
			// pendingBar and the queue untouched.
			if (idle.compareAndSet(false, true)) {
				pendingBar.reset();
				queuedBars.clear();
			}
		}

		public final void reset() {
			clearQueue();
			ready = false;
		}

		public final void resumeUpdates() {
			if (!idle.get()) {
				applyContent(ChartData.this, pendingBar);
			}
		}

		public void applyQueued() {
			// One ContentUpdate is reused: each bar that the builder completes is written to the
			// chart and then reset for the next one.
			final ContentUpdate update = new ContentUpdate();
			for (final Iterator it = queuedBars.iterator(); it.hasNext();) {
				final PriceUpdate updated = (PriceUpdate) it.next();
				if (builder.build(instrumentData.getNodeTracker(), updated.open, updated.high, updated.low,
						updated.close, update)) {
					applyContent(ChartData.this, update);
					update.reset();
				}
			}
			// A fresh list empties the queue even when clearQueue skips its own clear, which is
			// the usual case here, since queueing a bar sets idle.
			queuedBars = new LinkedList();
			clearQueue();
			// From here on, bars go through the pending slot instead of the queue.
			ready = true;
		}

		public final boolean isIdle() {
			return idle.get();
		}

		public final boolean acceptBar(final double open, final double high, final double low, final double close, final long timestamp) {
			getDataLock().lock();
			try {
				// Only the ready check and the queue add run under dataLock. rebuildContent holds
				// that lock across applyQueued, so no bar can slip in between the replay and ready
				// being set.
				if (!ready) {
					queuedBars.add(new PriceUpdate(open, high, low, close));
					idle.set(true);
					return false;
				}
			} finally {
				getDataLock().unlock();
			}
			// Claims the slot. If another bar still holds it (not yet flushed), this bar is
			// refused and false is returned.
			if (!idle.compareAndSet(true, false)) {
				return false;
			}
			boolean accepted = true;
			// When the builder produces no update, the slot is released at once.
			if (!builder.build(instrumentData.getNodeTracker(), open, high, low, close, pendingBar)) {
				accepted = false;
				idle.set(true);
			}
			return accepted;
		}
	}

	public final void updateContent(final ContentUpdate update) {
		try {
			// Same lock order as the other writers: node read lock, then dataLock.
			getNodeReadLock().lock();
			getDataLock().lock();
			chart.updateContent(update.timeStamp, update.open, update.high, update.low, update.close, update.volume,
					update.openInterest, update.flag);
		} finally {
			getDataLock().unlock();
			getNodeReadLock().unlock();
		}
	}

	public void rebuildContent(final SeriesProvider content) {
		try {
			getNodeReadLock().lock();
			getDataLock().lock();
			// Marks data available again, so onBarUpdate accepts bars once more.
			notAvailable = false;
			this.lastUpdate = content.getTimestamp();

			// Each column is fetched by its short code and passed in the order
			// chart.rebuildContent takes them.
			final double[] timeStamps = content.getValues((short) 100);
			final double[] opens = content.getValues((short) 101);
			final double[] highs = content.getValues((short) 102);
			final double[] lows = content.getValues((short) 103);
			final double[] closes = content.getValues((short) 104);
			final double[] volumes = content.getValues((short) 105);
			final double[] openInterests = content.getValues((short) 106);

			chart.rebuildContent(timeStamps, opens, highs, lows, closes, volumes, openInterests);
			// Replays bars queued during loading on top of the new content and sets ready, still
			// under both locks.
			pendingUpdates.applyQueued();
		} finally {
			getDataLock().unlock();
			getNodeReadLock().unlock();
		}
	}

	/**
	 * Prices of a bar that arrives before the first rebuild, kept until applyQueued replays it.
	 */
	public static class PriceUpdate {

		public double open;
		public double high;
		public double low;
		public double close;

		public PriceUpdate(final double open, final double high, final double low, final double close) {
			this.open = open;
			this.high = high;
			this.low = low;
			this.close = close;
		}
	}

	public static class ContentUpdate {
		/**
		 * NaN marks a field as not filled; reset restores every field to NaN and the flag to
		 * false.
		 */
		public double timeStamp = Double.NaN;
		public double open = Double.NaN;
		public double high = Double.NaN;
		public double low = Double.NaN;
		public double close = Double.NaN;
		public double volume = Double.NaN;
		public double openInterest = Double.NaN;
		public boolean flag = false;

		public void reset() {
			this.timeStamp = Double.NaN;
			this.open = Double.NaN;
			this.high = Double.NaN;
			this.low = Double.NaN;
			this.close = Double.NaN;
			this.volume = Double.NaN;
			this.openInterest = Double.NaN;
			this.flag = false;
		}
	}

	public static void applyContent(final ChartData chartData, final ContentUpdate update) {
		chartData.updateContent(update);
	}

	/**
	 * Receives provider callbacks for requests created by open and ensureInterestPoints.
	 */
	public class ChartDataListener implements ObserverCallback {

		@Override
		public void onChanged(final MonitorChartRequest which, final SeriesProvider data) {
			// Ignores data from any request other than the current one.
			if (monitoringChart != which) {
				return;
			}
			rebuildContent(data);
			// Listeners are notified after rebuildContent has released both locks.
			notifyRebuild();
		}

		@Override
		public void onEntered(final MonitorChartRequest which) {
			// Logging comes before the identity check, so stale requests are logged too.
			getLogger().debug("Chart data not available. {}", ChartData.this);
			if (monitoringChart != which) {
				return;
			}

			// clearData sets notAvailable, so bars are dropped until the next onChanged rebuild.
			clearData();
			notifyNotAvailable();
		}
	}

	public static Logger getLogger() {
		return LOG;
	}

}
