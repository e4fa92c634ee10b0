package com.veldefen.ui.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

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

    public ToolbarChartInner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ToolbarChartInner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ToolbarChartInner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
