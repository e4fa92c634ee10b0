package com.veldefen.ui.views.editableTabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The strip of tab indicators of an EditableTabHost, in tab order.
 */
public class EditableTabWidgetList extends LinearLayout {
    public EditableTabWidgetList(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public EditableTabWidgetList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
