/*
 * Builds the input controls for one study parameter from the parameter's domain. A DomainSet gives
 * a label and a spinner of localized option labels, and optionsByLabel maps the chosen label back
 * to its option. Any other domain gives a label and a numeric slider, seeded from the passed value
 * or the setting's default. getSelectedOption needs the spinner, while getValue, setMaxValue and
 * applyValue need the slider.
 */
package unnamed;

import android.content.Context;
import android.text.InputType;
import android.widget.TextView;

import com.veldefen.ui.views.GradusView;
import com.veldefen.ui.views.HoloSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Input controls for one study parameter: a label plus either a spinner of options
 * (for enumerated parameters) or a numeric slider.
 */
public class FormField
{
	public final Context context;
	public final StudyParameterProperty setting;

	public TextView label;
	public HoloSpinner spinner;

	public GradusView slider;

	/**
	 * Keyed by localized label, so when two options share a label only the later one is kept.
	 */
	public HashMap optionsByLabel;


	public FormField(Context context, StudyParameterProperty setting, Object value)
	{
		this.context = context;
		this.setting = setting;
		optionsByLabel = new HashMap<String, ParameterOption>();

		ValueRange domain = setting.getDomain();
		if (domain instanceof DomainSet) {
			ParameterOption[]  possibleOptions = (ParameterOption[]) ((DomainSet) domain).getValues();
			String selectedOpt = null;
			for (int i = 0; i < possibleOptions.length; i++) {
				// The option coded SMA is preselected when it is present, and the value argument
				// is not used for set domains.
				optionsByLabel.put(possibleOptions[i].getLabel(new Locale(AppServices.language)), possibleOptions[i]);
				if (possibleOptions[i].getCode().equals("SMA")) {
					selectedOpt = possibleOptions[i].getLabel(new Locale(AppServices.language));
				}
			}
			createLabel();
			// Spinner order follows the HashMap key set, not the order of the domain's options.
			populateSpinner(optionsByLabel.keySet(), selectedOpt);
		} else {
			createLabel();
			createSlider();
			// A Double is shown as it is, and any other non-null value is cast to Integer, so
			// other types throw ClassCastException.
			if (value == null) {
				applyValue();
			} else if (value instanceof Double) {
				slider.showValue((Double) value);
			} else {
				slider.showValue(((Integer) value).doubleValue());
			}
		}
	}

	public final void populateSpinner(Set<String> optionLabels, String defaultOption)
	{
		List<String> entries = new ArrayList<String>(optionLabels);
		int selected = 0;
		// The index stays 0 when defaultOption is null or matches no entry.
		for (int i = 0; i < entries.size(); i++) {
			if (entries.get(i).equals(defaultOption)) {
				selected= i;
			}
		}
		spinner = HoloSpinner.create(context, entries, null, spinner, selected, HoloSpinner.SpinnerAlignment.CENTER);
	}

	public final void createSlider()
	{
		slider = new GradusView(context);
		// Integer ranges cast their bounds to Integer and other domains cast them to Double; in
		// both cases the step comes from the domain's default.
		if (setting.getDomain() instanceof ParameterRange) {
			slider.setMaxValue((Integer)setting.getDomain().getMax());
			slider.setMinValue((Integer) setting.getDomain().getMin());
			slider.setStep((Integer) setting.getDomain().getDefault());
		} else {
			slider.setMaxValue((Double)setting.getDomain().getMax());
			slider.setMinValue((Double)setting.getDomain().getMin());
			slider.setStep((Double) setting.getDomain().getDefault());
		}
		slider.setEmsWidth(3);
		slider.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
	}

	public final void createLabel()
	{
		label = new TextView(context);
		label.setMaxEms(10);
		label.setText(setting.getLabel(new Locale(AppServices.language)));
		label.setTextColor(AppServices.getColors().getPrimaryTextColor());
	}

	public HoloSpinner getSpinner()
	{
		return spinner;
	}


	public GradusView getSlider()
	{
		return slider;
	}

	public TextView getLabel2()
	{
		return label;
	}

	/**
	 * Retrieves the value currently shown by the slider, as an int for integer ranges.
	 */
	public Number getValue()
	{
		ValueRange domain = setting.getDomain();
		double value = slider.getValue();

		if (domain instanceof ParameterRange) {
			// Truncates toward zero for integer ranges, so 12.7 becomes 12.
			return  (int) value;
		} else {
			return value;
		}
	}

	public ParameterOption getSelectedOption()
	{
		String selectedValue = (String) spinner.getSelectedItem();
		// Null when the spinner shows a label that is not a key in optionsByLabel.
		return (ParameterOption)optionsByLabel.get(selectedValue);
	}

	public boolean hasSpinner()
	{
		if (spinner != null) {
			return true;
		} else {
			return false;
		}
	}

	public boolean hasSlider()
	{
		if (slider != null) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isValid()
	{
		if (slider != null) {
			return slider.isValid();
		}
		// Fields with only a spinner always count as valid.
		return true;
	}

	public void setMaxValue(Integer maxLookBack)
	{
		if (maxLookBack != null) {
			int slMax = (int) (double)slider.getMaxValue();
			// The cap is one below maxLookBack; for example, a slider max of 200 with maxLookBack
			// 50 becomes 49, and a smaller existing max is kept.
			slMax = Math.min(slMax, maxLookBack-1);
			slider.setMaxValue(slMax);
		}
	}

	public final void applyValue()
	{
		// The setting's default must be a Number, and integer ranges show only its int part.
		Number defValue = (Number) setting.getDefaultValue();

		if (setting.getDomain() instanceof ParameterRange) {
			slider.showValue(defValue.intValue());
		} else {
			slider.showValue(defValue.doubleValue());
		}
	}
}
