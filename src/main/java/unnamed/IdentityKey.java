/*
 * A ConfigBase that only equals other IdentityKey instances.
 */
package unnamed;

public final class IdentityKey extends ConfigBase {

    /**
     * Another ConfigBase subclass with equal content is not equal, because the type check runs
     * before the inherited comparison.
     */
    public boolean equals(Object other) {
        return (other instanceof IdentityKey) && super.equals(other);
    }

    /**
     * Reuses the inherited hash, so objects that are equal here still hash the same.
     */
    public int hashCode() {
        return super.hashCode();
    }
}
