/*
 * Extends DataProvider with a lookup that returns an array of doubles for a short id.
 */
package unnamed;

public interface SeriesSource extends DataProvider {
    double[] getValues(short id);
}
