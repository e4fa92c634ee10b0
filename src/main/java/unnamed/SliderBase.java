/*
 * Builds the row in getContentView and routes user edits through two overridable hook chains,
 * while the setters raise the updating flag so that the listeners they trigger stay silent. The
 * constructor uses gradusView right after super(context) returns, so getContentView must already
 * have run by then. Subclasses override either the outer hooks or the plain ones they delegate to.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.veldefen.ui.views.GradusView;

/**
 * An order-entry row: a check box that switches the field on or off, the title, and a GradusView
 * for the value. Changes made by the user reach onValueSelected (or onValueChanged) and onToggled
 * (or onEnabledChanged); the setters only change what is shown.
 */
public abstract class SliderBase extends BaseItemView {
    public CheckBox toggle;
    public GradusView gradusView;
    /**
     * True only while setValue or setToggle changes the widgets; both listeners check it and drop
     * those changes.
     */
    public boolean updating;

    public SliderBase(Context context) {
        super(context);
        gradusView.showValue(getDefaultValue());
        gradusView.setMaxValue(getDefaultMaximum());
    }

    @Override
    public View getContentView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(HORIZONTAL);
        toggle = new CheckBox(getContext());
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // The value view follows the check box in every case, updating or not, so it is
                // disabled whenever the field is off.
                gradusView.setEnabled(checked);
                if (!updating) {
                    onToggled(checked);
                }
            }
        });
        layout.addView(toggle);
        gradusView = new GradusView(getContext());
        gradusView.setListener(value -> {
            if (!updating) {
                onValueChanged(value);
            }
        });
        layout.addView(gradusView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return layout;
    }

    @Override
    public String getTitle() {
        return getLabel();
    }

    public double getDefaultValue() {
        return 0;
    }

    public double getDefaultMaximum() {
        // Unless a subclass overrides this, the value has no practical upper bound.
        return Double.MAX_VALUE;
    }

    public void onValueChanged(double value) {
        onValueSelected(value);
    }

    public void onValueSelected(double value) {
    }

    public void onToggled(boolean enabled) {
        onEnabledChanged(enabled);
    }

    public void onEnabledChanged(boolean enabled) {
    }

    /**
     * Listener calls made while showValue runs are dropped; a user edit made afterwards reaches
     * onValueChanged again.
     */
    public void setValue(double value) {
        updating = true;
        gradusView.showValue(value);
        updating = false;
    }

    public void setMaximum(double max) {
        gradusView.setMaxValue(max);
    }

    /**
     * The step of the minus and plus buttons.
     */
    public void setSecondaryValue(double step) {
        gradusView.setStep(step);
    }

    public void setPrecision(int decimals) {
        gradusView.setDecimals(decimals);
    }

    public void setMaxDigits(int digits) {
        gradusView.setEmsWidth(digits);
    }

    /**
     * For example, setToggle(false) on a checked box fires onCheckedChanged, which disables
     * gradusView and skips onToggled because updating is true.
     */
    public void setToggle(boolean enabled) {
        updating = true;
        toggle.setChecked(enabled);
        gradusView.setEnabled(enabled);
        updating = false;
    }

    public void setIcon(int iconRes) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }

    public void setColor(int color) {
        titleView.setTextColor(color);
    }

    public void setLabel(CharSequence label) {
        titleView.setText(label);
    }

    /**
     * Shows the current value again.
     */
    public void refresh() {
        gradusView.showValue(gradusView.getValue());
    }
}
