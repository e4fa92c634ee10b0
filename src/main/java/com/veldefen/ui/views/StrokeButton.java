package com.veldefen.ui.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * HoloButton drawn as an outline: a one-dp stroke in its text colour on the transparent
 * background.
 */
public class StrokeButton extends HoloButton {

    public StrokeButton(Context context) {
        this(context, null);
    }

    public StrokeButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.setStrokeWidth(Math.max(1, Math.round(context.getResources().getDisplayMetrics().density)));
        this.setStrokeColor(this.getTextColors());
    }
}
