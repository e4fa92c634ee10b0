/*
 * Offers a labeled dropdown of string options whose first entry is a placeholder for no selection.
 * The picker owns the option list and the current selection. Its inner SpinnerView shows a label
 * and a HoloSpinner side by side and keeps its own copy of the items. A pick in the spinner flows
 * through updateSelection into setSelected, which stores null for the placeholder and the chosen
 * string otherwise.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.views.HoloSpinner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectableSpinnerPicker implements ViewSource {
    public List<String> options;
    /**
     * Null while nothing, or the placeholder, is chosen.
     */
    public String selection = null;
    public SpinnerView view;

    public class SpinnerView extends LinearLayout {
        public List<String> items;
        public HoloSpinner spinner;

        public SpinnerView(Context context) {
            super(context);
            this.items = new ArrayList();
            buildSpinner();
        }

        public final void buildSpinner() {
            setOrientation(0);
            Context context = getContext();
            View label = ViewUtils.createLabel(context, AbstractBaseApplication.appResources.getString(StringRes.spinnerLabel));
            addView(label);
            // The initial position is -1 when nothing is selected; otherwise it is the index of
            // the selection within the picker's options.
            this.spinner = HoloSpinner.create(context, this.items, new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    SelectableSpinnerPicker.updateSelection(SelectableSpinnerPicker.this, (String) parent.getItemAtPosition(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            }, this.spinner, SelectableSpinnerPicker.getSelectedItem(SelectableSpinnerPicker.this) == null ? -1 : SelectableSpinnerPicker.getOptions(SelectableSpinnerPicker.this).indexOf(SelectableSpinnerPicker.getSelectedItem(SelectableSpinnerPicker.this)), HoloSpinner.SpinnerAlignment.LEFT);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            // Five density-independent units, so at a density of 2.0 the margin is 10 pixels.
            layoutParams.leftMargin = (int) (AbstractBaseApplication.density * 5.0f);
            addView(this.spinner, layoutParams);
        }

        /**
         * Copies the given items rather than keeping the caller's list, and null leaves the
         * spinner empty. The adapter is then notified so the spinner shows the new contents.
         */
        public void setItems(List<String> items) {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            ((ArrayAdapter) this.spinner.getAdapter()).notifyDataSetChanged();
        }
    }

    public SelectableSpinnerPicker(Context context) {
        ArrayList arrayList = new ArrayList();
        this.options = arrayList;
        arrayList.add(AbstractBaseApplication.appResources.getString(StringRes.noSelection));
        // options is assigned before the view is built, because building the spinner reads the
        // picker's selection and options.
        this.view = new SpinnerView(context);
    }

    public static List getOptions(SelectableSpinnerPicker picker) {
        return picker.options;
    }

    public static String getSelectedItem(SelectableSpinnerPicker picker) {
        return picker.selection;
    }

    public static void updateSelection(SelectableSpinnerPicker picker, String newValue) {
        picker.setSelected(newValue);
    }

    public String getSelectedValue() {
        return this.selection;
    }

    @Override
    public View getView() {
        return this.view;
    }

    public void setOptions(List<String> newOptions) {
        // Sorts and keeps the caller's list itself, so that list must be mutable. The placeholder
        // is inserted after sorting so it stays first; for example, ["b", "a"] becomes
        // [placeholder, "a", "b"].
        Collections.sort(newOptions);
        this.options = newOptions;
        newOptions.add(0, AbstractBaseApplication.appResources.getString(StringRes.noSelection));
        this.view.setItems(this.options);
    }

    // The leading placeholder entry stands for "no selection"
    public final void setSelected(String newValue) {
        // newValue must be non-null, because equals is called on it.
        if (newValue.equals(AbstractBaseApplication.appResources.getString(StringRes.noSelection))) {
            this.selection = null;
        } else {
            this.selection = newValue;
        }
    }
}
