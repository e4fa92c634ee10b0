/*
 * A two-argument test reporting whether obj and other match.
 */
package unnamed;

public interface EqualityCheck {
    boolean areEqual(Object obj, Object other);
}
