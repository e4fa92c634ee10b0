/*
 * Builds and runs an alert-condition form for chart patterns. It inflates a layout into the given
 * container, fills a series-type spinner, and fills a pattern spinner from the session's algorithm
 * descriptors. It also adds two numeric pickers for the bar range. The constructor calls
 * buildView, so every view field is set once construction returns; when a PatternCondition is
 * passed, its pattern, bar range and series type are restored. Each spinner or picker change, and
 * the setPriceSide and setTimescale setters, rebuild the one-line summary through updateSummary,
 * while the getters turn the shown labels back into codes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldefen.alert.condition.AlertPriceSide;
import com.veldefen.core.chart.ChartOutputSeriesType;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.views.GradusView;
import com.veldefen.ui.views.HoloSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertConditionEditor {

    public Context context;
    public ViewGroup container;
    public int timescale;
    public AlertPriceSide priceSide;
    public View rootView;
    public TextView summaryView;
    public LayoutInflater inflater;
    public QuoteItem listener;
    /**
     * Stays null unless the constructor receives a PatternCondition; buildView then uses it to
     * preselect the pattern, bar range and series.
     */
    public PatternCondition settings = null;
    public GradusView fromBarView;
    public GradusView barsBackView;
    public HoloSpinner patternSpinner;
    public HoloSpinner seriesSpinner;
    /**
     * A fixed type other than ALL narrows the series spinner to that single option; null or ALL
     * offers every type.
     */
    public ChartOutputSeriesType seriesType;


    public AlertConditionEditor(Context context, ViewGroup container, int timescale, AlertPriceSide side, QuoteItem listener, ScriptedStudy settings, ChartOutputSeriesType seriesType) {
        super();
        this.context = context;
        this.container = container;
        this.timescale = timescale;
        this.priceSide = side;
        this.listener = listener;
        this.seriesType = seriesType;
        // Other ScriptedStudy kinds are ignored, so the form opens with its defaults.
        if (settings instanceof PatternCondition) {
            this.settings = (PatternCondition) settings;
        }
        buildView();
    }

    public void setListener(QuoteItem listener) {
        this.listener = listener;
    }

    /**
     * Maps the selected label back to an enum name by substring, because labels wrap the name in
     * extra text; the first constant whose toString occurs in the label wins, and null is returned
     * when none does.
     */
    public String getSeriesType() {
        String typeStr = seriesSpinner.getSelectedItem().toString();
        ChartOutputSeriesType type = null;
        ChartOutputSeriesType[] types = ChartOutputSeriesType.values();
        for (int i = 0; i < types.length; i++) {
            if (typeStr.contains(types[i].toString())) {
                type = types[i];
                return type.toString();
            }
        }
        return null;
    }

    /**
     * Case-insensitive exact match against the spinner's items; a null type or no match yields 0,
     * the first item, rather than an error.
     */
    public final int indexOfSeriesType(String type) {
        if (type != null) {
            for (int i = 0; i < seriesSpinner.getCount(); i++) {
                if (seriesSpinner.getItemAtPosition(i).toString().equalsIgnoreCase(type)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * With seriesType null or ALL, each non-ALL constant gives one label: the OHLC constant
     * becomes the localized prefix plus "(OHLC)", and every other constant becomes the prefix plus
     * "(HA)".
     */
    public final List getSeriesTypeOptions() {
        List seriesList = new ArrayList<>();
        ChartOutputSeriesType[] types = ChartOutputSeriesType.values();
        if ((seriesType != null) && (!ChartOutputSeriesType.ALL.equals(seriesType))) {
            seriesList.add(seriesType.toString());
        } else {
            for (int i = 0; i < types.length; i++) {
                if (ChartOutputSeriesType.ALL != types[i]) {
                    if (ChartOutputSeriesType.OHLC == types[i]) {
                        seriesList.add(AbstractBaseApplication.appResources.getString(StringRes.SERIES_TYPE) + "(OHLC)");
                    } else {
                        seriesList.add(AbstractBaseApplication.appResources.getString(StringRes.SERIES_TYPE) + "(HA)");
                    }

                }
            }
        }

        return seriesList;
    }

    /**
     * Static accessor used by the anonymous listeners inside buildView.
     */
    public static Context getContext(AlertConditionEditor alertConditionEditor) {
        return alertConditionEditor.context;
    }

    /**
     * Any side other than ASK or BID, null included, maps to "L".
     */
    public String getSideCode() {
        String ret = "L";
        if (priceSide == AlertPriceSide.ASK) {
            ret = "A";
        } else if (priceSide == AlertPriceSide.BID) {
            ret = "B";
        }
        return ret;
    }

    public int getBarsBackValue() {
        // The picker holds a double; the cast truncates, and the step of 1 keeps the value whole.
        return (int) barsBackView.getValue();
    }

    public int getFromBarValue() {
        return (int) fromBarView.getValue();
    }

    /**
     * Resolves the shown pattern name to its descriptor code by the first name match, re-reading
     * the descriptor list at call time; null if no name matches.
     */
    public String getSelectedPatternCode() {
        String result;
        List<ChartFieldDescriptor> descriptors = ServiceLocator.getSessionHandler().getAlgos();
        String patternName = patternSpinner.getSelectedItem().toString();
        for (int i = 0; i < descriptors.size(); i++) {
            if (descriptors.get(i).getName().equals(patternName)) {
                result = descriptors.get(i).getCode();
                return result;
            }
        }
        return null;
    }

    public String getSummary() {
        return summaryView.getText().toString();
    }

    /**
     * Creates every view field that the getters and updateSummary read, and attaches the root to
     * the container only as its final step.
     */
    public final void buildView() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false, so the view is styled first and added by the explicit addView at
        // the end.
        rootView = inflater.inflate(LayoutIds.ALERT_CONDITION, container, false);
        rootView.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());

        RelativeLayout mainLayout = rootView.findViewById(ViewIds.ROOT_LAYOUT);
        applyBorderStyle(mainLayout);
        mainLayout.setBackgroundColor(QuoteNavigator.getAppSettings().getPalette().getPanelColor());

        TextView header = rootView.findViewById(ViewIds.LABEL_TYPE);
        ViewUtils.applyLabelStyle(header);
        header.setTextColor(QuoteNavigator.getAppSettings().getTextColor());

        TextView titleLabelSeries = rootView.findViewById(ViewIds.LABEL_SERIES);
        ViewUtils.applyLabelStyle(titleLabelSeries);
        titleLabelSeries.setText(AbstractBaseApplication.appResources.getString(StringRes.SERIES_LABEL));
        titleLabelSeries.setTextColor(QuoteNavigator.getAppSettings().getTextColor());

        seriesSpinner = rootView.findViewById(ViewIds.SERIES_SPINNER);
        AdapterView.OnItemSelectedListener seriesListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A series change keeps the current pattern and only refreshes the summary.
                updateSummary(getPatternSpinner(AlertConditionEditor.this).getSelectedItemPosition());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
        HoloSpinner.create(context, getSeriesTypeOptions(), seriesListener, seriesSpinner, -1, HoloSpinner.SpinnerAlignment.LEFT);

        // For a stored condition, the pattern is preselected by matching its code; otherwise the
        // bullish-engulfing code is the default. A later duplicate code overrides an earlier one,
        // 0 is kept when nothing matches, and null descriptors give an empty spinner.
        List<ChartFieldDescriptor> descriptors = ServiceLocator.getSessionHandler().getAlgos();
        String[] items = new String[0];
        int selectedIndex = 0;
        if (descriptors != null) {
            items = new String[descriptors.size()];
            for (int i = 0; i < descriptors.size(); i++) {
                if (this.settings != null) {
                    if (descriptors.get(i).getCode().equals(this.settings.getPattern())) {
                        selectedIndex = i;
                    }
                } else {
                    if (descriptors.get(i).getCode().equals(ParameterOption.BULLISHENGULFING.getCode())) {
                        selectedIndex = i;
                    }
                }
                items[i] = descriptors.get(i).getName();
            }
        }
        patternSpinner = (HoloSpinner) rootView.findViewById(ViewIds.PATTERN_SPINNER);
        AdapterView.OnItemSelectedListener patternSelectedListener = new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateSummary(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        };

        HoloSpinner.create(context, Arrays.asList(items), patternSelectedListener, patternSpinner, selectedIndex, HoloSpinner.SpinnerAlignment.LEFT);


        TextView titleLabel1 = rootView.findViewById(ViewIds.LABEL_FROM_BAR);
        ViewUtils.applyLabelStyle(titleLabel1);
        titleLabel1.setText("From bar");

        ImageView fromBarIssue = rootView.findViewById(ViewIds.FROM_BAR_ICON);
        fromBarIssue.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.HELP_ICON, QuoteNavigator.getAppSettings().getPalette().getIconColor()));
        fromBarIssue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertOptionsHelper.showMessageDialog(AbstractBaseApplication.appResources.getString(StringRes.HELP_MESSAGE), getContext(AlertConditionEditor.this));

            }
        });
        // From bar spans 0 to 100 in whole steps.
        fromBarView = rootView.findViewById(ViewIds.FROM_BAR_GRADUS);
        fromBarView.setEmsWidth(3);
        fromBarView.setStep(1d);
        fromBarView.setMaxValue(100d);
        fromBarView.setMinValue(0d);
        fromBarView.setListener(new GradusView.ValueListener() {

            @Override
            public void onValueChanged(double value) {
                updateSummary(getPatternSpinner(AlertConditionEditor.this).getSelectedItemPosition());
            }
        });

        TextView titleLabel2 = rootView.findViewById(ViewIds.LABEL_BARS_BACK);
        ViewUtils.applyLabelStyle(titleLabel2);
        titleLabel2.setText("Bars back");

        // Bars back spans 1 to 990 and starts at 1.
        barsBackView = rootView.findViewById(ViewIds.BARS_BACK_GRADUS);
        barsBackView.setEmsWidth(3);
        barsBackView.setStep(1d);
        barsBackView.setMaxValue(990d);
        barsBackView.setMinValue(1d);
        barsBackView.showValue(1d);

        barsBackView.setListener(new GradusView.ValueListener() {

            @Override
            public void onValueChanged(double value) {
                updateSummary(getPatternSpinner(AlertConditionEditor.this).getSelectedItemPosition());
            }
        });
        summaryView = (TextView) rootView.findViewById(ViewIds.SUMMARY);
        ViewUtils.applyLabelStyle(summaryView);
        summaryView.setTextColor(QuoteNavigator.getAppSettings().getTextColor());

        // A null study restores the OHLC label and any other study the HA label, which is then
        // looked up in the spinner. If the options were narrowed to one fixed type, that lookup
        // misses and index 0 is selected.
        if (settings != null) {
            String typeStr = null;
            if (settings.getStudy() == null) {
                typeStr = AbstractBaseApplication.appResources.getString(StringRes.SERIES_TYPE) + "(OHLC)";
            } else {
                typeStr = AbstractBaseApplication.appResources.getString(StringRes.SERIES_TYPE) + "(HA)";
            }
            int fromBar = settings.getFromBar();
            fromBarView.showValue(fromBar);
            int barsBack = settings.getBarsBack();
            barsBackView.showValue(barsBack);
            seriesSpinner.setSelection(indexOfSeriesType(typeStr));
        }

        container.addView(rootView);
    }

    public final void applyBorderStyle(RelativeLayout mainLayout) {
        ShapeDrawable sd = new ShapeDrawable();
        Paint shapePaint = sd.getPaint();
        shapePaint.setColor(QuoteNavigator.getAppSettings().getPalette().getPanelColor());
        shapePaint.setStyle(Paint.Style.STROKE);
        shapePaint.setStrokeWidth(5.0f);
        mainLayout.setBackground(sd);
        mainLayout.setBackgroundColor(QuoteNavigator.getAppSettings().getPalette().getPanelColor());
    }

    /**
     * Refreshes the summary with the current pattern so the bracketed side text follows the new
     * value.
     */
    public void setPriceSide(AlertPriceSide side) {
        priceSide = side;
        updateSummary(getPatternSpinner(this).getSelectedItemPosition());
    }

    /**
     * Builds "<timescale text> [<side>]: <pattern name>", then the type suffix and series name
     * unless OHLC is selected, then the bar range. For example, from bar 2 and bars back 10 give "
     * [2, 10]", while both at 5 give " [5]".
     */
    public void updateSummary(int selectedIndex) {
        // -1 is the spinner's no-selection position; the summary text is left unchanged.
        if (selectedIndex == -1) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        List<ChartFieldDescriptor> descriptors = ServiceLocator.getSessionHandler().getAlgos();
        // With null or empty descriptors, the summary is cleared to empty text.
        if ((descriptors != null) && (!descriptors.isEmpty())) {
            // The timescale text is a resource keyed by the number; for example, timescale 5 reads
            // "alert_timescale_5".
            String timescaleString = ServiceLocator.getDataProvider().getString("alert_timescale_" + timescale);
            sb.append(timescaleString);
            sb.append(" [" + priceSide.toString() + "]");
            sb.append(": ");
            // selectedIndex is a spinner position used to index the list fetched now, so it only
            // lines up while that list keeps the order the spinner was built from.
            sb.append(descriptors.get(selectedIndex).getName());
            // A null series type, from a label with no enum match, also counts as non-OHLC here.
            if (!ChartOutputSeriesType.OHLC.toString().equals(getSeriesType())) {
                sb.append(" " + AbstractBaseApplication.appResources.getString(StringRes.TYPE_SUFFIX));
                sb.append(" " + getSeriesType());
            }
            int fromBar = (int) fromBarView.getValue();
            int barsBack = (int) barsBackView.getValue();
            if (fromBar != barsBack) {
                sb.append(" " + "[" + fromBar + ", " + barsBack + "]");
            } else {
                sb.append(" " + "[" + fromBar + "]");
            }
        }
        summaryView.setText(sb.toString());
    }

    /**
     * Same refresh as setPriceSide, so the timescale text updates at once.
     */
    public void setTimescale(int newTimesale) {
        this.timescale = newTimesale;
        updateSummary(getPatternSpinner(this).getSelectedItemPosition());
    }

    public static HoloSpinner getPatternSpinner(AlertConditionEditor alertConditionEditor) {
        return alertConditionEditor.patternSpinner;
    }

}
