package unnamed;

public interface SeriesProvider extends ChartSource {
	/**
	 * Values of the series at seriesIndex.
	 */
	double[] getValues(short seriesIndex);
}
