/*
 * A single-line text view for spinner items that styles itself from the theme host when built. It
 * takes the text colour from the host's data source, uses marquee truncation, and applies the
 * host's regular typeface when one exists.
 */
package com.veldefen.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.ThemeHost;
import unnamed.ThemeUtils;

public class HoloSpinnerItem extends TextView {

    public Context context;

    public HoloSpinnerItem(Context context) {
        super(context);
        this.context = context;

        applyStyle();
    }

    public HoloSpinnerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        applyStyle();
    }

    public HoloSpinnerItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        applyStyle();
    }

    /**
     * Runs after each constructor stores context, which the host lookup needs. Marquee truncation
     * only takes effect on a single-line view.
     */
    public final void applyStyle() {
        ThemeHost host = ThemeUtils.getHost(this.context);
        this.setTextColor(ThemeUtils.getTextColor(host.getDataSource(), false));
        this.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        this.setSingleLine(true);
        if (host.getRegularTypeface() != null) {
            this.setTypeface(host.getRegularTypeface());
        }
    }
}
