/*
 * Keeps a list of alert conditions and their displayed rows, fills value caches from chart bars,
 * study series and live quote fields, and re-evaluates the combined logical expression after a
 * short delay. storePrices, loadChartData and applyQuoteFields write the three caches under string
 * or operand keys. resolveValue reads those caches both for row text (describePart) and for
 * evaluation (evaluateConditions). evaluateConditions maps each condition's abbreviation to a
 * boolean and runs itsExpression. DelayedRefresh then passes the resulting settings to the timer
 * group and tells the result listener when the final boolean changes. loadChartData and
 * DelayedRefresh.run both lock the adapter instance, so chart loading and evaluation never
 * interleave.
 */
package com.veldefen.ui.alert.conditionpanel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldefen.alert.condition.ComplexConditionPart;
import com.veldefen.alert.expression.LogicalExpression;
import com.veldefen.alert.expression.LogicalExpressionException;
import com.veldefen.core.chart.ChartOutputSeriesType;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.alert.conditioneditor.AddAlertConditionActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import unnamed.AddAlertDialog;
import unnamed.AlertConditionHelper;
import unnamed.AlertExpressionUtils;
import unnamed.AlertOptionsHelper;
import unnamed.BandIndicator;
import unnamed.BaseAppController;
import unnamed.BaseListAdapter;
import unnamed.BooleanListener;
import unnamed.ChartContext;
import unnamed.ChartData;
import unnamed.ChartOperand;
import unnamed.ConditionEvaluator;
import unnamed.ConditionOperand;
import unnamed.ConditionPartBase;
import unnamed.DrawableFactory;
import unnamed.IconIds;
import unnamed.LayoutIds;
import unnamed.NamedValue2;
import unnamed.InputSeriesProperty;
import unnamed.PatternCondition;
import unnamed.PriceOffsetAlert;
import unnamed.QuoteItem;
import unnamed.QuoteNavigator;
import unnamed.RemoveConditionEvent;
import unnamed.ScriptedStudy;
import unnamed.Series;
import unnamed.ServiceLocator;
import unnamed.Setting;
import unnamed.ShortKeyStore;
import unnamed.StudyConditionInfo;
import unnamed.StudyOffsetAlert;
import unnamed.StudyParameterMapper;
import unnamed.StudyUtils;
import unnamed.ViewIds;

/**
 * List adapter whose items are ScriptedStudy conditions; each condition's abbreviation (C1, C2,
 * ...) is the name used for it in itsExpression.
 */
public class ConditionListAdapter extends BaseListAdapter {

    /**
     * Session object from the hosting BaseActivity; it supplies the timer group and the alert
     * registry.
     */
    private BaseAppController appSettings;

    /**
     * Receives INFO notices when the expression changes and REMOVED notices with the row position
     * when a condition is deleted.
     */
    private AdapterListChangedListener listener;
    /**
     * Most recently posted refresh; scheduleUpdate flags the previous one as cancelled before
     * replacing it.
     */
    private DelayedRefresh refreshTask;
    /**
     * Receives the evaluated settings list on each refresh that is not skipped.
     */
    private ConditionEvaluator dataProvider;


    /**
     * Instrument whose quote fields feed price operands; updateAlertItem dereferences it, so it
     * must be non-null before that call.
     */
    private QuoteItem alertItem;

    private Activity activity;
    private String workspaceName;
    private ChartOutputSeriesType chartType;
    private int defaultTimescale;
    private boolean readOnly;

    /**
     * Debounced evaluation posted to the main handler; several quick calls to scheduleUpdate leave
     * only the newest instance live, because the older ones see cancelled and return.
     */
    class DelayedRefresh implements Runnable {

        /**
         * Set by scheduleUpdate when a newer refresh replaces this one; read inside run under the
         * adapter lock.
         */
        private boolean cancelled;

        @Override
        public void run() {
            // Same monitor as the synchronized loadChartData, so evaluation never reads
            // outputValues while chart data is being stored.
            synchronized (ConditionListAdapter.this) {
                long now = System.currentTimeMillis();

                // The refresh is skipped when cancelled, or when both seriesIndex and dataCount
                // are greater than the current time minus 500.
                if (cancelled || ((now - 500) < seriesIndex && (now - 500) < dataCount)) {
                    return;
                }

                // Null means there is no expression or evaluation threw, so nothing is pushed and
                // the last result stays.
                final List<Setting> resultExpressions = evaluateConditions();

                if (resultExpressions == null) {
                    return;
                }

                dataProvider.update(resultExpressions);

                // The last setting in the evaluated list carries the value of the whole
                // expression.
                final Boolean result = resultExpressions.get(resultExpressions
                        .size() - 1).getValue();

                // Firing only on a change means the listener sees transitions, not every refresh;
                // lastResult starts false, so a first result of false is not reported.
                if (lastResult != result) {
                    lastResult = result;
                    if (resultListener != null) {
                        resultListener.onValueChanged(result);
                    }
                }
            }
        }
    }

    // Storage for the output study series results. Hashmap key is defined by
    // buildOutputKey
    private HashMap outputValues = new HashMap();
    /**
     * Bar prices from storePrices, keyed by buildPriceKey, for example field 2 at fromBar 5,
     * barsBack 3, timescale 60 gives "2;5;3;60".
     */
    private HashMap priceValues = new HashMap();
    private ChartContext chartData;
    private LogicalExpression itsExpression;

    private BooleanListener resultListener;
    /**
     * Last value passed to resultListener, compared against each new evaluation.
     */
    private boolean lastResult = false;
    private AddAlertDialog.Listener dialogListener;

    /**
     * Passed to the condition editor as isSingleInstrument; starts as true.
     */
    private boolean singleInstrument = true;

    /**
     * Current quote field strings for price operands, keyed by the operand object itself, filled
     * by applyQuoteFields and read through getFieldValue.
     */
    private final HashMap fieldValues = new HashMap();
    /**
     * Parsed from quote field 17 in applyQuoteFields; used only in the skip test of
     * DelayedRefresh.
     */
    private int seriesIndex = 0;
    /**
     * Set by loadChartData from the chart's timestamp series; used only in the skip test of
     * DelayedRefresh.
     */
    private int dataCount = 0;

    /**
     * The context must be a BaseActivity, because the constructor casts it to reach the app
     * session.
     */
    public ConditionListAdapter(Activity context, QuoteItem alertItem,
            ChartOutputSeriesType chartType, boolean readOnly, String workspaceName) {
        super(context);

        this.activity = context;
        this.alertItem = alertItem;
        this.appSettings = ((BaseActivity) context).getAppInstance().getAppSession();

        this.dataProvider = appSettings.getTimerGroup();
        this.chartType = chartType;
        this.readOnly = readOnly;
        this.workspaceName = workspaceName;
    }

    /**
     * Store the high, low, open and close prices for the series specified in
     * the condition list. The appropriate data points are extracted from the
     * ChartData object and stored.
     */
    public void storePrices(ChartData cd, int timeScale) {
        // Get the list of quote TS / ChartCycle combos
        List bfVector = AlertConditionHelper
                .collectChartFromBars(getItems());
        // The from-bar and bars-back lists are read in step by index, so element i of each
        // describes the same condition.
        List bbVector = AlertConditionHelper
                .collectChartBarsBack(getItems());

        // Loop over the lists
        for (int i = 0; i < bfVector.size(); i++) {

            // The value is taken at fromBar only; barsBack and timeScale go into the key, not into
            // the index.
            int fromBar = ((Integer) bfVector.get(i)).intValue();
            int barsBack = ((Integer) bbVector.get(i)).intValue();

            // Store the values for the specified historical bar
            // (field 2 = high, 3 = low, 4 = open, 1 = close)
            priceValues.put(buildPriceKey((short) 2, fromBar,
                    barsBack, timeScale), Double.toString(cd.getHighs()
                    .valueAt(fromBar)));
            // Prices are stored as strings, so resolveValue returns them in the same form as study
            // and quote values.
            priceValues.put(buildPriceKey((short) 3, fromBar,
                    barsBack, timeScale), Double.toString(cd.getLows()
                    .valueAt(fromBar)));
            priceValues.put(buildPriceKey((short) 4, fromBar,
                    barsBack, timeScale), Double.toString(cd.getOpens()
                    .valueAt(fromBar)));
            priceValues.put(buildPriceKey((short) 1, fromBar,
                    barsBack, timeScale), Double.toString(cd.getCloses()
                    .valueAt(fromBar)));
        }
    }

    /**
     * Delays evaluation by 500 ms and cancels the earlier pending refresh by flag; the old
     * Runnable is not removed from the handler, so it still runs but returns at once.
     */
    private void scheduleUpdate() {
        if (refreshTask != null) {
            refreshTask.cancelled = true;
        }

        refreshTask = new DelayedRefresh();
        AbstractBaseApplication.mainHandler.postDelayed(refreshTask, 500);
    }

    /**
     * Returns null when applyQuoteFields has not stored a value for this operand.
     */
    private String getFieldValue(ConditionOperand i) {
        return (String) fieldValues.get(i);
    }

    /**
     * Returns one description per condition in list order; rows of an unknown type give an empty
     * string.
     */
    public ArrayList getConditionDescriptions() {
        ArrayList res = new ArrayList();
        List list = getItems();
        for (int i = 0; i < list.size(); i++) {
            res.add(describePart((ScriptedStudy) list.get(i)));
        }
        return res;
    }

    /**
     * For a band on the right side, both the upper and the lower bound are resolved; otherwise the
     * right side goes into upperValue and lowerValue stays null.
     */
    private String describePart(ScriptedStudy part) {
        if (part instanceof ComplexConditionPart) {
            ComplexConditionPart alertPart = (ComplexConditionPart) part;
            String leftValue = resolveValue(alertPart.getLeftSide());

            String upperValue = null;
            String lowerValue = null;
            ConditionOperand rightSide = alertPart.getRightSide();
            if (rightSide instanceof BandIndicator) {
                BandIndicator band = (BandIndicator) rightSide;
                upperValue = resolveValue(band.getUpper());
                lowerValue = resolveValue(band.getLower());
            } else {
                upperValue = resolveValue(rightSide);
            }

            return alertPart.getConditionDescription(leftValue, upperValue, lowerValue);
        }

        if (part instanceof PatternCondition) {
            return ((PatternCondition) part).toDisplayString();
        }

        return "";
    }

    /**
     * Picks the cache by operand type: study operands read outputValues, price operands read
     * fieldValues, and chart operands read priceValues; any other type, or a price operand with no
     * alertItem, gives null.
     */
    private String resolveValue(ConditionOperand rightSide) {
        if (rightSide instanceof StudyOffsetAlert) {
            StudyOffsetAlert sc = (StudyOffsetAlert) rightSide;

            String seriesName = findSeriesName(sc.getValueText(), sc
                    .getStudyInfo().getStudyCode());
            // A label that matches no output series of the study yields null, and evaluation
            // treats that as 0.0.
            if (seriesName == null) {
                return null;
            }

            String outputKey = buildOutputKey(sc.getStudyName(), sc
                    .getFromBar(), sc.getBarsBack(), seriesName,
                    (int) sc.getTimeScale(), sc.getInstrument().getCode());
            return (String) outputValues.get(outputKey);

        } else if (rightSide instanceof PriceOffsetAlert) {
            if (alertItem != null) {
                String value = getFieldValue(rightSide);
                return value;
            }
        } else if (rightSide instanceof ChartOperand) {
            ChartOperand oo = (ChartOperand) rightSide;
            long period = oo.getPeriod();
            // The period is a long here, while storePrices builds keys from an int timeScale, so a
            // lookup hits only when the two numbers print the same.
            String p1Key = buildPriceKey((short) rightSide.getField(), oo.getFromBar(), oo.getBarsBack(),
                    period);
            return (String) priceValues.get(p1Key);
        }

        return null;
    }

    /**
     * Each condition is evaluated to a boolean, stored under its abbreviation, for example
     * {C1=true, C2=false}, and the map is handed to itsExpression.
     */
    private List evaluateConditions() {
        if (itsExpression == null) {
            return null;
        }

        try {
            TreeMap values = new TreeMap();

            List list = getItems();
            for (int i = 0; i < list.size(); i++) {
                ScriptedStudy listPart = (ScriptedStudy) list.get(i);

                boolean isTrue = false;

                if (listPart instanceof ComplexConditionPart) {
                    ComplexConditionPart part = (ComplexConditionPart) listPart;

                    ConditionOperand left = part.getLeftSide();
                    ConditionOperand right = part.getRightSide();

                    Double leftValue = null;
                    if (left instanceof PriceOffsetAlert
                            || left instanceof StudyOffsetAlert
                            || left instanceof ChartOperand) {

                        // A missing value or the text "N/A" becomes 0.0, so a condition with no
                        // data still evaluates, against zero.
                        String value = resolveValue(left);
                        if (value != null && !value.equals("N/A")) {
                            leftValue = Double.parseDouble(value);
                        } else {
                            leftValue = 0.0;
                        }

                    }

                    Double rightValue = null;
                    if (right instanceof PriceOffsetAlert
                            || right instanceof StudyOffsetAlert
                            || right instanceof ChartOperand) {
                        String value = resolveValue(right);
                        if (value != null && !value.equals("N/A")) {
                            rightValue = Double.parseDouble(value);
                        } else {
                            rightValue = 0.0;
                        }
                    }

                    // Operands of any other type never get a value above, so they are compared as
                    // 0.0.
                    if (leftValue == null) {
                        leftValue = 0.0;
                    }
                    if (rightValue == null) {
                        rightValue = 0.0;
                    }

                    isTrue = listPart.evaluateExpression(leftValue, rightValue);

                } else {
                    // Conditions that are not ComplexConditionPart receive dummy zero operands.
                    isTrue = listPart.evaluateExpression(0.0, 0.0);
                }

                values.put(listPart.getAbbreviation(), isTrue);
            }

            // The TreeMap keeps abbreviations sorted, so C1, C10 and C2 are passed in string
            // order.
            return itsExpression.evaluate(values);
        } catch (LogicalExpressionException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Evaluates the expression with every C-named value set to false, only to read back the key
     * text of its final setting; itsExpression must be set before this call.
     */
    public String getResultCode() {

        // Set every condition value to false and evaluate the expression
        TreeMap values = new TreeMap();
        List<NamedValue2> listExpr = itsExpression.getNamedValues();

        for (int i = 0; i < listExpr.size(); i++) {
            // Only names starting with "C" are condition abbreviations and get a value.
            if (((NamedValue2) listExpr.get(i)).getValue().startsWith("C")) {
                values.put(((NamedValue2) listExpr.get(i)).getValue(), false);
            }
        }

        List list = null;
        try {
            list = itsExpression.evaluate(values);
        } catch (LogicalExpressionException e) {
            e.printStackTrace();
        }

        // A two character code is a single condition such as C1; otherwise
        // strip the outer parentheses
        if (list != null && !list.isEmpty()) {
            // The key of the last setting is the text of the whole expression.
            String code = ((Setting) list.get(list.size() - 1)).getKey();
            if (code.length() == 2) {
                return code;
            } else {
                // Drops the first and last character, meant to be the outer parentheses, then pads
                // the inner ones: "(C1 OR C2) AND C3" becomes "( C1 OR C2 ) AND C3".
                String parent = code.substring(1, code.length() - 1);
                return spaceParentheses(parent);
            }
        }

        return null;
    }

    /**
     * Converts a series label, as shown in the current locale, back to the internal series name
     * that loadChartData uses in its keys; the first match wins.
     */
    private String findSeriesName(String seriesName, String quoteSymbol) {
        InputSeriesProperty[] props = ((StudyParameterMapper) ServiceLocator
                .getSessionHandler()).getOutputSeriesProperties(quoteSymbol);
        for (int i = 0; i < props.length; i++) {
            if (props[i].getLabel(activity.getResources().getConfiguration().locale).equals(
                    seriesName)) {
                return props[i].getName();
            }
        }

        return null;
    }

    /**
     * Use the study name and series name to construct a unique key
     */
    public String buildOutputKey(String studyname, int fromBar, int backBar,
            String seriesName, int barTime, String symbol) {
        // The key order differs from the parameter order: buildOutputKey("S", 0, 1, "out", 60,
        // "X") gives "S;X;out;0;1;60".
        return studyname + ";" + symbol + ";" + seriesName + ";" + fromBar
                + ";" + backBar + ";" + barTime;
    }

    /**
     * Build a unique key for storing the high, low, open and close price
     * data under so that the data can be retrieved for an alert.
     */
    public String buildPriceKey(short which, int fromBar, int backBar,
            long barTime) {
        // The leading empty string makes the short field number be concatenated as text, not added
        // to anything.
        return "" +
                which + ";" +
                fromBar + ";" +
                backBar + ";" + barTime;
    }

    /**
     * Collects the state of the condition at this position and opens the editor as a dialog on
     * tablets or as an activity otherwise.
     */
    public void editCondition(int position) {
        Intent intent = new Intent();
        Bundle extras = new Bundle();

        if (alertItem != null) {
            extras.putInt("itemId", alertItem.getQuoteId());
        }

        extras.putBoolean("isEdit", true);

        ScriptedStudy part = (ScriptedStudy) getItem(position);
        extras.putString("editedCondAbb", part.getAbbreviation());

        if (chartType != null) {
            extras.putString("chartType", chartType.toString());
        }

        // Set the symbol
        extras.putString("quoteSymbol", part.getInstrument().getCode());

        extras.putString("templateInstrumentSide",
                ((ConditionPartBase) part).getChartField());

        // Single or multiple instruments
        extras.putBoolean("isSingleInstrument", singleInstrument);

        // Default timescale
        extras.putBoolean("isDefaultTimescale",
                ((ConditionPartBase) part).isDefaultTimescale());
        extras.putInt("defaultTimescale", defaultTimescale);
        extras.putLong("timescale", part.getTimeScale());

        extras.putString("WORKSPACE_NAME", workspaceName);

        // putConditionExtras may return a different Intent, so the bundle built above is added
        // only after it.
        intent = AlertConditionHelper.putConditionExtras(intent, part,
                appSettings.getAlertRegistry());

        // Values in extras replace any extras of the same name set by putConditionExtras.
        intent.putExtras(extras);

        // The dialog listener is attached after show, so the dialog must not need it during show.
        if (AbstractBaseApplication.isTablet) {
            AddAlertDialog dlg = new AddAlertDialog(activity, alertItem, intent.getExtras());
            dlg.show(((BaseActivity) activity).getSupportFragmentManager(), "AddAlertDialog");

            if (dialogListener != null) {
                dlg.setListener(dialogListener);
            }
        } else {
            intent.setClass(activity, AddAlertConditionActivity.class);
            // The result comes back to the activity with request code 234, not to this adapter.
            activity.startActivityForResult(intent, 234);
        }
    }

    /**
     * Replacement strings escape the parentheses, so the output contains literal "( " and " )".
     */
    private String spaceParentheses(String expr) {
        return expr.replaceAll("\\(", "\\( ").replaceAll("\\)", " \\)");
    }

    /**
     * Unlike setExpression, this also notifies the list listener with INFO and position -1.
     */
    public void updateExpression(final LogicalExpression expression) {
        itsExpression = expression;

        if (listener != null) {
            listener.onListChanged(AdapterListChangedListener.LIST_CHANGED.INFO, -1);
        }
    }

    /**
     * Stores, for each output series present in the chart params, the formatted value at each
     * requested from-bar, then schedules an evaluation.
     */
    public synchronized void loadChartData(ChartContext cc) {
        this.chartData = cc;

        Map seriesFields = chartData.getParams();
        InputSeriesProperty[] seriesProps = this.chartData.getStudyData()
                .getProperties().getOutputSeriesProperties();
        // Loop over the series of the primary study, and store the value at
        // each requested bar under its key
        for (int se = 0; se < seriesProps.length; se++) {

            String seriesName = seriesProps[se].getName();

            // The study chain, timeframe and bar lists do not change between series, yet they are
            // rebuilt on each pass of the loop.
            StudyConditionInfo info = StudyUtils
                    .buildStudyChain(chartData.getStudyData());

            int timeFrame = this.chartData.getStudyData().getChartData().getTimeScale();

            // Get the list of study condition TS / ChartCycle combos.
            List bfVector = AlertConditionHelper
                    .collectStudyFromBars(getItems());
            List bbVector = AlertConditionHelper
                    .collectStudyBarsBack(getItems());

            // Output series missing from the params map are skipped and leave no cache entry.
            Series s1 = (Series) seriesFields
                    .get(seriesName);
            if (s1 == null) {
                continue;
            }

            // Loop over the lists
            for (int i = 0; i < bfVector.size(); i++) {
                int fromBar = ((Integer) bfVector.get(i)).intValue();
                int barsBack = ((Integer) bbVector.get(i)).intValue();

                String outputKey = buildOutputKey(info.getName(), fromBar,
                        barsBack, seriesName,
                        timeFrame,
                        this.chartData.getStudyData().getChartData().getSymbol());
                double val = s1.valueAt(fromBar);
                // The value is formatted with the alert instrument's price format, so evaluation
                // later parses this formatted string back into a number.
                String valueString = AlertOptionsHelper.formatPrice(alertItem, val);
                outputValues.put(outputKey, valueString);
            }
        }
        // Truncated to int and stored for the skip test in DelayedRefresh.
        this.dataCount = (int) this.chartData.getStudyData().getChartData()
                .getTimeStamps().value();
        scheduleUpdate();
    }

    public void updateAlertItem(QuoteItem alertItem) {
        // Quotes for a different display code are ignored.
        if (this.alertItem.getDisplayCode().equals(alertItem.getDisplayCode())) {
            this.alertItem = alertItem;
            ShortKeyStore quote = alertItem.getProvider();

            if (quote != null) {
                applyQuoteFields(quote);
            }

            // Only update the display here if no studies are used
            if (!AlertConditionHelper.hasStudyOperand(getItems())) {
                // With study operands present, evaluation is left to loadChartData, which
                // schedules its own update.
                scheduleUpdate();
            }
        }
    }

    public void setResultListener(BooleanListener listener) {
        this.resultListener = listener;
    }

    public void setListChangedListener(AdapterListChangedListener listener) {
        this.listener = listener;
    }

    public void setDialogListener(AddAlertDialog.Listener listener) {
        dialogListener = listener;
    }

    /**
     * Stores field 17 as seriesIndex, then snapshots the current quote field of every price
     * operand; operand values are read from alertItem's provider, not from the quote argument.
     */
    public void applyQuoteFields(ShortKeyStore quote) {
        String value = quote.getString((short) 17);
        // A value of "n/a" in any case leaves seriesIndex unchanged; any other non-numeric text
        // throws NumberFormatException.
        if (!value.equalsIgnoreCase("n/a")) {
            seriesIndex = Integer.parseInt(value);
        }

        // Store the current field values of the price operands
        List list = getItems();
        for (int i = 0; i < list.size(); i++) {
            ScriptedStudy listPart = (ScriptedStudy) list.get(i);
            if (listPart instanceof ComplexConditionPart) {
                ComplexConditionPart part = (ComplexConditionPart) listPart;
                ConditionOperand left = part.getLeftSide();
                ConditionOperand right = part.getRightSide();
                if (left instanceof PriceOffsetAlert && alertItem != null) {
                    int field = left.getField();
                    // With no provider the operand is stored as "0".
                    String fieldValue = alertItem.getProvider() != null
                            ? alertItem.getProvider().getString((short) field) : Integer.toString(0);
                    fieldValues.put(left, fieldValue);
                }
                if (right instanceof PriceOffsetAlert && alertItem != null) {
                    int field = right.getField();
                    String fieldValue = alertItem.getProvider() != null
                            ? alertItem.getProvider().getString((short) field) : Integer.toString(0);
                    fieldValues.put(right, fieldValue);
                }
            }
        }
    }

    public void setDefaultTimescale(int defaultTimescale) {
        this.defaultTimescale = defaultTimescale;
    }

    /**
     * Replaces the expression without notifying the listener.
     */
    public void setExpression(LogicalExpression alertExpression) {
        itsExpression = alertExpression;
    }

    /**
     * With no expression yet, a fresh "C1" expression is parsed and nv is not used; otherwise nv
     * is appended to the existing expression.
     */
    public void addCondition(NamedValue2 nv) {
        if (itsExpression == null) {
            List expressions = new ArrayList();
            expressions.add("C" + 1);
            itsExpression = AlertExpressionUtils.parseExpression("C" + 1,
                    expressions);
        } else {
            itsExpression.add(nv);
        }
    }

    public void setAlertItem(QuoteItem alertItem) {
        this.alertItem = alertItem;
    }

    public void setSingleInstrument(boolean singleInstrument) {
        this.singleInstrument = singleInstrument;
    }

    /**
     * Caches the row's views in the row's tag so recycled rows skip findViewById.
     */
    static class ViewHolder {

        private ImageView deleteIcon;
        private TextView label;

    }

    @Override
    public View getView(final int position, View itemView, ViewGroup parent) {
        ViewHolder holder;


        // The delete icon tint, tag and label style are set once per new row, not on each rebind.
        if (itemView == null) {
            itemView = View.inflate(getContext(), LayoutIds.alertConditionRow, null);

            holder = new ViewHolder();

            holder.deleteIcon = (ImageView) itemView.findViewById(ViewIds.deleteIcon);
            holder.deleteIcon.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.deleteIcon, QuoteNavigator.getAppSettings().getPalette().getIconColor()));
            holder.deleteIcon.setTag("DELETE");

            holder.label = (TextView) itemView.findViewById(ViewIds.conditionLabel);
            holder.label.setTypeface(Typeface.DEFAULT);
            applyTextStyle(holder.label, false);

            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }

        // Hide delete button if there is only a single condition
        if (getItems().size() > 1) {
            holder.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            holder.deleteIcon.setVisibility(View.GONE);
        }

        // A null description leaves the recycled row showing its previous text.
        ScriptedStudy listPart = (ScriptedStudy) getItem(position);
        String description = describePart(listPart);

        if (description != null) {
            holder.label.setText(description);
        }

        if (!readOnly) {
            // A new listener is made on every bind, so a recycled row always deletes the position
            // it currently shows.
            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View listView) {
                    List list = getItems();

                    // Removes from the backing list directly; the row refresh comes from
                    // notifyDataSetChanged below.
                    ScriptedStudy current = (ScriptedStudy) list
                            .remove(position);

                    // When one condition remains, the expression is reset to plain "C1" instead of
                    // being edited.
                    if (list.size() == 1) {
                        List expressions = new ArrayList();
                        expressions.add("C" + 1);
                        itsExpression = AlertExpressionUtils.parseExpression(
                                "C" + 1, expressions);
                    } else {
                        // Update the expression so it no longer refers to the
                        // removed condition
                        RemoveConditionEvent e = new RemoveConditionEvent(
                                current.getAbbreviation());

                        if (itsExpression != null) {
                            itsExpression.removeCondition(e);
                        }
                    }

                    // Re-abbreviate the remaining ones
                    for (int i = 0; i < list.size(); i++) {
                        ((ScriptedStudy) list.get(i))
                                .setAbbreviation("C" + (i + 1));
                    }

                    // Abbreviations are renumbered first, so the redrawn rows and later
                    // evaluations see C1..Cn with no gaps.
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onListChanged(AdapterListChangedListener.LIST_CHANGED.REMOVED, position);
                    }
                }
            });
        } else {
            holder.deleteIcon.setVisibility(View.GONE);
        }

        applyRowBackground(position, itemView);

        return itemView;
    }

    /**
     * Every row gets the same list background colour; position is not used.
     */
    @Override
    public void applyRowBackground(int position, View view) {
        if (view == null) {
            return;
        }

        view.setBackgroundColor(QuoteNavigator.getAppSettings().getListBackgroundColor());
    }
}
