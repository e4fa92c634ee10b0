package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A chart response of the monitor: one array of values (or of texts) per field id, for the
 * request it answers. Field ids: 100 volumes, 101 times, 102 opens, 103 lows, 104 highs,
 * 105 closes.
 */
public class MonitorChartResponse implements DoubleArrayProvider {
   public int requestId;
   public final int length;
   public final Map<Integer, double[]> values = new HashMap<Integer, double[]>();
   public final Map<Integer, String[]> strings = new HashMap<Integer, String[]>();
   public ResponseListener listener;

   public MonitorChartResponse(int requestId, int length) {
      this.requestId = requestId;
      this.length = length;
   }

   public double[] getOpens() {
      return getValues(102);
   }

   public double[] getCloses() {
      return getValues(105);
   }

   public double[] getHighs() {
      return getValues(104);
   }

   public double[] getLows() {
      return getValues(103);
   }

   public double[] getVolumes() {
      return getValues(100);
   }

   public double[] getTimes() {
      return getValues(101);
   }

   /** The values of a field; an empty array when the response has none. */
   public synchronized double[] getValues(int fieldId) {
      double[] fieldValues = values.get(fieldId);
      return fieldValues == null ? new double[0] : fieldValues;
   }

   public String[] getStrings(int fieldId) {
      return strings.get(fieldId);
   }

   public int getRequestId() {
      return requestId;
   }

   public void setRequestId(int requestId) {
      this.requestId = requestId;
   }

   /** Stores the values of a field and tells the listener. */
   public void setValues(short fieldId, double[] fieldValues) {
      synchronized (this) {
         values.put((int) fieldId, fieldValues);
      }
      ResponseListener current = listener;
      if (current != null) {
         current.onValues(this, fieldId);
      }
   }

   public void setStrings(short fieldId, String[] fieldStrings) {
      strings.put((int) fieldId, fieldStrings);
   }

   public synchronized void setListener(ResponseListener listener) {
      this.listener = listener;
   }
}
