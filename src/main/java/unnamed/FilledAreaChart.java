/*
 * Draws the band between two lines as translucent filled polygons, starting a new polygon wherever
 * the lines cross. W forwards a point range to drawFilledArea, which reads each point's x from
 * fArray and its two y values interleaved in fArray2 (first line at 2i, second at 2i+1). Each
 * polygon is filled with getPrimaryFillColor or getSecondaryFillColor, depending on which line is
 * on top.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class FilledAreaChart
extends org.achartengine.chart.XYChart {
    public FilledAreaChart(SeriesCollection dataset, XYMultipleSeriesRenderer xYMultipleSeriesRenderer) {
        super(dataset, xYMultipleSeriesRenderer);
    }

    @Override
    public final void F(Canvas canvas, SeriesDescriptor seriesRenderer, float f, float f2, int n, Paint paint) {
    }

    @Override
    public final int L(int n) {
        return 0;
    }

    public int getPrimaryFillColor() {
        return this.k0().l(0).b()[0].a();
    }

    /**
     * Falls back to the first color when only one is present, so both getters return the same
     * value for a single-color array.
     */
    public int getSecondaryFillColor() {
        IdNamePair[] colorArray = this.k0().l(0).b();
        if (colorArray.length >= 2) {
            return colorArray[1].a();
        }
        return colorArray[0].a();
    }

    @Override
    public final void W(Canvas canvas, Paint paint, float[] fArray, float[] fArray2, SeriesDescriptor seriesRenderer, float f, int n, int n2, int n3) {
        // n3 is treated as a point count, so the last index drawn is n3 - 1; an empty range draws
        // nothing.
        if (n2 <= n3 - 1) {
            this.drawFilledArea(canvas, paint, fArray, fArray2, seriesRenderer, n3, n2, n3 - 1);
        }
    }

    /*
     * Fills the area between two lines, switching the fill color wherever the lines cross.
     */
    private void drawFilledArea(Canvas canvas, Paint paint, float[] fArray, float[] fArray2, SeriesDescriptor seriesRenderer, int n, int n2, int n3) {
        // Style, alpha and color are saved here and restored at the end, so the caller gets its
        // paint back unchanged.
        Paint.Style style = paint.getStyle();
        int n4 = paint.getAlpha();
        int n5 = paint.getColor();
        int n6 = this.getSecondaryFillColor();
        int n7 = this.getPrimaryFillColor();
        paint.setStyle(Paint.Style.FILL);
        Path path = new Path();
        float f = fArray[n2];
        float f2 = fArray2[n2 * 2];
        path.moveTo(f, f2);
        // bl2 records which line is on top for the current polygon: it is true while the first
        // line's y is smaller than the second's.
        boolean bl2 = f2 < fArray2[n2 * 2 + 1];
        int n8 = 0;
        for (int i = n2; i <= n3; ++i) {
            boolean bl3 = fArray2[i * 2] < fArray2[i * 2 + 1];
            // Points on the same side extend the polygon along the second line; n8 counts them so
            // the return trip along the first line uses as many vertices.
            if (bl3 == bl2 || i == n3) {
                ++n8;
                path.lineTo(fArray[i], fArray2[i * 2 + 1]);
            }
            if (bl3 == bl2 && i != n3) continue;
            float f3;
            float f4;
            if (bl3 != bl2) {
                // crossing point of the two segments between the previous and the current index
                float denominator = fArray2[(i - 1) * 2 + 1] - fArray2[i * 2 + 1] - fArray2[(i - 1) * 2] + fArray2[i * 2];
                f3 = (fArray[i - 1] * fArray2[i * 2] - fArray2[(i - 1) * 2] * fArray[i] - fArray[i - 1] * fArray2[i * 2 + 1] + fArray[i] * fArray2[(i - 1) * 2 + 1]) / denominator;
                f4 = (fArray2[i * 2] * fArray2[(i - 1) * 2 + 1] - fArray2[(i - 1) * 2] * fArray2[i * 2 + 1]) / denominator;
                path.lineTo(f3, f4);
            } else {
                f3 = 0.0f;
                f4 = 0.0f;
            }
            // Walks back along the first line from the last point on this side (i - 1 at a
            // crossing, n3 at the end) to close the polygon.
            int n9 = i == n3 ? i : i - 1;
            while (n8 > 0) {
                path.lineTo(fArray[n9], fArray2[n9 * 2]);
                --n8;
                --n9;
            }
            path.moveTo(f, f2);
            paint.setColor(bl2 ? n6 : n7);
            paint.setAlpha(80);
            canvas.drawPath(path, paint);
            path.close();
            path.reset();
            // Stepping i back makes the loop revisit the point after the crossing, so it becomes
            // the first vertex of the next polygon, which starts at the crossing point.
            if (i < n3) {
                --i;
            }
            path.moveTo(f3, f4);
            f = f3;
            bl2 = bl3;
            f2 = f4;
        }
        paint.setStyle(style);
        paint.setAlpha(n4);
        paint.setColor(n5);
    }
}
