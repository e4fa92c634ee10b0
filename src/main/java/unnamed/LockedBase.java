/*
 * Holds one shared static lock object; getInstance here always returns null.
 */
package unnamed;

public abstract class LockedBase {

    public static final Object LOCK = new Object();

    public static LockedBase getInstance() {
        return null;
    }
}
