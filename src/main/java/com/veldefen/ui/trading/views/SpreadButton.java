/*
 * A card that shows the spread as text. After inflation it finds and styles its text view and
 * gives the card a flat background in the app accent color; setSpreadText later updates the text.
 */
package com.veldefen.ui.trading.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import java.util.Arrays;

import unnamed.QuoteNavigator;
import unnamed.ViewIds;
import unnamed.ViewUtils;

public class SpreadButton extends MaterialCardView {

    public TextView spreadText;
    public Drawable background;

    public SpreadButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpreadButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Reads app settings without a null check, so they must exist when the card is inflated;
     * passing the accent color twice gives a flat gradient.
     */
    private void initViews() {
        spreadText = (TextView) findViewById(ViewIds.spreadTextId);
        ViewUtils.styleTextView(spreadText);
        background = BuySellButton.createCardBackground(Arrays.asList(QuoteNavigator.getAppSettings().getAccentColor(), QuoteNavigator.getAppSettings().getAccentColor()));
        setBackground(background);
    }

    /**
     * The button text color is applied again on each update, so a settings change shows with the
     * next spread value.
     */
    public void setSpreadText(CharSequence text) {
        spreadText.setText(text);
        spreadText.setTextColor(QuoteNavigator.getAppSettings().getButtonTextColor());
    }

}
