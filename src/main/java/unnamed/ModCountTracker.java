/*
 * Keeps a study data source and its modification count as read at construction; lastModCount is
 * volatile, so writes to it are seen across threads.
 */
package unnamed;

public class ModCountTracker implements StudyDataIterator {

    public final StudyData modCountSource;
    /**
     * modCountSource.getModCount() when last read
     */
    public volatile long lastModCount;

    public ModCountTracker(final StudyData modCountSource)
    {
        this.modCountSource = modCountSource;
        lastModCount = modCountSource.getModCount();
    }
}
