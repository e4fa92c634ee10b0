/*
 * Holds one shared ThrowableSuppressor, an SdkAwareProvider created when the class initializes.
 */
package unnamed;

public abstract class DefaultHolder {
    public static final ThrowableSuppressor DEFAULT = new SdkAwareProvider();
}
