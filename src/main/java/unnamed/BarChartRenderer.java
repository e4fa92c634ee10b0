/*
 * Draws each bar of an achartengine bar chart as a line plus a filled rectangle whose color shows
 * which of the bar's two ends lies lower. The three colors are read from fixed array entries
 * reached through k0().l(0).
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.chart.BarChart_;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class BarChartRenderer extends org.achartengine.chart.BarChart {

    /**
     * Builds a new bar chart instance.
     *
     * @param dataset the multiple series dataset
     */
    public BarChartRenderer(SeriesCollection dataset, XYMultipleSeriesRenderer renderer, BarChart_.Type tdf) {
        super(dataset, renderer, tdf);
    }

    @Override
    public void w0(Canvas canvas, float xMin, float yMin, float xMax, float yMax, float halfDiffX,
                           int seriesIndex, int pointIndex, Paint paint, float barBottom, float barTop) {

        // The rectangle reaches halfDiffX past xMin on the left and past xMax on the right.
        float leftX = xMin - halfDiffX;
        float rightX = xMax + halfDiffX;

        // height is too small
        if(Math.abs(barBottom - barTop) < 1){
            // Heights under one pixel are forced to one: barBottom 50 with barTop 50 becomes
            // barTop 51 and is drawn in the positive color, while barBottom 50 with barTop 49.6
            // becomes barTop 49 and is drawn in the negative color.
            if(barBottom > barTop){
                barTop = barBottom - 1;
            } else {
                barTop = barBottom + 1;
            }
        }

        paint.setColor(getLineColor());
        // The line is drawn first, at xMin from yMin to yMax, so the rectangle paints over it
        // where they overlap.
        canvas.drawLine(xMin, yMin, xMin, yMax, paint);

        if (barBottom > barTop) {
            paint.setColor(getNegativeColor());
            canvas.drawRect(leftX, barTop, rightX, barBottom, paint);
        } else {
            paint.setColor(getPositiveColor());
            canvas.drawRect(leftX, barBottom, rightX, barTop, paint);
        }
    }

    public int getNegativeColor() {
        // Negative uses entry 1 and positive uses entry 0 of the same array.
        return k0().l(0).b()[1].a();
    }

    public int getPositiveColor() {
        return k0().l(0).b()[0].a();
    }

    public int getLineColor() {
        return k0().l(0).k()[0].a();
    }
}
