/*
 * Supplies open, close, high, low, volume and time values as double arrays.
 */
package unnamed;

public interface DoubleArrayProvider {
   double[] getOpens();

   double[] getCloses();

   double[] getHighs();

   double[] getLows();

   double[] getVolumes();

   double[] getTimes();
}
