/*
 * Contract for components that can be started and stopped.
 */
package unnamed;

public interface Lifecycle2 {
    public abstract void start();

    public abstract void stop();
}
