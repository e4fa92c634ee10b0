/*
 * Implementers expose their data as a single array of doubles.
 */
package unnamed;

public interface ValuesProvider {
    double[] getValues();
}
