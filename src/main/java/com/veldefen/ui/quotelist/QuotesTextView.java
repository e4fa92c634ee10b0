package com.veldefen.ui.quotelist;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import unnamed.QuoteNavigator;

/**
 * One cell of a quote row. A value that moved since it was last shown takes the style's up or
 * down colour; otherwise the cell keeps the colour it was given.
 */
public class QuotesTextView extends TextView {
    public int baseColor;
    public short key;

    public QuotesTextView(Context context) {
        super(context);
        setSingleLine(true);
        baseColor = getCurrentTextColor();
    }

    @Override
    public void setTextColor(int color) {
        baseColor = color;
        super.setTextColor(color);
    }

    /**
     * Shows a value. change is CompareUtils.compareStrings of the new and the previous value: 1
     * up, 0 down, -1 unchanged or not compared. Name cells end in an ellipsis when too long;
     * label is read out for accessibility.
     */
    public void bindValue(int mode, CharSequence value, boolean isName, int maxLength, int change, String label, short key) {
        this.key = key;
        setEllipsize(isName ? TextUtils.TruncateAt.END : null);
        setText(value);
        setContentDescription(label);
        if (change == 1) {
            super.setTextColor(QuoteNavigator.getAppSettings().upColor);
        } else if (change == 0) {
            super.setTextColor(QuoteNavigator.getAppSettings().downColor);
        } else {
            super.setTextColor(baseColor);
        }
    }
}
