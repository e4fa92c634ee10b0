package unnamed;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

import lombok.SneakyThrows;

/**
 * A chart's interest in one study data: while initialized, the study is open, holds at least the
 * requested number of points and tells the callback about its changes.
 */
public class ChartContext implements StudyDataSource {
    private final StudyData studyData;
    private final int interestPoints;
    private final StudyCallback callback;
    private final Long id = LongCache.valueOf(StudyDataSource.idCounter.incrementAndGet());
    private boolean initialized;

    public ChartContext(StudyData studyData, int interestPoints, StudyCallback callback) {
        this.studyData = studyData;
        this.interestPoints = interestPoints;
        this.callback = callback;
    }

    @Override
    public final Long getId() {
        return id;
    }

    public final StudyCallback getCallback() {
        return callback;
    }

    public final StudyData getStudyData() {
        return studyData;
    }

    /** The study data, as the chart series read it. */
    public final StudyData getData() {
        return studyData;
    }

    /** A copy of the study's output series by code, with its times under "times". */
    public final java.util.Map getParams() {
        return studyData.getDataCopy();
    }

    public final int getInterestPoints() {
        return interestPoints;
    }

    /** Registers this interest once; the study then holds at least interestPoints points. */
    public synchronized void initialize() throws MarketDataException {
        if (initialized) {
            return;
        }
        if (studyData == null) {
            throw new MarketDataException("No study data for chart context " + id);
        }
        initialized = true;
        studyData.ensureInterestPoints(interestPoints);
        studyData.registerInterest(this);
    }

    /** initialize for callers that hold a context built on a study; a missing study still throws. */
    @SneakyThrows
    public void start() {
        initialize();
    }

    @Override
    public boolean isPersistent() {
        return false;
    }

    @Override
    public synchronized void close() {
        if (initialized) {
            initialized = false;
            studyData.unregisterInterest(this);
        }
    }
}
