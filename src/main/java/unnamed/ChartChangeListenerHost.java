/*
 * Adds registration of InstrumentArrayEvent listeners to the IntByteConsumer contract.
 */
package unnamed;

public interface ChartChangeListenerHost extends IntByteConsumer {
    void addListener(InstrumentArrayEvent chartChangeListener);
}
