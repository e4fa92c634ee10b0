package unnamed;

/**
 * What holds a chart view: chart fragments hand theirs out through getChartHolder.
 */
public interface ChartHolder {
    ChartView getChart();
}
