package com.veldefen.ui.fullquote;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldefen.core.config.user.quotelist.FullQuoteRowDTO;
import com.veldefen.ui.quotelist.QuotesTextView;

import java.util.List;

import unnamed.QuoteNavigator;

/**
 * The detail rows of a full-quote page (FullQuoteBuilder): one line a row, each column a name and
 * a value cell. A value cell's id is the column's first field and its tag the column, so quote
 * updates find it as they find the cells of the rows above.
 */
public class FqDetailView extends LinearLayout {
    public boolean showSummary = true;
    public boolean showSnapshot = true;
    public boolean marketDepth;
    public Integer detailWidth;

    public FqDetailView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setShowSummary(boolean showSummary) {
        this.showSummary = showSummary;
    }

    public void setShowSnapshot(boolean showSnapshot) {
        this.showSnapshot = showSnapshot;
    }

    public void setMarketDepth(boolean marketDepth) {
        this.marketDepth = marketDepth;
    }

    public void setDetailWidth(int detailWidth) {
        this.detailWidth = detailWidth;
    }

    public void setRows(List<FullQuoteRowDTO> rows) {
        removeAllViews();
        int textColor = QuoteNavigator.getAppSettings().getTextColor();
        for (FullQuoteRowDTO row : rows) {
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(HORIZONTAL);
            if (row.isSeparator() || row.getColumns() == null) {
                line.setMinimumHeight(row.getRowHeight());
                addView(line);
                continue;
            }
            for (FullQuoteRowDTO.Column column : row.getColumns()) {
                // In market depth the columns are values only (bid and ask sides).
                if (!marketDepth && column.getName() != null) {
                    TextView name = new TextView(getContext());
                    name.setText(column.getName());
                    name.setTextColor(textColor);
                    line.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                }
                QuotesTextView value = new QuotesTextView(getContext());
                value.setTextColor(textColor);
                value.setGravity(Gravity.END);
                value.setTag(column);
                String[] fields = column.getFields();
                if (fields != null && fields.length > 0 && fields[0].matches("\\d+")) {
                    value.setId(Integer.parseInt(fields[0]));
                }
                line.addView(value, new LayoutParams(detailWidth != null ? detailWidth : 0, LayoutParams.WRAP_CONTENT, detailWidth != null ? 0 : 1));
            }
            addView(line);
        }
    }
}
