/*
 * Paints its whole bounds as one rounded rectangle in the colour set by setColor.
 */
package com.veldefen.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A swatch: a rounded rectangle filled with one color.
 */
public class RoundedRectView extends View {
    /**
     * Anti-aliasing smooths the curved corners.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on each draw so that onDraw allocates nothing.
     */
    public final RectF bounds = new RectF();

    public RoundedRectView(Context context) {
        super(context);
    }

    public RoundedRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        // The corner radius is a quarter of the shorter side: a 40 × 20 px view gets 5 px corners.
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }
}
