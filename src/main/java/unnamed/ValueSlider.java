/*
 * Pairs a numeric value and an on/off flag with a slider view and reports changes made by the user
 * to a listener. Changes made by code reach the view through setState and the Quietly setters,
 * which never notify. User actions in ValueView come back through applyValueFromView and
 * applyEnabledFromView, which update the stored state and call the listener. The listener may be
 * null, in which case user changes are only stored.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.veldefen.ui.AbstractBaseApplication;

public class ValueSlider implements ViewSource {

    public ValueView view;
    public ValueListener listener;
    public boolean enabled;
    /**
     * Last value set by code or chosen in the view; getValue returns this field, not any state
     * held by the view.
     */
    public double value;

    public ValueSlider(Context context, ValueListener listener) {
        this.listener = listener;
        this.view = new ValueView(context);
    }

    public void setListener(ValueListener listener){
        this.listener = listener;
    }

    /**
     * Updates value, decimals and secondary value together without calling the listener.
     */
    public void setState(double value, double cent, int decimals) {
        this.value = value;
        view.setPrecision(decimals);
        view.setValue(value);
        view.setSecondaryValue(cent);
    }

    public void setSecondaryValue(double cent) {
        this.view.setSecondaryValue(cent);
    }

    public void setValueQuietly(double value) {
        this.value = value;
        view.setValue(value);
    }

    public void setDecimals(int decimals) {
        view.setPrecision(decimals);
    }

    public void setLabel(CharSequence label) {
        view.setLabel(label);
    }

    /**
     * Changes the flag and the view's toggle without calling onEnabledChanged, unlike
     * setEnabledAndNotify.
     */
    public void setEnabledQuietly(boolean enabled) {
        this.enabled = enabled;
        view.setToggle(enabled);
    }

    @Override
    public View getView() {
        return this.view;
    }

    public double getValue() {
        return value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Does not write back to the view, because the change starts there; with no listener the value
     * is only stored.
     */
    public final void setValueAndNotify(double value) {
        this.value = value;
        if (listener != null) {
            listener.onValueChanged(value);
        }
    }

    public final void setEnabledAndNotify(boolean enabled) {
        this.enabled = enabled;

        if (listener != null) {
            listener.onEnabledChanged(enabled);
        }
    }

    public void refresh(){
        view.refresh();
    }

    /**
     * An inner class, so each view forwards its callbacks to the ValueSlider that created it.
     */
    public class ValueView extends SliderBase {

        public ValueView(Context context) {
            super(context);
        }

        @Override
        public void onToggled(boolean enabled) {
            applyEnabledFromView(ValueSlider.this, enabled);
        }

        @Override
        public void onValueSelected(double value) {
            applyValueFromView(ValueSlider.this, value);
        }

        @Override
        public double getDefaultValue() {
            return 50;
        }

        @Override
        public String getTitle() {
            return AbstractBaseApplication.instance.getString(StringRes.ui);
        }
    }

    public static void applyValueFromView(ValueSlider slider, double value) {
        slider.setValueAndNotify(value);
    }

    public static void applyEnabledFromView(ValueSlider slider, boolean enabled) {
        slider.setEnabledAndNotify(enabled);
    }

    public interface ValueListener {
        void onValueChanged(double value);

        void onEnabledChanged(boolean isOn);
    }
}
