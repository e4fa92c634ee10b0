package com.veldefen.ui.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.AppContext;

/**
 * Base of the chart toolbars: a row of controls for what is selected on the chart.
 */
public abstract class ToolbarChartInner extends LinearLayout {

    /** Something on the chart a toolbar can select, such as a drawn line. */
    public interface Selectable {
    }

    /** What drives the chart's data; the toolbars act on it. */
    public interface ChartController {
    }

    /** An action picked on a toolbar. */
    public interface Action {
    }

    /** Told when the toolbar acts on or clears the selected item. */
    public interface Callback {
        void onSelectionCleared();

        void onItemAction(Selectable item);
    }

    public Callback callback;
    public Selectable selection;

    public ToolbarChartInner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ToolbarChartInner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ToolbarChartInner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Shows the toolbar for the item selected on the chart. */
    public void select(Selectable item) {
        selection = item;
        setVisibility(VISIBLE);
    }

    /** Hides the toolbar once its item is no longer selected. */
    public void deselect(Selectable item) {
        if (selection == item) {
            selection = null;
            setVisibility(GONE);
        }
    }

    /** Finds the toolbar's child views once the layout has put them in. */
    public void initViews() {
    }

    public void initListeners() {
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        initListeners();
    }

    public int getIconColor() {
        return AppContext.getInstance().getTheme().getIconColor();
    }

    public int getHighlightColor() {
        return AppContext.getInstance().getTheme().getHighlightColor();
    }
}
