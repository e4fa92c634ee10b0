package com.veldefen.ui.views.pagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout with dividers between its children; the platform's LinearLayout draws them
 * (setDividerDrawable, setShowDividers).
 */
public class IcsLinearLayout extends LinearLayout {
    public IcsLinearLayout(Context context) {
        super(context);
    }

    public IcsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
