/*
 * Drives an Android panel for composing alert conditions, where the ConditionListAdapter behind
 * conditionListView is the single store of condition parts. getConditions, setTimescale,
 * updateConditionList and applyCondition all read or rewrite that adapter's item list. initViews
 * must run first, after rootView and layoutInflater are set, because it creates the adapter and
 * seeds it from one of four sources: initial conditions, a study or pattern picked on a chart, a
 * stored template, or a default price condition. New or edited parts come back through
 * onActivityResult from the condition and expression editors, which open as activities on phones
 * and as dialogs on tablets. Template lists arrive from three Alert.send requests and show in a
 * dialog built by initAlertDialog, chart data callbacks are handed to the adapter, and subclasses
 * supply the header, validation, state refresh and single-instrument behaviour.
 */
package com.veldefen.ui.alert.conditionpanel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.veldefen.alert.condition.ComplexAlertCondition;
import com.veldefen.alert.condition.ComplexConditionPart;
import com.veldefen.alert.condition.RelationalOperator;
import com.veldefen.alert.expression.LogicalExpression;
import com.veldefen.alert.object.ExecutionType;
import com.veldefen.alert.object.OffsetType;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickPatternSettings;
import com.veldefen.bridge.Alert;
import com.veldefen.core.chart.ChartOutputSeriesType;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.alert.AlertActivity;
import com.veldefen.ui.alert.AlertHelper;
import com.veldefen.ui.alert.conditioneditor.AddAlertConditionActivity;
import com.veldefen.ui.alert.conditioneditor.ConditionOperandType;
import com.veldefen.ui.alert.conditioneditor.ConditionOperandViewType;
import com.veldefen.ui.alert.expressioneditor.AlertCustomKeyboardActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import com.veldefen.core.alerts.map.Fields;

import unnamed.AddAlertDialog;
import unnamed.AlertCallback;
import unnamed.AlertCondition;
import unnamed.AlertConditionHelper;
import unnamed.AlertConditionSimplifier;
import unnamed.AlertExpressionDialog;
import unnamed.AlertExpressionUtils;
import unnamed.AlertConfig2;
import unnamed.AlertTemplateDetails;
import unnamed.AlertTemplateInformation;
import unnamed.AlertTextUtils;
import unnamed.BandIndicator;
import unnamed.BaseAppController;
import unnamed.BaseCondition;
import unnamed.BaseListAdapter;
import unnamed.BooleanListener;
import unnamed.Callbackable;
import unnamed.ChannelCondition;
import unnamed.ChartContext;
import unnamed.ChartData;
import unnamed.ChartDataListener;
import unnamed.ChartInterest;
import unnamed.CloneableBase;
import unnamed.ConditionOperand;
import unnamed.ConditionParams;
import unnamed.ConditionPartBase;
import unnamed.ConditionSpec;
import unnamed.DrawableFactory;
import unnamed.IconIds;
import unnamed.IndexedItemList2;
import unnamed.TemplateItemsMessage;
import unnamed.RowsMessage;
import unnamed.InstrumentKey;
import unnamed.LayoutIds;
import unnamed.LoadingDialog;
import unnamed.MapObject;
import unnamed.MapObjectResponse;
import unnamed.NumericValue;
import unnamed.OperandDto;
import unnamed.OperatorDto;
import unnamed.PatternCondition;
import unnamed.PriceOffsetAlert;
import unnamed.QuoteItem;
import unnamed.QuoteNavigator;
import unnamed.Resolver;
import unnamed.ScriptedStudy;
import unnamed.ServiceLocator;
import unnamed.ShortKeyStore;
import unnamed.StringRes;
import unnamed.StringUtils2;
import unnamed.StudyConditionInfo;
import unnamed.StudyDefinition;
import unnamed.StudyIndicator;
import unnamed.StudyManager;
import unnamed.StudyOffsetAlert;
import unnamed.StudyOutput;
import unnamed.StudyParameterMapper;
import unnamed.StudyUtils;
import unnamed.TemplateListView;
import unnamed.AlertTemplateGroup;
import unnamed.ThemedAlertDialog;
import unnamed.ThemedArrayAdapter;
import unnamed.UserRequest2;
import unnamed.UserRequest3;
import unnamed.UserRequest4;
import unnamed.AlertTemplatesRequest;
import unnamed.ViewIds;
import unnamed.ViewUtils;

/**
 * Registered both as a chart data observer and as the result listener of the tablet add-condition
 * and expression dialogs, so both editor routes end in onActivityResult.
 */
public abstract class ConditionPanelBase implements ChartDataListener.ChartDataObserver, AddAlertDialog.ResultListener {

    /**
     * Root of the inflated panel layout; initViews looks up every widget under it, so it must be
     * assigned before that call.
     */
    public View rootView;
    /**
     * Quote the alert is built for. Several paths accept null and fall back to a zero value or an
     * empty list, but showTimescalePicker and addCandlestickPatternCondition dereference it.
     */
    public QuoteItem alertInfo;

    public ViewGroup parentGroup;
    /**
     * Timescale applied to parts flagged as using the default. Only setTimescale changes it, and
     * only to a positive value; the value also names the label resource, e.g. 3600 looks up
     * alert_timescale_3600.
     */
    public int defaultTimescale = 3600;
    public Activity activity;
    /**
     * Fills the folder, shared-user and template lists inside alertDialog; both are created
     * together in initAlertDialog.
     */
    public TemplateListView dialogHelper;
    public TextView conditionTextView;
    public ImageView actionButton;
    public ImageView keyboardButton;
    public RelativeLayout multiConditionLayout;
    public TextView timescaleLabel;
    public TextView templateLabel;
    public LayoutInflater layoutInflater;
    public ListView conditionListView;
    public ThemedAlertDialog alertDialog;
    public View emptyStateView;
    public FrameLayout conditionContainer;
    public ImageView addButton;
    /**
     * Set on the UI thread by the adapter's result listener: true after a failing result, false
     * after a passing one. Read through isErrorState.
     */
    public boolean hasError = false;
    public boolean isChildInGroup = false;

    /**
     * ChartContext objects that closeRequests closes and then clears.
     */
    public List pendingRequests;
    /**
     * ChartInterest subscriptions that closeRequests closes and then clears.
     */
    public ArrayList chartSubscriptions;
    public LoadingDialog pendingRequest;
    public BaseAppController appDataService;
    /**
     * Optional list whose first element, an AlertConfig2, seeds the panel in
     * loadInitialConditions. It is null when the panel is built through the short constructor.
     */
    public List initialConditions;
    public List sourceConditions;
    public StudyManager studyManager;
    public ArrayList studyHandles;
    public ArrayList auxHandles;
    public String workspaceName;

    /**
     * Header arguments passed unchanged to updateHeader after every list change and applied edit.
     */
    public String headerTitle;
    public String headerSubtitle;
    public List headerItems;
    public boolean showHeader;

    /**
     * Read from extras. When either flag is true, the constructor fills selectedStudy, chartType
     * and studyTimescale, and initViews seeds the list from that study instead of a template.
     */
    public boolean isStudyFromChart;
    public boolean isPatternFromChart;
    public StudyIndicator selectedStudy;
    public ChartOutputSeriesType chartType;

    /**
     * Read from extras, with -1 when the key is absent. Because setTimescale ignores values that
     * are not above zero, -1 leaves defaultTimescale unchanged.
     */
    public long studyTimescale;
    /**
     * Last study value from extras, or 0.0 when absent. createOperand falls back to this value
     * minus 0.001.
     */
    public double studyLastValue;
    public String studyOutputCode;
    /**
     * When true, updateConditionList calls onConditionsUpdated only if its showWarning argument is
     * true.
     */
    public boolean suppressDialog;

    /**
     * Passes no initial conditions and no extras. If alertInfo is set, initViews then requests the
     * default template.
     */
    public ConditionPanelBase(Activity activity, ViewGroup parent, QuoteItem alert,
                              List sourceConditions) {
        this(activity, parent, alert, sourceConditions, null, null);
    }

    /**
     * The activity must be a BaseActivity, because the session and the study manager are taken
     * from its application instance. A null extras bundle turns off both chart flags and leaves
     * the workspace name null.
     */
    public ConditionPanelBase(Activity activity, ViewGroup group, QuoteItem alertItem,
                              List baseConditions, List initialConditions, Bundle extras) {
        this.activity = activity;
        this.parentGroup = group;
        this.alertInfo = alertItem;
        this.initialConditions = initialConditions;
        appDataService = (((BaseActivity) activity).getAppInstance()).getAppSession();
        pendingRequests = new ArrayList<>();
        chartSubscriptions = new ArrayList<>();
        studyManager = ((BaseActivity) activity).getAppInstance().getExtraProvider();
        studyHandles = new ArrayList<>();
        auxHandles = new ArrayList<>();
        this.sourceConditions = baseConditions;
        workspaceName = extras != null ? extras.getString("WORKSPACE_NAME", null) : null;
        isChildInGroup = extras != null && extras.getBoolean("alertIsChildInGroup", false);
        isStudyFromChart = extras == null ? false : extras.getBoolean(
                "com.veldefen.is_study_from_chart", false);
        isPatternFromChart = extras == null ? false : extras.getBoolean(
                "com.veldefen.is_pattern_from_chart", false);

        // process extras
        if (isStudyFromChart) {
            // Chart-origin extras must carry a valid chart type name, since
            // ChartOutputSeriesType.valueOf throws on a missing or unknown name. A missing study
            // id reads as 0 and is passed to the lookup as is.
            int selectedStudyId = extras.getInt("com.veldefen.selected_study_id", 0);
            selectedStudy = this.appDataService.getStudyManager().getStudy(selectedStudyId);
            chartType = ChartOutputSeriesType.valueOf(extras.getString("com.veldefen.chart_type"));
            studyTimescale = extras.getLong("com.veldefen.selected_study_timescale", -1);
            studyLastValue = extras.getDouble("com.veldefen.selected_study_lastvalue", 0.0);
            studyOutputCode = extras.getString("com.veldefen.selected_study_outputCode");
        } else if (isPatternFromChart) {
            // The pattern path reads the same study, chart type and timescale keys but leaves
            // studyLastValue and studyOutputCode at their defaults.
            int selectedStudyId = extras.getInt("com.veldefen.selected_study_id", 0);
            selectedStudy = this.appDataService.getStudyManager().getStudy(selectedStudyId);
            chartType = ChartOutputSeriesType.valueOf(extras.getString("com.veldefen.chart_type"));
            studyTimescale = extras.getLong("com.veldefen.selected_study_timescale", -1);
        }
        suppressDialog = false;
    }

    /**
     * Rebuilds the list from the payload of the first AlertConfig2 in initialConditions, which
     * must therefore be non-empty. The list is empty when each part is made, so every single-part
     * branch names it C1 with the expression [C1]. A payload that matches no branch, or a study
     * offset alert whose source is neither a ConditionSpec nor a ChannelCondition, leaves the list
     * untouched.
     */
    public final void loadInitialConditions() {

        List conditions = new ArrayList();
        CloneableBase baseCondition = ((AlertConfig2) initialConditions.get(0)).getCondition().getPayload();

        // A ConditionSpec becomes a PriceOffsetAlert compared with a number.
        // BaseCondition.computeValue builds that number from the level, its offset, the offset
        // type and the decimals.
        if (baseCondition instanceof ConditionSpec) {
            ConditionSpec spec = (ConditionSpec) baseCondition;
            InstrumentKey request = spec.getInstrument();
            PriceOffsetAlert alert = new PriceOffsetAlert(request, spec.getField(), spec.getOffsetType(),
                    spec.getOffset(), spec.getPipsDecimals());

            RelationalOperator operator = spec.getOperator();
            NumericValue rightCondition = new NumericValue(BaseCondition.computeValue(
                    spec.getLevel(), spec.getLevelOffset(), spec.getLevelOffsetType(), spec.getLevelDecimals()));

            ComplexConditionPart currentCondition = new ComplexConditionPart(alert, operator,
                    rightCondition, "C" + (conditions.size() + 1));

            LinkedList currentExpression = new LinkedList();
            currentExpression.add("C" + (conditions.size() + 1));
            conditions.add(currentCondition);

            updateConditionList(conditions, currentExpression, false);
        } else if (baseCondition instanceof ChannelCondition) {
            ChannelCondition channelCondition = (ChannelCondition) baseCondition;
            ComplexConditionPart currentCondition = new ComplexConditionPart(channelCondition,
                    RelationalOperator.GREATER, channelCondition, "C" + (conditions.size() + 1));

            LinkedList currentExpression = new LinkedList();
            currentExpression.add("C" + (conditions.size() + 1));
            conditions.add(currentCondition);

            updateConditionList(conditions, currentExpression, false);
        } else if (baseCondition instanceof ComplexAlertCondition) {
            ComplexAlertCondition conjunction = (ComplexAlertCondition) baseCondition;
            conditions.addAll(conjunction.getConditions());
            updateConditionList(conditions, new LinkedList(conjunction.getExpression()), false);
            setTimescale((int)conjunction.getTimeScale());
        } else if (baseCondition instanceof StudyOffsetAlert) {
            StudyOffsetAlert studyOffsetAlert = (StudyOffsetAlert) baseCondition;
            BaseCondition sourceChart = studyOffsetAlert.getSourceChart();
            if (sourceChart instanceof ConditionSpec) {
                ConditionSpec spec = (ConditionSpec) sourceChart;

                RelationalOperator operator = spec.getOperator();
                NumericValue rightCondition = new NumericValue(BaseCondition.computeValue(
                        spec.getLevel(), spec.getLevelOffset(), spec.getLevelOffsetType(), spec.getLevelDecimals()));

                ComplexConditionPart currentCondition = new ComplexConditionPart(studyOffsetAlert,
                        operator, rightCondition, "C" + (conditions.size() + 1));

                LinkedList currentExpression = new LinkedList();
                currentExpression.add("C" + (conditions.size() + 1));
                conditions.add(currentCondition);

                updateConditionList(conditions, currentExpression, false);
                return;
            }
            if (sourceChart instanceof ChannelCondition) {
                ChannelCondition channel = (ChannelCondition) sourceChart;
                ComplexConditionPart currentCondition = new ComplexConditionPart(studyOffsetAlert,
                        RelationalOperator.GREATER, channel, "C" + (conditions.size() + 1));

                LinkedList currentExpression = new LinkedList();
                currentExpression.add("C" + (conditions.size() + 1));
                conditions.add(currentCondition);

                updateConditionList(conditions, currentExpression, false);
            }
        }
    }

    /**
     * Seeds the list with a single part C1, in which the PriceOffsetAlert must be LOWER than the
     * provider's value minus one unit at one decimal place coarser than the quote's precision. For
     * 5 decimals and a value of 1.23456, the step is 10^-4, giving 1.23446; a quote reporting -1
     * decimals is treated as 5. The right side is 0 when alertInfo or its provider is null, or
     * when the provider returns N/A.
     */
    public final void addDefaultCondition() {
        InstrumentKey request = StudyUtils.requestFromSettings(alertInfo);
        Short priceDecimals = AlertHelper.getPriceDecimals(alertInfo);
        PriceOffsetAlert priceOffsetAlert = new PriceOffsetAlert(request, priceDecimals, OffsetType.VALUE, 0, 0);
        List conditions = new ArrayList();
        NumericValue currentPrice = alertInfo != null ? (alertInfo.getProvider() != null ?
                !"N/A".equals(alertInfo.getProvider().getString(priceDecimals)) ? new NumericValue(Double.parseDouble(
                alertInfo.getProvider().getString(priceDecimals)) - Math.pow(10, -(alertInfo.getQuote().getDecimals() !=
                                    -1 ? alertInfo.getQuote().getDecimals() - 1 : 5 - 1)))
                                    : new NumericValue(0) : new NumericValue(
                                    0)) : new NumericValue(0);
        ComplexConditionPart complexCondition = new ComplexConditionPart(priceOffsetAlert,
                RelationalOperator.LOWER, currentPrice, "C1");
        complexCondition.setInstrument(request);
        conditions.add(complexCondition);
        LinkedList expression = new LinkedList();
        expression.add("C1");
        updateConditionList(conditions, expression, false);
    }

    /**
     * Applies a timescale to the label and to every part that still uses the default. A value of
     * zero or below keeps the current defaultTimescale but still refreshes the label and the
     * parts. Needs the adapter from initViews and a non-null timescaleLabel.
     */
    public void setTimescale(int timescale) {

        if (timescale > 0) {
            this.defaultTimescale = timescale;
        }
        ((ConditionListAdapter) conditionListView.getAdapter()).setDefaultTimescale(defaultTimescale);

        // The label text comes from a string resource named after the value, e.g.
        // alert_timescale_900. When no such resource exists the id is 0 and the label keeps its
        // old text.
        String timescaleFormatted = "alert_timescale_" + defaultTimescale;
        int resId = AbstractBaseApplication.appResources.getIdentifier(timescaleFormatted, "string",
                AbstractBaseApplication.appContext.getPackageName());

        if (resId != 0) {
            timescaleLabel.setText(AbstractBaseApplication.appResources.getString(resId));
        }

        List conditions = getConditions();
        for(int i = 0; i < conditions.size(); i++) {
            ConditionPartBase conditionPartBase = (ConditionPartBase)conditions.get(i);
            // Parts that carry their own timescale are left as they are.
            if (conditionPartBase.isDefaultTimescale()) {
                conditionPartBase.setTimeScale(defaultTimescale);
            }
        }
        ((ConditionListAdapter) conditionListView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Sends three requests for the current user through Alert.send, each with its own listener
     * that acts only on an error-free reply of one message type. Type 68 after UserRequest2 opens
     * page 1, type 67 after AlertTemplatesRequest opens page 3, and type 69 after UserRequest4
     * opens page 2. Each reply is handled independently of the others.
     */
    public void subscribeAlerts(){
        String userId = appDataService.getSession().getUserId();
        AlertCallback.MessageListener listenerFolder = new AlertCallback.MessageListener() {
            public boolean onStatus(int requestId, byte statusCode) {
                return false;
            }

            public boolean onResponse(final MapObjectResponse message) {

                MapObject payload = message.getData();
                // A missing error field reads as -1, which counts as success. Any other code drops
                // the reply.
                byte errorCode = payload.getByteOr(Fields.ERROR_CODE.ordinal(), (byte) -1);
                if (errorCode == -1) {
                    final MapObject alert = payload;
                    if (alert.getType() == 68) {
                        final IndexedItemList2 result = new IndexedItemList2(message.getRequestId(),
                                message.getData());
                        // Dialog work is posted to the main handler and skipped once the activity
                        // is destroyed, since the dialog and its views belong to that activity.
                        AbstractBaseApplication.mainHandler.post(new Runnable() {
                            public void run() {
                                if (activity.isDestroyed()) { return; }
                                showTemplateDialog(result.getItems(), 1);
                            }
                        });
                    }
                }
                return false;
            }
        };

        Alert.send(new UserRequest2(userId), listenerFolder);

        AlertCallback.MessageListener listener = new AlertCallback.MessageListener() {
            public boolean onStatus(int requestId, byte statusCode) {
                return false;
            }

            public boolean onResponse(final MapObjectResponse message) {
                MapObject payload = message.getData();
                byte errorCode = payload.getByteOr(Fields.ERROR_CODE.ordinal(), (byte) -1);
                if (errorCode == -1) {
                    final MapObject alert = payload;
                    if (alert.getType() == 67) {
                        final TemplateItemsMessage result = new TemplateItemsMessage(message.getRequestId(),
                                message.getData());
                        AbstractBaseApplication.mainHandler.post(new Runnable() {
                            public void run() {
                                if (activity.isDestroyed()) { return; }
                                showTemplateDialog(result.getItems(), 3);
                            }
                        });
                    }
                }
                return false;
            }
        };
        Alert.send(new AlertTemplatesRequest(userId), listener);

        AlertCallback.MessageListener sharedListenerFolder = new AlertCallback.MessageListener() {
            public boolean onStatus(int requestId, byte statusCode) {
                return false;
            }

            public boolean onResponse(final MapObjectResponse message) {

                MapObject payload = message.getData();
                byte errorCode = payload.getByteOr(Fields.ERROR_CODE.ordinal(), (byte) -1);
                if (errorCode == -1) {
                    final MapObject alert = payload;
                    if (alert.getType() == 69) {
                        final RowsMessage result = new RowsMessage(message.getRequestId(),
                                message.getData());
                        AbstractBaseApplication.mainHandler.post(new Runnable() {

                            public void run() {
                                if (activity.isDestroyed()) { return; }
                                showTemplateDialog(result.getItems(), 2);
                            }
                        });
                    }
                }
                return false;
            }
        };
        Alert.send(new UserRequest4(userId), sharedListenerFolder);
    }

    /**
     * Shows the multi-condition bar only when there is more than one part, and reveals the
     * container whenever it exists. Null views are skipped.
     */
    public void showBottomBar() {
        if (multiConditionLayout != null && getConditions().size() > 1) {
            multiConditionLayout.setVisibility(View.VISIBLE);
        }
        if (conditionContainer != null) {
            conditionContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The container is hidden as INVISIBLE, so it keeps its layout space, while the
     * multi-condition bar is removed with GONE.
     */
    public void hideBottomBar() {
        if (multiConditionLayout != null) {
            multiConditionLayout.setVisibility(View.GONE);
        }
        if (conditionContainer != null) {
            conditionContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Closes every chart context and chart subscription and then empties both lists. Each failure
     * is printed and the loop carries on, so one bad close does not leave the rest open.
     */
    public void closeRequests() {
        for (int i = 0; i < pendingRequests.size(); i++) {
            try {
                ((ChartContext) pendingRequests.get(i)).close();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        pendingRequests.clear();

        for (int i = 0; i < chartSubscriptions.size(); i++) {
            try {
                ((ChartInterest) chartSubscriptions.get(i)).close();
            } catch (MarketDataException e) {
                e.printStackTrace();
            }
        }
        chartSubscriptions.clear();
    }

    /**
     * Loads a template chosen in the dialog, and resets chartType to ALL even when the template is
     * then rejected. A template that is not editable only shows a toast and leaves the list as it
     * was. Otherwise the name is shown in brackets, which getTemplateText later strips, and the
     * list is replaced with showWarning true, so onConditionsUpdated runs whenever alertInfo is
     * set.
     */
    public void loadAlertCondition(AlertTemplateDetails callback, AlertTemplateInformation cfg) {

        this.chartType = ChartOutputSeriesType.ALL;

        ComplexAlertCondition conjunction = new ComplexAlertCondition(callback.getAlertCondition(),
                StudyUtils.requestFromSettings(alertInfo), -1);

        if (conjunction.isEditable()) {
            if (templateLabel != null) {
                templateLabel.setVisibility(View.VISIBLE);
                templateLabel.setText("[" + cfg.getTemplateName() + "]");
            }
        } else {
            Toast.makeText(activity, "Unsupported Alert Format!", Toast.LENGTH_LONG).show();
            return;
        }
        List conditions = conjunction.getConditions();

        updateConditionList(conditions, new LinkedList(conjunction.getExpression()), true);
        setTimescale((int)conjunction.getTimeScale());
    }

    /**
     * Closes the template dialog before loading, so alertDialog must already exist.
     */
    public void reloadAlertCondition(AlertTemplateDetails callback, AlertTemplateInformation cfg) {
        alertDialog.cancel();
        loadAlertCondition(callback, cfg);
    }

    /**
     * Looks up the definition by the selected study's name and takes the first operator listed for
     * the output code. LOWER is used when the definition, the output or the operator list is
     * missing. selectedStudy must be set.
     */
    public final RelationalOperator getOperatorForSeries(String studyName, String outputCode) {
        StudyDefinition studyDefinition = studyManager.getStudyDefinition(selectedStudy.getStudyName());
        RelationalOperator result = RelationalOperator.LOWER;
        if (studyDefinition != null) {
            StudyOutput studyOutput = studyDefinition.getOutput(outputCode);
            if (studyOutput != null) {
                List list = studyOutput.getOperands();
                if (list != null && !list.isEmpty()) {
                    result = RelationalOperator.forValue(((OperatorDto) list.get(0)).getValue());
                }
            }
        }
        return result;
    }

    /**
     * Builds the right-hand operand from the first operator entry of the study output. A level
     * entry parses its value as a number, and a price entry yields a PriceOffsetAlert on the key
     * with no offset type. A series entry yields that series' last value when known, and otherwise
     * a StudyOffsetAlert for the series index at studyTimescale, which must not be null. Every
     * other case falls back to studyLastValue minus 0.001, e.g. 25.5 becomes 25.499.
     */
    public final ConditionOperand createOperand(String studyName, String outputCode, InstrumentKey key,
                                           StudyConditionInfo studyConditionInfo, Long studyTimescale) {

        StudyDefinition studyDefinition = studyManager.getStudyDefinition(selectedStudy.getStudyName());
        if (studyDefinition != null) {
            StudyOutput studyOutput = studyDefinition.getOutput(outputCode);
            if (studyOutput == null) {
                return new NumericValue(studyLastValue - 0.001);
            }
            List list = studyOutput.getOperands();
            if (list != null && !list.isEmpty()) {
                OperandDto operandDto = ((OperatorDto) list.get(0)).getOperand();
                String type = operandDto.getType();
                if ("level".equals(type)) {
                    return new NumericValue(Double.parseDouble(operandDto.getValue()));
                } else if ("price".equals(type)) {
                    PriceOffsetAlert priceOffsetAlert = new PriceOffsetAlert(key,
                            AlertHelper.getPriceDecimals(alertInfo).shortValue(), null, 0, 0);
                    return priceOffsetAlert;
                } else if ("series".equals(type)) {
                    String seriesName = operandDto.getValue();
                    if ((selectedStudy.getLastValues() == null)
                            || (selectedStudy.getLastValues().get(seriesName) == null)) {
                        int seriesIndex = ((StudyParameterMapper) ServiceLocator.getSessionHandler())
                                .getOutputSeriesIndex(selectedStudy.getStudyName(), seriesName);
                        return new StudyOffsetAlert(studyTimescale.longValue(), seriesIndex, 0, 0, null,
                                0.0, studyConditionInfo);
                    } else {
                        return new NumericValue((Double) selectedStudy.getLastValues().get(seriesName));
                    }
                }
            }
        }

        return new NumericValue(studyLastValue - 0.001);
    }

    /**
     * Seeds a single part C1 from the study picked on a chart. The left side is a StudyOffsetAlert
     * for the chosen output series, and the operator and right side come from the study
     * definition. A numeric right side is also stored as the level of a ConditionSpec handed to
     * that left operand; any other operand leaves the spec null. The part follows the default
     * timescale, and studyTimescale becomes the default when it is positive.
     */
    public final void addStudyCondition() {
        StudyConditionInfo studyConditionInfo = StudyUtils.buildStudyChain(selectedStudy.getStudy().getStudyData());
        int outputIndex = ((StudyParameterMapper) ServiceLocator.getSessionHandler()).getOutputSeriesIndex(
                selectedStudy.getStudyName(), studyOutputCode);
        List conditions = new ArrayList();
        InstrumentKey request = StudyUtils.requestFromSettings(alertInfo);

        RelationalOperator operator = getOperatorForSeries(
                selectedStudy.getStudyName(), studyOutputCode);
        ConditionOperand rightOperand = createOperand(selectedStudy.getStudyName(), studyOutputCode,
                request, studyConditionInfo, studyTimescale);

        ConditionSpec cs = null;
        if (rightOperand instanceof NumericValue) {
            cs = new ConditionSpec(request);
            cs.setLevel(((NumericValue) rightOperand).getValue());
        }

        StudyOffsetAlert soa = new StudyOffsetAlert(cs, studyTimescale, outputIndex, 0, 0, null,
                0.0, studyConditionInfo);

        ComplexConditionPart complexCondition = new ComplexConditionPart(soa, operator,
                rightOperand, "C1");
        complexCondition.setInstrument(StudyUtils.requestFromSettings(alertInfo));
        complexCondition.setDefaultTimescale(true);
        conditions.add(complexCondition);

        LinkedList expression = new LinkedList();
        expression.add("C1");
        updateConditionList(conditions, expression, false);

        setTimescale((int)studyTimescale);
    }

    /**
     * Seeds a single pattern part C1, named by the algorithm code in the candlestick settings. Its
     * patternFromBar and patternBarsBack are 0, in the argument order applyCondition uses. An
     * empty study chain is passed as null. Precision comes from the provider strings under keys 10
     * and 11, so alertInfo and its provider must be non-null.
     */
    public final void addCandlestickPatternCondition() {
        String patternName = ((CandleStickPatternSettings)selectedStudy.getStudy().getStudyData()
                .getSettings()).getCandleStickAlgo().getCode();
        StudyConditionInfo studyConditionInfo = StudyUtils.buildStudyChain(selectedStudy.getStudy().getStudyData());

        StudyConditionInfo patternStudyChain = studyConditionInfo;
        if (studyConditionInfo.isEmpty()) {
            patternStudyChain = null;
        }

        List conditions = new ArrayList();
        String bid = alertInfo.getProvider().getString((short) 10);
        String ask = alertInfo.getProvider().getString((short) 11);
        int decimalLength = AlertTextUtils.resolvePrecision(StudyUtils.requestFromSettings(alertInfo),
                bid, ask);

        PatternCondition patternCondition = new PatternCondition(patternName, decimalLength,
                studyTimescale, "C1", 0, 0, patternStudyChain);

        patternCondition.setInstrument(StudyUtils.requestFromSettings(alertInfo));
        patternCondition.setDefaultTimescale(true);
        conditions.add(patternCondition);
        LinkedList expression = new LinkedList();
        expression.add("C1");
        updateConditionList(conditions, expression, false);
        setTimescale((int)studyTimescale);
    }

    /**
     * Loads a template only while the list is still empty, so parts already present are kept. The
     * callback needs both arguments; if either is null, loadTemplate falls back to the default
     * condition.
     */
    public void loadFromAlertData(AlertTemplateInformation templateInfo,
                           AlertTemplateDetails alertDetails) {

        Callbackable templateCallback = null;
        if (alertDetails != null && templateInfo != null) {
            templateCallback = new Callbackable(templateInfo, alertDetails);
        }
        List itemConditions = getConditions();
        if (itemConditions.size() == 0) {
            loadTemplate(templateCallback);
        }
    }

    /**
     * Replaces the list with the template's parts and expression, applies its timescale and shows
     * its name in brackets. A null callback gives the default price condition instead; a template
     * that is not editable gives a toast and then the default condition. showWarning is false
     * here, so suppressDialog decides whether onConditionsUpdated runs.
     */
    public void loadTemplate(Callbackable callback) {

        InstrumentKey request = StudyUtils.requestFromSettings(alertInfo);
        List conditions = new ArrayList();
        if (callback != null) {
            ComplexAlertCondition conjunction = new ComplexAlertCondition(callback.getCallback().getAlertCondition(), request, -1);
            if (conjunction.isEditable()) {
                if (templateLabel != null) {
                    templateLabel.setVisibility(View.VISIBLE);
                    templateLabel.setText("[" + callback.getConfig().getTemplateName() + "]");
                }
            } else {
                Toast.makeText(activity,
                        AbstractBaseApplication.appResources.getString(StringRes.e2),
                        Toast.LENGTH_LONG).show();
                addDefaultCondition();
                return;
            }
            updateConditionList(conditions = conjunction.getConditions(),
                    new LinkedList(conjunction.getExpression()), false);

            setTimescale((int)conjunction.getTimeScale());
        } else {
            addDefaultCondition();
        }
    }

    /**
     * Page 1 shows folders, page 2 shows shared users, and any other value shows templates. The
     * dialog is opened only when it is not already visible, so a reply that arrives while it is
     * open only passes its list to the helper. Needs initAlertDialog and initViews to have run,
     * because alertDialog and emptyStateView are used here.
     */
    public void showTemplateDialog(final List templates, int pageType) {

        if (pageType == 1) {
            dialogHelper.showFolders(templates);
        } else if (pageType == 2) {
            dialogHelper.showSharedUsers(templates);
        } else {
            dialogHelper.showTemplates(templates);
        }

        if (!alertDialog.isShowing()) {
            emptyStateView.setVisibility(View.GONE);
            alertDialog.show();
            dialogHelper.updateEmptyView();
        }
    }

    /**
     * Builds the template dialog around a layout inflated with layoutInflater, which must be set
     * first. The same view tree is handed to TemplateListView, so the helper works on the dialog's
     * content. The dialog can be cancelled, and its negative button only cancels it.
     */
    public void initAlertDialog() {
        alertDialog = new ThemedAlertDialog(this.activity);
        ViewGroup viewGroup = (ViewGroup) this.layoutInflater.inflate(LayoutIds.R,
                null, false);

        dialogHelper = new TemplateListView(activity, viewGroup, false);
        alertDialog.setView(viewGroup, 0, 0, 0, 0);

        alertDialog.setTitle(AbstractBaseApplication.appResources.getString(StringRes.oh));
        alertDialog.setCancelable(true);
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                AbstractBaseApplication.appResources.getString(StringRes.X3),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
    }

    /**
     * Finds and styles the panel widgets, wires the add, keyboard and action buttons, and creates
     * the list adapter once. Seeding happens only when the adapter is first created and its list
     * is empty, so a second call on the same list view keeps the current parts. onViewsInitialized
     * runs after the adapter exists, and the empty-state view comes last.
     */
    public void initViews(final boolean singleInstument) {
        conditionContainer = (FrameLayout)this.rootView.findViewById(ViewIds.F0);
        applyBorder(conditionContainer);

        multiConditionLayout = (RelativeLayout) this.rootView.findViewById(ViewIds.E1);
        TextView conditionGroupLabel = (TextView)this.rootView.findViewById(ViewIds.F1);
        ViewUtils.applyStyle(conditionGroupLabel);
        conditionGroupLabel.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
        conditionGroupLabel.setTextColor(QuoteNavigator.getAppSettings().getTextColor());

        FrameLayout viewTemplatePanel = (FrameLayout) this.rootView
                .findViewById(ViewIds.J5);
        viewTemplatePanel.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
        actionButton = (ImageView) this.rootView.findViewById(ViewIds.K5);
        ViewUtils.applyTint(actionButton, IconIds.w,
                Color.parseColor("#00FF00"),  // dynamically switch from green to red
                QuoteNavigator.getAppSettings().getPalette().getAccentColor());

        FrameLayout relactiveCondition = (FrameLayout) this.rootView
                .findViewById(ViewIds.X);
        relactiveCondition.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
        addButton = (ImageView) this.rootView.findViewById(ViewIds.Y);
        addButton.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.K1,
                QuoteNavigator.getAppSettings().getPalette().getIconColor()));

        addButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onAddClicked(view);
            }
        });

        TextView conditionLabel = (TextView) this.rootView.findViewById(ViewIds.s3);
        ViewUtils.applyStyle(conditionLabel);
        conditionLabel.setTextColor(QuoteNavigator.getAppSettings().getTextSecondaryColor());
        ViewUtils.applyStyle(conditionTextView = (TextView) this.rootView
                .findViewById(ViewIds.r3));
        conditionTextView.setTextColor(QuoteNavigator.getAppSettings().getTextSecondaryColor());
        keyboardButton = (ImageView) this.rootView
                .findViewById(ViewIds.j5);
        keyboardButton.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.p0,
                QuoteNavigator.getAppSettings().getPalette().getIconColor()));

        keyboardButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onKeyboardClicked(view);
            }
        });

        // The action button opens a dialog that lists the current parts together with the
        // expression text.
        actionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AlertConditionHelper.showConditionListDialog(activity, parentGroup, layoutInflater,
                        alertInfo, getConditions(), getConditionText());
            }
        });

        conditionListView = (ListView) this.rootView.findViewById(ViewIds.n3);
        conditionListView.setScrollContainer(false);
        this.rootView.findViewById(ViewIds.c8).setBackgroundColor(
                QuoteNavigator.getAppSettings().getPalette().getBorderColor()
        );
        // This guard keeps a repeated call from replacing the parts and listeners already
        // attached.
        if(conditionListView.getAdapter() == null) {
            final ConditionListAdapter adapter = new ConditionListAdapter(activity, alertInfo,
                    chartType, singleInstument, this.workspaceName);
            // Every list change sets the expression label from the adapter's result code, then
            // refreshes the header and the subclass state.
            adapter.setListChangedListener(new AdapterListChangedListener() {
                public void onListChanged(AdapterListChangedListener.LIST_CHANGED type, int listSize) {
                    setConditionText(getChartTypeName(ConditionPanelBase.this));
                    updateHeader(headerTitle, headerSubtitle, headerItems, showHeader);
                    refreshState();
                }
            });
            // The adapter reports a validation result, and both outcomes are posted to the UI
            // thread because they touch views. true tints the action button red, opens a page and
            // sets hasError; false restores the green tint and clears hasError.
            adapter.setResultListener(new BooleanListener() {
                public void onValueChanged(Boolean newValue) {
                    if (newValue) {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                ViewUtils.applyTint(actionButton, IconIds.b0,
                                        Color.parseColor("#FF0000"),
                                        QuoteNavigator.getAppSettings().getPalette().getAccentColor());
                                ((BaseActivity)activity).openPageKeepStack(AbstractBaseApplication.appResources.getString(StringRes.N0));
                                hasError = true;
                            }
                        });
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                ViewUtils.applyTint(actionButton, IconIds.w,
                                        Color.parseColor("#00FF00"),
                                        QuoteNavigator.getAppSettings().getPalette().getAccentColor());
                                hasError = false;
                            }
                        });
                    }
                }
            });
            // Only on tablets is this panel the adapter's dialog listener.
            if (AbstractBaseApplication.isTablet) {
                adapter.setDialogListener(this);
            }
            adapter.setDefaultTimescale(defaultTimescale);
            conditionListView.setAdapter(adapter);
            // In single-instrument mode, rows cannot be tapped for editing.
            if (!singleInstument) {
                conditionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        adapter.editCondition(position);
                    }
                });
            }
            // Seeding order runs in three cases. With no initial list and no chart study but a
            // quote present, the default template is requested. A non-empty initial list with no
            // study is restored, and a chart study or pattern is added directly. A non-null but
            // empty initial list without a study, or no quote and nothing else, leaves the list
            // empty.
            if (adapter.getItems().isEmpty()) {
                if (this.initialConditions == null && this.selectedStudy == null && alertInfo != null) {
                    requestDefaultTemplate();
                } else if (this.initialConditions != null && !this.initialConditions.isEmpty()
                        && this.selectedStudy == null) {
                    loadInitialConditions();
                } else if (this.selectedStudy != null) {
                    if (isPatternFromChart) {
                        addCandlestickPatternCondition();
                    } else if (isStudyFromChart) {
                        addStudyCondition();
                    }
                }
            }
        }

        onViewsInitialized(singleInstument);

        // A ViewStub can be inflated only once, so the inflated view is kept and reused on later
        // calls.
        if (emptyStateView == null) {
            emptyStateView = ((ViewStub) this.rootView.findViewById(ViewIds.qd)).inflate();
        }
        emptyStateView.setVisibility(View.GONE);
    }

    /**
     * Called from initViews after the adapter is attached and seeding has been started.
     */
    public abstract void onViewsInitialized(boolean singleInstument);

    /**
     * Replaces every adapter item with the given parts, each of which must be a ScriptedStudy, and
     * rebinds each to the current quote's instrument. The expression tokens are joined with single
     * spaces, e.g. C1 and C2 give "C1 C2", and the result is tokenised and parsed into the
     * adapter's expression. onConditionsUpdated runs only when alertInfo is set and either
     * suppressDialog is false or showWarning is true.
     */
    public void updateConditionList(List newConditionList, LinkedList filterExpression, boolean showWarning) {
        ConditionListAdapter adapter = (ConditionListAdapter) conditionListView.getAdapter();
        adapter.getItems().clear();
        adapter.notifyDataSetChanged();
        for(Object newCondition : newConditionList) {
            ScriptedStudy scriptedStudy = (ScriptedStudy)newCondition;
            scriptedStudy.setInstrument(StudyUtils.requestFromSettings(alertInfo));
            adapter.getItems().add(newCondition);
        }
        adapter.notifyDataSetChanged();

        StringBuffer expStrBuffer = new StringBuffer();
        for (int i = 0; i < filterExpression.size(); i++) {
            if (i == filterExpression.size() - 1) {
                expStrBuffer.append((String) filterExpression.get(i));
            } else {
                expStrBuffer.append((String) filterExpression.get(i) + " ");
            }
        }

        String newTerm = expStrBuffer.toString();
        List<String> terms = AlertExpressionUtils.extractCodeTokens(newTerm);
        LogicalExpression currentExpression = AlertExpressionUtils.parseExpression(newTerm, terms);
        adapter.updateExpression(currentExpression);

        updateHeader(headerTitle, headerSubtitle, headerItems, showHeader);
        if ((((alertInfo
                    != null) && !this.suppressDialog) || (
                    alertInfo != null) && showWarning)) {
            onConditionsUpdated(null);
        }
        updateBottomBarVisibility();
    }

    /**
     * With exactly one part, the list is simplified as an ON_EACH_UPDATE alert on that part's
     * instrument. If the result is a ConditionSpec whose level is 0, the default condition
     * replaces it. The adapter receives the invoking quote in every case.
     */
    public void validateConditions(QuoteItem invocationItem) {
        List conditions = getConditions();
        if (conditions.size() == 1) {
            AlertCondition simple = AlertConditionSimplifier.simplify(
                    new ComplexAlertCondition(conditions, null,
                            ((ScriptedStudy) getConditions().get(0)).getInstrument(), defaultTimescale), ExecutionType.ON_EACH_UPDATE);
            if ((simple instanceof ConditionSpec) && ((ConditionSpec) simple).getLevel() == 0) {
                addDefaultCondition();
            }
        }
        ((ConditionListAdapter) conditionListView.getAdapter()).updateAlertItem(invocationItem);
    }

    /**
     * Unlike showBottomBar, this requires multiConditionLayout to be non-null.
     */
    public final void updateBottomBarVisibility() {
        if (getConditions().size() > 1) {
            multiConditionLayout.setVisibility(View.VISIBLE);
        } else {
            multiConditionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the editor for a new part. It passes the quote id when there is one, the
     * single-instrument flag, the chart type name or null, the default timescale and the workspace
     * name. Tablets show a dialog that reports back to this panel; phones start
     * AddAlertConditionActivity, and onActivityResult handles code 234.
     */
    public void onAddClicked(View view) {
        Intent createIntent = new Intent();
        Bundle newBundle = new Bundle();
        if (alertInfo != null) {
            newBundle.putInt("itemId", alertInfo.getQuoteId());
        }
        newBundle.putBoolean("isEdit", false);
        newBundle.putBoolean("isSingleInstrument", isSingleInstrument());
        newBundle.putString("chartType", this.chartType == null ? null : this.chartType.toString());
        newBundle.putInt("defaultTimescale", defaultTimescale);
        newBundle.putString("WORKSPACE_NAME", this.workspaceName);

        createIntent.putExtras(newBundle);

        if (AbstractBaseApplication.isTablet) {

            AddAlertDialog dialog = new AddAlertDialog(activity, alertInfo, createIntent.getExtras());
            dialog.show(((BaseActivity)activity).getSupportFragmentManager(), "AddAlertDialog");
            dialog.setResultListener(this);
        } else {
            createIntent.setClass(activity, AddAlertConditionActivity.class);
            // 234: result of the condition editor
            activity.startActivityForResult(createIntent, 234);
        }
    }

    /**
     * Opens the expression editor with the current expression text and the description of every
     * part. onActivityResult applies text returned under code 123 through setConditionLabel.
     */
    public void onKeyboardClicked(View view) {
        Intent conditionIntent = new Intent();
        conditionIntent.setClass(activity, AlertCustomKeyboardActivity.class);
        conditionIntent.putExtra("conditionText",
                this.conditionTextView.getText());
        conditionIntent.putStringArrayListExtra("conditionList",
                ((ConditionListAdapter) conditionListView.getAdapter())
                        .getConditionDescriptions());
        conditionIntent.putExtra("conditionText",
                this.conditionTextView.getText());

        if (AbstractBaseApplication.isTablet) {
            AlertExpressionDialog dialog = new AlertExpressionDialog(activity, conditionIntent.getExtras());
            dialog.show(((BaseActivity)activity).getSupportFragmentManager(), "AlertCustomKeyboard");
            dialog.setResultListener(this);
        } else {
            // 123: result of the expression editor
            activity.startActivityForResult(conditionIntent, 123);
        }
    }

    /**
     * Lists the timescales that the chart base offers for the quote, preselecting the one equal to
     * defaultTimescale, or the first when none matches. Picking an entry casts it to int, applies
     * it through setTimescale and closes the dialog. alertInfo must be set.
     */
    public void showTimescalePicker() {

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, ThemedAlertDialog.getThemeResId()));
        final long[] timescales = appDataService.getChartBase(alertInfo.getQuote()).getTimeScales();
        String[] formatIds = AlertHelper.formatIds(timescales);
        CharSequence[] items = new CharSequence[formatIds.length];
        for (int i = 0; i < formatIds.length; i++) {
            items[i] = formatIds[i];
        }

        int defaultIndex = 0;
        // When several entries are equal, the last one is preselected.
        for (int i = 0; i < timescales.length; i++) {
            if (this.defaultTimescale == timescales[i]) {
                defaultIndex = i;
            }
        }

        builder.setTitle(AbstractBaseApplication.appResources.getString(StringRes.I5));
        builder.setSingleChoiceItems(new ThemedArrayAdapter(activity, LayoutIds.l2, items), defaultIndex,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        int timescale = (int) timescales[item];
                        setTimescale(timescale);
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    /**
     * Sets a 5-pixel border in the palette border colour as the group's background, replacing any
     * background it had.
     */
    public void applyBorder(ViewGroup group) {

        ShapeDrawable sd = new ShapeDrawable();
        Paint paint = sd.getPaint();
        paint.setColor(
                QuoteNavigator.getAppSettings().getPalette().getBorderColor()
        );
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);

        group.setBackground(sd);
    }

    /**
     * Code 123 carries edited expression text. Code 234 carries a new or edited part: a channel
     * operator sign builds a range condition, any other sign builds a simple one, and isEdit
     * decides whether an existing part is replaced. Other codes are ignored.
     */
    @Override
    public void onActivityResult(Intent intent, int requestCode) {
        if (requestCode == 123) {
            String conditionText = intent.getExtras().getString("conditionText");
            setConditionLabel(conditionText);
        } else if (requestCode == 234) {

            ConditionParams cp = new ConditionParams().fromBundle(intent.getExtras());
            String operatorSign = intent.getExtras().getString("operatorSign");
            String logicalOperator = intent.getExtras().getString("logicalOperator");
            boolean isEdit = intent.getExtras().getBoolean("isEdit");

            if (AlertHelper.isChannelOperator(operatorSign)) {
                if (isEdit) {
                    addRangeCondition(cp, logicalOperator, true);
                } else {
                    addRangeCondition(cp, logicalOperator, false);
                }
            } else {
                intent.getExtras().getBoolean("isPattern");
                if (isEdit) {
                    addSimpleCondition(cp, logicalOperator, true);
                } else {
                    addSimpleCondition(cp, logicalOperator, false);
                }
            }
        }
    }

    /**
     * For non-pattern parts, builds the left operand and a band from the upper and lower bound
     * operands, each typed by a name stored in the params. Pattern parts pass both as null, since
     * applyCondition builds them from the pattern fields. The params must hold isPattern, or the
     * unboxing fails.
     */
    public void addRangeCondition(ConditionParams cp, String logicalOperator, boolean isEdit) {
        AbstractBaseApplication app = (AbstractBaseApplication) activity.getApplication();
        BandIndicator comboCondition = null;
        ConditionOperand leftOperand = null;

        if (!(Boolean) cp.get("isPattern")) {
            leftOperand = AlertConditionHelper.createOperand(app, cp,
                    ConditionOperandType.valueOf((String) cp.get("leftSideType")),
                    ConditionOperandViewType.LEFT, alertInfo);
            ConditionOperand upperCondition = AlertConditionHelper.createOperand(app, cp,
                    ConditionOperandType.valueOf((String) cp.get("upperBoundType")),
                    ConditionOperandViewType.UPPER, alertInfo);
            ConditionOperand lowerCondition = AlertConditionHelper.createOperand(app, cp,
                    ConditionOperandType.valueOf((String) cp.get("lowerBoundType")),
                    ConditionOperandViewType.LOWER, alertInfo);
            comboCondition = new BandIndicator(upperCondition, lowerCondition);
        }
        applyCondition(leftOperand, comboCondition, cp, logicalOperator, isEdit);
    }

    /**
     * Works like addRangeCondition, but with a single right operand instead of a band.
     */
    public void addSimpleCondition(ConditionParams cp, String logicalOperator, boolean isEdit) {
        AbstractBaseApplication app = (AbstractBaseApplication) activity.getApplication();
        ConditionOperand leftOperand = null;
        ConditionOperand rightOperand = null;

        if (!(Boolean) cp.get("isPattern")) {
            leftOperand = AlertConditionHelper.createOperand(app, cp, ConditionOperandType.valueOf
                    ((String) cp.get("leftSideType")), ConditionOperandViewType.LEFT, alertInfo);
            rightOperand = AlertConditionHelper.createOperand(app, cp, ConditionOperandType.valueOf
                    ((String) cp.get("rightSideType")), ConditionOperandViewType.RIGHT, alertInfo);
        }
        applyCondition(leftOperand, rightOperand, cp, logicalOperator, isEdit);
    }

    /**
     * updateConditionList calls this with null, under the conditions described there.
     */
    public abstract void onConditionsUpdated(AlertActivity.OnItemChangeListener listener);

    public abstract void updateHeader(String left, String right, List touchBarItems, boolean invokedFromOverflow);

    public abstract boolean isConditionValid(List conditions);

    /**
     * Shows the trimmed expression and replaces the adapter's parsed expression with it.
     * conditionText must not be null.
     */
    public void setConditionLabel(String conditionText) {
        String term = conditionText.trim();
        conditionTextView.setText(term);
        List<String> terms = AlertExpressionUtils.extractCodeTokens(term);
        LogicalExpression currentExpression = AlertExpressionUtils.parseExpression(term, terms);
        ((ConditionListAdapter) conditionListView.getAdapter()).setExpression(currentExpression);
    }

    /**
     * Returns the adapter's own item list, so any change made through it changes what the panel
     * shows.
     */
    public List getConditions() {
        return ((BaseListAdapter) conditionListView.getAdapter()).getItems();
    }

    public String getConditionText() {
        return conditionTextView.getText().toString();
    }

    /**
     * Returns the adapter's result code, which callers use as the expression label text.
     */
    public static String getChartTypeName(ConditionPanelBase listener) {
        return listener.getSelectedChartType();
    }

    /**
     * Reverses the bracketing added when a template loads, e.g. [Daily] becomes Daily. An empty
     * label gives null.
     */
    public String getTemplateText() {
        String result;
        if (templateLabel.getText() == null
                || templateLabel.getText().length() == 0) {
            result = null;
        } else {
            result = templateLabel.getText().toString().substring(1,
                    templateLabel.getText().toString().length() - 1);
        }
        return result;
    }

    /**
     * Builds a part from the editor params and either replaces the part being edited or appends a
     * new one. Edits find the first part whose abbreviation equals editedCondAbb and keep that
     * abbreviation. New parts are named C plus one more than the current count, so with three
     * parts the new one is C4. The params must hold isPattern and defaultTimescale, and for
     * patterns patternFromBar, patternBarsBack and timescale, since each is unboxed.
     */
    public void applyCondition(ConditionOperand leftOperand, ConditionOperand rightOperand,
                               ConditionParams cp, String lastTerm, boolean isEdit) {


        ConditionListAdapter adapter = (ConditionListAdapter) conditionListView.getAdapter();
        if (adapter != null) {

            int nextIndex = adapter.getItems().size();

            ScriptedStudy editableCondition = null;
            int idx = 0;
            if (isEdit) {
                List conditionItems = adapter.getItems();
                for (int i = 0; i < conditionItems.size(); i++) {
                    if (((ScriptedStudy) conditionItems.get(i)).getAbbreviation()
                            .equals(cp.get("editedCondAbb"))) {
                        editableCondition = ((ScriptedStudy) conditionItems.get(i));
                        idx = i;
                        break;
                    }
                }
            }

            ConditionPartBase conditionInstance = null;
            if (editableCondition != null) {
                if ((Boolean) cp.get("isPattern")) {
                    String patternName = (String) cp.get("patternName");
                    // Pattern precision defaults to 4 when there is no quote. This edit path also
                    // handles a null provider: when neither side price is available, precision
                    // comes from the instrument alone.
                    int decimalLength = 4;
                    if (alertInfo != null) {
                        ShortKeyStore provider = alertInfo.getProvider();
                        String bid = null;
                        String ask = null;
                        if (provider != null) {
                            bid = provider.getString((short) 10);
                            ask = provider.getString((short) 11);
                        }
                        if ((bid == null) && (ask == null)) {
                            decimalLength = AlertTextUtils
                                    .resolvePrecision(StudyUtils.requestFromSettings(alertInfo));
                        } else {
                            decimalLength = AlertTextUtils
                                    .resolvePrecision(StudyUtils.requestFromSettings(alertInfo),
                                            bid, ask);
                        }
                    }

                    String patternChartType = (String) cp.get("patternChartType");
                    // Only the HA chart type gives the pattern a study chain, built by
                    // createHeikinAshiStudy. Any other type, or none, leaves the chain null.
                    StudyConditionInfo studyConditionInfo = patternChartType == null ? null :
                            (ChartOutputSeriesType.HA == ChartOutputSeriesType.valueOf(
                                    patternChartType)) ?
                            AlertConditionHelper.createHeikinAshiStudy(decimalLength, patternName) : null;

                    int patternFromBar = (Integer) cp.get("patternFromBar");
                    int patternBarsBack = (Integer) cp.get("patternBarsBack");

                    conditionInstance = new PatternCondition(patternName, decimalLength,
                            (Long) cp.get("timescale"), editableCondition.getAbbreviation(),
                            patternFromBar, patternBarsBack, studyConditionInfo);

                } else {
                    // For ordinary parts, the operator is parsed from the sign string sent by the
                    // editor.
                    RelationalOperator operator = RelationalOperator.forValue(
                            (String) cp.get("operatorSign"));
                    conditionInstance = new ComplexConditionPart(leftOperand, operator,
                            rightOperand, editableCondition.getAbbreviation());
                }
            } else {
                // Unlike the edit path, this path reads both side prices from the provider
                // directly.
                if ((Boolean) cp.get("isPattern")) {
                    String patternName = (String) cp.get("patternName");
                    String patternChartType = (String) cp.get("patternChartType");
                    int decimalLength = 4;
                    if (alertInfo != null) {
                        String bid = alertInfo.getProvider().getString((short) 10);
                        String ask = alertInfo.getProvider().getString((short) 11);
                        decimalLength = AlertTextUtils.resolvePrecision(StudyUtils.requestFromSettings(alertInfo), bid, ask);
                    }

                    StudyConditionInfo studyConditionInfo = patternChartType == null ? null :
                            (ChartOutputSeriesType.HA == ChartOutputSeriesType.valueOf(
                                    patternChartType)) ?
                            AlertConditionHelper.createHeikinAshiStudy(decimalLength, patternName) : null;

                    int patternFromBar = (Integer) cp.get("patternFromBar");
                    int patternBarsBack = (Integer) cp.get("patternBarsBack");

                    nextIndex += 1;
                    conditionInstance
                            = new PatternCondition(patternName, decimalLength,
                            (Long) cp.get("timescale"), "C" + nextIndex, patternFromBar, patternBarsBack,
                            studyConditionInfo);
                } else {
                    RelationalOperator operator = RelationalOperator.forValue(
                            (String) cp.get("operatorSign"));

                    nextIndex += 1;
                    conditionInstance = new ComplexConditionPart(leftOperand, operator, rightOperand,
                            "C" + nextIndex);
                }
            }
            // When the params name no other symbol, or the same symbol as the quote, the part
            // keeps the quote's instrument and takes its chart field from templateInstrumentSide.
            // Otherwise the instrument is built from that symbol with the quote's symbol and
            // exchange, and the chart field is the symbol's last character. In both cases only
            // series parts and pattern parts get a chart field.
            String quoteSymbol = (String) cp.get("quoteSymbol");
            InstrumentKey request = StudyUtils.requestFromSettings(alertInfo);
            if ((this.alertInfo == null) || StringUtils2.isBlank(quoteSymbol)
                    || this.alertInfo.getDisplayCode().equals(quoteSymbol)) {
                String quoteSide = (String) cp.get("templateInstrumentSide");
                if (conditionInstance instanceof ComplexConditionPart) {
                    if (((ComplexConditionPart) conditionInstance).isSerie()) {
                        conditionInstance.setChartField("" + quoteSide);
                    }
                } else if (conditionInstance instanceof PatternCondition) {
                    conditionInstance.setChartField("" + quoteSide);
                }
            } else {
                request = StudyUtils.requestOf(quoteSymbol, this.alertInfo.getSymbol(),
                        this.alertInfo.getQuote().getExchange());

                char quoteSide = quoteSymbol.charAt(quoteSymbol.length() - 1);
                if (conditionInstance instanceof ComplexConditionPart) {
                    if (((ComplexConditionPart) conditionInstance).isSerie()) {
                        conditionInstance.setChartField("" + quoteSide);
                    }
                } else if (conditionInstance instanceof PatternCondition) {
                    conditionInstance.setChartField("" + quoteSide);
                }
            }
            conditionInstance.setInstrument(request);
            conditionInstance.setDefaultTimescale((Boolean) cp.get("defaultTimescale"));

            // Edits replace the part at the index found above. New parts also extend the
            // expression with the logical operator and then the new abbreviation, in that order,
            // and refresh the expression label.
            if (isEdit) {
                adapter.getItems().set(idx, conditionInstance);
            } else {
                adapter.getItems().add(conditionInstance);
                adapter.addCondition(AlertExpressionUtils.parseTerm(lastTerm));
                adapter.addCondition(AlertExpressionUtils.parseTerm(
                        conditionInstance.getAbbreviation()));
                setConditionText(getChartTypeName(this));
            }
            adapter.notifyDataSetChanged();
        }

        updateHeader(headerTitle, headerSubtitle, headerItems, showHeader);
        // Tablets with a quote ask the subclass to validate the list.
        if ((AbstractBaseApplication.isTablet) && (this.alertInfo
            != null)) {
            isConditionValid(getConditions());
        }
        updateBottomBarVisibility();
        refreshState();
    }

    /**
     * A null label is ignored. The keyboard button is enabled only when the trimmed label contains
     * a space, so a single token such as C1 disables it and "C1 C2" enables it.
     */
    public void setConditionText(String label) {
        if (label == null) {
            return;
        }
        if (label.trim().indexOf(" ") == -1) {
            this.keyboardButton.setEnabled(false);
        } else {
            this.keyboardButton.setEnabled(true);
        }
        this.conditionTextView.setText(label);
    }

    /**
     * No chart data is available, so there is nothing to pass on.
     */
    @Override
    public void onChartDataNotAvailable(ChartInterest subInfo) {
    }

    /**
     * Rebuilds, appended bars and updates all hand the current chart data and its timescale to the
     * adapter.
     */
    @Override
    public void onChartDataRebuild(ChartInterest subInfo) {

        ChartData chartData = subInfo.getChartData();
        this.updateChartData(chartData, chartData.getTimeScale());
    }

    @Override
    public void beforeChartDataIncreased(ChartInterest subInfo) {
    }

    @Override
    public void afterChartDataIncreased(ChartInterest subInfo) {

        ChartData chartData = subInfo.getChartData();
        this.updateChartData(chartData, chartData.getTimeScale());
    }

    @Override
    public void afterChartDataUpdated(ChartInterest subInfo) {

        ChartData chartData = subInfo.getChartData();
        this.updateChartData(chartData, chartData.getTimeScale());
    }

    /**
     * Passes the chart's own timescale, not defaultTimescale, along with the data.
     */
    public final void updateChartData(ChartData chartData, int timescale) {
        ((ConditionListAdapter) conditionListView.getAdapter()).storePrices(chartData, timescale);
    }

    public final String getSelectedChartType() {
        return ((ConditionListAdapter) conditionListView.getAdapter()).getResultCode();
    }

    /**
     * Reflects the last result that the adapter's result listener reported.
     */
    public boolean isErrorState() {
        return this.hasError;
    }

    /**
     * Uses the template saved for this activity when there is one: with no template name the
     * default condition is added, otherwise that template is loaded. When nothing is saved, a
     * UserRequest3 is sent whose reply goes to the session event bus, so nothing is seeded here in
     * that case.
     */
    public final void requestDefaultTemplate() {

        AlertTemplateGroup templateResult = AlertHelper.loadAlertTemplate(this.activity);
        if (templateResult != null) {
            Callbackable callback = templateResult.getCallbackable();

            if (callback.getConfig().getTemplateName() == null) {
                addDefaultCondition();
            } else {
                Log.d(ConditionPanelBase.class.getName(),
                        "sendGetDefaultAlertTemplateRequest: " + callback.getConfig().getTemplateName());
                loadTemplate(callback);
            }

        } else {
            UserRequest3 requestFolder = new UserRequest3(this.appDataService.getSession().getUserId());
            Alert.send(requestFolder, this.appDataService.getEventBus());
        }
    }

    /**
     * Called after every list change and after each applied edit.
     */
    public abstract void refreshState();

    /**
     * Also sent to the add-condition editor as isSingleInstrument.
     */
    public abstract boolean isSingleInstrument();
}
