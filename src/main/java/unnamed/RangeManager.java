package unnamed;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;

import com.veldefen.alert.object.OffsetType;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.achartengine.model.Line;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * The alert lines of a TradingChartView: draws each across the visible range with its channel
 * line (the alert's deviation, as the alert condition applies it), and marks the lines whose
 * alerts have triggered until the alerts are reloaded.
 */
public class RangeManager {
    public final TradingChartView chart;
    /** Alert ids (Line.z()) of triggered alerts. */
    public final Set triggeredIds = new HashSet();
    /** Alert ids of the chart's alert lines, read again after invalidate. */
    public Set alertIds;

    public RangeManager(TradingChartView chart) {
        this.chart = chart;
    }

    /** The line across left..right (a vertical one stays as it is), then its channel line, dashed. */
    public void drawSeriesLine(Canvas canvas, Paint paint, Line line, float[] start, float[] end, int s_x, int s_y, int left, int right, int top, int bottom, float scrollX, XYMultipleSeriesRenderer renderer) {
        float strokeWidth = paint.getStrokeWidth();
        if (triggeredIds.contains(line.z())) {
            paint.setStrokeWidth(strokeWidth * 2);
        }
        drawAcross(canvas, paint, start, end, left, right, scrollX, renderer);
        ChartLineSeries alert = (ChartLineSeries) line;
        if (alert.f() != -1 && line.x0 != null && line.x1 != null) {
            OffsetType type = OffsetType.valueOf(alert.f());
            float[] start2 = renderer.y1(new double[] { line.x0.mX, BaseCondition.applyOffset(line.x0.mY, type, alert.c(), alert.b()) }, s_y, s_x);
            float[] end2 = renderer.y1(new double[] { line.x1.mX, BaseCondition.applyOffset(line.x1.mY, type, alert.c(), alert.b()) }, s_y, s_x);
            PathEffect effect = paint.getPathEffect();
            paint.setPathEffect(new DashPathEffect(new float[] { 10 * AppServices.density, 5 * AppServices.density }, 0));
            drawAcross(canvas, paint, start2, end2, left, right, scrollX, renderer);
            paint.setPathEffect(effect);
        }
        paint.setStrokeWidth(strokeWidth);
    }

    public final void drawAcross(Canvas canvas, Paint paint, float[] start, float[] end, int left, int right, float scrollX, XYMultipleSeriesRenderer renderer) {
        if (start[0] == end[0]) {
            canvas.drawLine(start[0] + scrollX, start[1], end[0] + scrollX, end[1], paint);
            return;
        }
        float yLeft = (float) renderer.e0(start, end, left);
        float yRight = (float) renderer.e0(start, end, right);
        canvas.drawLine(left + scrollX, yLeft, right + scrollX, yRight, paint);
    }

    /** The alert lines changed (lines or panes added, moved or removed). */
    public void invalidate() {
        alertIds = null;
    }

    public final Set getAlertIds() {
        if (alertIds == null) {
            Set ids = new HashSet();
            for (Object line : chart.getOverlayMap().values()) {
                if (line instanceof ChartLineSeries) {
                    ids.add(((Line) line).z());
                }
            }
            alertIds = ids;
        }
        return alertIds;
    }

    /**
     * Marks the lines of the triggered alerts (AlertConfig2 items) of this chart; refresh repaints
     * the chart.
     */
    public void markTriggered(List alerts, boolean refresh) {
        Set ids = getAlertIds();
        for (Object item : alerts) {
            int alertId = ((AlertConfig2) item).alertId;
            if (ids.contains(alertId)) {
                triggeredIds.add(alertId);
            }
        }
        if (refresh) {
            chart.notifyChartChanged();
        }
    }

    public void setItems(List alerts, boolean refresh) {
        markTriggered(alerts, refresh);
    }

    public void setInstruments(List alerts, boolean refresh) {
        markTriggered(alerts, refresh);
    }

    /** The alerts were reloaded: the lines are read again and the triggered marks dropped. */
    public void reload() {
        triggeredIds.clear();
        invalidate();
        chart.notifyChartChanged();
    }

    public void reset() {
        reload();
    }

    public void resetZoom() {
        reload();
    }
}
