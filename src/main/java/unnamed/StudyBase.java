package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A node of the market data tree (instrument data, chart data, study data) that stays open while
 * something is interested in it. The first registered interest opens it, the last one leaving
 * closes it.
 */
public abstract class StudyBase {
    private final AtomicInteger interestCount = new AtomicInteger();
    private final ReentrantReadWriteLock nodeLock = new ReentrantReadWriteLock();

    public final Lock getNodeReadLock() {
        return nodeLock.readLock();
    }

    public final Lock getNodeWriteLock() {
        return nodeLock.writeLock();
    }

    public final int getInterestCount() {
        return interestCount.get();
    }

    /** Counts an interest that needs no notice, such as a study built on this node. */
    public final void increaseInterest() {
        interestCount.incrementAndGet();
    }

    public final void descreaseInterest() {
        interestCount.decrementAndGet();
    }

    public void registerInterest(StudyDataSource source) {
        onInterestGained(interestCount.getAndIncrement() == 0, source);
    }

    public void unregisterInterest(StudyDataSource source) {
        onInterestLost(interestCount.decrementAndGet() == 0, source);
    }

    /** first is set when this is the only interest now. */
    public abstract void onInterestGained(boolean first, StudyDataSource source);

    /** last is set when no interest is left. */
    public abstract void onInterestLost(boolean last, StudyDataSource source);
}
