package com.veldefen.ui.views.editableTreeView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A tree list placed inside a scrolling screen: it takes the height of all its rows instead of
 * scrolling itself.
 */
public class NonScrollableTreeViewList extends TreeViewList {

    public NonScrollableTreeViewList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
