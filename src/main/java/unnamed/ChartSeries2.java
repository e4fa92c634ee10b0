/*
 * Passes all constructor arguments unchanged to IndicatorSeries and overrides only the factory
 * that builds the series view.
 */
package unnamed;

import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Behaves like IndicatorSeries except that the view is drawn by AreaLineRenderer.
 */
public class ChartSeries2 extends IndicatorSeries
{
    public ChartSeries2(final SeriesData seriesData, final float n, final String s, final int n2, final int n3, final IdNamePair[] array, final String s2) {
        super(seriesData, n, s, n2, n3, array, s2);
    }
    
    /**
     * A new AreaLineRenderer is built on every call from the given collection, renderer and
     * marker; nothing is cached here.
     */
    @Override
    public LineFillRenderer createSeriesView(final SeriesCollection seriesCollection, final XYMultipleSeriesRenderer xyMultipleSeriesRenderer, final PointMarker marker) {
        return new AreaLineRenderer(seriesCollection, xyMultipleSeriesRenderer, marker);
    }
}
