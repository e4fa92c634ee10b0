package unnamed;

/**
 * Told when a series of a RequestPool is cleared and handed back.
 */
public interface SeriesListener {
    void onRelease(OutputSeries series);
}
