/*
 * Marker implementation shared through INSTANCE; it declares no members of its own.
 */
package unnamed;

public final class NullInitializer implements Marker {
    public static final NullInitializer INSTANCE = new NullInitializer();
}
