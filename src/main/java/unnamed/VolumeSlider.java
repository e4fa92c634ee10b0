/*
 * Wraps a SliderView so it can be used as a ViewSource for entering a volume. The constructor sets
 * the slider's decimal places from maxValue, its unit and its starting value. Slider changes come
 * back through SliderView.onValueChanged into setValueAndNotify, which stores the value and tells
 * the listener. An optional owner is shown or hidden along with the slider and with validation.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.veldefen.ui.AbstractBaseApplication;

import java.math.BigDecimal;

/**
 * Volume view.
 */
public class VolumeSlider implements ViewSource {
    public double value;
    public ValueListener listener;
    public SliderView slider;
    public VisibilityControl owner;
    public String label;

    public VolumeSlider(Context context, ValueListener listener, double minValue, double maxValue) {
        // Passes no initial value and an empty unit label.
        this(context, listener, minValue, maxValue, null, "");
    }

    public VolumeSlider(Context context, ValueListener listener, double minValue, double maxValue, Double value, String label) {
        // The field starts at minValue; the value argument only reaches the slider.
        this.value = minValue;
        this.listener = listener;

        this.slider = new SliderView(context);
        this.slider.setOffset(maxValue);
        // The decimal count is the index of the first step that maxValue reaches. For example,
        // maxValue 0.05 fails 1 and 0.1 and meets 0.01, giving 2 decimals. Below 0.000000001,
        // setDecimals is never called. BigDecimal.valueOf compares the doubles' decimal string
        // forms.
        double[] steps = new double[]{1, 0.1, 0.01, 0.001, 0.0001, 0.00001, 0.000001, 0.0000001, 0.00000001, 0.000000001};
        for (int i = 0; i < steps.length; i++) {
            if (BigDecimal.valueOf(maxValue).compareTo(BigDecimal.valueOf(steps[i])) >= 0) {
                this.slider.setDecimals(i);
                break;
            }
        }
        if (value != null) this.slider.setValue(value);
        this.slider.setUnit(label);
        this.slider.setMinimum(minValue);
    }

    public void setSliderValue(double value) {
        this.slider.setMaximum(value);
    }

    public void setValue(double value) {
        // The field and the slider's minimum both change here, but getValue reads the slider, not
        // this field.
        this.value = value;
        slider.setMinimum(value);
    }

    public void setOwner(VisibilityControl owner) {
        this.owner = owner;
        if (owner != null) {
            // The owner's visibility is set at once from validate(false), so no error toast is
            // shown here.
            owner.setVisible(validate(false));
        }
    }

    public void setMaxValue(double maxValue) {
        this.slider.setStep(maxValue);
    }

    @Override
    public View getView() {
        return slider;
    }

    public double getValue() {
        return slider.getGradusValue();
    }

    public int getProgress() {
        return slider.getContentWidth();
    }

    public boolean validate(boolean showError) {
        // The result is the slider's isDragging flag. A Toast appears only when showError is true
        // and the result is false.
        boolean result = slider.isDragging();
        if (showError && !result) {
            Toast.makeText(slider.getContext(), "Volume not valid", Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    public final void setValueAndNotify(double value) {
        this.value = value;
        // The listener may be null; the value is stored either way.
        if (listener != null) {
            listener.onValueChanged3(value);
        }
    }

    public void setProgress(int val) {
        this.slider.setStyle(val);
    }

    public void setLabel(String label) {
        this.label = label;
        if (slider != null) {
            slider.setTitle(label);
        }
    }

    /**
     * Method sets enabled flag for whole volume view.
     *
     * @param enabled - true if view needs to be enabled.
     */
    public void setEnabled(boolean enabled) {
        this.slider.setEnabled(enabled);
    }

    public class SliderView extends GradusItemView {
        public SliderView(Context context) {
            super(context);
        }

        @Override
        public void setVisible(boolean visible) {
            super.setVisible(visible);
            // Each visibility change is copied to the owner, if one is set.
            if (VolumeSlider.this.owner != null) {
                VolumeSlider.this.owner.setVisible(visible);
            }
        }

        @Override
        public String getTitle() {
            // The label field is set only by setLabel, so until then the title comes from the
            // string resource StringRes.volume.
            if (VolumeSlider.this.label == null) {
                return AbstractBaseApplication.appResources.getString(StringRes.volume);
            } else {
                return VolumeSlider.this.label;
            }
        }

        @Override
        public float getStartRatio() {
            return 0.25f;
        }

        @Override
        public float getEndRatio() {
            return 0.7f;
        }

        @Override
        public void onValueChanged(double value) {
            VolumeSlider.this.setValueAndNotify(value);
        }
    }

    public interface ValueListener {
        void onValueChanged3(double value);
    }
}
