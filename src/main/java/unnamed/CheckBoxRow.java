/*
 * Builds a settings row holding a single themed check box and keeps its own checked flag beside
 * the box's state. When the box reports a change, its listener calls setCheckedInternal, which
 * updates the flag and passes the new value to the outside listener. setChecked changes both the
 * flag and the box, while setCheckedInternal changes only the flag. Disabling the row also
 * disables the box.
 */
package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.views.HoloCheckBox;

public class CheckBoxRow implements ViewSource {
	public RowView view;
	public OnCheckedListener listener;
	public boolean checked;

	/**
	 * The listener and flag are set before the view is built, because the view's change callback
	 * writes the flag and calls the listener while the initial state is applied.
	 */
	public CheckBoxRow(Context context, OnCheckedListener listener, boolean checked) {
		this.listener = listener;
		this.checked = checked;
		this.view = new RowView(context);
		this.view.setCheckBoxChecked(checked);
	}

	/**
	 * Return whether the check box is checked or not.
	 * 
	 * @return true or false
	 */
	public boolean isChecked() {
		return checked;
	}

	/**
	 * Change the internal toggler to the value supplied, do not change the value set on the gui element of this row.
	 * The only reason to change it is for notifying an outside listener.
	 * 
	 * @param value
	 *            the new checked value
	 */
	public final void setCheckedInternal(boolean value) {
		checked = value;

		if (listener != null) {
			listener.onValueChanged(value);
		}
	}

	@Override
	public View getView() {
		return view;
	}

	/**
	 * Any change the box then reports goes through setCheckedInternal, which can also notify the
	 * listener.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
		view.setCheckBoxChecked(checked);
	}

	public void setListener(OnCheckedListener listener) {
		this.listener = listener;
	}

	public class RowView extends RelativeLayout {
		public HoloCheckBox checkBox;

		public RowView(Context context) {
			super(context);
			buildViews();
		}

		public final void buildViews() {
			CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					setCheckedInternal(isChecked);
				}
			};

			// The theme wrapper has to be in place before the box is created, so that the box
			// picks up the check box theme.
			Context wrapper = new ContextThemeWrapper(getContext(), Styles.checkBoxTheme);
			this.checkBox = new HoloCheckBox(wrapper);
			ViewUtils.applyStyle(this.checkBox);
			// The box gets a fixed id of 1 inside its row.
			this.checkBox.setId(1);
			this.checkBox.setText(AbstractBaseApplication.appResources.getString(StringRes.checkBoxLabel));
			this.checkBox.setOnCheckedChangeListener(changeListener);

			// The height and left margin come from dimension resources and are truncated to whole
			// pixels.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(Dimens.checkBoxHeight));
			lp.leftMargin = (int) getResources().getDimension(Dimens.checkBoxLeftMargin);
			this.addView(this.checkBox, lp);

		}

		public void setCheckBoxChecked(boolean checked) {
			this.checkBox.setChecked(checked);
		}

		@Override
		public void setEnabled(final boolean enabled) {
			super.setEnabled(enabled);
			// The loop covers only direct children, which here is just the check box.
			for (int i = 0, n = this.getChildCount(); i < n; i++) {
				final View childItem = this.getChildAt(i);
				childItem.setEnabled(enabled);
			}
		}
	}

	public interface OnCheckedListener {
		void onValueChanged(boolean checked);
	}
}
