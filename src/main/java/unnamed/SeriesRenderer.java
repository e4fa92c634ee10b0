package unnamed;

/**
 * Draws the values of one series of a chart series type; made by ChartSeries.createRenderer.
 */
public interface SeriesRenderer {
}
