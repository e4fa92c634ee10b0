package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.veldefen.alert.condition.AlertPriceSide;
import com.veldefen.alert.condition.ComplexConditionPart;
import com.veldefen.alert.condition.RelationalOperator;
import com.veldefen.core.chart.ChartOutputSeriesType;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.alert.conditioneditor.ConditionOperandType;
import com.veldefen.ui.alert.conditioneditor.ConditionOperandViewType;
import com.veldefen.ui.views.GradusView;
import com.veldefen.ui.views.HoloSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * The condition page of the condition editor: a left operand, a relational operator and a right
 * operand, which the channel operators turn into an upper and a lower bound. toBundle writes the
 * keys that ConditionEditorView.buildCondition and AlertConditionHelper.createOperand read.
 */
public class LeftPanel implements OperandTypeListener {

    /**
     * Listens to the field spinners of the operand rows; every pick refreshes the summary.
     */
    public class DataProvider implements AdapterView.OnItemSelectedListener {
        /**
         * A new pick in any row's field spinner rebuilds the summary.
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            refresh();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Shows the latest study values in the row that opened the study.
     */
    public class StudyUpdates implements StudyCallback {
        public AlertConditionOperandView view;

        public StudyUpdates(AlertConditionOperandView view) {
            this.view = view;
        }

        /**
         * When the study has no data, the row keeps what it last showed.
         */
        public void onNotAvailable(ChartContext context) {
        }

        /**
         * Growth, a rebuild and an update all pass the new context to the same row.
         */
        public void onIncreased(ChartContext context) {
            view.setStudy(context);
        }

        public void onRebuild(ChartContext context) {
            view.setStudy(context);
        }

        public void onUpdated(ChartContext context) {
            view.setStudy(context);
        }
    }

    public Activity activity;
    public FrameLayout page;
    public int timescale;
    public AlertPriceSide priceSide;
    public QuoteItem quoteItem;
    public ScriptedStudy condition;
    public ChartOutputSeriesType seriesType;
    public BaseAppController appController;
    public String workspaceName;
    public HoloSpinner operatorSpinner;
    public TextView summaryView;
    public LinearLayout lowerContainer;
    public AlertConditionOperandView leftView;
    public AlertConditionOperandView upperView;
    public AlertConditionOperandView lowerView;
    /**
     * The operator defaults to GREATER unless the constructor receives a ComplexConditionPart,
     * whose sign it takes.
     */
    public RelationalOperator operator = RelationalOperator.GREATER;
    public OperandTypeListener operandTypeListener;

    public LeftPanel(Activity activity, FrameLayout page, int timescale, AlertPriceSide side, QuoteItem quoteItem, ScriptedStudy condition, int leftStudyInfoId, int rightStudyInfoId, int lowerStudyInfoId, ChartOutputSeriesType seriesType, BaseAppController appController, String workspaceName) {
        this.activity = activity;
        this.page = page;
        this.timescale = timescale;
        this.priceSide = side;
        this.quoteItem = quoteItem;
        this.condition = condition;
        this.seriesType = seriesType;
        this.appController = appController;
        this.workspaceName = workspaceName;
        if (condition instanceof ComplexConditionPart) {
            this.operator = ((ComplexConditionPart) condition).getSign();
        }

        // The order of the addView calls sets the on-screen order: left row, operator spinner,
        // upper row, lower container, then the summary.
        ScrollView scroll = new ScrollView(activity);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(column);

        // All three rows share one listener, which only calls refresh; that is enough because the
        // summary reads every row.
        DataProvider provider = new DataProvider();
        this.leftView = createView(column, leftStudyInfoId, ConditionOperandViewType.LEFT, provider);

        this.operatorSpinner = new HoloSpinner(activity);
        column.addView(this.operatorSpinner);
        // Spinner position i matches operators[i], because names is built in the same order; the
        // listener can therefore index the array by position.
        final RelationalOperator[] operators = RelationalOperator.values();
        List<String> names = new ArrayList<String>();
        int selected = 0;
        for (int i = 0; i < operators.length; i++) {
            names.add(operators[i].toString());
            // The current operator's position becomes the spinner's starting selection.
            if (operators[i] == this.operator) {
                selected = i;
            }
        }
        HoloSpinner.create(activity, names, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setOperator(operators[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        }, this.operatorSpinner, selected, AbstractBaseApplication.isRtl ? HoloSpinner.SpinnerAlignment.RIGHT : HoloSpinner.SpinnerAlignment.LEFT);

        this.upperView = createView(column, rightStudyInfoId, ConditionOperandViewType.UPPER, provider);
        // The lower row sits in its own container so setOperator can show or hide it as one view.
        this.lowerContainer = new LinearLayout(activity);
        this.lowerContainer.setOrientation(LinearLayout.VERTICAL);
        column.addView(this.lowerContainer);
        // The lower row is always created, even for operators without a channel, and is only
        // hidden; setQuoteItem, setTimescale and reset still reach it.
        this.lowerView = createView(this.lowerContainer, lowerStudyInfoId, ConditionOperandViewType.LOWER, provider);

        // summaryView is set only here, after all three rows exist, and refresh returns early
        // while it is null.
        this.summaryView = new TextView(activity);
        ViewUtils.applyLabelStyle(this.summaryView);
        this.summaryView.setTextColor(QuoteNavigator.getAppSettings().getLabelTextColor());
        column.addView(this.summaryView);
        page.addView(scroll);
        // Applies the starting operator to every row and to the lower container's visibility, then
        // draws the first summary.
        setOperator(this.operator);
    }

    /**
     * Each row reports type changes to this panel, study updates to its own StudyUpdates, a new
     * quote to setQuoteItem (which moves all three rows), and value or gradus changes to refresh.
     */
    public final AlertConditionOperandView createView(LinearLayout parent, int studyInfoId, ConditionOperandViewType viewType, DataProvider provider) {
        final AlertConditionOperandView view = new AlertConditionOperandView(this.activity, parent, this.quoteItem, this.timescale, this.condition, viewType, studyInfoId, provider, this.seriesType);
        view.setOperandListener(this);
        view.setSelectionListener(new StudyUpdates(view));
        view.setChangeListener(new ChangeListener() {
            public void onChanged(QuoteItem item) {
                setQuoteItem(item);
            }

            public void onChanged() {
                refresh();
            }
        });
        view.setGradusListener(new GradusView.ValueListener() {
            public void onValueChanged(double value) {
                refresh();
            }
        });
        return view;
    }

    public void setOperandTypeListener(OperandTypeListener listener) {
        this.operandTypeListener = listener;
    }

    @Override
    public void onOperandTypeChanged(ConditionOperandType newType, ConditionOperandViewType newPanelType) {
        if (this.operandTypeListener != null) {
            this.operandTypeListener.onOperandTypeChanged(newType, newPanelType);
        }
        refresh();
    }

    /**
     * Only these four operators need two bounds; the right side then counts as a band with an
     * upper and a lower row.
     */
    public static boolean isBand(RelationalOperator operator) {
        return operator == RelationalOperator.ENTERING_CHANNEL || operator == RelationalOperator.EXITING_CHANNEL
                || operator == RelationalOperator.INSIDE_CHANNEL || operator == RelationalOperator.OUTSIDE_CHANNEL;
    }

    public void setOperator(RelationalOperator operator) {
        // The old state is read before the field changes, so the listener is told only when the
        // operator crosses between channel and plain. GREATER to INSIDE_CHANNEL reports a change,
        // but ENTERING_CHANNEL to EXITING_CHANNEL does not.
        boolean wasBand = isBand(this.operator);
        this.operator = operator;
        this.leftView.setOperator(operator);
        this.upperView.setOperator(operator);
        this.lowerView.setOperator(operator);
        this.lowerContainer.setVisibility(isBand(operator) ? View.VISIBLE : View.GONE);
        if (wasBand != isBand(operator) && this.operandTypeListener != null) {
            this.operandTypeListener.onOperandTypeChanged(getRightOperandType(), ConditionOperandViewType.RIGHT);
        }
        refresh();
    }

    public RelationalOperator getOperator() {
        return this.operator;
    }

    public ConditionOperandType getLeftOperandType() {
        return this.leftView.getOperandType();
    }

    public ConditionOperandType getRightOperandType() {
        // For a channel the right side reports BAND, whatever the upper row holds; otherwise the
        // right side takes the upper row's type.
        if (isBand(this.operator)) {
            return ConditionOperandType.BAND;
        }
        return this.upperView.getOperandType();
    }

    /**
     * The lower row takes part only for channel operators, so refresh and isValid skip a hidden
     * lower row.
     */
    public final List<AlertConditionOperandView> getViews() {
        List<AlertConditionOperandView> views = new ArrayList<AlertConditionOperandView>();
        views.add(this.leftView);
        views.add(this.upperView);
        if (isBand(this.operator)) {
            views.add(this.lowerView);
        }
        return views;
    }

    public void setQuoteItem(QuoteItem quoteItem) {
        // The field is set before the rows change, so a later refresh uses the same item the rows
        // hold.
        this.quoteItem = quoteItem;
        this.leftView.setChartContext(quoteItem);
        this.upperView.setChartContext(quoteItem);
        this.lowerView.setChartContext(quoteItem);
    }

    public void setPriceSide(AlertPriceSide side) {
        // The side is stored and the summary redrawn; nothing here passes it to the rows.
        this.priceSide = side;
        refresh();
    }

    public void setTimescale(int timescale) {
        this.timescale = timescale;
        this.leftView.changeTimeSpan(timescale);
        this.upperView.changeTimeSpan(timescale);
        this.lowerView.changeTimeSpan(timescale);
    }

    /**
     * Closes the studies and chart streams the operand rows opened.
     */
    public void reset() {
        // All three rows are closed, including a hidden lower row.
        this.leftView.close4();
        this.upperView.close4();
        this.lowerView.close4();
    }

    /**
     * Shows the current quote values in the quote rows and rebuilds the summary.
     */
    public void refresh() {
        if (this.summaryView == null) {
            return;
        }
        for (AlertConditionOperandView view : getViews()) {
            // Only quote rows are filled from the current item, and only when one is set.
            if (this.quoteItem != null && view.getOperandType() == ConditionOperandType.QUOTE) {
                view.updateSummaryFromChart(this.quoteItem);
            }
        }
        this.summaryView.setText(getSummary());
    }

    public String getSummary() {
        // For a channel the result is "left op [lower, upper]", otherwise "left op right". With
        // row summaries "Close", "100" and "90" under a channel operator, the text reads "Close
        // <op> [90, 100]".
        StringBuilder text = new StringBuilder(this.leftView.buildSummary(this.operator));
        text.append(" ").append(this.operator.toString()).append(" ");
        if (isBand(this.operator)) {
            text.append("[").append(this.lowerView.buildSummary(this.operator)).append(", ").append(this.upperView.buildSummary(this.operator)).append("]");
        }
        else {
            text.append(this.upperView.buildSummary(this.operator));
        }
        return text.toString();
    }

    /**
     * Values and visible offsets must be numbers, and a study row needs a chosen study.
     */
    public boolean isValid() {
        // Returns false at the first row that fails, checking only the rows getViews gives.
        for (AlertConditionOperandView view : getViews()) {
            ConditionOperandType type = view.getOperandType();
            if (type == ConditionOperandType.VALUE && !isNumber(view.getValueText())) {
                return false;
            }
            // A source index of -1 means the study row has no study chosen.
            if (type == ConditionOperandType.STUDY && view.getSourceIndex() == -1) {
                return false;
            }
            if (type == ConditionOperandType.FUNCTION && view.getStudyView() == null) {
                return false;
            }
            // Quote, chart and study rows also need a numeric offset in offsetEdit; value and
            // function rows skip this check.
            if ((type == ConditionOperandType.QUOTE || type == ConditionOperandType.CHART || type == ConditionOperandType.STUDY) && !isNumber(view.offsetEdit.getText().toString())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts whatever Double.parseDouble accepts, such as " 1.5 " with surrounding spaces or
     * "1e3"; a null text throws NullPointerException instead of returning false.
     */
    public static boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        }
        catch (NumberFormatException e) {
            return false;
        }
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCondition", true);
        // The timescale is stored as a long.
        bundle.putLong("timescale", (long) this.timescale);
        // The operator is stored by getValue(), while the spinner and summary show toString().
        bundle.putString("operatorSign", this.operator.getValue());
        if (this.condition instanceof ComplexConditionPart) {
            // The abbreviation is written only when the edited condition is a
            // ComplexConditionPart.
            bundle.putString("abb", this.condition.getAbbreviation());
        }
        bundle.putString("leftSideType", getLeftOperandType().toString());
        putOperand(bundle, this.leftView, "left");
        bundle.putString("rightSideType", getRightOperandType().toString());
        // For a channel the upper and lower rows go under "upper" and "lower" keys and no "right"
        // operand keys are written. Otherwise the upper row writes the right operand and the lower
        // row is left out.
        if (isBand(this.operator)) {
            bundle.putString("upperBoundType", this.upperView.getOperandType().toString());
            putOperand(bundle, this.upperView, "upper");
            bundle.putString("lowerBoundType", this.lowerView.getOperandType().toString());
            putOperand(bundle, this.lowerView, "lower");
        }
        else {
            putOperand(bundle, this.upperView, "right");
        }
        return bundle;
    }

    /**
     * side is left, right, upper or lower; the key names follow AlertConditionHelper.putConditionExtras.
     */
    public final void putOperand(Bundle bundle, AlertConditionOperandView view, String side) {
        ConditionOperandType type = view.getOperandType();
        if (type == ConditionOperandType.VALUE) {
            // Value keys do not follow the side-plus-suffix pattern: "upper" becomes
            // "rightOperandUpperLevel", and any side other than left, right or upper writes the
            // lower key.
            String key = side.equals("left") ? "leftOperandLevel" : side.equals("right") ? "rightOperandLevel" : side.equals("upper") ? "rightOperandUpperLevel" : "rightOperandLowerLevel";
            // The text is parsed again here, and text that isValid would reject throws
            // NumberFormatException, so isValid must pass before toBundle.
            bundle.putDouble(key, Double.parseDouble(view.getValueText()));
        }
        else if (type == ConditionOperandType.FUNCTION) {
            // The right and upper sides share the "upperOperandFunction" prefix.
            String prefix = side.equals("lower") ? "lowerOperandFunction" : side.equals("left") ? "leftOperandFunction" : "upperOperandFunction";
            IndicatorSettingsView settings = view.getStudyView();
            // The config provider from ServiceLocator is cast to AlertFunctionRegistry, and the
            // function's name is looked up from the row's function text.
            AlertFunctionRegistry registry = (AlertFunctionRegistry) ServiceLocator.getConfigProvider();
            bundle.putString(prefix + "Name", registry.findFunction(view.getFunctionText()).getName());
            bundle.putBoolean(prefix + "IsChart", settings.isDefaultLabel());
            // A function over a chart field stores the field code; a function over a study stores
            // the study id and output index instead.
            if (settings.isDefaultLabel()) {
                bundle.putInt(prefix + "ChartField", settings.getSelectedFieldCode());
            }
            else {
                bundle.putInt(prefix + "StudyCondInfoId", settings.getStudyId());
                bundle.putInt(prefix + "StudyIndexSerie", settings.getSelectedOutputIndex());
            }
            bundle.putInt(prefix + "FromBar", settings.getIndex());
            bundle.putInt(prefix + "BarsBack", settings.getPeriod());
            bundle.putInt(prefix + "OffsetType", settings.getOffsetTypeCode());
            bundle.putDouble(prefix + "OffsetValue", settings.getOffsetValue());
        }
        else {
            // Quote, chart and all other remaining types use side-prefixed keys, such as
            // "upperOperandChartField" for a chart upper row.
            if (type == ConditionOperandType.QUOTE) {
                bundle.putInt(side + "OperandPriceField", view.getQuoteFieldCode());
            }
            else if (type == ConditionOperandType.CHART) {
                bundle.putInt(side + "OperandChartField", view.getChartFieldCode());
            }
            else {
                bundle.putInt(side + "StudyConditionInfoId", view.getSourceIndex());
                // The left side's output index key has no prefix ("outputIndexSerie"), while the
                // others carry one, such as "rightOutputIndexSerie".
                bundle.putInt(side.equals("left") ? "outputIndexSerie" : side + "OutputIndexSerie", view.getOutputIndex());
            }
            // Quote rows store no bar range; every other type in this branch stores from-bar and
            // bars-back.
            if (type != ConditionOperandType.QUOTE) {
                bundle.putInt(side + "FromBar", view.getFirstBound());
                bundle.putInt(side + "BarsBack", view.getSecondBound());
            }
            // Every row that is neither a value nor a function stores its offset unit and amount.
            bundle.putInt(side + "OffsetType", view.getOffsetUnitIndex());
            bundle.putDouble(side + "OffsetValue", view.getOffsetAmount());
        }
    }
}
