/*
 * Holds a chart's mutable request, range, crosshair and load state, mostly as public fields with
 * matching accessors and no synchronization. Hosts form a tree through addChild, which sets the
 * child's parent. findHost, getOverlay and findByIndex check this host and then only its direct
 * children, never deeper levels. updateRange sets the loaded count and completion, which isAtEnd
 * and hasNoData then read. clearData, resetRange and resetState each undo a separate part of the
 * state and leave the rest untouched.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What a chart asks of its data and where it stands: the instrument and time scale, how many bars
 * are requested and loaded, the time range (by dates or by bars), the crosshair and selection, and
 * the load state. The main instrument's host holds one child per overlay instrument.
 */
public class ChartHost {

    /** Told about the crosshair of the chart. */
    public interface Listener {
        /**
         * Receives the host itself and the new crosshair flag.
         */
        void onCrosshairToggled(ChartHost host, boolean showCrosshair);
    }

    /** A range picked for the chart, with its values by bar. */
    public static class Range {
        /**
         * The per-bar values of the picked range, as given to the constructor.
         */
        public final SeriesSource partition;

        public Range(SeriesSource partition) {
            this.partition = partition;
        }

        public SeriesSource getPartition() {
            return partition;
        }
    }

    public Instrument instrument;
    /**
     * Kept apart from instrument; findHost and getOverlay match only on instrument.
     */
    public Instrument selectedInstrument;
    public int timeScale;
    /**
     * Written by setRequestedBars; separate from requestedCount, which updateRange uses to decide
     * completion.
     */
    public int requestedBars;
    public int requestedCount;
    public int loadedCount;
    /**
     * A value above zero caps the load in isAtEnd; zero or less means no cap.
     */
    public int limit;
    public int barLimit;
    public int mode;
    public int status;
    public int counter;
    /**
     * Cleared to 0 by resetState; getPendingCount returns the same value widened to long.
     */
    public int pending;
    public int index;
    public int barIndex;
    public int stepCount;
    public int frequency;
    public int crosshairRadius;
    public int visibleBarCount;

    public long time;
    public long fromTime;
    public long startTime;
    public long endTime;
    public long defaultTime;
    public long lastTime;
    public long crosshairTime;
    public long selectionEnd;
    public long visibleStart;
    public long visibleEnd;

    public boolean dateBased;
    public boolean interestMode;
    public boolean customRange;
    public boolean rangeApplied;
    public boolean zoomed;
    public boolean expanding;
    public boolean complete;
    /**
     * isActive returns the negation of this flag.
     */
    public boolean stopped;
    public boolean scrollLocked;
    /**
     * Starts true, as does autoScale.
     */
    public boolean live = true;
    public boolean fullRange;
    public boolean unlimited;
    public boolean fixed;
    public boolean staticRange;
    public boolean overlayVisible;
    public boolean selectionChanged;
    public boolean pendingCrosshair;
    public boolean pendingUpdate;
    public boolean updating;
    public boolean autoScale = true;
    public boolean keepRange;
    public boolean useStartTime;
    public boolean useEndTime;
    public boolean loadingHistory;
    public boolean rangeDisabled;
    public boolean notAvailable;
    public boolean offlineMode;
    public boolean startSelectionActive;
    public boolean endSelectionActive;
    public boolean timeSelectionActive;

    /**
     * needsListener reports true while this is null.
     */
    public Listener listener;
    /**
     * Set by addChild or setParent; owner is set only through setOwner.
     */
    public ChartHost parent;
    public ChartHost owner;
    public TradingChartView chartView;
    public Range rangeData;
    public Object rangeSource;
    /**
     * A raw list whose entries the lookups cast to ChartHost, so it must hold only hosts.
     */
    public final List children = new ArrayList();

    // ---- the tree of hosts

    public void addChild(ChartHost child) {
        // The child is not taken out of a former parent's list, and adding the same child twice
        // lists it twice.
        child.parent = this;
        children.add(child);
    }

    public void addHost(ChartHost child) {
        addChild(child);
    }

    /**
     * Returns the live list, so changes made through it change this host's children.
     */
    public List getChildren() {
        return children;
    }

    public void setParent(ChartHost parent) {
        this.parent = parent;
    }

    public void setOwner(ChartHost owner) {
        this.owner = owner;
    }

    /** This host or the child whose instrument has the symbol; null for none. */
    public ChartHost findHost(String symbol) {
        // A host with a null instrument is skipped here and in getOverlay. A symbol found only on
        // a grandchild returns null.
        if (instrument != null && instrument.getSymbol().equals(symbol)) {
            return this;
        }
        return getOverlay(symbol);
    }

    /** The child (overlay) whose instrument has the symbol; null for none. */
    public ChartHost getOverlay(String symbol) {
        // Children are searched in insertion order, so with duplicate symbols the first one added
        // wins.
        for (Object o : children) {
            ChartHost child = (ChartHost) o;
            if (child.instrument != null && child.instrument.getSymbol().equals(symbol)) {
                return child;
            }
        }
        return null;
    }

    public ChartHost getHost(String symbol) {
        return findHost(symbol);
    }

    public ChartHost findByChartId(String chartId) {
        // The id is matched against instrument symbols, exactly as findHost does.
        return findHost(chartId);
    }

    /** This host or a child with the index; null for none. */
    public ChartHost findByIndex(int index) {
        // index defaults to 0, so findByIndex(0) on a host whose index was never set returns that
        // host before any child is checked.
        if (this.index == index) {
            return this;
        }
        for (Object o : children) {
            ChartHost child = (ChartHost) o;
            if (child.index == index) {
                return child;
            }
        }
        return null;
    }

    // ---- state changes

    /** Forgets what was loaded, so the next load starts again. */
    public void clearData() {
        // Only load progress and the time bounds are reset; requestedCount, the range and the time
        // fields keep their values.
        loadedCount = 0;
        complete = false;
        stepCount = 0;
        minTime = 0;
        maxTime = 0;
    }

    /** Drops a custom range: back to the requested bars up to now. */
    public void resetRange() {
        // Leaves the requested bars and the start, end and visible times as they are.
        customRange = false;
        rangeApplied = false;
        rangeData = null;
        rangeSource = null;
        zoomed = false;
    }

    /** Ends a load: nothing pending, no update waiting. */
    public void resetState() {
        pending = 0;
        pendingUpdate = false;
        updating = false;
    }

    /** Records that count bars are loaded in steps of stepCount. */
    public void updateRange(int stepCount, int count) {
        this.stepCount = stepCount;
        this.loadedCount = count;
        // With requestedCount 200, count 150 gives false and count 200 gives true. With
        // requestedCount 0 the host never becomes complete here.
        this.complete = requestedCount > 0 && count >= requestedCount;
    }

    /**
     * Within this class only clearData writes these, setting both to 0.
     */
    public long minTime;
    public long maxTime;

    public long getMinTime() {
        return minTime;
    }

    public long getMaxTime() {
        return maxTime;
    }

    // ---- plain values

    public Instrument getInstrument() { return instrument; }
    public void setInstrument(Instrument instrument) { this.instrument = instrument; }
    /** Takes a new description of the same instrument; what was loaded for it is kept. */
    public void updateInstrument(Instrument instrument) { this.instrument = instrument; }
    public void setBarIndex(int index) { this.barIndex = index; }
    public void setSelectedInstrument(Instrument instrument) { this.selectedInstrument = instrument; }
    public int getTimeScale() { return timeScale; }
    public void setTimeScale(int timeScale) { this.timeScale = timeScale; }
    public int getRequestedBars() { return requestedBars; }
    public void setRequestedBars(int bars) { this.requestedBars = bars; }
    public int getRequestedCount() { return requestedCount; }
    /**
     * Writes requestedCount, the target that updateRange compares loaded bars against.
     */
    public void setRequested(int count) { this.requestedCount = count; }
    public int getLoadedCount() { return loadedCount; }
    public int getLimit() { return limit; }
    public int getBarLimit() { return barLimit; }
    public int getMode() { return mode; }
    public void setStatus(int status) { this.status = status; }
    public void setCounter(int counter) { this.counter = counter; }
    public int getPending() { return pending; }
    public void setPending(int pending) { this.pending = pending; }
    public int getIndex() { return index; }
    public int getBarIndex() { return barIndex; }
    public int getStepCount() { return stepCount; }
    public int getFrequency() { return frequency; }
    public int getCrosshairRadius() { return crosshairRadius; }
    public void setVisibleBarCount(int count) { this.visibleBarCount = count; }

    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public long getFromTime() { return fromTime; }
    public void setFromTime(long time) { this.fromTime = time; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long time) { this.startTime = time; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long time) { this.endTime = time; }
    public long getDefaultTime() { return defaultTime; }
    public long getLastTime() { return lastTime; }
    public long getCrosshairTime() { return crosshairTime; }
    public long getSelectionEnd() { return selectionEnd; }
    public void setVisibleStart(long time) { this.visibleStart = time; }
    public void setVisibleEnd(long time) { this.visibleEnd = time; }

    public boolean isDateBased() { return dateBased; }
    public boolean isInterestMode() { return interestMode; }
    public boolean hasCustomRange() { return customRange; }
    public boolean isRangeApplied() { return rangeApplied; }
    public boolean isZoomed() { return zoomed; }
    public void setZoomed(boolean zoomed) { this.zoomed = zoomed; }
    public boolean isExpanding() { return expanding; }
    public boolean isComplete() { return complete; }
    public boolean isStopped() { return stopped; }
    public boolean isScrollLocked() { return scrollLocked; }
    public boolean isLive() { return live; }
    public boolean isFullRange() { return fullRange; }
    public void setFullRange(boolean fullRange) { this.fullRange = fullRange; }
    public boolean isUnlimited() { return unlimited; }
    public boolean isFixed() { return fixed; }
    public boolean isStatic() { return staticRange; }
    public boolean isOverlayVisible() { return overlayVisible; }
    public boolean isSelectionChanged() { return selectionChanged; }
    public void setSelectionChanged(boolean changed) { this.selectionChanged = changed; }
    public boolean hasPendingCrosshair() { return pendingCrosshair; }
    public void setPendingCrosshair(boolean pending) { this.pendingCrosshair = pending; }
    public void setPendingUpdate(boolean pending) { this.pendingUpdate = pending; }
    public void setUpdating(boolean updating) { this.updating = updating; }
    /**
     * Reads the updating flag, which setUpdating and resetState change.
     */
    public boolean isBusy() { return updating; }
    public long getPendingCount() { return pending; }
    public void setAutoScale(boolean autoScale) { this.autoScale = autoScale; }
    public void setKeepRange(boolean keepRange) { this.keepRange = keepRange; }
    public void setUseStartTime(boolean use) { this.useStartTime = use; }
    public void setUseEndTime(boolean use) { this.useEndTime = use; }
    public void setLoadingHistory(boolean loading) { this.loadingHistory = loading; }
    public void setRangeDisabled(boolean disabled) { this.rangeDisabled = disabled; }
    public void setNotAvailable(boolean notAvailable) { this.notAvailable = notAvailable; }
    public void setOfflineMode(boolean offline) { this.offlineMode = offline; }
    public void setStartSelectionActive(boolean active) { this.startSelectionActive = active; }
    public void setEndSelectionActive(boolean active) { this.endSelectionActive = active; }
    public void setTimeSelectionActive(boolean active) { this.timeSelectionActive = active; }
    /** The host is live while its data is not stopped. */
    public boolean isActive() { return !stopped; }
    /**
     * With limit 500 and 500 bars loaded this is true even when complete is false; with limit 0
     * only complete counts.
     */
    public boolean isAtEnd() { return complete || (limit > 0 && loadedCount >= limit); }
    /**
     * Needs the complete flag set while no bars are loaded.
     */
    public boolean hasNoData() { return complete && loadedCount == 0; }
    /** Only a host without a listener needs one. */
    public boolean needsListener() { return listener == null; }

    public Listener getListener() { return listener; }
    public void setListener(Listener listener) { this.listener = listener; }
    public void setChartView(TradingChartView view) { this.chartView = view; }
    public Range getRangeData() { return rangeData; }
    public void setRangeData(Range range) { this.rangeData = range; }
    /**
     * Not tied to rangeData; resetRange clears both.
     */
    public Object getRangeSource() { return rangeSource; }
}
