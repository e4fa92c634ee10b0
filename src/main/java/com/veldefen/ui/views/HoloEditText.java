/*
 * Edit text that takes its text color and regular typeface from the app theme and forwards
 * selection changes to registered listeners. Each constructor creates the listener list and
 * applies the theme unless in layout preview; setThemed and refreshTheme apply it again later.
 */
package com.veldefen.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChartStyle;
import unnamed.ThemeHost;
import unnamed.ThemeUtils;

public class HoloEditText extends EditText {

    public List<SelectionListener> selectionListeners;
    public Context context;
    public ThemeHost theme;
    /**
     * Always false when the constructors apply the theme, because only setThemed changes it.
     */
    public boolean themed = false;

    public interface SelectionListener {
        public void onSelectionMoved(int start, int end);
    }

    public HoloEditText(Context context) {
        super(context);
        this.context = context;
        selectionListeners = new ArrayList<SelectionListener>();
        if (!isInEditMode()) {
            applyTheme(themed);
        }
    }

    public HoloEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        selectionListeners = new ArrayList<SelectionListener>();
        if (!isInEditMode()) {
            applyTheme(themed);
        }
    }

    public HoloEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        selectionListeners = new ArrayList<SelectionListener>();
        if (!isInEditMode()) {
            applyTheme(themed);
        }
    }

    public void addSelectionListener(SelectionListener listener) {
        selectionListeners.add(listener);
    }

    public final void applyTheme(boolean themed) {
        theme = ThemeUtils.getThemeHost(context);
        ChartStyle chartStyle = theme.getDataSource();
        // Without a chart style, the text color is left as the platform or an earlier call set it.
        if(chartStyle != null) {
            setTextColor(ThemeUtils.resolveTextColor(chartStyle, false));
        }
        if (theme.getRegularTypeface() != null) {
            setTypeface(theme.getRegularTypeface());
        }
    }

    public void refreshTheme() {
        applyTheme(themed);
    }

    public void setThemed(boolean themed) {
        this.themed = themed;
        applyTheme(themed);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The null check covers selection callbacks the base class can deliver during its own
        // constructor, before the list exists; listeners are called in the order they were added.
        if (selectionListeners != null && selectionListeners.size() > 0) {
            for (SelectionListener listener : selectionListeners) {
                listener.onSelectionMoved(selStart, selEnd);
            }
        }
    }

}
