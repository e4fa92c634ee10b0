/*
 * Base for a study's computed series, kept in step with the chart data and with child studies.
 * Every change to the data or the child set takes dataLock and increments modCount; rebuild,
 * update and clear run the subclass's rebuildData, updateData or clearData and recurse into
 * children while still holding the lock, and only after unlocking notify each registered callback.
 * linkToData and close attach the study to and detach it from its sources, parent and chart data,
 * and interest gained or lost from a chart context registers its callback and may open or close
 * the study.
 */
package unnamed;

import com.veldefen.atas.framework.markets.exceptions.DataRebuildException;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class StudyData extends StudyBase {
    private static final Logger LOGGER = LoggerFactory.getLogger(StudyData.class);
    /**
     * Volatile so getModCount and addBookMark can read it without the lock; it is written only
     * under dataLock.
     */
    protected volatile long modCount;

    private final StudyDataSettings settings;
    /**
     * Insertion ordered, so children are cleared, rebuilt and updated in the order they were
     * added, and adding one twice leaves a single entry.
     */
    protected Set<StudyData> children = new LinkedHashSet();
    /**
     * Per thread: a bookmark set by addBookMark on one thread is invisible to others, which keep
     * reading LongCache.MAX_LONG.
     */
    private final ThreadLocal<Long> expectedModCount = new ThreadLocal<Long>() {
        @Override
        public Long initialValue() {
            return LongCache.MAX_LONG;
        }
    };
    /**
     * Keyed by chart context id, so a second registration with the same id replaces the first;
     * being a ConcurrentHashMap, it can be iterated by the notify methods while interest is gained
     * or lost.
     */
    private Map<Long, Map.Entry<StudyCallback, ChartContext>> interestsToNotify = new ConcurrentHashMap();
    private int interestPoints = 0;

    protected final Map<String, OutputSeries> outputSeriesByCode = new HashMap();
    private Lock dataLock = new ReentrantLock();

    public final Series getOutputSeries(String code) {
        Series series = this.outputSeriesByCode.get(code);
        if (series != null) {
            return series;
        }
        // Unknown codes and null entries both give EmptySeries, so this never returns null.
        return EmptySeries.INSTANCE;
    }

    @Override
    public void onInterestGained(boolean open, StudyDataSource caller) {
        // A caller that is neither null nor a ChartContext throws ClassCastException at this cast.
        onInterestGained(open, (ChartContext) caller);
    }

    @Override
    public void onInterestLost(boolean close, StudyDataSource caller) {
        onInterestLost(close, (ChartContext) caller);
    }

    public void onInterestGained(boolean opened, ChartContext chartContext) {
        if (chartContext != null && chartContext.getCallback() != null) {
            // Interest without a callback is not recorded, but opened still triggers open.
            this.interestsToNotify.put(chartContext.getId(), new AbstractMap.SimpleEntry<>(chartContext.getCallback(), chartContext));
        }
        if (opened) {
            open();
        }
    }

    public void onInterestLost(boolean closed, ChartContext chartContext) {
        if (chartContext != null && chartContext.getCallback() != null) {
            this.interestsToNotify.remove(chartContext.getId());
        }
        if (closed) {
            close();
        }
    }

    public Series getOutputSeries(int index) {
        // Looks up the output property by position and resolves it through its code; a missing
        // property gives EmptySeries.
        InputSeriesProperty op = getSettings().getProperties().getOutputSeriesProperty(index);
        if (op == null) {
            return EmptySeries.INSTANCE;
        }
        return getOutputSeries(op.getCode());
    }

    public StudyData(StudyDataSettings settings) {
        this.settings = settings;
    }

    public final int getRequiredPoints() {
        // With 20 source minimum points and 100 interest points, the sources must supply 119; with
        // the initial 0 the result is the minimum minus one.
        return this.settings.getSourceMinimumPoints() + (this.interestPoints - 1);
    }

    public final void addBookMark() {
        this.expectedModCount.set(LongCache.valueOf(this.modCount));
    }

    public void addChild(StudyData child) {
        try {
            getDataLock().lock();
            this.modCount++;
            this.children.add(child);
        } finally {
            getDataLock().unlock();
        }
    }

    public final void clear() {
        try {
            getDataLock().lock();
            // Children are cleared before this study's own data, each under its own lock while
            // this one is held, and each notifies its own callbacks.
            for (StudyData child : this.children) {
                child.clear();
            }
            this.modCount++;
            clearData();
        } finally {
            getDataLock().unlock();
        }
        // Runs after unlocking, so callbacks are not invoked while this study's dataLock is held.
        notifyStudyDataNotAvailable();
    }

    public abstract void clearData();

    public void close() {
        LOGGER.debug("Closing study data. {}", this);
        // Undoes linkToData: leave the chart data, drop interest in each source, clear and release
        // the data under the lock, then leave the parent; this study's own callbacks are not
        // notified.
        getSettings().getChartData().removeStudyData(this);
        for (StudyData study : getSettings().getSourcesStudies()) {
            study.unregisterInterest(null);
        }
        try {
            getDataLock().lock();
            for (StudyData child : this.children) {
                child.clear();
            }
            this.modCount++;
            clearData();
            release();
        } finally {
            getDataLock().unlock();
        }
        if (getSettings().getParentStudy() != null) {
            getSettings().getParentStudy().removeChild(this);
        }
        LOGGER.debug("Closing study data. Done! {}", this);
    }

    public boolean ensureInterestPoints(int points) {
        int requiredPoints;
        Set<StudyData> sourceStudies;
        try {
            getDataLock().lock();
            int currentInterestPoints = this.interestPoints;
            // Interest only grows: asking for the same or fewer points returns false and changes
            // nothing.
            if (currentInterestPoints >= points) {
                return false;
            }
            LOGGER.debug("Interest points increased from: {} to {} for study data. {}", Integer.valueOf(currentInterestPoints), Integer.valueOf(points), this);
            this.interestPoints = points;
            requiredPoints = getRequiredPoints();
            sourceStudies = this.settings.getSourcesStudies();
        } finally {
            getDataLock().unlock();
        }
        // Sources are raised after unlocking, so this lock is not held while theirs are taken; 50
        // points over a 10-point minimum asks each source for 59.
        for (StudyData study : sourceStudies) {
            study.ensureInterestPoints(requiredPoints);
        }
        return true;
    }

    public ChartData getChartData() {
        return this.settings.getChartData();
    }

    public Map<String, Series> getDataCopy() {
        ChartData chartData = getSettings().getChartData();
        // Copies under the chart data's lock, not this study's dataLock.
        try {
            chartData.getDataLock().lock();
            Map<String, Series> copy = new HashMap<>();
            for (Map.Entry<String, OutputSeries> entry : this.outputSeriesByCode.entrySet()) {
                copy.put(entry.getKey(), entry.getValue().clone());
            }
            // Time stamps go in under the key times, replacing any output series with that code,
            // and getTimeStamps must return an OutputSeries for the cast.
            copy.put("times", ((OutputSeries) getTimeStamps()).clone());
            return copy;
        } finally {
            chartData.getDataLock().unlock();
        }
    }

    public final Lock getDataLock() {
        return this.dataLock;
    }

    public final long getExpectedModCount() {
        return this.expectedModCount.get().longValue();
    }

    public String getJavaString() {
        return this.settings.getJavaString();
    }

    public final long getModCount() {
        return this.modCount;
    }

    public final StudyProperty getProperties() {
        return this.settings.getProperties();
    }

    public final StudyDataSettings getSettings() {
        return this.settings;
    }

    public String getSigniature() {
        return this.settings.getSigniature();
    }

    public final String getStudyCode() {
        return this.settings.getProperties().getStudyCode();
    }

    public abstract Series getTimeStamps();

    public final boolean isNotAvailable() {
        return getSettings().getChartData().isNotAvailable();
    }

    public final StudyDataIterator iterator() {
        return new ModCountTracker(this);
    }

    public void linkToData() {
        // Mirror of close: register with the sources, join the parent's children, then join the
        // chart data.
        for (StudyData study : getSettings().getSourcesStudies()) {
            study.registerInterest(null);
        }
        if (getSettings().getParentStudy() != null) {
            getSettings().getParentStudy().addChild(this);
        }
        getSettings().getChartData().addStudyData(this);
    }

    public void notifyStudyDataNotAvailable() {
        for (Map.Entry<StudyCallback, ChartContext> item : this.interestsToNotify.values()) {
            item.getKey().onNotAvailable(item.getValue());
        }
    }

    public void notifyStudyIncreased() {
        for (Map.Entry<StudyCallback, ChartContext> item : this.interestsToNotify.values()) {
            item.getKey().onIncreased(item.getValue());
        }
    }

    public void notifyStudyRebuild() {
        for (Map.Entry<StudyCallback, ChartContext> item : this.interestsToNotify.values()) {
            item.getKey().onRebuild(item.getValue());
        }
    }

    public void notifyStudyUpdated() {
        for (Map.Entry<StudyCallback, ChartContext> item : this.interestsToNotify.values()) {
            item.getKey().onUpdated(item.getValue());
        }
    }

    public void open() {
        LOGGER.debug("Opening study data. {}", this);
        rebuild();
        LOGGER.debug("Opening study data. Done!. {}", this);
    }

    public final void rebuild() {
        try {
            getDataLock().lock();
            this.modCount++;
            // This study's data is rebuilt before its children, which rebuild while this lock is
            // still held.
            rebuildData();
            for (StudyData child : this.children) {
                child.rebuild();
            }
        } finally {
            getDataLock().unlock();
        }
        notifyStudyRebuild();
    }

    public abstract void rebuildData();

    public abstract void release();

    public final void removeBookMark() {
        this.expectedModCount.set(LongCache.MAX_LONG);
    }

    public void removeChild(StudyData child) {
        try {
            getDataLock().lock();
            this.modCount++;
            this.children.remove(child);
        } finally {
            getDataLock().unlock();
        }
    }

    @Override
    public String toString() {
        return "StudyData [javaString=" + getSettings().getJavaString() + "]";
    }

    public void update(boolean appendPoint) {
        try {
            getDataLock().lock();
            this.modCount++;
            // A DataRebuildException here or from any child stops the loop over the remaining
            // children and is not rethrown.
            updateData(appendPoint);
            for (StudyData child : this.children) {
                child.update(appendPoint);
            }
        } catch (DataRebuildException ex) {
            // the update could not be applied incrementally; listeners are told to rebuild instead
            getDataLock().unlock();
            notifyStudyRebuild();
            return;
        } catch (Throwable th) {
            getDataLock().unlock();
            throw th;
        }
        // Every exit unlocks exactly once: both catch branches unlock before leaving, and the
        // normal path unlocks here.
        getDataLock().unlock();
        // Appending a point notifies onIncreased; an in-place change notifies onUpdated.
        if (appendPoint) {
            notifyStudyIncreased();
            return;
        }
        notifyStudyUpdated();
    }

    public abstract void updateData(boolean appendPoint);
}
