package unnamed;

import org.achartengine.chart.XYChart;

/**
 * A series shown on the chart view: it builds and keeps the chart layer (model) that draws it.
 */
public abstract class PlotSeries {
    public XYChart model;

    /** The chart layer drawing this series. */
    public XYChart getLayer() {
        return model;
    }
}
