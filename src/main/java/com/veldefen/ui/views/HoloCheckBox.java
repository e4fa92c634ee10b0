/*
 * Check box that keeps its context, loads the theme host, applies it through ThemeUtils during
 * construction and then calls onThemeApplied, an empty hook that subclasses can override.
 */
package com.veldefen.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import unnamed.ThemeHost;
import unnamed.ThemeUtils;

public class HoloCheckBox extends CheckBox {

    public Context context;
    public ThemeHost theme;

    public HoloCheckBox(Context context) {
        this(context, null);
    }

    public HoloCheckBox(Context context, AttributeSet attrs) {
        // Passes the platform check box style so the default look matches a plain CheckBox.
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public HoloCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setup();
    }

    public void onInit(){

    }

    public final void setup(){
        setClickable(true);
        theme = ThemeUtils.getThemeHost(context);
        ThemeUtils.applyToView(this, theme);
        // Let user callback apply theme.
        onThemeApplied();
    }

    public void onThemeApplied() {

    }
}
