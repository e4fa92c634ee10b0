package unnamed;

/**
 * A running piece of background work: whether it should go on.
 */
public interface TaskHandle {
    boolean isRunning();
}
