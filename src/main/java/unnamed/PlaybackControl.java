/*
 * Contract for a pausable unit of work that can be paused, resumed and cleared, reports whether it
 * is idle, running, complete or cancelled, and says whether it conflicts with another one.
 */
package unnamed;

public interface PlaybackControl {
    void clear();

    boolean conflictsWith(PlaybackControl other);

    boolean isCancelled();

    boolean isComplete();

    boolean isIdle();

    boolean isRunning();

    void pause();

    void resume();
}
