/*
 * Builds the alert execution form in code: a spinner of ExecutionType labels, a count field with a
 * RearmFrequencyType spinner, and a timescale spinner, stacked vertically into the given
 * container. The constructor fills them from the extras and disables them when read-only. The
 * getters turn the current choices back into the values the alert stores.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.veldefen.alert.object.ExecutionType;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.alert.notificationpanel.RearmFrequencyType;

import java.util.ArrayList;
import java.util.List;

/**
 * The execution settings of an alert: when it is evaluated (ExecutionType), how long it waits
 * before it can trigger again (a count of RearmFrequencyType units) and the bar timescale in
 * seconds. Starts from the "executionType", "executionRearmFreq" (seconds) and
 * "executionTimescale" extras.
 */
public class AlertRearmView {

    /** Seconds of each RearmFrequencyType id; a month counts 30 days, as AlertContactUtils does. */
    public static final int[] UNIT_SECONDS = {60, 3600, 24 * 3600, 7 * 24 * 3600, 30 * 24 * 3600};

    public final Spinner typeSpinner;
    public final EditText rearmCount;
    public final Spinner rearmUnitSpinner;
    public final Spinner timescaleSpinner;
    /**
     * Seconds behind each timescale spinner position, in the same order as its labels, so a
     * spinner position indexes this list directly.
     */
    public final List<Long> timescales = new ArrayList<Long>();

    public AlertRearmView(Context context, ViewGroup container, Bundle args, boolean readOnly) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        List<String> typeLabels = new ArrayList<String>();
        for (ExecutionType type : ExecutionType.values()) {
            typeLabels.add(labelOf(type));
        }
        typeSpinner = new Spinner(context);
        typeSpinner.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, typeLabels));

        TextView rearmTitle = new TextView(context);
        rearmTitle.setText(AbstractBaseApplication.appResources.getString(StringRes.rearmAlertTitle));
        rearmCount = new EditText(context);
        rearmCount.setInputType(InputType.TYPE_CLASS_NUMBER);
        rearmUnitSpinner = new Spinner(context);
        rearmUnitSpinner.setAdapter(new ArrayAdapter<RearmFrequencyType>(context, android.R.layout.simple_spinner_dropdown_item, RearmFrequencyType.values()));

        // No extras, or no timescale in them, gives 0, which leaves the spinner on its first item.
        long timescale = args == null ? 0 : args.getLong("executionTimescale");
        List<String> timescaleLabels = new ArrayList<String>();
        for (long seconds : TradingSettingsImpl.CHART_TIME_SCALES) {
            timescales.add(seconds);
        }
        // A stored timescale that is not among the chart time scales is appended at the end so it
        // can still be shown and selected; one already listed is not added twice.
        if (timescale > 0 && !timescales.contains(timescale)) {
            timescales.add(timescale);
        }
        for (long seconds : timescales) {
            // Labels follow the order of timescales, one per entry.
            timescaleLabels.add(periodText((int) seconds));
        }
        timescaleSpinner = new Spinner(context);
        timescaleSpinner.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, timescaleLabels));

        layout.addView(typeSpinner);
        layout.addView(rearmTitle);
        layout.addView(rearmCount);
        layout.addView(rearmUnitSpinner);
        layout.addView(timescaleSpinner);
        container.addView(layout);

        if (args != null) {
            // The spinner lists ExecutionType.values() in order, so an ordinal is its position; an
            // int that maps to no type leaves the first entry selected.
            ExecutionType type = ExecutionType.valueOf(args.getInt("executionType"));
            if (type != null) {
                typeSpinner.setSelection(type.ordinal());
            }
            // The stored seconds are split into a count and a unit; when no split comes back, the
            // field stays empty and the unit spinner stays on its first item.
            AlertContactUtils.RearmPeriod period = AlertContactUtils.rearmPeriodOf(args.getInt("executionRearmFreq"));
            if (period != null) {
                rearmCount.setText(String.valueOf(period.getCount()));
                rearmUnitSpinner.setSelection(period.getFrequencyType().ordinal());
            }
        }
        if (timescale > 0) {
            // indexOf always finds it here, since a timescale missing from the list was appended
            // above.
            timescaleSpinner.setSelection(timescales.indexOf(timescale));
        }

        // A read-only form still shows the loaded values but takes no input.
        typeSpinner.setEnabled(!readOnly);
        rearmCount.setEnabled(!readOnly);
        rearmUnitSpinner.setEnabled(!readOnly);
        timescaleSpinner.setEnabled(!readOnly);
    }

    /** The ExecutionType value chosen. */
    public int getTypeSelection() {
        // Maps the spinner position back through values() and returns the type's value, not its
        // ordinal.
        return ExecutionType.values()[typeSpinner.getSelectedItemPosition()].getValue();
    }

    /** The rearm period in seconds; an empty count gives 0. */
    public int getRearmSeconds() {
        String text = rearmCount.getText().toString().trim();
        // The field takes digits only. A count of 2 with the unit whose id is 2 gives 2 × 86400 =
        // 172800 seconds; an empty field gives 0 whatever the unit.
        int count = text.length() == 0 ? 0 : Integer.parseInt(text);
        RearmFrequencyType unit = (RearmFrequencyType) rearmUnitSpinner.getSelectedItem();
        return count * UNIT_SECONDS[unit.getId()];
    }

    public long getTimescaleSeconds() {
        return timescales.get(timescaleSpinner.getSelectedItemPosition());
    }

    /** The type's string resource (its text key with '_' for '.'), else its name. */
    public static String labelOf(ExecutionType type) {
        // A text key such as a.b looks up the string resource a_b; getIdentifier returns 0 when
        // there is none, and then the enum name is shown.
        int id = AbstractBaseApplication.appResources.getIdentifier(type.getTextKey().replace('.', '_'), "string", AbstractBaseApplication.appContext.getPackageName());
        return id != 0 ? AbstractBaseApplication.appResources.getString(id) : type.name();
    }

    /** "5 Minutes", "1 Hours" ...: the largest whole unit of the seconds. */
    public static String periodText(int seconds) {
        AlertContactUtils.RearmPeriod period = AlertContactUtils.rearmPeriodOf(seconds);
        // Seconds that rearmPeriodOf cannot split show as the raw number followed by " s".
        return period == null ? seconds + " s" : period.getCount() + " " + period.getFrequencyType();
    }
}
