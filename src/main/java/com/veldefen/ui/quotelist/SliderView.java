package com.veldefen.ui.quotelist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A row's slider: the value's place between its min and max, with the two limits as labels on
 * either side. Limits that are no numbers (a "disabled" text) leave the slider at its start.
 */
public class SliderView extends LinearLayout {
    public final TextView minText;
    public final SeekBar bar;
    public final TextView maxText;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        minText = new TextView(context);
        bar = new SeekBar(context);
        bar.setEnabled(false);
        maxText = new TextView(context);
        addView(minText);
        addView(bar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(maxText);
    }

    public void setMinText(String min) {
        minText.setText(min);
    }

    public void setMaxText(String max) {
        maxText.setText(max);
    }

    public void setValue(float value, String max, String min) {
        setMaxText(max);
        setMinText(min);
        try {
            float low = Float.parseFloat(min);
            float high = Float.parseFloat(max);
            bar.setProgress(high > low ? Math.round((value - low) * bar.getMax() / (high - low)) : 0);
        } catch (NumberFormatException e) {
            bar.setProgress(0);
        }
    }
}
