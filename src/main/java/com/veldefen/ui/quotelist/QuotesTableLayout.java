package com.veldefen.ui.quotelist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableLayout;

import com.veldefen.core.data.model.Workspace;

/**
 * The table of a quote list page: one QuoteRow a quote. columnWidths and columnMargins, when
 * set, give each column's width and start margin in pixels; tableMode tells whether the page
 * shows its quotes as this table.
 */
public class QuotesTableLayout extends TableLayout {
    public int[] columnWidths;
    public int[] columnMargins;
    public boolean tableMode;
    public Workspace workspace;

    public QuotesTableLayout(Context context) {
        super(context);
    }

    public QuotesTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lays the table out again for the workspace: table mode follows its display mode, and the
     * rows are dropped for the adapter to build anew.
     */
    public void setWorkspace(Workspace workspace) {
        this.workspace = workspace;
        tableMode = workspace != null && workspace.getDisplayMode() == Workspace.DisplayMode.Table;
        removeAllViews();
    }

    public boolean isTableVisible() {
        return tableMode && getVisibility() == View.VISIBLE;
    }
}
