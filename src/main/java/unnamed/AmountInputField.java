/*
 * Adapts a numeric input view to the PriceInput interface. The constructor sets the view's offset,
 * minimum and decimal count from the starting value, and setAmount, setLimitPrice and setStopPrice
 * set the view's step, minimum and maximum. A change made in the view goes from
 * AmountEditText.onValueChanged through setValueFromView to updateValue, which stores the value
 * and notifies the listener. Visibility changes in the view are passed on to the registered
 * VisibilityControl.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AmountInputField implements PriceInput {
    public final AmountEditText inputView;
    public final ValueChangeListener listener;
    public VisibilityControl target;
    /**
     * Starts as the constructor value. It is later replaced by view changes through updateValue,
     * or by setLimitPrice, which does not notify the listener.
     */
    public double value;

    public interface ValueChangeListener {
        void onValueChanged4(double d);
    }

    /**
     * Static entry point that lets the inner view reach the private updateValue.
     */
    public static void setValueFromView(AmountInputField amountInputField, double d) {
        amountInputField.updateValue(d);
    }

    public AmountInputField(Context context, ValueChangeListener valueChangeListener, double d, double d2) {
        int i;
        this.listener = valueChangeListener;
        this.value = d;
        this.inputView = new AmountEditText(context);
        this.inputView.setOffset(d2);
        // whole numbers get no decimals, others up to two
        int i2 = 2;
        // The int cast saturates, so a value outside the int range fails this test and takes the
        // fractional path.
        if (((double) ((int) d)) == d) {
            i = 0;
        } else {
            i = 2;
        }
        if (i != 0) {
            String valueOf = String.valueOf(d);
            int dotIndex = StringsKt.indexOf((CharSequence) valueOf, ".", 0, false);
            if (dotIndex > 0) {
                String substring = valueOf.substring(dotIndex);
                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                // Counts the digits after the dot, capped at two: 1.5 gives ".5" and one decimal,
                // and 0.125 gives ".125" and two decimals.
                int length = substring.length() - 1;
                if (length <= 2) {
                    i2 = length;
                } else {
                    i2 = 2;
                }
            }
            i = i2;
        }
        // The starting value also becomes the lowest value the view accepts.
        this.inputView.setMinimum(this.value);
        this.inputView.setDecimals(i);
    }

    private final void updateValue(double d) {
        this.value = d;
        ValueChangeListener valueChangeListener = this.listener;
        // A null listener is allowed; the value is still stored.
        if (valueChangeListener != null) {
            valueChangeListener.onValueChanged4(d);
        }
    }

    @Override
    public void setAmount(double d) {
        this.inputView.setStep(d);
    }

    @Override
    public void setLimitPrice(double d) {
        this.value = d;
        this.inputView.setMinimum(d);
    }

    @Override
    public void setStopPrice(double d) {
        this.inputView.setMaximum(d);
    }

    @Override
    public View getView() {
        return this.inputView;
    }

    @Override
    public void setChangeListener(VisibilityControl visibilityControl) {
        this.target = visibilityControl;
        // The new control at once gets the current validity as its visibility, without a toast.
        if (visibilityControl != null) {
            visibilityControl.setVisible(validateAmount(false));
        }
    }

    @Override
    public void setEnabled(boolean z) {
        this.inputView.setEnabled(z);
    }

    public boolean validateAmount(boolean z) {
        // Validity is whatever the view's isDragging() returns; when z is true and the result is
        // false, a short toast is shown before returning.
        boolean isAmountValid = this.inputView.isDragging();
        if (z && !isAmountValid) {
            Toast.makeText(this.inputView.getContext(), "Amount not valid", 0).show();
        }
        return isAmountValid;
    }

    public final class AmountEditText extends GradusItemView {
        @Override
        public float getStartRatio() {
            return 0.25f;
        }

        @Override
        public float getEndRatio() {
            return 0.7f;
        }

        public AmountEditText(Context context) {
            super(context);
        }

        @Override
        public void onValueChanged(double d) {
            AmountInputField.setValueFromView(AmountInputField.this, d);
        }

        /**
         * Passes each visibility change on to the control registered through setChangeListener, if
         * there is one.
         */
        @Override
        public void setVisible(boolean z) {
            super.setVisible(z);
            if (AmountInputField.this.target != null) {
                VisibilityControl control = AmountInputField.this.target;
                Intrinsics.checkNotNull(control);
                control.setVisible(z);
            }
        }

        @Override
        public String getTitle() {
            // A null label is reported as an empty title.
            if (getLabel() == null) {
                return "";
            }
            String label = getLabel();
            Intrinsics.checkNotNullExpressionValue(label, "getLabel(...)");
            return label;
        }
    }
}
