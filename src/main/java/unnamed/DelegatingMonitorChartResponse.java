/*
 * Wraps another MonitorChartResponse and forwards all value, string, request id and listener calls
 * to it. The DoubleArrayProvider getters each ask the delegate for one numeric field id through
 * getValues.
 */
package unnamed;

public class DelegatingMonitorChartResponse extends MonitorChartResponse implements DoubleArrayProvider {

   public DelegatingMonitorChartResponse(MonitorChartResponse delegate) {

      // The base gets -1, -1; request ids and data are read from and stored in the delegate.
      super(-1, -1);
      this.delegate = delegate;
   }

   @Override
   public double[] getOpens() {

      return getValues(102);
   }

   @Override
   public double[] getCloses() {

      return getValues(105);
   }

   @Override
   public double[] getHighs() {

      return getValues(104);
   }

   @Override
   public double[] getLows() {

      return getValues(103);
   }

   @Override
   public double[] getVolumes() {

      return getValues(100);
   }

   @Override
   public double[] getTimes() {

      return getValues(101);
   }

   /**
    * Locks this wrapper, as setListener does; the setters and getRequestId take no lock.
    */
   @Override
   public synchronized double[] getValues(int fieldId) {

      return this.delegate.getValues(fieldId);
   }

   @Override
   public int getRequestId() {

      return this.delegate.getRequestId();
   }

   @Override
   public void setValues(short fieldId, double[] values) {

      this.delegate.setValues(fieldId, values);
   }

   @Override
   public void setRequestId(int requestId) {

      this.delegate.setRequestId(requestId);
   }

   @Override
   public void setStrings(short fieldId, String[] values) {

      this.delegate.setStrings(fieldId, values);
   }

   @Override
   public synchronized void setListener(ResponseListener listener) {

      this.delegate.setListener(listener);
   }

   @Override
   public String toString() {

      // Prints the delegate's request id and highs length, e.g.
      // "AndroidMonitorChartResponse{requestId=7responselength=120}".
      return new StringBuffer("AndroidMonitorChartResponse{").append("requestId=").append(this.getRequestId()).append("responselength=").append(this.getHighs().length).append('}').toString();
   }

   public final MonitorChartResponse delegate;
}
