package com.veldefen.ui.inapppurchase;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchase screen's detail text: tells its listeners each time it has been laid out, so views
 * placed against it can use its measured size.
 */
public class DetailTextView extends TextView {

    public interface LayoutListener {
        void onLayout(TextView textView);
    }

    public final List<LayoutListener> layoutListeners = new ArrayList<LayoutListener>();

    public DetailTextView(Context context) {
        super(context);
    }

    public DetailTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addLayoutListener(LayoutListener listener) {
        layoutListeners.add(listener);
    }

    public void removeLayoutListener(LayoutListener listener) {
        layoutListeners.remove(listener);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A copy, so a listener may remove itself while being told.
        for (LayoutListener listener : new ArrayList<LayoutListener>(layoutListeners)) {
            listener.onLayout(this);
        }
    }
}
