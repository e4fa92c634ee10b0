/*
 * Source of numeric series values selected by a short series index.
 */
package unnamed;

public interface SeriesProvider extends OptionBase {
	double[] getValues(short seriesIndex);
}
