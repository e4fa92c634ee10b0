/*
 * Keeps its visibility tied to its child count: adding an item shows the strip, and removing the
 * last item or clearing hides it.
 */
package com.veldefen.ui.views.announcement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The information strip of base_activity (id information_list): the shown messages one under the
 * other, the newest first. It is gone while it holds no message.
 */
public class InformationMessageListView extends LinearLayout {

    public InformationMessageListView(Context context) {
        this(context, null);
    }

    public InformationMessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        // Starts hidden because it holds no messages yet.
        setVisibility(View.GONE);
    }

    /**
     * Scans from the top and skips children that are not InformationListItem. The first matching
     * id wins, so with duplicate ids the newest item is returned, and null means no match.
     */
    public InformationListItem findItem(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child instanceof InformationListItem && ((InformationListItem) child).itemId == id) {
                return (InformationListItem) child;
            }
        }
        return null;
    }

    public void addItem(InformationListItem item) {
        // Index 0 puts the newest item on top.
        addView(item, 0);
        setVisibility(View.VISIBLE);
    }

    public void removeItem(InformationListItem item) {
        removeView(item);
        // Hides the strip only once the last item is gone.
        if (getChildCount() == 0) {
            setVisibility(View.GONE);
        }
    }

    public void clearItems() {
        removeAllViews();
        setVisibility(View.GONE);
    }
}
