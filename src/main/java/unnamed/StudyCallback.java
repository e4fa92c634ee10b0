package unnamed;

/**
 * Told when the data of a study a chart context follows changes.
 */
public interface StudyCallback {
    void onNotAvailable(ChartContext context);

    void onIncreased(ChartContext context);

    void onRebuild(ChartContext context);

    void onUpdated(ChartContext context);
}
