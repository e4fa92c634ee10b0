package com.veldefen.ui.views.editableTabs;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.ChartColorSettings;
import unnamed.QuoteNavigator;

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

    /**
     * The strip's background in the skin's tab bar colours: the state colour when selected, else
     * the tab bar colour.
     */
    public Drawable getBackgroundDrawable(boolean selected) {
        ChartColorSettings tabBar = QuoteNavigator.getAppSettings().getTicks();
        return new ColorDrawable(selected ? tabBar.getBorderColor() : tabBar.getFillColor());
    }
}
