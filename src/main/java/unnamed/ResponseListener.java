package unnamed;

/**
 * Told when a field of a monitor chart response receives its values.
 */
public interface ResponseListener {
   void onValues(MonitorChartResponse response, short fieldId);
}
