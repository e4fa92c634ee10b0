/*
 * Builds a vertical form in code and adds its controls to contentView in this order: source,
 * output and operator spinners, deviation amount, deviation type and sign, two price labels, and a
 * comment field. The source spinner drives loadOutputs, which refills the outputs and
 * outputIndexes maps and the output spinner. Those maps turn the label shown on screen back into a
 * field code, a study output code or an output index when the form is read. setCondition selects
 * the stored operator and price field in spinners that already exist. getConditionState reads
 * every control at once into a TrendlineData.
 */
package com.veldefen.ui.alert;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldefen.alert.condition.RelationalOperator;
import com.veldefen.alert.object.OffsetType;
import com.veldefen.core.chart.ChartOutputSeriesType;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.views.HoloSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import unnamed.ChannelCondition;
import unnamed.InputSeriesProperty;
import unnamed.QuoteItem;
import unnamed.QuoteNavigator;
import unnamed.ServiceLocator;
import unnamed.StringRes;
import unnamed.StudyConditionInfo;
import unnamed.StudyParameterMapper;
import unnamed.ViewUtils;

/**
 * Edits the condition of a trendline alert: the series the line is compared with (the quote's
 * price or one of the chart's studies), the crossing operator, an optional parallel channel and a
 * comment. getConditionState hands the choices to AlertHelper.createTrendlineAlert.
 */
public class ConditionView {

    /**
     * What AlertHelper.createTrendlineAlert needs to build the alert.
     */
    public static class TrendlineData {
        /**
         * Null when no condition was set; otherwise it is the stored condition, updated with the
         * selected price field.
         */
        public ChannelCondition channelCondition;
        public RelationalOperator operator;
        /**
         * The OffsetType value of the chosen deviation type.
         */
        public int secondChannel;
        public double deviation;
        /**
         * "+" or "-", exactly as shown in the sign spinner.
         */
        public String deviationSign;
        public Integer movingAverage;
        public StudyConditionInfo studyInfo;
        /**
         * The source signature and the output label joined by one space, for example source "X"
         * and output "Y" give "X Y"; null for the price source.
         */
        public String studyFieldName;
        public String fieldName;
        /**
         * Parsed from the target price text; 0 when no target price was set.
         */
        public double value;
        public String comment;

        public ChannelCondition getChannelCondition() {
            return channelCondition;
        }

        public RelationalOperator getOperator() {
            return operator;
        }

        /**
         * A parallel channel exists when a nonzero deviation was entered.
         */
        public boolean hasSecondChannel() {
            // A negative deviation also counts; for example, -0.5 gives true.
            return deviation != 0;
        }

        public int getSecondChannel() {
            return secondChannel;
        }

        public double getDeviation() {
            return deviation;
        }

        public String getDeviationSign() {
            return deviationSign;
        }

        /**
         * The output index of the study the line is compared with, or null for the price.
         */
        public Integer getMovingAverage() {
            return movingAverage;
        }

        public StudyConditionInfo getStudyInfo() {
            return studyInfo;
        }

        public String getStudyFieldName() {
            return studyFieldName;
        }

        public String getFieldName() {
            return fieldName;
        }

        public double getValue() {
            return value;
        }

        public String getComment() {
            return comment;
        }
    }

    /**
     * Spinner position i maps to OPERATORS[i], because the operator spinner is filled in this
     * order, so the two must stay in step.
     */
    public static final RelationalOperator[] OPERATORS = {RelationalOperator.CROSSOVER, RelationalOperator.CROSSUP, RelationalOperator.CROSSDOWN};

    public Context context;
    public boolean isNew;
    public QuoteItem quote;
    public int indexValue;
    public List studies;
    public boolean hasScale;
    public int panelId;
    public ChartOutputSeriesType seriesType;
    public int timeframe;
    public LinearLayout contentView;
    public HoloSpinner sourceSpinner;
    public HoloSpinner outputSpinner;
    public HoloSpinner operatorSpinner;
    public HoloSpinner deviationTypeSpinner;
    public HoloSpinner deviationSignSpinner;
    public EditText deviationEdit;
    public EditText commentEdit;
    public TextView currentPriceView;
    public TextView targetPriceView;
    /**
     * Position 0 is the price label, and position i + 1 is the signature of studies.get(i);
     * loadOutputs and getConditionState rely on this offset.
     */
    public List<String> sources = new ArrayList<String>();
    /**
     * Output label to field code (price) or output code (study) for the selected source.
     */
    public LinkedHashMap<String, Object> outputs = new LinkedHashMap<String, Object>();
    /**
     * Maps each output label to the index of the study output; it stays empty while the price is
     * selected.
     */
    public LinkedHashMap<String, Integer> outputIndexes = new LinkedHashMap<String, Integer>();
    /**
     * Null until setCondition is called; loadOutputs and getCondition read it.
     */
    public ChannelCondition condition;
    public String currentValue;
    /**
     * Kept as text and parsed only in getConditionState.
     */
    public String targetPrice;

    public ConditionView(Context context, boolean isNew, QuoteItem quote, int indexValue, FrameLayout container, List studies, boolean hasScale, int panelId, ChartOutputSeriesType seriesType, int timeframe, String studyName) {
        this.context = context;
        this.isNew = isNew;
        this.quote = quote;
        this.indexValue = indexValue;
        this.studies = studies;
        this.hasScale = hasScale;
        this.panelId = panelId;
        this.seriesType = seriesType;
        this.timeframe = timeframe;

        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        sources.add(getPriceLabel());
        int selectedSource = 0;
        // The last study whose signature equals studyName becomes the preselected source; if none
        // matches, the price stays selected.
        for (int i = 0; i < studies.size(); i++) {
            String signature = ((AlertConditionPanel.StudyEntry) studies.get(i)).getSignature();
            sources.add(signature);
            if (signature.equals(studyName)) {
                selectedSource = i + 1;
            }
        }
        // The listener reloads the outputs on every selection, including the initial one the
        // spinner may report by itself.
        sourceSpinner = addSpinner(sources, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadOutputs(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        }, selectedSource);
        // Created empty; loadOutputs fills it at the end of the constructor.
        outputSpinner = addSpinner(new ArrayList<String>(), null, -1);
        List<String> operatorNames = new ArrayList<String>();
        for (RelationalOperator operator : OPERATORS) {
            operatorNames.add(operator.toString());
        }
        // no delayed pick (the first item shows): it would undo the stored operator setCondition selects
        operatorSpinner = addSpinner(operatorNames, null, -1);
        deviationEdit = addEdit("0");
        // Lists OffsetType.PRICE_FIELDS, and getConditionState indexes that same array by spinner
        // position.
        deviationTypeSpinner = addSpinner(AlertHelper.getOffsetTypeNames(OffsetType.PRICE_FIELDS), null, 0);
        deviationSignSpinner = addSpinner(Arrays.asList("+", "-"), null, 0);
        currentPriceView = addLabel();
        targetPriceView = addLabel();
        commentEdit = addEdit("");
        // Called directly rather than waiting for the source listener, so the outputs exist before
        // a caller reads the form.
        loadOutputs(selectedSource);
    }

    public final HoloSpinner addSpinner(List<String> items, AdapterView.OnItemSelectedListener listener, int selected) {
        HoloSpinner spinner = new HoloSpinner(context);
        // Right-aligned in right-to-left layouts.
        HoloSpinner.create(context, items, listener, spinner, selected, AbstractBaseApplication.isRtl ? HoloSpinner.SpinnerAlignment.RIGHT : HoloSpinner.SpinnerAlignment.LEFT);
        contentView.addView(spinner);
        return spinner;
    }

    public final EditText addEdit(String text) {
        EditText edit = new EditText(context);
        edit.setText(text);
        edit.setTextColor(QuoteNavigator.getAppSettings().getLabelTextColor());
        contentView.addView(edit);
        return edit;
    }

    public final TextView addLabel() {
        TextView label = new TextView(context);
        ViewUtils.applyLabelStyle(label);
        label.setTextColor(QuoteNavigator.getAppSettings().getLabelTextColor());
        contentView.addView(label);
        return label;
    }

    public final String getPriceLabel() {
        // Without a series type, the label falls back to OHLC.
        ChartOutputSeriesType type = seriesType == null ? ChartOutputSeriesType.OHLC : seriesType;
        return quote.getQuote().getName() + " (" + type.toString() + ")";
    }

    /**
     * Position 0 lists the price fields 101 to 104 (open, high, low, close); a study lists its
     * outputs.
     */
    public final void loadOutputs(int source) {
        // Both maps are cleared so that no label from the previous source survives.
        outputs.clear();
        outputIndexes.clear();
        int selected = 0;
        if (source == 0) {
            int[] labels = {StringRes.open, StringRes.high, StringRes.low, StringRes.close};
            for (int i = 0; i < labels.length; i++) {
                outputs.put(AbstractBaseApplication.appResources.getString(labels[i]), Integer.valueOf(101 + i));
                // A stored condition selects its own field; for example, field 103 selects low at
                // position 2.
                if (condition != null && condition.getField() == 101 + i) {
                    selected = i;
                }
                else if (condition == null && i == 3) {
                    selected = i;
                }
            }
        }
        else {
            // source - 1 because position 0 of sources is the price.
            AlertConditionPanel.StudyEntry entry = (AlertConditionPanel.StudyEntry) studies.get(source - 1);
            InputSeriesProperty[] properties = ((StudyParameterMapper) ServiceLocator.getSessionHandler()).getOutputSeriesProperties(entry.getName());
            Locale locale = context.getResources().getConfiguration().locale;
            // A study without output properties leaves the output spinner empty, and the selection
            // stays 0.
            if (properties != null) {
                for (InputSeriesProperty property : properties) {
                    // Labels are localised; two outputs with the same label overwrite each other,
                    // so the later one wins in both maps.
                    outputs.put(property.getLabel(locale), property.getCode());
                    outputIndexes.put(property.getLabel(locale), Integer.valueOf(property.getIndex()));
                }
            }
        }
        // The spinner is refilled from the map's keys in insertion order, so each spinner position
        // matches the order in which entries were put.
        HoloSpinner.create(context, new ArrayList<String>(outputs.keySet()), null, outputSpinner, selected, AbstractBaseApplication.isRtl ? HoloSpinner.SpinnerAlignment.RIGHT : HoloSpinner.SpinnerAlignment.LEFT);
        // at once too: the panel reads the field (getCondition) before the spinner's delayed pick
        outputSpinner.setSelection(selected);
    }

    public void setCondition(ChannelCondition condition) {
        this.condition = condition;
        if (condition == null) {
            return;
        }
        // An operator that is not in OPERATORS leaves the spinner where it was.
        for (int i = 0; i < OPERATORS.length; i++) {
            if (OPERATORS[i] == condition.getOperator()) {
                operatorSpinner.setSelection(i);
            }
        }
        // Reloading the price outputs now selects the stored field, which the constructor's call
        // could not know yet; a study source keeps its outputs as they are.
        if (sourceSpinner.getSelectedItemPosition() == 0) {
            loadOutputs(0);
        }
    }

    /**
     * The condition with the selected price field applied.
     */
    public ChannelCondition getCondition() {
        // Maps the shown label back to its code, for example the close label to 104.
        Object field = outputs.get(getSelectedField());
        // Writes the field into the stored condition only for the price source; a study selection
        // leaves the condition's field unchanged.
        if (condition != null && sourceSpinner.getSelectedItemPosition() == 0 && field != null) {
            condition.setField(((Integer) field).intValue());
        }
        return condition;
    }

    public String getSelectedSource() {
        return (String) sourceSpinner.getSelectedItem();
    }

    public final String getSelectedField() {
        Object item = outputSpinner.getSelectedItem();
        // Null while the output spinner has no items.
        return item == null ? null : item.toString();
    }

    /**
     * The output code of the selected study output, or null while the price is selected.
     */
    public String getSelectedOutput() {
        if (sourceSpinner.getSelectedItemPosition() == 0) {
            return null;
        }
        return (String) outputs.get(getSelectedField());
    }

    public void setCurrentPrice(String text) {
        currentPriceView.setText(text);
    }

    public void setTargetPrice(String text) {
        this.targetPrice = text;
        targetPriceView.setText(text);
    }

    public TrendlineData getConditionState() {
        TrendlineData data = new TrendlineData();
        data.channelCondition = getCondition();
        // Reads the operator by spinner position from OPERATORS.
        data.operator = OPERATORS[operatorSpinner.getSelectedItemPosition()];
        // Surrounding spaces are trimmed and a decimal comma is accepted, so " 1,5 " gives 1.5;
        // empty or unparsable text gives 0, which means no second channel.
        String deviation = deviationEdit.getText().toString().trim().replace(',', '.');
        try {
            data.deviation = deviation.length() == 0 ? 0 : Double.parseDouble(deviation);
        }
        catch (NumberFormatException e) {
            data.deviation = 0;
        }
        data.secondChannel = OffsetType.PRICE_FIELDS[deviationTypeSpinner.getSelectedItemPosition()].getValue();
        data.deviationSign = (String) deviationSignSpinner.getSelectedItem();
        int source = sourceSpinner.getSelectedItemPosition();
        // The study fields are filled only for a study source; for the price they stay null.
        if (source > 0) {
            AlertConditionPanel.StudyEntry entry = (AlertConditionPanel.StudyEntry) studies.get(source - 1);
            // The index of the selected study output, or null if that label has no index.
            data.movingAverage = outputIndexes.get(getSelectedField());
            data.studyInfo = entry.getProperty();
            data.studyFieldName = getSelectedSource() + " " + getSelectedField();
        }
        // Set for both kinds of source: the price field label or the study output label.
        data.fieldName = getSelectedField();
        // The target price text is parsed as a plain number with a dot as separator; null gives 0.
        data.value = targetPrice == null ? 0 : Double.parseDouble(targetPrice);
        data.comment = commentEdit.getText().toString();
        return data;
    }
}
