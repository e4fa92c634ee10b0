/*
 * A HoloButton with a radius of 30 and bold text, coloured from the theme host's chart style. Its
 * text colour comes from getCountsIndex, and its background from the cursor value colour, turning
 * gray while disabled.
 */
package com.veldefen.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;

import unnamed.ChartStyle;
import unnamed.ThemeUtils;

public class RoundButton extends HoloButton {

    public ChartStyle chartStyle;

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.chartStyle = ThemeUtils.HOST.getDataSource();
        this.setBackgroundColor(this.chartStyle.getCursorValue().getColor());
        this.setCornerRadius(30);
        this.setTextColor(this.chartStyle.getCountsIndex());
        // The current text is wrapped in bold tags and parsed as HTML, so markup characters in it
        // are interpreted.
        this.setText(Html.fromHtml("<b>" + this.getText() + "</b>"));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The text colour is reset on every change; only the background differs by state.
        this.setTextColor(this.chartStyle.getCountsIndex());
        if (enabled) {
            this.setBackgroundColor(this.chartStyle.getCursorValue().getColor());
        } else {
            setBackgroundColor(Color.GRAY);
        }
    }

}
