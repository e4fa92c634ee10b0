/*
 * Declares a load operation and an accessor for its result.
 */
package unnamed;

public interface Loadable {
    void load();
    Object getResult();
}
