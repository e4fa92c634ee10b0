package com.veldefen.ui.views.editableTreeView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

/**
 * The list that shows a tree adapter. Its flags tell the rows how to draw: the selected row
 * highlighted, groups that collapse, an expand indicator. A partner list shows the other half of
 * the same choice: picking a row here clears the partner's selection.
 */
public class TreeViewList extends ListView {

    public boolean drawSelection;
    public boolean collapsible;
    public boolean showExpandIndicator;
    public TreeViewList partnerList;
    public EditText searchInput;

    public TreeViewList(Context context) {
        super(context);
    }

    public TreeViewList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performItemClick(android.view.View view, int position, long id) {
        if (partnerList != null) {
            partnerList.clearChoices();
            partnerList.invalidateViews();
        }
        return super.performItemClick(view, position, id);
    }

    /** The search field typed into above this list: scrolling the list hides its keyboard. */
    public void setSearchInput(final EditText input) {
        this.searchInput = input;
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState != SCROLL_STATE_IDLE && searchInput != null) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }
}
