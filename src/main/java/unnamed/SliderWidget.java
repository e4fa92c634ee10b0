/*
 * Wraps a slider view and mirrors its value and enabled state, forwarding changes to an optional
 * listener. When the view reports a change, SliderView's callbacks go through dispatchValue and
 * dispatchEnabled into setValue and setEnabledState. Those update the fields and notify the
 * listener. setValueView, setValueRange and setEnabledView instead push state from code into the
 * view without calling the listener themselves.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.veldefen.ui.AbstractBaseApplication;

public class SliderWidget implements ViewSource {
	public boolean enabled;
	public double value;
	public Listener listener;
	public SliderView view;

	public SliderWidget(final Context context, final Listener listener) {
		this.listener = listener;
		view = new SliderView(context);
	}

	public static void dispatchValue(SliderWidget widget, double v) {
		widget.setValue(v);
	}

	public static void dispatchEnabled(SliderWidget widget, boolean e) {
		widget.setEnabledState(e);
	}

	public final void setValue(double v) {
		value = v;
		if (listener != null) {
			listener.onValueChanged2(v);
		}
	}

	public final void setEnabledState(boolean e) {
		enabled = e;
		if (listener != null) {
			listener.onEnabledChanged2(e);
		}
	}

	@Override
	public View getView() {
		return view;
	}

	public void refreshView() {
		view.refresh();
	}

	public void setPrecision(int value) {
		view.setPrecision(value);
	}

	public void setMaxDigits(int value) {
		view.setMaxDigits(value);
	}

	public void setEnabledView(boolean value) {
		enabled = value;
		view.setToggle(value);
	}

	public double getValue() {
		return value;
	}

	public void setListener(Listener l) {
		listener = l;
	}

	public void setValueView(double v) {
		value = v;
		view.setValue(v);
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Updates the stored value, then the view's precision, value and maximum in that order,
	 * without calling the listener.
	 */
	public void setValueRange(double v, double max, int precision) {
		value = v;
		view.setPrecision(precision);
		view.setValue(v);
		view.setMaximum(max);
	}

	public void setMaximum(double max) {
		view.setMaximum(max);
	}

	/**
	 * An inner class rather than a static one, so each view forwards its callbacks to the widget
	 * that created it.
	 */
	public class SliderView extends SliderBase {
		public SliderView(Context ctx) {
			super(ctx);
		}

		@Override
		public double getDefaultMaximum() {
			return 100.0;
		}

		@Override
		public String getLabel() {
			return AbstractBaseApplication.appResources.getString(StringRes.sliderLabel);
		}

		@Override
		public void onEnabledChanged(boolean e) {
			dispatchEnabled(SliderWidget.this, e);
		}

		@Override
		public void onValueChanged(double v) {
			dispatchValue(SliderWidget.this, v);
		}
	}

	public static interface Listener {
		public void onValueChanged2(double v);
		public void onEnabledChanged2(boolean e);
	}
}
