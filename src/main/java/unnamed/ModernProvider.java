/*
 * Stateless SuppressionSink with no behaviour of its own; SdkAwareProvider.getSink returns it from
 * API 26 up.
 */
package unnamed;

public final class ModernProvider implements SuppressionSink {
    public ModernProvider() {
    }
}
