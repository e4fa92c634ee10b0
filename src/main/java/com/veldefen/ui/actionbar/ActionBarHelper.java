package com.veldefen.ui.actionbar;

import android.widget.LinearLayout;

/**
 * Helpers for the custom views of the action bar.
 */
public final class ActionBarHelper {

    /** Width, height and weight of a custom view in the bar's custom area. */
    public static class CustomViewParams extends LinearLayout.LayoutParams {
        public CustomViewParams(int width, int height, float weight) {
            super(width, height, weight);
        }
    }
}
