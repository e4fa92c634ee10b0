/*
 * A trailing-stop control made of a checkbox, a spinner of trailing types and a GradusView for the
 * fluctuation points. bind fills the spinner from the preference list, applies the selected
 * preferences and sets the points. Choosing a spinner row calls selectIndex, and checking the box
 * calls setSelected. selectedPreferences decides the gradus limits and visibility, and
 * fluctuatePoints holds the current points. The outer editor owns this state, while the inner
 * Panel only holds the views. The panel must exist before bind runs, because bind writes through
 * it.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.veldefen.trade.api.util.TrailingStopTypePreferences;
import com.veldefen.trade.commons.order.TrailingType;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.views.GradusView;
import com.veldefen.ui.views.HoloCheckBox;
import com.veldefen.ui.views.HoloSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * The widget for editing a trailing stop. It is either disabled or one type of stop items
 */
public class TrailingStopEditor implements Displayable {

    /**
     * Has no members, and the constructor accepts a Host without storing it.
     */
    public static interface Host {
    }

    /**
     * An inner class, so its listeners and init can reach the editor's fields and methods
     * directly.
     */
    public class Panel extends LinearLayout {

        /**
         * setItems refills this same list instead of replacing it, then calls notifyDataSetChanged
         * on the spinner's adapter.
         */
        public List items = new ArrayList();
        public HoloCheckBox checkBox;
        public HoloSpinner spinner;
        public GradusView gradus;

        public Panel(Context context) {
            super(context);
            init();
        }

        public final void init() {
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            Context context = getContext();
            ContextThemeWrapper checkBoxContext = new ContextThemeWrapper(context, Styles.checkBoxTheme);
            checkBox = new HoloCheckBox(checkBoxContext);
            checkBox.setText(AbstractBaseApplication.appResources.getString(StringRes.trailingStopLabel));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking or unchecking the box updates the editor's selected flag, which
                    // enables or disables the spinner and the gradus.
                    TrailingStopEditor.this.setSelected(isChecked);
                }
            });
            LayoutParams checkBoxLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            Resources res = getContext().getResources();
            checkBoxLp.leftMargin = (int) res.getDimension(Dimens.checkBoxLeftMargin);
            addView(checkBox, checkBoxLp);

            spinner = HoloSpinner.create(context, items, new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Spinner positions are used as indexes into preferenceList, which bind keeps
                    // one-to-one with the rows.
                    selectIndex(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // do nothing
                }

            }, null, -1, ViewUtils.isRtl() ? HoloSpinner.SpinnerAlignment.RIGHT : HoloSpinner.SpinnerAlignment.LEFT);
            LayoutParams spinnerLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            spinnerLp.leftMargin = (int) (5 * AbstractBaseApplication.density);
            spinner.setLayoutParams(spinnerLp);
            addView(spinner);

            gradus = new GradusView(context);
            gradus.setListener(new GradusView.ValueListener() {
                @Override
                public void onValueChanged(double newValue) {
                    // Stores a value the user typed or stepped to, without writing it back to the
                    // gradus, unlike updateFluctuatePoints.
                    setFluctuatePoints(newValue);
                }
            });
            gradus.setEmsWidth(3);
            gradus.setStep(1);
            // With limits disabled at first, bounds only apply after applyPreferences sets min and
            // max.
            gradus.setLimitsEnabled(false);
            addView(gradus);

            measureWidth();

            // During construction the editor's selected field is still false, so the spinner and
            // gradus start disabled until bind checks the box.
            setControlsEnabled(TrailingStopEditor.this.selected);
        }

        public final void measureWidth() {
            int wrapContentSpec = ViewUtils.makeMeasureSpec(LayoutParams.WRAP_CONTENT, 0);
            checkBox.measure(wrapContentSpec, wrapContentSpec);
            gradus.measure(wrapContentSpec, wrapContentSpec);
            spinner.measure(wrapContentSpec, wrapContentSpec);

            // Adds 37 density-independent units of spacing (10+10+2+5+10) to the three measured
            // widths. For example, at a density of 2.0 that adds 74 pixels.
            setMinimumWidth((int) (checkBox.getMeasuredWidth() + gradus.getMeasuredWidth()
                    + spinner.getMeasuredWidth() + AbstractBaseApplication.density * (10 + 10 + 2 + 5 + 10)));
        }

        public void reset() {
            gradus.clearLimits();
        }

        public void setGradusValue(double v) {
            gradus.showValue(v);
        }

        public void setGradusVisibility(int visibility) {
            gradus.setVisibility(visibility);
        }

        public void setMaxPoints(double points) {
            gradus.setMaxValue(points);
        }

        public void setMinPoints(double points) {
            gradus.setMinValue(points);
        }

        public void setSpinnerSelection(int i) {
            spinner.setSelection(i);
        }

        /**
         * Leaves the checkbox alone, so it stays usable while the other controls are off.
         */
        public void setControlsEnabled(boolean enabled) {
            spinner.setEnabled(enabled);
            gradus.setEnabled(enabled);
        }

        public void setItems(List objects) {
            items.clear();
            if (objects != null) {
                items.addAll(objects);
            }
            ((ArrayAdapter) spinner.getAdapter()).notifyDataSetChanged();
            // The spinner's width depends on its labels, so the minimum width is measured again
            // after every change to the list.
            measureWidth(); // for the change of width after the change of items
        }

        public void setSpinnerVisibility(int visibility) {
            spinner.setVisibility(visibility);
        }

        public void setChecked(boolean on) {
            checkBox.setChecked(on);
        }

        public void setCheckText(CharSequence text) {
            checkBox.setText(text);
        }

        /**
         * Unlike setControlsEnabled, this cascades to every child, including the checkbox.
         */
        @Override
        public void setEnabled(boolean enabled) {
            super.setEnabled(enabled);
            int children = getChildCount();
            for (int i = 0; i < children; ++i) {
                getChildAt(i).setEnabled(enabled);
            }
        }

    }

    public Panel panel;
    public List preferenceList;
    public TrailingStopTypePreferences selectedPreferences;
    /**
     * The current fluctuation points. It is updated by the gradus listener, updateFluctuatePoints
     * and the points reset in selectIndex.
     */
    public double fluctuatePoints;
    public boolean selected;

    public TrailingStopEditor(Context context, Host host,
                              TrailingStopTypePreferences selectedPreferences,
                              List preferenceList,
                              double fluctuatePoints) {
        this.selectedPreferences = selectedPreferences;
        this.preferenceList = preferenceList;
        this.fluctuatePoints = fluctuatePoints;
        setUpView(context);
    }

    @Override
    public View getView() {
        return panel;
    }

    /**
     * NONE uses the enum's own text, DYNAMIC and FIXED use string resources, and any other value
     * gets an empty label.
     */
    public final String labelFor(TrailingType type) {
        switch (type) {
            case NONE:
                return type.toString();
            case DYNAMIC:
                return AbstractBaseApplication.appResources.getString(StringRes.dynamicTrailingLabel);
            case FIXED:
                return AbstractBaseApplication.appResources.getString(StringRes.fixedTrailingLabel);
            default:
                return "";
        }
    }

    public double getFluctuatePoints() {
        return fluctuatePoints;
    }

    /**
     * A linear scan that returns the first preferences whose type equals the argument. A null
     * type, or no match, gives null.
     */
    public final TrailingStopTypePreferences findPreferences(TrailingType type) {
        if (type == null) {
            return null;
        }

        for (TrailingStopTypePreferences pref : (List<TrailingStopTypePreferences>) preferenceList) {
            if (pref.getTrailingStopType().equals(type)) {
                return pref;
            }
        }

        return null;
    }

    /**
     * Null when no preferences are selected, for example after bind or selectType received null.
     */
    public TrailingType getTrailingType() {
        if (selectedPreferences != null) {
            return selectedPreferences.getTrailingStopType();
        } else {
            return null;
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public final void setUpView(Context context) {
        // The panel is created first because bind, applyPreferences and updateFluctuatePoints all
        // call into it.
        this.panel = new Panel(context);

        bind(preferenceList, selectedPreferences, fluctuatePoints);
    }

    public final void setFluctuatePoints(double fluctuatePoints) {
        this.fluctuatePoints = fluctuatePoints;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
        // Keeps the flag and the enabled state of the spinner and gradus in step. The checkbox
        // itself is not changed here.
        panel.setControlsEnabled(selected);
    }

    // if the selected listItem changes, adjust the fluctuatePoints, accordingly
    public final void selectIndex(int index) {
        // The equality test runs before applyPreferences, because that call overwrites
        // selectedPreferences. After it, selectedPreferences is the newly chosen entry. So
        // switching from one type to another resets the points to the new type's default, while
        // picking the same row keeps the user's value.
        TrailingStopTypePreferences indexPrefs = (TrailingStopTypePreferences) preferenceList.get(index);
        boolean indexEqualsSelectedIndex = indexPrefs.equals(selectedPreferences);
        applyPreferences(indexPrefs);
        if (!indexEqualsSelectedIndex) {
            // selection changes, points reset default
            if (selectedPreferences != null) {
                this.updateFluctuatePoints(selectedPreferences.getDefaultFluctuatePoints());
            } else {
                this.updateFluctuatePoints(0);
            }
        }
    }

    /**
     * Passing null clears the selection but leaves the panel as it was.
     */
    public final void applyPreferences(TrailingStopTypePreferences indexPrefs) {
        selectedPreferences = indexPrefs;
        if (selectedPreferences != null) {
            // if both minFluctuate and maxFluctuate are 0, no need to show the gradus view
            if (selectedPreferences.getMinFluctuatePts() == 0 && selectedPreferences.getMaxFluctuatePts() == 0) {
                panel.reset();
                panel.setGradusVisibility(View.INVISIBLE);
            } else {
                panel.setMinPoints(selectedPreferences.getMinFluctuatePts());
                panel.setMaxPoints(selectedPreferences.getMaxFluctuatePts());
                panel.setGradusVisibility(View.VISIBLE);
            }
            // The spinner row follows the preferences' position in the list. If the spinner
            // reports this back through its listener, selectIndex finds the same preferences and
            // keeps the points.
            panel.setSpinnerSelection(preferenceList.indexOf(selectedPreferences));
        }
    }

    /**
     * Order matters: the rows are filled first, so the spinner selection set by applyPreferences
     * points at an existing row. The points are set next, and the checkbox last.
     */
    public void bind(List ls, TrailingStopTypePreferences selectedPrefs, double value) {
        preferenceList = ls;
        List items = new ArrayList();
        if (preferenceList != null) {
            for (Object o : preferenceList) {
                TrailingStopTypePreferences pref = (TrailingStopTypePreferences) o;
                TrailingType type = pref.getTrailingStopType();
                // Every entry gets a spinner row so positions line up with preferenceList.
                items.add(type == null ? "" : labelFor(type));
            }
        }
        panel.setItems(items);
        applyPreferences(selectedPrefs);
        updateFluctuatePoints(value);

        // With exactly one preference there is nothing to choose, so the spinner is hidden and the
        // checkbox label names the single type. Gradus visibility is then decided from that entry,
        // whatever selectedPrefs was.
        if (preferenceList != null && preferenceList.size() == 1) {
            // just display a checkbox
            panel.setSpinnerVisibility(View.INVISIBLE);
            panel.setCheckText(AbstractBaseApplication.appResources.getString(StringRes.singleTrailingTypeFormat, labelFor(((TrailingStopTypePreferences) preferenceList.get(0)).getTrailingStopType())));

            TrailingStopTypePreferences singlePref = (TrailingStopTypePreferences) preferenceList.get(0);
            if (singlePref.getMinFluctuatePts() == 0 && singlePref.getMaxFluctuatePts() == 0) {
                panel.setGradusVisibility(View.INVISIBLE);
            } else {
                panel.setGradusVisibility(View.VISIBLE);
            }
        }

        // Selected exactly when preferences were supplied. setChecked fires the checkbox listener
        // when the state changes, which runs setSelected and updates the controls.
        selected = selectedPrefs != null;
        panel.setChecked(selected);
    }


    /**
     * Example clamp: with a minimum of 5 and a maximum of 50, an input of 2 becomes 5, 80 becomes
     * 50, and 20 is kept. When both limits are 0, the input is replaced by the type's default.
     * When no preferences match, the input is stored unchanged and the selection is cleared.
     */
    public void selectType(TrailingType type, double fluctuation) {
        TrailingStopTypePreferences pref = findPreferences(type);
        if (pref != null) {
            if (pref.getMaxFluctuatePts() != 0 || pref.getMinFluctuatePts() != 0) {
                // verify the initial stop loss within the allowed range
                fluctuation = fluctuation < pref.getMinFluctuatePts() ? pref.getMinFluctuatePts() : fluctuation;
                fluctuation = fluctuation > pref.getMaxFluctuatePts() ? pref.getMaxFluctuatePts() : fluctuation;
            } else {
                // If both minFluctuate and maxFluctuate are 0s, the default fluctuate points are used
                fluctuation = pref.getDefaultFluctuatePoints();
            }
        }
        applyPreferences(pref);
        updateFluctuatePoints(fluctuation);
    }

    // store fluctuatePoints and show them in the gradus view
    public final void updateFluctuatePoints(double points) {
        // Unlike setFluctuatePoints, this also pushes the value into the gradus for display.
        fluctuatePoints = points;
        panel.setGradusValue(fluctuatePoints);
    }

    public void setEnabledState(boolean enabled) {
        if (panel != null) {
            panel.checkBox.setEnabled(enabled);
            // The checkbox follows only the enabled argument. The spinner and gradus need both
            // enabled and a checked editor, so an unchecked editor stays locked.
            panel.setControlsEnabled(selected && enabled);
        }
    }
}
