package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.List;

import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * achartengine XYChart that draws each point as a filled bar from its y value down to
 * bottomOffset. Each bar's colour comes from looking up colorIndices at the descriptor's period
 * plus the point index, then taking that entry's id from the descriptor's colors. colorIndices
 * starts null, so setColorIndices has to run before addColorIndex or drawing. The legend shape is
 * a 12-pixel square, and L reports that width.
 */
public class ColoredBarRenderer extends org.achartengine.chart.XYChart {
    public List<Integer> colorIndices;

    public ColoredBarRenderer(SeriesCollection seriesCollection,
                              XYMultipleSeriesRenderer renderer, float barScale) {
        super(seriesCollection, renderer);
    }

    private float getBarScale() {
        return AppServices.density;
    }

    private float computeBarWidth(int count, float[] xos, int ps, int area) {
        // W passes its start index as count and its end index as ps. For example, count 0, ps 5
        // and xos[4] - xos[0] = 200 give 200 / 10 = 20. When count is not below ps, or the spread
        // is zero, the width falls back to 10.
        float w = count < ps ? (float)(xos[ps - 1] - xos[count]) / (ps * 2) : 0;
        if (w == 0) {
            w = 10;
        }

        // Scales by screen density and renderer spacing: 20 with density 2 and c0() = 0 becomes 20
        // / (2 * 1) = 10. The result is a half-width, because W draws x minus it to x plus it.
        return (float) (w / (getBarScale() * (renderer.c0() + 1D)));
    }

    @Override
    public void F(Canvas canvas, SeriesDescriptor d, float curX, float curY, int ps, Paint paint) {
        // The square is 12 wide and runs 6 above and 6 below curY, which matches the 12 returned
        // by L.
        canvas.drawRect((float) curX, (float) (curY - 6), (float) (curX + 12), (float) (curY + 6), (Paint) paint);
    }

    @Override
    public int L(int ps) {
        return 12;
    }

    @Override
    public void W(Canvas canvas, Paint paint, float[] xos, float[] yos,
                           SeriesDescriptor descriptor, float bottomOffset, int area, int ps, int scn) {
        int col = paint.getColor();
        Paint.Style st = paint.getStyle();
        IdNamePair[] colors = descriptor.getColors();
        paint.setStyle(Paint.Style.FILL);
        float drawWidth = this.computeBarWidth(ps, xos, scn, priceFormat.getPrecision());
        if (descriptor.isWide()) {
            // A wide descriptor widens every bar by a factor of 1.8, so a half-width of 10 becomes
            // 18.
            drawWidth = (float) (drawWidth * 1.8);
        }

        int offset = descriptor.getPeriod();
        // Draws points from ps inclusive to scn exclusive. offset + i must be a valid index into
        // colorIndices, and the value stored there must be a valid index into colors.
        for (int i = ps; i < scn; i++) {
            float x = xos[i];
            float y = yos[i];
            paint.setColor(colors[colorIndices.get(offset + i)].getId());
            canvas.drawRect(x - drawWidth, y, x + drawWidth, bottomOffset, paint);
        }

        // Restores the paint's colour and style, so the shared Paint is unchanged for whatever is
        // drawn next.
        paint.setColor(col);
        paint.setStyle(st);
    }

    public void addColorIndex(int index) {
        colorIndices.add(index);
    }

    public void setColorIndices(List<Integer> indices) {
        colorIndices = indices;
    }

    /** The decoration of the newest bar replaces the last colour index. */
    public void setCurrentValue(int index) {
        if (colorIndices != null && !colorIndices.isEmpty()) {
            colorIndices.set(colorIndices.size() - 1, index);
        }
    }
}
