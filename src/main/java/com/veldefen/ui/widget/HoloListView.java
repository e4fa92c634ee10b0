/*
 * A list view that paints pressed, checked and selected rows with the theme's highlight colour
 * once applyTheme is called. The constructors only pass their arguments through.
 */
package com.veldefen.ui.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.widget.ListView;

import unnamed.ChartStyle;

public class HoloListView extends ListView {

    public HoloListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HoloListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void applyTheme(ChartStyle theme) {
        ShapeDrawable myDrawable;

        // The selector is drawn over the row content, so the flat colour covers a pressed row
        // instead of sitting behind it.
        this.setDrawSelectorOnTop(true);
        myDrawable = new ShapeDrawable(new RectShape());
        myDrawable.getPaint().setColor(theme.getColors().getHighlightColor());
        // One drawable serves all three states. Any other state matches no entry and shows no
        // selector.
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] { android.R.attr.state_pressed }, myDrawable);
        states.addState(new int[] { android.R.attr.state_checked }, myDrawable);
        states.addState(new int[] { android.R.attr.state_selected }, myDrawable);

        this.setSelector(states);
    }
}
