/*
 * Lays out each annotation's text as a box anchored at its first point, then draws the box and its
 * rows. It records the box so the hit test can reuse it, so an annotation counts as a miss until
 * drawAnnotation has run for it. The shared text paint is reconfigured for the annotation and
 * restored at the end, so later drawing with it is unaffected.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import org.achartengine.model.LineAnnotation;

/**
 * Draws text annotations on a TradingChartView: the text, one row per line, in its font, size and
 * colour on its background box at the annotation's first point; hit tests against that box.
 */
public class AnnotationRenderer {
    public final TradingChartView chart;
    /** Box of each annotation as last drawn, without the scroll offset. */
    public final Map boxes = new WeakHashMap();

    public AnnotationRenderer(TradingChartView chart) {
        this.chart = chart;
    }

    public void drawAnnotation(Canvas canvas, Paint paint, TextPaint textPaint, LineAnnotation line, int index, float[] start, float[] end, int s_x, int s_y, int left, int right, int top, int bottom, float scrollX, ArrayList labels, double crosshairX) {
        Typeface typeface = textPaint.getTypeface();
        float textSize = textPaint.getTextSize();
        Paint.Align align = textPaint.getTextAlign();
        textPaint.setTypeface(Typeface.create(line.j0(), Typeface.NORMAL));
        textPaint.setTextSize(line.n0() * AppServices.scaledDensity);
        textPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative, so this is the full row height; the descent also serves as the
        // padding on every side of the box.
        float rowHeight = metrics.descent - metrics.ascent;
        float pad = metrics.descent;
        // A null text gives no rows, leaving a box of just the padding, 2 * pad each way.
        String[] rows = line.k0() == null ? new String[0] : line.k0().split("\n");
        float width = 0;
        for (String row : rows) {
            width = Math.max(width, textPaint.measureText(row));
        }
        // For a start of (100, 50), two rows, a widest row of 80, rowHeight 20 and pad 5, the box
        // spans 100..190 by 50..100.
        RectF box = new RectF(start[0], start[1], start[0] + width + 2 * pad, start[1] + rows.length * rowHeight + 2 * pad);
        boxes.put(line, box);

        Paint.Style style = paint.getStyle();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(line.i0());
        // The stored box leaves out scrollX, which is added only here, so hit-test coordinates
        // must be in the same unscrolled space.
        canvas.drawRect(box.left + scrollX, box.top, box.right + scrollX, box.bottom, paint);
        paint.setStyle(style);
        textPaint.setColor(line.l0());
        // Moves the first baseline down by the ascent's depth below the top padding, so the first
        // row's top meets the padding.
        float y = box.top + pad - metrics.ascent;
        for (String row : rows) {
            canvas.drawText(row, box.left + pad + scrollX, y, textPaint);
            y += rowHeight;
        }
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(align);
    }

    public boolean hitTestAnnotation(LineAnnotation line, int index, float radius, float x, float y, float[] start, float[] end) {
        RectF box = (RectF) boxes.get(line);
        if (box == null) {
            return false;
        }
        // Grows the box by radius on each side, so a touch just outside the box still counts as a
        // hit.
        return new RectF(box.left - radius, box.top - radius, box.right + radius, box.bottom + radius).contains(x, y);
    }
}
