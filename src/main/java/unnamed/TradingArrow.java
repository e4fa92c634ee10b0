package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * An arrow at the chart's edge pointing at trading lines outside the visible range. It is drawn
 * in its bounds, framed; update moves the chart towards what it points at.
 */
public class TradingArrow {
    public final Rect bounds = new Rect();
    public boolean selected;

    /**
     * Frames the arrow's bounds in the paint's colour; an arrow draws its shape first and then
     * this (MainChartTrading's arrows).
     */
    public void draw(Canvas canvas, Paint paint) {
        Paint.Style style = paint.getStyle();
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(bounds, paint);
        paint.setStyle(style);
    }

    /** Returns true when the chart has to be drawn again. */
    public boolean update() {
        return true;
    }

    public void setBounds(int left, int top, int right, int bottom) {
        bounds.set(left, top, right, bottom);
    }

    public Rect getBounds() {
        return bounds;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
