/*
 * Stateless SuppressionSink with no behaviour of its own; SdkAwareProvider.getSink returns it
 * below API 26.
 */
package unnamed;

public final class LegacyProvider implements SuppressionSink {
    public LegacyProvider() {
    }
}
