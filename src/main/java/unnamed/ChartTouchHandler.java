package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import org.achartengine.chart.XYChart;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the touches of a chart view: a line being drawn or picked takes them first (drawLine);
 * otherwise they go to the gesture listeners added to it, each through its own GestureDetector,
 * and move the chart's x range: a one-finger drag pans it, a two-finger pinch zooms it
 * (ChartZoomHandler).
 */
public class ChartTouchHandler {
    public final ChartView view;
    public XYChart chart;
    public final List listeners = new ArrayList();
    public final List detectors = new ArrayList();
    public ChartZoomHandler zoom;
    /** x of the last drag event, and the fingers' x distance of the last pinch event; NaN when none. */
    public float lastX = Float.NaN;
    public float lastSpan = Float.NaN;

    public ChartTouchHandler(ChartView view, XYChart chart) {
        this.view = view;
        this.chart = chart;
        this.zoom = new ChartZoomHandler(chart, false, 1);
    }

    public void setChart(XYChart chart) {
        this.chart = chart;
        this.zoom = new ChartZoomHandler(chart, false, 1);
    }

    public synchronized void addGestureListener(GestureDetector.SimpleOnGestureListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            detectors.add(new GestureDetector(view.getContext(), listener));
        }
    }

    public synchronized void removeGestureListener(GestureDetector.SimpleOnGestureListener listener) {
        int i = listeners.indexOf(listener);
        if (i >= 0) {
            listeners.remove(i);
            detectors.remove(i);
        }
    }

    /** True when a listener took the event; the view redraws then. */
    public synchronized boolean handleTouch(MotionEvent event) {
        if (drawLine(event)) {
            view.requestRedraw();
            return true;
        }
        boolean handled = false;
        for (Object d : detectors) {
            handled |= ((GestureDetector) d).onTouchEvent(event);
        }
        handled |= moveRange(event);
        if (handled) {
            view.requestRedraw();
        }
        return handled;
    }

    /**
     * Drawing on the main pane (series key 0) through the chart's line selector: a finger down while
     * a line is pending (picked from the toolbar's draw button) puts it there (commitHoverLine
     * snaps it to the bars and grabs its second end), and a finger down near a drawn line picks it
     * (findLinesNear, startLine); the moves of that finger then drag the grabbed end or the picked
     * line (updateSelectedPoint), and its up lets the ends go. Returns false for any other touch,
     * which pans and zooms.
     */
    public boolean drawLine(MotionEvent event) {
        LineSelector lines = chart.getLineSelector();
        if (lines == null || event.getPointerCount() > 1) {
            return false;
        }
        int action = event.getActionMasked();
        double[] at = chart.toChartCoordinates(event.getX(), event.getY(), 0, 0);
        if (action == MotionEvent.ACTION_DOWN) {
            drawing = false;
            if (lines.getHoverLine() != null) {
                drawing = lines.commitHoverLine(at[0], at[1], 0) != null;
            } else {
                List near = lines.findLinesNear(0, event.getX(), event.getY(), 24 * view.getResources().getDisplayMetrics().density,
                        chart.getXMin(), chart.getXMax());
                if (!near.isEmpty()) {
                    lines.startLine((org.achartengine.model.Line) near.get(0), 0, at[0], at[1]);
                    drawing = true;
                }
            }
            return drawing;
        }
        if (!drawing) {
            return false;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            lines.updateSelectedPoint(at[0], at[1], 0);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            drawing = false;
            org.achartengine.model.Line line = lines.getSelectedLine();
            if (line != null && line.x0 != null && line.x1 != null) {
                line.x0.g(false);
                line.x1.g(false);
            }
        }
        return true;
    }

    /** Whether the finger down drew or picked a line, so its moves go to the line. */
    public boolean drawing;

    /**
     * A drag moves the shown range by the bars it crossed, through applyPoint (which asks for
     * older bars near the left edge); a pinch zooms x about the fingers' middle by the ratio of
     * their x distances, in the scales of the main pane (series key 0; x is shared by all panes).
     * A down is taken, so the moves after it come here.
     */
    public boolean moveRange(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_MOVE) {
            lastX = action == MotionEvent.ACTION_DOWN ? event.getX() : Float.NaN;
            lastSpan = Float.NaN;
            return action == MotionEvent.ACTION_DOWN;
        }
        if (event.getPointerCount() > 1) {
            float span = Math.abs(event.getX(0) - event.getX(1));
            if (lastSpan > 0 && span > 0) {
                zoom.setZoomFactor(span / lastSpan);
                zoom.applyZoom(1, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2, 0);
            }
            lastSpan = span;
            lastX = Float.NaN;
        } else {
            if (!Float.isNaN(lastX)) {
                double bars = chart.toChartCoordinates(lastX, 0, 0, 0)[0] - chart.toChartCoordinates(event.getX(), 0, 0, 0)[0];
                zoom.applyPoint(chart.getXMin() + bars, chart.getXMax() + bars);
            }
            lastX = event.getX();
        }
        return true;
    }
}
