/*
 * Pairs a PrimarySource with a SecondarySource behind two getters.
 */
package unnamed;

public interface DualSource {
    PrimarySource getFirst();

    SecondarySource getSecond();
}
