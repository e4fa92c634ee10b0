/*
 * Declares a single no-argument action, run by calling execute.
 */
package unnamed;

public interface Executable {
    void execute();
}
