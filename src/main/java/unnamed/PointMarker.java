package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws the marker of one point of a line series.
 */
public interface PointMarker {
    void drawPoint(Canvas canvas, Paint paint, float x, float y);
}
