package com.veldefen.ui.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * Base of the app's own preference rows, which build their row view themselves
 * (HoloSwitchPreference).
 */
public class CustomPreference extends Preference {
    public CustomPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
