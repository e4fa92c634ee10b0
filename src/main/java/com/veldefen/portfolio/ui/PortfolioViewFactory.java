package com.veldefen.portfolio.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.veldefen.ui.AbstractBaseApplication;

import unnamed.ChartStyle;
import unnamed.StringRes;
import unnamed.ViewUtils;

/** Views shared by the portfolio screens. */
public class PortfolioViewFactory {

    /** The list footer that offers to add a transaction; its caller sets what a tap does. */
    public static View createFooterView(Context context, ChartStyle style) {
        TextView footer = new TextView(context);
        ViewUtils.applyLabelStyle(footer);
        footer.setText(context.getString(StringRes.add_transaction));
        footer.setTextColor(style.getCountsLength());
        footer.setGravity(Gravity.CENTER);
        int padding = (int) (AbstractBaseApplication.density * 12);
        footer.setPadding(padding, padding, padding, padding);
        return footer;
    }
}
