/*
 * Radio button that takes the theme's regular typeface, when there is one, and a text color
 * resolved from the chart style.
 */
package com.veldefen.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import unnamed.ChartStyle;
import unnamed.ThemeHost;
import unnamed.ThemeUtils;

public class HoloRadioButton extends AppCompatRadioButton {

    public HoloRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            applyTheme();
        }
    }

    public HoloRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            applyTheme();
        }
    }

    public HoloRadioButton(Context context) {
        super(context);
        // Unlike the other constructors, this one applies the theme even in layout preview.
        applyTheme();
    }

    public final void applyTheme() {
        ThemeHost theme = ThemeUtils.getThemeHost(getContext());
        final ChartStyle chartStyle = theme.getDataSource();
        if (theme.getRegularTypeface() != null) {
            setTypeface(theme.getRegularTypeface());
        }
        // The text color is set even when no typeface is present; the chart style is passed on as
        // returned, null included.
        setTextColor(ThemeUtils.resolveTextColor(chartStyle, false));
    }
}
