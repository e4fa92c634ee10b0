/*
 * A numeric stepper: an edit text with minus and plus buttons over its ends that holds a double
 * value, formats it to a set number of decimals and checks it against optional bounds. Typing goes
 * through the text watcher, which parses, truncates and reformats the text, updates value, tints
 * the field red when out of range and notifies the listener. Losing focus, the Done key and the
 * buttons go through commitText, which parses, clamps and notifies. value, format, minValue,
 * maxValue and decimals are shared by all these paths, and while limits are enabled RangeFilter
 * rejects keystrokes that would leave the bounds.
 */
package com.veldefen.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;

import unnamed.Styles;
import unnamed.DimenIds;
import unnamed.TradeUtils;
import unnamed.VisibilityControl;
import unnamed.ThemeUtils;

public class GradusView extends RelativeLayout {

    /**
     * Current number, kept in step with the text by the watcher, commitText and the buttons, and
     * read back by getValue.
     */
    public double value;
    /**
     * Amount each button press adds or subtracts; it is zero until setStep is called, so presses
     * leave the value unchanged before then.
     */
    public double step;
    public ValueListener listener;
    /**
     * Built by setDecimals and used both to display the value and to parse typed text.
     */
    public DecimalFormat format;
    /**
     * Null means no bound on that side; clampValue, the watcher's range check and the filter
     * setters all treat null that way.
     */
    public Double minValue = null;
    public Double maxValue = null;
    public boolean rtl;
    public VisibilityControl colorListener;
    public int emsWidth = 7;
    /**
     * Digits kept after the point; when above zero, it also makes the watcher keep partial input
     * such as a trailing separator.
     */
    public int decimals = 0;
    public boolean editing = false;
    /**
     * False while the text is out of range or a partial decimal; it drives the red tint through
     * applyTint.
     */
    public boolean valid = true;
    public HoloEditText editText;
    public HoloButton minusButton, plusButton;
    /**
     * When false, setLimitsEnabled removes RangeFilter, but clampValue and the watcher's range
     * check still use minValue and maxValue.
     */
    public boolean limitsEnabled = true;
    public boolean locked = false;

    //setDisplayText sets the string to show in edittext
    public void setDisplayText(String text) {
        if (editText != null) {
            editText.setText(text);
        }
    }

    //showValue shows the value with edit textbox and set the widget with that value.
    public void showValue(double value) {
        // Setting the text runs the text watcher, which reparses the text and notifies the
        // listener before value is assigned below.
        if (editText != null) {
            editText.setText(String.valueOf(format.format(value)));
        }
        this.value = value;
    }

    public void setDecimals(int value) {
        decimals = value;
        // The cached format is cloned so that the grouping and fraction settings below leave the
        // shared instance unchanged; with grouping off, no thousands separators appear in the
        // displayed text.
        format = (DecimalFormat) TradeUtils.getCachedFormat(value).clone();
        format.setGroupingUsed(false);
        format.setMinimumFractionDigits(0);
        // During init this runs before editText exists, so applyInputType and showValue skip the
        // view and only format is built; init sets the text itself afterwards.
        this.applyInputType(decimals);
        // Update the display
        showValue(this.value);
    }

    public void setEmsWidth(int value) {
        emsWidth = value;
        if (editText != null) {
            editText.setEms(value);
        }
    }

    public void setLimitsEnabled(boolean value) {
        limitsEnabled = value;

        // Disabling installs an empty filter array, which drops RangeFilter; enabling with neither
        // bound set leaves the current filters untouched, and a missing bound is widened to the
        // largest double.
        if (!limitsEnabled) {
            editText.setFilters(new InputFilter[] {});
        } else {
            if (minValue != null || maxValue != null) {
                editText.setFilters(new InputFilter[] {
                        new RangeFilter(
                                minValue != null ? minValue : -Double.MAX_VALUE,
                                maxValue != null ? maxValue : Double.MAX_VALUE) });
            }
        }
    }

    public void setInputType(int value) {
        editText.setInputType(value);
    }

    public void setMaxValue(double value) {
        // Replaces the whole filter array, so any other InputFilter on editText is dropped; an
        // unset lower bound falls back to -Double.MAX_VALUE.
        maxValue = (Double) value;
        if (limitsEnabled) {
            editText.setFilters(new InputFilter[] {
                    new RangeFilter(minValue != null ? minValue : -Double.MAX_VALUE, value) });
        }
    }

    public void setMinValue(double value) {
        // Same as setMaxValue with the sides swapped; an unset upper bound falls back to
        // Double.MAX_VALUE.
        minValue = (Double) value;
        if (limitsEnabled) {
            editText.setFilters(new InputFilter[] {
                    new RangeFilter(value, maxValue != null ? maxValue : Double.MAX_VALUE) });
        }
    }

    public void setEditMinWidth(int value) {
        editText.setMinimumWidth(value);
    }

    public void setColorListener(VisibilityControl colorListener) {
        this.colorListener = colorListener;
    }

    public void setListener(ValueListener listener) {
        this.listener = listener;
    }

    public void setStep(double step) {
        this.step = step;
    }

    /**
     * Truncates toward zero rather than rounding, using the digits Double.toString prints: 1.279
     * at scale 2 gives 1.27 and -1.279 gives -1.27. A scale of 0 is treated as 1, so 3.79 becomes
     * 3.7.
     */
    public final double roundToScale(double value, int scale) {
        if (scale == 0) {
            scale = 1;
        }
        BigDecimal decimal = new BigDecimal(Double.toString(value));
        return decimal.setScale(scale, BigDecimal.ROUND_DOWN).doubleValue();
    }

    public GradusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Reports the edit text's baseline so parents that align children by baseline line up with the
     * number rather than with this layout's top.
     */
    @Override
    public int getBaseline() {
        return editText.getBaseline();
    }

    /**
     * Gives a numeric keyboard with a decimal point; returns early when setDecimals calls it
     * before init has created editText.
     */
    public final void applyInputType(int decimals) {
        if (editText == null) {
            return;
        }
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    public GradusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GradusView(Context context) {
        super(context);
        init();
    }

    /**
     * Invalid input gets a red overlay on the field background via SRC_ATOP and valid input clears
     * it; colorListener is told visible exactly when valid. Nothing happens when the background is
     * null, as it is after lockEditing.
     */
    public final void applyTint(boolean valid) {
        Drawable background = editText.getBackground();
        if (background != null) {
            if(valid) {
                background.clearColorFilter();
            }else {
                background.setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
            }
            editText.setBackground(background);
            if(colorListener != null) {
                colorListener.setVisible(valid);
            }
        }
    }

    /**
     * Hides both buttons while keeping their space (INVISIBLE, not GONE) and removes the field
     * background, which also stops applyTint from showing the red state.
     */
    public void lockEditing(){
        locked=true;
        minusButton.setVisibility(INVISIBLE);
        plusButton.setVisibility(INVISIBLE);
        editText.setBackground(null);
    }

    /**
     * Removes both bounds and all filters; limitsEnabled keeps its value, so a later setMinValue
     * or setMaxValue installs a filter again.
     */
    public void clearLimits(){
        minValue = null;
        maxValue = null;
        editText.setFilters(new InputFilter[0]);
    }

    @Override
    public void setEnabled(boolean enabled){
        super.setEnabled(enabled);
        // Skips the child views until init has created them.
        if(editText!=null){
            editText.setEnabled(enabled);
            minusButton.setEnabled(enabled);
            plusButton.setEnabled(enabled);
            editText.setFocusable(enabled);
            editText.setFocusableInTouchMode(enabled);
        }
    }

    /**
     * Order matters: setDecimals must run first to build format, which the initial setText uses,
     * and editText must get id 1 before the buttons' layout rules refer to it.
     */
    public final void init() {
        rtl = ThemeUtils.isRtl(getContext());

        // Default 0 decimals
        setDecimals(this.decimals);

        // Main EditText
        editText = new HoloEditText(getContext());
        editText.setThemed(true);
        // The buttons are created with this wrapper so they take Styles.buttonStyle as their
        // theme.
        ContextThemeWrapper contextWrapper = new ContextThemeWrapper(getContext(), Styles.buttonStyle);
        applyInputType(decimals);
        editText.setEms(emsWidth);
        editText.setText(String.valueOf(format.format(value)));
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning false lets the default Done handling, such as hiding the keyboard,
                // still run after the commit.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    commitText();
                }
                return false;
            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(!hasFocus) {
                    commitText();
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String newValue = editable.toString();

                // With decimals allowed, text ending in a separator or in a zero after the point,
                // such as "12." or "1.50", is left as typed because reformatting would strip those
                // characters mid-entry; the field is marked invalid, and value and the listener
                // are not updated.
                if (decimals > 0 && (newValue.endsWith(".") || newValue.endsWith(",") || newValue.matches("-?\\d+[.,]\\d*0"))) {
                    // Avoid overwriting user decimal
                    valid = false;
                    applyTint(valid);
                    return;
                }

                try {
                    // fix selection
                    int sel = editText.getSelectionStart();

                    // Force precision
                    double newVal = format.parse(newValue).doubleValue();
                    // Drops extra digits: with decimals 2, typing "1.239" yields 1.23, which is
                    // then written back as the text.
                    newVal = roundToScale(newVal, decimals);

                    // Push value back into text
                    String fmtVal = format.format(newVal);
                    if (!editable.toString().equals(fmtVal)) {
                        // The watcher is detached around setText so the rewrite does not re-enter
                        // this method; the cursor keeps its old index, capped at the new length.
                        editText.removeTextChangedListener(this);

                        // Display
                        editText.setText(fmtVal);

                        // Fix selection
                        sel = Math.min(sel, fmtVal.length());
                        editText.setSelection(sel);
                        editText.addTextChangedListener(this);
                    }

                    // Set new value
                    value = newVal;
                } catch (NumberFormatException e) {
                    // Unparsable text, including an empty field, sets value to 0, which then goes
                    // through the range check below.
                    e.printStackTrace();
                    value = 0;
                } catch (ParseException e) {
                    e.printStackTrace();
                    value = 0;
                }

                // Bounds are inclusive: with maxValue 100, 100 is valid and 100.5 is not.
                // Out-of-range text stays in the field, is only tinted, and is still passed to the
                // listener.
                if ((minValue != null && value < minValue)
                        || (maxValue != null && value > maxValue)) {
                    valid = false;

                } else {
                    valid = true;
                }
                applyTint(valid);

                // Value change listener
                if (listener != null) {
                    listener.onValueChanged(value);
                }
            }
        });
        // Gaining focus sets editing; losing it commits the typed text through commitText.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean gainFocus) {
                if (gainFocus) {
                    editing = true;
                } else {
                    commitText();
                }
            }
        });
        LayoutParams editParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        editText.setGravity(Gravity.CENTER);
        editText.setLayoutParams(editParams);
        // Id 1 is the anchor that both buttons' ALIGN_LEFT and ALIGN_RIGHT rules point to.
        editText.setId(1);
        editText.setMinimumWidth((int)getResources().getDimension(DimenIds.editMinWidth));
        addView(editText);

        // MinusButton
        minusButton = new HoloButton(contextWrapper);
        minusButton.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        LayoutParams minusParams = new LayoutParams(
                (int) getResources().getDimension(DimenIds.buttonSize),
                (int) getResources().getDimension(DimenIds.buttonSize));
        // The minus button sits over the left end of the edit text; in RTL the right-edge rule is
        // added as well and its text moves to the right.
        minusParams.addRule(RelativeLayout.ALIGN_LEFT, 1);
        if (rtl) {
            minusParams.addRule(RelativeLayout.ALIGN_RIGHT, 1);
            minusButton.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        }
        minusButton.setLayoutParams(minusParams);
        minusButton.setText("-");
        minusButton.setId(2);
        minusButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
        minusButton.setIncludeFontPadding(false);
        minusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                editing = true;
                // The new text runs through the watcher, which parses, validates and notifies, and
                // commitText then parses and notifies again. Example: value 1.0, step 0.5,
                // minValue 0.8 gives 0.5, clamped to 0.8.
                value -= step;
                clampValue();
                editText.setText(String.valueOf(format.format(value)));
                commitText();
            }
        });
        minusButton.setBackgroundColor(Color.TRANSPARENT);
        addView(minusButton);

        // PlusButton
        plusButton = new HoloButton(contextWrapper);
        plusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                editing = true;
                // Example: value 1.0, step 0.5, maxValue 1.2 gives 1.5, clamped to 1.2 before it
                // is displayed and committed.
                value += step;
                clampValue();
                editText.setText(String.valueOf(format.format(value)));
                commitText();
            }
        });
        plusButton.setText("+");
        plusButton.setGravity(Gravity.BOTTOM|Gravity.RIGHT);
        plusButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
        plusButton.setIncludeFontPadding(false);
        LayoutParams plusParams = new LayoutParams(
                (int) getResources().getDimension(DimenIds.buttonSize),
                (int) getResources().getDimension(DimenIds.buttonSize));
        // Mirror of the minus button: aligned to the edit text's right end, with RTL adding the
        // left-edge rule and moving the text to the left.
        plusParams.addRule(RelativeLayout.ALIGN_RIGHT, 1);
        // Six density-independent pixels converted to pixels and truncated, for example 12 at
        // density 2.0.
        plusParams.rightMargin = (int)(6 * getResources().getDisplayMetrics().density);
        if (rtl) {
            plusParams.addRule(RelativeLayout.ALIGN_LEFT, 1);
            plusButton.setGravity(Gravity.BOTTOM|Gravity.LEFT);
        }
        plusButton.setLayoutParams(plusParams);
        plusButton.setId(3);
        plusButton.setBackgroundColor(Color.TRANSPARENT);
        addView(plusButton);
    }

    /**
     * Snaps value into the bounds and reports whether it changed; the lower bound is checked
     * first, so if minValue exceeds maxValue, a value below both ends up at minValue.
     */
    public final boolean clampValue() {
        if (minValue != null) {
            if (value < minValue) {
                value = minValue;
                return true;
            }
        }
        if (maxValue != null) {
            if (value > maxValue) {
                value = maxValue;
                return true;
            }
        }
        return false;
    }

    public double getValue() {
        return value;
    }

    public boolean isValid() {
        return valid;
    }

    public Double getMaxValue() {
        return maxValue;
    }

    /**
     * Called from the text watcher and from commitText, which the buttons also use, so a single
     * edit can trigger it more than once.
     */
    public interface ValueListener {

        public abstract void onValueChanged(double value);
    }

    /**
     * Strips every comma before parsing, so "1,234" reads as 1234, and a comma used as the decimal
     * mark is removed too. The text is rewritten only when clamping moves the value, which runs
     * the watcher again; a parse failure leaves value and the text unchanged and skips the
     * listener.
     */
    public final void commitText() {
        try {
            String raw = editText.getText().toString();

            // Remove thousand separators
            if (raw.length() > 0) {
                raw = raw.replace(",", "");
            }

            // Parse raw number
            value = format.parse(raw).doubleValue();
            if (clampValue()) {
                // Trigger change notification
                editText.setText(String.valueOf(format.format(value)));
            }

            // Value change listener
            if (listener != null) {
                listener.onValueChanged(value);
            }
        } catch (NumberFormatException e) {
        } catch (ParseException e) {}
    }

    /**
     * Keystroke filter. Returning null keeps the input and "" rejects it. The candidate is the
     * current text with the edit applied at its position.
     */
    public class RangeFilter implements InputFilter {
        /**
         * Bounds as given; inRange accepts them in either order.
         */
        public double min, max;

        public RangeFilter(double min, double max) {
            this.min = min;
            this.max = max;
        }

        /**
         * Index of '.' in the printed magnitude, which is the count of digits before the point:
         * 250.0 gives 3. The filter lets shorter input through without checking it.
         */
        public final int decimalPointIndex(double d) {
            String dString = Double.toString(Math.abs(d));
            return dString.indexOf('.');
        }

        /**
         * Inclusive test that works whichever of a and b is larger: inRange(10, 2, 5) is true.
         */
        public final boolean inRange(double a, double b, double c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }

        @Override
        public CharSequence filter(
                CharSequence source,
                int start,
                int end,
                Spanned dest, int dstart, int dend) {
            try {
                String newVal =
                        dest.subSequence(0, dstart).toString() +
                                source.subSequence(start, end).toString() +
                                dest.subSequence(dend, dest.length()).toString();
                // Prefixes of the printed minimum pass, so with min -5.0 a lone "-" or "-5." can
                // be typed before the text parses.
                if (String.valueOf(min).startsWith(newVal)) return null;
                // Short candidates pass without parsing: with max 250.0, any text under three
                // characters is accepted, so "5" can be typed on the way to "50" even when min is
                // 10.
                if (newVal.length() < decimalPointIndex(max)) return null;
                // Commas are read as decimal points here; text that still does not parse falls
                // through to rejection.
                double input = Double.parseDouble(newVal.replace(',', '.'));
                if (inRange(min, max, input)) {
                    return null;
                }
            } catch (NumberFormatException nfe) {
            }
            return "";
        }
    }
}
