package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import org.achartengine.chart.XYChart;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the touches of a chart view and hands them to the gesture listeners added to it, each
 * through its own GestureDetector.
 */
public class ChartTouchHandler {
    public final ChartView view;
    public XYChart chart;
    public final List listeners = new ArrayList();
    public final List detectors = new ArrayList();

    public ChartTouchHandler(ChartView view, XYChart chart) {
        this.view = view;
        this.chart = chart;
    }

    public void setChart(XYChart chart) {
        this.chart = chart;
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
        boolean handled = false;
        for (Object d : detectors) {
            handled |= ((GestureDetector) d).onTouchEvent(event);
        }
        if (handled) {
            view.requestRedraw();
        }
        return handled;
    }
}
