/*
 * Series descriptor with point drawing settings. By default points are unfilled, hidden, POINT
 * style, size 1 and semi-transparent blue.
 */
package unnamed;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

public class PointRenderer extends SeriesDescriptor {

    public PointStyle pointStyle;
    public float pointSize;
    public int pointColor;
    public boolean fillArea, showPoints;

    {
        fillArea = false;
        showPoints = false;
        // Alpha 125 out of 255 makes the color roughly half transparent.
        pointColor = Color.argb(125, 0, 0, 200);
        pointStyle = PointStyle.POINT;
        pointSize = 1.f;
    }

    public void setPointStyle(PointStyle pointStyle) {
        this.pointStyle = pointStyle;
    }

}
