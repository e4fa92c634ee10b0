package unnamed;

/**
 * accept has no effect, for any argument including null.
 */
public abstract class ObjectSink {
    // Intentionally does nothing with the given value.
    public static void accept(Object o) {
    }
}
