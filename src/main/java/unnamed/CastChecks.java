/*
 * Throws ClassCastException for any non-null argument and returns quietly for null.
 */
package unnamed;

public abstract class CastChecks {
    public static void throwIfNotNull(Object object) {
        if (object != null) {
            throw new ClassCastException();
        }
    }
}
