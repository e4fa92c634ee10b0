package unnamed;

/**
 * Redraws a chart's line layers: pause and resume hold and release its rendering, rebuild lays
 * the lines out again.
 */
public class ChartLayerUpdater {
    public final TradingChartView chart;

    public ChartLayerUpdater(TradingChartView chart) {
        this.chart = chart;
    }

    public void pause() {
        chart.getGraphicalView().pauseRendering();
    }

    public void resume() {
        chart.getGraphicalView().resumeRendering();
        chart.notifyChartChanged();
    }

    /** Lays the lines out again; with redraw the chart is drawn anew at once. */
    public void rebuild(boolean redraw) {
        chart.refreshLines();
        if (redraw) {
            chart.notifyChartChanged();
        }
    }
}
