/*
 * Draws one rectangle filling the view, shaded by two linear gradients multiplied together, for
 * the hue held in the hsv array. setHue stores the hue and invalidates the view, so the next
 * onDraw rebuilds both shaders at the current measured size.
 */
package com.veldefen.ui.prefs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * The saturation and value square of the colour picker dialog, for one hue: saturation grows from
 * left to right, value from bottom to top.
 */
public class ColorPicker extends View {
    public final Paint paint = new Paint();
    /**
     * Only hsv[0] ever changes. Saturation and value stay at 1, so HSVToColor gives the
     * full-strength hue for the right edge of the gradient.
     */
    public final float[] hsv = {0f, 1f, 1f};

    public ColorPicker(Context context) {
        super(context);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHue(float hue) {
        hsv[0] = hue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        Shader value = new LinearGradient(0f, 0f, 0f, height, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        Shader saturation = new LinearGradient(0f, 0f, width, 0f, Color.WHITE, Color.HSVToColor(hsv), Shader.TileMode.CLAMP);
        // The two gradients are multiplied: the top-left corner is white times white, so white;
        // the top-right is white times the hue, so the pure hue; the whole bottom row is black.
        paint.setShader(new ComposeShader(value, saturation, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(0f, 0f, width, height, paint);
    }
}
