/*
 * Declares a unit of work with run, plus isReady and isDone status checks.
 */
package unnamed;

public abstract class Task2 {
    public abstract void run();

    public abstract boolean isReady();

    public abstract boolean isDone();
}
