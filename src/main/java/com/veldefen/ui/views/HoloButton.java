/*
 * Material button with a transparent background, the theme's regular typeface and a style code
 * read from XML. The constructor reads the style, applies the theme outside layout preview, and
 * then records the enabled text colors. setEnabled greys the text when disabled; when re-enabled,
 * it restores the recorded colors or, if none were recorded, picks a color from the chart style's
 * theme name, where the style code matters for only one name.
 */
package com.veldefen.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.material.button.MaterialButton;

import unnamed.ChartStyle;
import unnamed.StyleableIds;
import unnamed.ColorIds;
import unnamed.ThemeHost;
import unnamed.ThemeUtils;

public class HoloButton extends MaterialButton {

    public ThemeHost theme;
    public ColorStateList defaultTextColors;
    /**
     * Style code from the HoloButton styleable attribute, 1 when absent; only setEnabled's color
     * choice reads it.
     */
    public int style = 1;

    public HoloButton(Context context) {
        this(context, null, 0);
    }

    public HoloButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoloButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        setClickable(true);
        
        readStyle(context, attrs);

        if (!isInEditMode()) {
            applyTheme(context);
        }

        // Set default colors after theme
        if (isEnabled()) {
            // Captured only when the button starts out enabled; setEnabled(true) restores these
            // colors.
            defaultTextColors = getTextColors();
        }
    }
    
    private void applyTheme(Context context) {
        this.theme = ThemeUtils.getThemeHost(context);
        if (theme.getRegularTypeface() != null) {
            setTypeface(theme.getRegularTypeface());
        }
        setBackgroundColor(Color.TRANSPARENT);
    }

    public final void readStyle(final Context context, final AttributeSet attrs){
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.HoloButton);
        style = a.getInt(StyleableIds.HoloButtonStyle, 1);
        a.recycle();
    }

    public void setStyle(int style){
        this.style = style;
        // Reapplies only the typeface and background; the text color is not recomputed until the
        // next setEnabled call.
        applyTheme(getContext());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            // A plain color replaces the button's color state list, which is why the original list
            // is kept in defaultTextColors.
            setTextColor(Color.DKGRAY);
        } else {
            if (defaultTextColors != null) {
                setTextColor(defaultTextColors);
            } else {
                // Several theme names share a color resource, and an unknown name sets no color,
                // so text greyed by an earlier disable stays dark gray.
                ChartStyle chartStyle = theme.getDataSource();
                if ("Black".equals(chartStyle.getTheme())) {
                    setTextColor(getResources().getColor(ColorIds.black));
                } else if ("White".equals(chartStyle.getTheme())) {
                    setTextColor(getResources().getColor(ColorIds.white));
                } else if ("Blue".equals(chartStyle.getTheme())) {
                    setTextColor(getResources().getColor(ColorIds.blue));
                } else if ("Gray".equals(chartStyle.getTheme())) {
                    setTextColor(getResources().getColor(ColorIds.gray));
                } else if("NetStationDark".equals(chartStyle.getTheme())){
                    setTextColor(getResources().getColor(ColorIds.netStationDark));
                } else if("DirectFX".equals(chartStyle.getTheme())){
                    setTextColor(getResources().getColor(ColorIds.directFx));
                } else if("CFH".equals(chartStyle.getTheme())){
                    if(this.style == 1){
                        setTextColor(Color.BLACK);
                    } else {
                        setTextColor(getResources().getColor(ColorIds.directFx));
                    }
                } else if("VantageFX".equals(chartStyle.getTheme())){
                    setTextColor(getResources().getColor(ColorIds.directFx));
                } else if("NoorLight".equals(chartStyle.getTheme())){
                    setTextColor(getResources().getColor(ColorIds.noorLight));
                } else if("NoorDark".equals(chartStyle.getTheme())){
                    setTextColor(getResources().getColor(ColorIds.noorLight));
                }
            }
        }
    }

}
