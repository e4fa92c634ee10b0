package com.veldefen.ui.trading.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import unnamed.ChartStyle;
import unnamed.QuoteNavigator;

/**
 * One side's price button of the buy/sell view: a small label (SELL or BUY) above the price.
 * The static helpers build the button backgrounds from a list of gradient colours.
 */
public class BuySellButton extends LinearLayout {
    public static final float CORNER_DP = 4.0f;

    public final LinearLayout labelContainer;
    public final TextView labelView;
    public final TextView priceView;

    public BuySellButton(Context context) {
        this(context, null);
    }

    public BuySellButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        this.labelContainer = new LinearLayout(context);
        this.labelContainer.setGravity(Gravity.CENTER);
        this.labelView = new TextView(context);
        this.labelContainer.addView(this.labelView);
        this.priceView = new TextView(context);
        this.priceView.setGravity(Gravity.CENTER);
        addView(this.labelContainer, new LayoutParams(-1, -2));
        addView(this.priceView, new LayoutParams(-1, -2));
    }

    public TextView getPriceView() {
        return this.priceView;
    }

    /** The price the button shows, as text. */
    public String getValue() {
        return priceView.getText().toString();
    }

    public void setPrice(CharSequence price) {
        this.priceView.setText(price);
    }

    public void setLabel(String label) {
        this.labelView.setText(label);
    }

    /**
     * Shows the button as its side's active button, on its side's colour (buy: true, the skin's buy
     * colour; sell: false, its sell colour); presses reach it only when enabled.
     */
    public void setActive(boolean buy, boolean pressEnabled) {
        ChartStyle style = QuoteNavigator.getAppSettings();
        int color = style == null ? (buy ? Color.GREEN : Color.RED) : buy ? style.getBuyColor() : style.getSellColor();
        setBackgroundDrawable(createGradient(Arrays.asList(color, color)));
        setClickable(pressEnabled);
        setEnabled(pressEnabled);
    }

    public static int[] toArray(List colors) {
        int[] out = new int[colors.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = ((Number) colors.get(i)).intValue();
        }
        return out;
    }

    public static GradientDrawable createGradientDrawable(List colors) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, toArray(colors));
        drawable.setCornerRadius(CORNER_DP * android.content.res.Resources.getSystem().getDisplayMetrics().density);
        return drawable;
    }

    public static Drawable createGradient(List colors) {
        return createGradientDrawable(colors);
    }

    /**
     * The gradient as a card: the same rounded shape, drawn left to right.
     */
    public static Drawable createCardBackground(List colors) {
        GradientDrawable drawable = createGradientDrawable(colors);
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        return drawable;
    }
}
