package com.veldefen.ui.quotelist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import unnamed.QuoteTableCallback;

/**
 * The list of a quote list page. Its adapter is the page's QuoteListAdapter, also behind a
 * header or footer; the last footer added is kept for the empty view. While the user scrolls,
 * rows are not updated one by one. A click on an instrument with alerts opens them while
 * alertsEnabled is set.
 */
public class QuotesListView extends ListView implements QuoteTableCallback {
    public View footerView;
    public View.OnClickListener footerClickListener;
    public boolean scrolling;
    public boolean alertsEnabled = true;

    public QuotesListView(Context context) {
        super(context);
    }

    public QuotesListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuotesListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The quote adapter, unwrapped from the header/footer adapter the list puts around it. */
    @Override
    public QuoteListAdapter getAdapter() {
        ListAdapter adapter = super.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return (QuoteListAdapter) adapter;
    }

    public QuoteListAdapter getQuoteAdapter() {
        return getAdapter();
    }

    @Override
    public void addFooterView(View v, Object data, boolean isSelectable) {
        super.addFooterView(v, data, isSelectable);
        footerView = v;
    }

    @Override
    public boolean removeFooterView(View v) {
        boolean removed = super.removeFooterView(v);
        if (removed && v == footerView) {
            footerView = null;
        }
        return removed;
    }

    public View getFooterView() {
        return footerView;
    }

    public View.OnClickListener getFooterClickListener() {
        return footerClickListener;
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    /** Rows collapse to plain updates while the list moves: the same state as scrolling. */
    public void setCollapsed(boolean collapsed) {
        this.scrolling = collapsed;
    }

    public boolean isScrolling() {
        return scrolling;
    }

    /** The page shows its quotes as the full table. */
    @Override
    public boolean isTableMode() {
        QuoteListAdapter adapter = getAdapter();
        return adapter != null && adapter.getTableLayout() != null && adapter.getTableLayout().tableMode;
    }
}
