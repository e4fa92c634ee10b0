/*
 * Holds one chart and its renderer and forwards scroll, point and y-range changes to them.
 * Scrolling and screen-to-chart conversion only happen when the chart is a TradingChartView.
 * applyPoint and setYRange call the renderer directly, so they need a controller built with a
 * non-null chart.
 */
package unnamed;

import android.util.Log;

import org.achartengine.chart.XYChart;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * renderer is set only when the target is an XYChart; otherwise it stays null.
 */
public abstract class ChartZoomController {

    public XYChart target;
    public XYMultipleSeriesRenderer renderer;
    /** The target, under the name ChartZoomHandler reads. */
    public XYChart chart;

    public ChartZoomController(XYChart target) {
        this.target = target;
        this.chart = target;
        // Because target is declared as XYChart, this test fails only when target is null.
        if(target instanceof XYChart)
            renderer =  ((XYChart)target).getRenderer();
    }

    public void scrollTo(double scrollX, double scrollY) {
        if (target instanceof TradingChartView) {
            TradingChartView chartView =(TradingChartView) target;
            chartView.scrollByRange(scrollX, scrollY);
        }
    }

    /**
     * With a TradingChartView, x and y are first converted by toChartPoint; any other chart passes
     * them through unchanged. A null conversion result skips both renderer calls.
     */
    public void applyPoint(double x, double y) {
        double[] point = new double[]{x, y};
        if (target instanceof TradingChartView) {
            TradingChartView chartView =(TradingChartView) target;
            point =  chartView.toChartPoint(x, y);
        }
         if(point != null){
             renderer.l1(point[0]);
             renderer.k1(point[1]);
         }

    }
    /**
     * Passes min and max, each with units, to the renderer, then logs all three values.
     */
    public void setYRange(double min, double max, int units) {
        renderer.q1(min, units);
        renderer.p1(max, units);
        Log.d("ChartZoom","Setting y range min, max, scale: " + min + ", " + max + ", "+ units);
    }

}
