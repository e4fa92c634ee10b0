/*
 * Image button that picks one of two background drawables based on the app's theme brightness.
 */
package com.veldefen.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageButton;

import unnamed.QuoteNavigator;
import unnamed.IconIds;

public class HoloImageButton extends ImageButton {

    public HoloImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(!isInEditMode()) {
            applyBackground(context);
        }
    }

    public HoloImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if(!isInEditMode()) {
            applyBackground(context);
        }
    }

    public final void applyBackground(Context context) {
        // The brightness is compared as a signed int against the opaque mid-gray value from
        // parseColor; when settings are missing, the default background is used.
        if(QuoteNavigator.getAppSettings() != null &&
                QuoteNavigator.getAppSettings().getThemeBrightness() > Color.parseColor("#888888")) {
            setBackgroundResource(IconIds.brightButtonBackground);
        }else {
            setBackgroundResource(IconIds.defaultButtonBackground);
        }
    }

}
