/*
 * Draws a translucent filled band for a series on an XY chart. The band is traced forward along
 * one set of y values and back along the other. The overrides F and L do no work of their own.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class FillAreaRenderer extends org.achartengine.chart.XYChart
{
    public FillAreaRenderer(SeriesCollection seriescollection, XYMultipleSeriesRenderer xymultipleseriesrenderer)
    {
        super(seriescollection, xymultipleseriesrenderer);
    }

    private int getFillColor()
    {
        return getStyles().get(0).getColor();
    }

    /**
     * Draws nothing for this renderer.
     */
    @Override
    public final void F(Canvas canvas, SeriesDescriptor seriesdescriptor, float f, float f1, int i, Paint paint)
    {
    }

    /**
     * Returns 0 whatever the argument.
     */
    @Override
    public final int L(int i)
    {
        return 0;
    }

    @Override
    public void W(Canvas canvas, Paint paint, float af[], float af1[], SeriesDescriptor seriesdescriptor, float f, int i, int j, int k)
    {
        // Fills only when the range holds at least one point. For example, j = 0 and k = 3 give l
        // = 2 and fill points 0 through 2.
        int l = k - 1;
        if(j <= l)
            drawFillArea(canvas, paint, af, af1, seriesdescriptor, k, j, l);
    }

    /**
     * af holds one x per point, and af1 holds two y values per point, at indices 2n and 2n+1. For
     * j = 0 and k = 2, the path visits (af[0], af1[1]), (af[1], af1[3]), (af[2], af1[5]), then
     * returns through (af[2], af1[4]), (af[1], af1[2]), (af[0], af1[0]).
     */
    public final void drawFillArea(Canvas canvas, Paint paint, float af[], float af1[], SeriesDescriptor seriesdescriptor, int i, int j, int k)
    {
        // The paint's style, alpha and color are saved here and restored at the end, so the
        // caller's paint comes back unchanged.
        android.graphics.Paint.Style style = paint.getStyle();
        int l = paint.getAlpha();
        int i1 = paint.getColor();
        int j1 = getFillColor();
        paint.setStyle(android.graphics.Paint.Style.FILL);
        paint.setColor(j1);
        // An alpha of 80 out of 255 makes the fill translucent over whatever is drawn beneath it.
        paint.setAlpha(80);
        int k1 = j * 2;
        Path path = new Path();
        path.moveTo(af[j], af1[k1]);
        // forward along the odd y values, then back along the even ones
        for(int l1 = j; l1 <= k; l1++)
            path.lineTo(af[l1], af1[l1 * 2 + 1]);

        for(; k >= j; k--)
            path.lineTo(af[k], af1[k * 2]);

        path.moveTo(af[j], af1[k1]);
        canvas.drawPath(path, paint);
        path.close();
        paint.setStyle(style);
        paint.setAlpha(l);
        paint.setColor(i1);
    }
}
