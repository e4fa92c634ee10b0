/*
 * Draws a text view on one shared GradientDrawable background whose shape and colour can change
 * after the view is created.
 */
package com.veldefen.ui.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A short text (a count, a tag) on a coloured badge: style 0 is a circle, style 1 a rounded
 * rectangle.
 */
public class BadgeTextView extends AppCompatTextView {
    /**
     * This is the view's background itself, so setBadgeColor and setBadgeStyle change what is
     * drawn without setting a new background.
     */
    public final GradientDrawable badge = new GradientDrawable();
    public int badgeStyle;

    public BadgeTextView(Context context) {
        this(context, null);
    }

    public BadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The style is set before the drawable becomes the background, so a new badge starts as an
        // oval.
        setBadgeStyle(0);
        setBackground(this.badge);
    }

    public void setBadgeColor(int color) {
        this.badge.setColor(color);
        invalidate();
    }

    public void setBadgeStyle(int style) {
        this.badgeStyle = style;
        if (style == 0) {
            this.badge.setShape(GradientDrawable.OVAL);
        } else {
            this.badge.setShape(GradientDrawable.RECTANGLE);
            this.badge.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        }
        invalidate();
    }
}
