package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A point marker that draws itself at a point of a line series.
 */
public abstract class MarkerStyle implements PointMarker {
    public abstract void draw(Canvas canvas, Paint paint, float x, float y);

    @Override
    public void drawPoint(Canvas canvas, Paint paint, float x, float y) {
        draw(canvas, paint, x, y);
    }
}
