package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * LineFillRenderer for a series that has values only at some points, such as the turning points
 * of a ZigZag: the line runs from each valued point straight to the next valued one, across the
 * points without a value in between.
 */
public class AreaLineRenderer extends LineFillRenderer {

    public AreaLineRenderer(SeriesCollection collection, XYMultipleSeriesRenderer renderer, PointMarker marker) {
        super(collection, renderer, marker);
    }

    @Override
    public void drawLine(Canvas canvas, Paint paint, float[] points, float[] values, int pointStartIndex, int pointCount, int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        int last = -1;
        for (int i = pointStartIndex; i < pointCount; i++) {
            if (Float.isNaN(values[i])) {
                continue;
            }
            if (last >= 0) {
                canvas.drawLine(points[last], values[last], points[i], values[i], paint);
            }
            last = i;
        }
    }
}
