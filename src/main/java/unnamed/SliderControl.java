/*
 * Wraps one PriceView, set up in the constructor with the step as its offset and with the given
 * decimals, and hands it out through getView. The view's own value callback goes to the listener,
 * while the setters here only reconfigure the view.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Price input stepped by a fixed amount, shown with a given number of decimals. Edits from the
 * view are passed on to the listener.
 */
public class SliderControl implements ViewSource {
    public final PriceView view;
    public final ValueChangeListener listener;

    public SliderControl(Context context, ValueChangeListener listener, double step, int decimals) {
        this.listener = listener;
        this.view = new PriceView(context);
        this.view.setOffset(step);
        this.view.setDecimals(decimals);
    }

    /**
     * Shows the value without notifying the listener.
     */
    public void setValueSilently(double value) {
        view.setMinimum(value);
    }

    /**
     * Changes the number of decimals shown, just as the constructor's decimals argument does.
     */
    public void setVisible(int decimals) {
        view.setDecimals(decimals);
    }

    public void setStepCount(int width) {
        view.setStyle(width);
    }

    public double getValue() {
        return view.getGradusValue();
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Non-static so that it can read the outer listener, which the constructor assigns before it
     * creates the view.
     */
    public class PriceView extends GradusItemView {
        public PriceView(Context context) {
            super(context);
        }

        @Override
        public String getTitle() {
            return AppServices.appContext.getString(StringRes.price);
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
            // With a null listener, edits are not reported.
            if (listener != null) {
                listener.onPriceChanged(value);
            }
        }
    }

    public interface ValueChangeListener {
        void onPriceChanged(double value);
    }
}
