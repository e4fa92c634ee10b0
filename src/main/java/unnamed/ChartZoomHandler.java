/*
 * Zooms an XYChart around a touched point, on the x axis or on the y axis. applyZoom maps the
 * screen point into chart coordinates for each series at a position. It scales the current range
 * by zoomFactor while keeping the point at the same relative place, and clamps the result to the
 * chart's zoom limits. On the x axis it can also reject the new range outright. The x range is
 * then applied through applyPoint and the y range per series through setYRange, and a ZoomState is
 * pushed at the end.
 */
package unnamed;

import android.util.Log;

import org.achartengine.chart.XYChart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChartZoomHandler extends ChartZoomController {

    /**
     * Raw list that pushZoomState iterates; nothing in this class adds to it.
     */
    public List zoomStack = new ArrayList();
    public boolean xZoomLocked = false;
    public boolean yZoomLocked = false;
    /**
     * Divisor for the visible span: 2 halves the span on each zoom step, and a value below 1
     * widens it.
     */
    public float zoomFactor;
    public boolean logScale;

    public ChartZoomHandler(XYChart canvas, boolean logScale, float zoomFactor) {
        super(canvas);
        this.logScale = logScale;
        setZoomFactor(zoomFactor);
    }


    /**
     * zoomType -1 does nothing, 1 zooms x and 2 zooms y; other values still walk the series and
     * push a ZoomState without changing any range.
     */
    public void applyZoom(int zoomType, float x, float y, int position) {
        if (zoomType == -1) {
            return;
        }
        // Extra room allowed past the x max limit. It is computed from the renderer's u0, j0 and
        // c0 fields, and stays 0 when u0 is 0 so that the division is never done.
        double lastColumnMax = 0;
        if (renderer.u0 != 0) {
            double pointValueInPixels = renderer.j0() / renderer.u0;
            lastColumnMax = renderer.c0 + pointValueInPixels;
        }
        int cnt = 0;
        List selectedSeries = chart.getSeriesIndices(position);
        for (Iterator it = selectedSeries.iterator(); it.hasNext(); ) {
            Integer idx = (Integer) it.next();
            if (chart.isOverlaySeries(idx)) {
                // On an x zoom only the first processed series sets the range, and later overlay
                // series are skipped; a y zoom visits every series, because each one has its own y
                // range.
                if (cnt > 0 && zoomType == 1) {
                    continue;
                }
            }
            double[] coors = chart.toChartCoordinates(x, y, idx, position);
            cnt++;
            double oldXMin = chart.getXMin();
            double oldXMax = chart.getXMax();
            double yMin = chart.getYMin(idx, true);
            double yMax = chart.getYMax(idx, true);
            // Example: with x from 0 to 100, a touch at 25 and zoomFactor 2, xRatio is 0.25 and
            // the new span is 50. That gives xMin = 25 - 12.5 = 12.5 and xMax = 25 + 37.5 = 62.5,
            // so the touched point stays a quarter of the way across.
            double xRatio = (coors[0] - oldXMin) / (oldXMax - oldXMin);
            double yRatio = (coors[1] - yMin) / (yMax - yMin);
            double leftRatio = 1.0 - xRatio;
            double topRatio = 1.0 - yRatio;
            double[] range = chart.getZoomLimits();
            // Without limits the method returns before any range is set and before a ZoomState is
            // pushed.
            if (range == null) {
                return;
            }
            // Limits are x min, x max, y min, y max; an axis with equal ends counts as having no
            // limit, so nothing is clamped on it.
            boolean xRangeDef = range[0] != range[1];
            boolean yRangeDef = range[2] != range[3];
            if (chart.isXZoomEnabled() && zoomType == 1) {
                double currRangeXPoint = oldXMax - oldXMin;
                double rangeXPoint = currRangeXPoint / zoomFactor;

                double xMin = coors[0] - rangeXPoint * xRatio;
                double xMax = coors[0] + rangeXPoint * (leftRatio);

                if (xRangeDef) {
                    double minLimit = range[0];
                    if (xMin <= minLimit) {
                        xMin = minLimit;
                    }
                    double maxLimit = range[1];
                    if (xMax >= maxLimit + lastColumnMax) {
                        xMax = maxLimit + lastColumnMax;
                    }
                    // reject ranges whose ends differ too much in magnitude
                    double zoomRangeXMin = Math.abs(xMin) + SettingsStore.getInstance().getZoomTolerance();
                    if (Math.abs(xMax) > zoomRangeXMin) {
                        return;
                    }
                    double zoomRangeXMax = Math.abs(xMax) + SettingsStore.getInstance().getZoomTolerance();
                    // Also rejects a span of 5 or less when its max has a smaller magnitude than
                    // the old max. Every rejection returns from the whole method, so later series
                    // and the pushZoomState call are skipped as well.
                    if (Math.abs(xMin) > zoomRangeXMax
                            || Math.abs(xMax - xMin) <= 5 && Math.abs(oldXMax) > Math.abs(xMax)) {
                        return;
                    }
                }
                applyPoint(xMin, xMax);
            }
            // The y axis is only clamped to its limits, with no tolerance or span checks, and uses
            // the y range of this series alone.
            if (chart.isYZoomEnabled() && zoomType == 2) {
                double currRangeYPoint = yMax - yMin;
                double rangeYPoint = currRangeYPoint / zoomFactor;

                double yMinNew = coors[1] - rangeYPoint * yRatio;
                double yMaxNew = coors[1] + rangeYPoint * (topRatio);

                if (yRangeDef) {
                    double minLimit = range[2];
                    if (yMinNew <= minLimit) {
                        yMinNew = minLimit;
                    }
                    double maxLimit = range[3];
                    if (yMaxNew >= maxLimit) {
                        yMaxNew = maxLimit;
                    }
                }
                Log.d("ChartZoom", "Y new range min " + yMinNew + " max " + yMaxNew);
                setYRange(yMinNew, yMaxNew, idx);
            }
        }
        // Runs once per applyZoom call, after all series, and only when no earlier return was
        // taken.
        pushZoomState(new ZoomState(logScale, this.zoomFactor));
    }

    public final synchronized void pushZoomState(ZoomState zoomState) {
        Iterator it = zoomStack.iterator();
        if (it.hasNext()) {
            CastChecks.throwIfNotNull(it.next());
            throw null;
        }
    }

    public void setZoomFactor(float zoomFactor) {
        this.zoomFactor = zoomFactor;
    }
}
