/*
 * Contract for a component whose running state callers can switch and query.
 */
package unnamed;

public interface Controllable {
    void start();

    void stop();

    boolean isRunning();
}
