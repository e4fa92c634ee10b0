package com.veldefen.ui.quotelist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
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

    /**
     * In every row the cells tagged with either field key take the other key (cells carry their
     * field key as tag, see QuoteRow), so a cell showing from shows to after the next refresh.
     */
    public void swapCells(short from, short to) {
        for (int r = 0; r < getChildCount(); r++) {
            View row = getChildAt(r);
            if (!(row instanceof ViewGroup)) {
                continue;
            }
            ViewGroup cells = (ViewGroup) row;
            for (int c = 0; c < cells.getChildCount(); c++) {
                View cell = cells.getChildAt(c);
                Object tag = cell.getTag();
                if (tag instanceof Short && (Short) tag == from) {
                    cell.setTag(to);
                } else if (tag instanceof Short && (Short) tag == to) {
                    cell.setTag(from);
                }
            }
        }
    }
}
