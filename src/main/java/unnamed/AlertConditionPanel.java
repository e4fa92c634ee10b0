/*
 * Builds and runs an alert-editing panel. It inflates the condition layout, wires the instruments,
 * timescale, execution and notification sub-panels, and keeps the execution settings, header text
 * and selected quotes as shared state. Editors open as dialog fragments on tablets or as
 * activities otherwise, and activity results return through onActivityResult keyed by request
 * codes 345, 456 and 567. Those results update state through setInstruments, setExecutionConfig
 * and updateHeader. Condition operands trigger chart loads whose ChartContext callbacks push data
 * into the condition list adapter, and createConditionState and buildConditionSettings read the
 * collected state back out.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldefen.alert.condition.ComplexAlertCondition;
import com.veldefen.alert.condition.ComplexConditionPart;
import com.veldefen.alert.object.ExecutionType;
import com.veldefen.alerts.component.AlertContact;
import com.veldefen.alerts.component.ContactFields;
import com.veldefen.alerts.component.Device;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.InstrumentType;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.alert.AlertActivity;
import com.veldefen.ui.alert.conditionpanel.AlertEditInstrumentsActivity;
import com.veldefen.ui.alert.conditionpanel.ConditionListAdapter;
import com.veldefen.ui.alert.conditionpanel.ConditionPanelBase;
import com.veldefen.ui.alert.notificationpanel.AlertExecutionActivity;
import com.veldefen.ui.alert.notificationpanel.AlertRecipientsActivity;
import com.veldefen.ui.alert.notificationpanel.ContactWrapper;
import com.veldefen.ui.views.HoloButton;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AlertConditionPanel extends ConditionPanelBase implements StudyCallback {

    public FrameLayout timeFrame;
    public TextView timeLabel;
    public FrameLayout timeBackground;
    public FrameLayout messageFrame;
    public TextView messageLabel;
    public FrameLayout messageBackground;
    public TextView timescaleTitle;
    public ImageView timescaleEditButton;
    public TextView executionLabel;
    public ImageView editInstrumentsButton;
    public TextView instrumentsLabel;
    public TextView conditionText;
    public RelativeLayout conditionLayout;

    public ExecutionType executionType;
    public long executionTimescale;
    public int executionRearmFreq;
    /**
     * Holds QuoteItem entries and is created only in initInstrumentsPanel when alertInfo is
     * non-null. As a HashSet it collapses duplicate quotes, and its size decides between single-
     * and multi-instrument mode.
     */
    public Set selectedQuotes;
    /**
     * Fallback timescale offered to the execution editor when executionTimescale is 0.
     * setTimescale keeps it equal to defaultTimescale only until rearmEnabled is set; after that
     * it stays at its last value.
     */
    public long defaultTimescale2;

    public AlertActivity.OnItemChangeListener changeListener;

    /**
     * Becomes true once execution settings come from a stored alert or from the execution editor,
     * and it is never reset here.
     */
    public boolean rearmEnabled = false;

    /**
     * Requests quote data for the single trade quote, then builds the views, then runs
     * initAlertDialog, in that order.
     */
    public AlertConditionPanel(Activity activity,
                               ViewGroup root_group,
                               QuoteItem trade_quote_item,
                               List initialConditions,
                               List sourceConditions,
                               Bundle extras) {
        super(activity, root_group, trade_quote_item, initialConditions, sourceConditions, extras);
        List list = new ArrayList<>();
        list.add(trade_quote_item);

        AppContext.getComponents().getRequestHelper().requestQuotes(list, null, null);
        this.initView();
        this.initAlertDialog();
    }

    //region ------------- Listener methods

    @Override
    public void onConditionsUpdated(AlertActivity.OnItemChangeListener listener) {

        // Keeps the listener so showSingleInstrument can replay this call later with the same
        // listener after the instrument changes.
        changeListener = listener;

        // With no alertInfo, only the listener is stored. Otherwise isConditionValid runs for its
        // side effect of requesting chart data for each operand, and its return value is ignored.
        if (alertInfo != null) {
            isConditionValid(getConditions());
            suppressDialog = true;
            if (listener != null)
                listener.onItemChanged(alertInfo);
        }
    }

    @Override
    public void setTimescale(int timescale) {
        super.setTimescale(timescale);
        // Once rearm is enabled, a timescale change no longer moves the execution-editor fallback.
        // The value last copied while rearm was off is kept.
        if (!rearmEnabled)
            defaultTimescale2 = defaultTimescale;
    }

    @Override
    public void refreshState() {

        // Timescale controls are enabled as soon as one condition is a PatternCondition or a
        // series ComplexConditionPart; otherwise they are disabled, including for an empty list.
        // Every element is cast to ScriptedStudy before the checks.
        final List conditions = getConditions();
        for (int i = 0; i < conditions.size(); i++) {
            ScriptedStudy condition = (ScriptedStudy)conditions.get(i);


            if (condition instanceof PatternCondition) {
                enableTimescaleControls();
                return;
            }else if(condition instanceof ComplexConditionPart &&
                    ((ComplexConditionPart)condition).isSerie()){
                enableTimescaleControls();
                return;
            }
        }

        disableTimescaleControls();
    }

    @Override
    public void onUpdated(ChartContext ctx) {
        // Chart updates and rebuilds both reload the whole adapter from the new context;
        // onIncreased and onNotAvailable do nothing.
        ConditionListAdapter adapter = (ConditionListAdapter) this.conditionListView.getAdapter();
        adapter.loadChartData(ctx);
    }

    @Override
    public void onIncreased(ChartContext ctx) {

    }

    @Override
    public void onRebuild(ChartContext ctx) {
        ConditionListAdapter adapter = (ConditionListAdapter) this.conditionListView.getAdapter();
        adapter.loadChartData(ctx);
    }

    @Override
    public void onNotAvailable(ChartContext ctx) {

    }

    //endregion

    @Override
    public boolean isSingleInstrument() {
        // A null set counts as not single, so updateHeader then builds the multi-instrument title.
        return selectedQuotes != null && selectedQuotes.size() == 1;
    }

    //region ------------- Get/set Methods

    @Override
    public void updateHeader(String title, String subtitle, List recipients, boolean custom_title) {

        // conditionText is bound only in initConditionPanel, which runs only when alertInfo was
        // present during initView; without it the header cannot be drawn.
        if (conditionText == null) {
            return;
        }

        showHeader = custom_title;

        boolean isSingleInstrument = isSingleInstrument();
        boolean isMultiInstrument  = !isSingleInstrument;

        // Reads alertInfo without a null check, so this needs a current instrument. The key is
        // flagged when the quote's priority is 0.
        InstrumentKey instrumentKey = new InstrumentKey(alertInfo.getDisplayCode(), alertInfo.getSymbol(), alertInfo.getQuote().getName());
        instrumentKey.setFlagged(alertInfo.getQuote().getPriority() == 0);

        // autogenerate title if not set
        if (!custom_title) {
            String templateName = null;
            // Strips the first and last characters of the template label: a label reading
            // "(Breakout)" gives "Breakout".
            if (templateLabel.getText() != null && templateLabel.getText().length() != 0) {
                templateName = templateLabel.getText().toString().substring(1, templateLabel.getText().toString().length() - 1);
            }

            // A temporary condition with no expression is built only to produce the generated
            // title. The multi-instrument form passes true as the first flag of describe.
            ComplexAlertCondition ac = new ComplexAlertCondition(getConditions(), null, instrumentKey, defaultTimescale);
            ac.setTemplateName(templateName);
            title = AlertTextUtils.describe(ac, false, true);
            if(isMultiInstrument)
                title = AlertTextUtils.describe(ac, true, true);
        }

        // A stored alert can replace the generated title, but only when no custom title is set. A
        // stored ComplexAlertCondition with a blank title, or one containing a "${...}"
        // placeholder, is described again from its own conditions, expression and timescale.
        // Otherwise its title is used as is. A payload of another type falls back to the email
        // subject when that is not blank.
        if (initialConditions != null && !initialConditions.isEmpty()) {
            CloneableBase cond = ((AlertConfig2)initialConditions.get(0)).getCondition().getPayload();
            if (!custom_title) {
                // use the title of the stored condition
                if (cond instanceof ComplexAlertCondition) {
                    ComplexAlertCondition cac = (ComplexAlertCondition)cond;
                    String specificTitle = cac.getTitle();
                    if (StringUtils2.isBlank(specificTitle) || hasTemplatePlaceholder(specificTitle)) {
                        ComplexAlertCondition ac = new ComplexAlertCondition(cac.getConditions(), cac.getExpression(), instrumentKey, cac.getTimeScale());
                        title = AlertTextUtils.describe(ac, isMultiInstrument, true);
                    } else {
                        title = specificTitle;
                    }
                } else if (!StringUtils2.isBlank(((AlertConfig2)initialConditions.get(0)).getEmailSubject())) {
                    title = ((AlertConfig2)initialConditions.get(0)).getEmailSubject();
                }
            }
        }

        // The saved header fields are what showSingleInstrument and showMultipleInstruments redraw
        // from, and what buildConditionSettings and openRecipientsEditor read.
        String notificationSummary = AlertConditionHelper.buildNotificationSummary(title, recipients);

        // save header data
        headerTitle    = title;
        headerSubtitle = subtitle;
        headerItems    = recipients;

        conditionText.setText(notificationSummary);
    }

    public final void showSingleInstrument() {
        // Replays the condition update so chart data is requested for the alertInfo that
        // setInstruments has just set. The header is then redrawn, and isSingleInstrument now
        // yields the single-instrument title.
        onConditionsUpdated(changeListener);
        actionButton.setVisibility(View.VISIBLE);
        updateHeader(headerTitle, headerSubtitle, headerItems, showHeader);
        ((ConditionListAdapter) conditionListView.getAdapter()).setSingleInstrument(true);
        ((ConditionListAdapter) conditionListView.getAdapter()).setAlertItem(alertInfo);
    }

    public final void showMultipleInstruments() {
        // Cancels outstanding requests before switching the adapter out of single mode and hiding
        // the action button.
        closeRequests();
        actionButton.setVisibility(View.GONE);
        updateHeader(headerTitle, headerSubtitle, headerItems, showHeader);
        ((ConditionListAdapter) conditionListView.getAdapter()).setSingleInstrument(false);
    }

    public final void disableTimescaleControls() {
        timescaleTitle.setTextColor(QuoteNavigator.getAppSettings().getSecondaryTextColor());
        timescaleLabel.setTextColor(QuoteNavigator.getAppSettings().getSecondaryTextColor());
        // Greys out the timescale title and label and shows a not-available message; the edit
        // button is disabled and kept invisible but still takes up space.
        timescaleLabel.setText(AbstractBaseApplication.appResources.getString(StringRes.timescaleNotAvailable));

        timescaleEditButton.setEnabled(false);
        timescaleEditButton.setVisibility(View.INVISIBLE);
    }

    public final void enableTimescaleControls() {
        timescaleTitle.setTextColor(QuoteNavigator.getAppSettings().getPrimaryTextColor());
        timescaleLabel.setTextColor(QuoteNavigator.getAppSettings().getPrimaryTextColor());

        // Looks up a string resource by a name built from the timescale: a defaultTimescale of 60
        // looks up alert_timescale_60. getIdentifier returns 0 when there is no such resource, and
        // the label then keeps its previous text.
        int stringId = AbstractBaseApplication.appResources.getIdentifier("alert_timescale_" + defaultTimescale, "string", AbstractBaseApplication.appContext.getPackageName());
        if (stringId != 0) {
            timescaleLabel.setText(AbstractBaseApplication.appResources.getString(stringId));
        }

        timescaleEditButton.setEnabled(true);
        timescaleEditButton.setVisibility(View.VISIBLE);
        int icon = IconIds.edit;
        timescaleEditButton.setImageDrawable(DrawableFactory.getTintedDrawable(icon, QuoteNavigator.getAppSettings().getPalette().getIconColor()));
    }

    /**
     * Maps the integer code to an ExecutionType by a linear scan of the enum values. When no value
     * matches, executionType is stored as null and describeExecution receives null.
     */
    public void setExecutionConfig(int execType, int rearmFreq, long execTime) {

        ExecutionType executionType = null;

        for (ExecutionType et: ExecutionType.values()) {
            if (et.getValue() == execType) {
                executionType = et;
                break;
            }
        }

        // execution - label
        String executionLabelText = AlertConditionHelper.describeExecution(executionType, execTime, rearmFreq);

        // execution - properties
        this.executionType = executionType;
        this.executionRearmFreq = rearmFreq;
        this.executionTimescale = execTime;

        // update label
        executionLabel.setText(executionLabelText);
    }

    public void setRearmEnabled(boolean enabled) {
        rearmEnabled = enabled;
    }

    //endregion

    public final boolean hasTemplatePlaceholder(String s) {
        // True when both "${" and "}" occur anywhere, in any order: "Price ${symbol}" and "a}b${"
        // both match, while "Price {x}" does not.
        return s.contains("${") && s.contains("}");
    }

    //region ------------- Getter methods

    public ConditionPanelState createConditionState() {
        // Snapshots the condition text, the conditions, a copy of the selected quotes and the
        // current default timescale.
        ConditionPanelState state = new ConditionPanelState();

        state.setConditionText(getConditionText());
        state.setConditions(getConditions());
        state.setSelectedQuotes(getSelectedQuotes());
        state.setTimescale(defaultTimescale);

        return state;
    }

    public NotificationSettings buildConditionSettings() {
        // Collects the header fields and the execution settings that the editors have filled in.
        NotificationSettings settings = new NotificationSettings();

        settings.setMessage(getMessage());
        settings.setTitle(getTitle());
        settings.setCustomTitle(showHeader);
        settings.setRecipients(getRecipients());

        settings.setExecutionType(getExecutionTypeValue());
        settings.setRearmFrequency(getRearmFrequency());
        settings.setExecutionTimescale(getExecutionTimescale());

        return settings;
    }

    public final String getMessage() { return headerSubtitle; }
    public final String getTitle()   { return headerTitle; }
    public final List getRecipients() { return headerItems; }
    public final int getExecutionTypeValue() { return executionType.getValue(); }
    public final int getRearmFrequency() { return executionRearmFreq; }
    public final long getExecutionTimescale() {
        // In ON_EACH_UPDATE mode the stored execution timescale is ignored and the panel's default
        // timescale is reported instead.
        if (ExecutionType.ON_EACH_UPDATE == executionType) {
            return defaultTimescale;
        }
        return executionTimescale;
    }

    /**
     * Returns a fresh list, so callers cannot alter the panel's set through it.
     */
    public final List getSelectedQuotes() { return new ArrayList(selectedQuotes); }

    //endregion

    //region ------------- Auxiliary methods

    public void openExecutionEditor() {
        Intent intent = new Intent();
        intent.putExtra("executionType", executionType.getValue());
        // An executionTimescale of 0 means none has been set, so the editor opens with the
        // fallback timescale.
        if (executionTimescale == 0)
            intent.putExtra("executionTimescale", defaultTimescale2);
        else
            intent.putExtra("executionTimescale", executionTimescale);
        intent.putExtra("executionRearmFreq", executionRearmFreq);

        intent.setClass(activity, AlertExecutionActivity.class);
        // On tablets the editor is a dialog whose result comes back to this panel as its listener.
        // On phones the activity result arrives in onActivityResult under code 456.
        if (AbstractBaseApplication.isTablet) {
            ExecutionDialogFragment dialog = new ExecutionDialogFragment(activity, alertInfo, intent.getExtras());
            dialog.setResultListener(this);
            dialog.show(((BaseActivity) activity).getSupportFragmentManager(), "AlertExecutionDialog");
        } else {
            activity.startActivityForResult(intent, 456);
        }
    }

    public void openRecipientsEditor() {

        Intent intent = new Intent();
        intent.putExtra("alertTitle",    headerTitle);
        intent.putExtra("alertTitleCustom", showHeader);
        intent.putExtra("alertMessage", headerSubtitle);

        // Recipients are loaded from the default contacts on first use, when none have been set
        // yet. A copy of the list is wrapped for the intent.
        if (headerItems == null) {
            headerItems = AlertContactUtils.loadDefaultContacts(activity);
        }

        intent.putExtra("alertRecipients", new ContactWrapper(new ArrayList(headerItems)));

        intent.setClass(activity, AlertRecipientsActivity.class);
        if (AbstractBaseApplication.isTablet) {
            RecipientsDialogFragment dialog = new RecipientsDialogFragment(activity, alertInfo, intent.getExtras());
            dialog.setResultListener(this);
            dialog.show(((BaseActivity) activity).getSupportFragmentManager(), "AlertRecipientsDialog");
        } else {
            // The recipients editor result is handled in onActivityResult under code 567.
            activity.startActivityForResult(intent, 567);
        }
    }

    public void openInstrumentEditor() {
        Intent intent = new Intent();

        // Each selected quote's feed type goes into the list. With no selection, alertInfo's feed
        // type is used instead, and with neither the list is sent empty.
        ArrayList<Integer> essentialQuotes = new ArrayList<>();
        if (selectedQuotes != null && !selectedQuotes.isEmpty()) {
            for (Iterator iter = selectedQuotes.iterator(); iter.hasNext();) {
                QuoteItem quote = (QuoteItem)iter.next();
                essentialQuotes.add(quote.getQuote().getFeedType());
            }
        } else if (alertInfo != null) {
            essentialQuotes.add(alertInfo.getQuote().getFeedType());
        }

        intent.putIntegerArrayListExtra("com.veldefen.quote_ids", essentialQuotes);
        intent.putExtra("WORKSPACE_NAME", workspaceName);
        intent.setClass(activity, AlertEditInstrumentsActivity.class);

        if (AbstractBaseApplication.isTablet) {
            QuoteSelectionDialogFragment dialog = new QuoteSelectionDialogFragment(activity, alertInfo, intent.getExtras());
            dialog.show(((BaseActivity) activity).getSupportFragmentManager(), "EditInstrumentsDialog");
            // The listener is attached after the dialog is shown. The phone result under code 345
            // is mapped back to QuoteItems through getQuoteItem.
            dialog.setListener(this);
        } else {
            activity.startActivityForResult(intent, 345);
        }
    }

    @Override
    public boolean isConditionValid(List PartList) {

        boolean updateRequired = false;

        for (int i = 0; i < PartList.size(); i++) {
            if (PartList.get(i) instanceof ComplexConditionPart) {
                ComplexConditionPart t = ((ComplexConditionPart) PartList.get(i));

                if (t.getLeftSide() instanceof StudyOffsetAlert) {
                    StudyOffsetAlert offset = (StudyOffsetAlert)t.getLeftSide();
                    try {
                        // The flag is set before the request, so a MarketDataException still
                        // leaves the result true.
                        updateRequired = true;
                        requestOperandData(offset, t.getInstrument());
                    } catch (MarketDataException e) {
                        e.printStackTrace();
                    }
                } else if (t.getLeftSide() instanceof ChartOperand) {
                    ChartOperand operand = (ChartOperand)t.getLeftSide();
                    // Market data is always requested for alertInfo's quote, not for the part's
                    // own instrument.
                    requestMarketData(alertInfo.getQuote(), (int) operand.getPeriod());
                }

                if (t.getRightSide() instanceof StudyOffsetAlert) {
                    StudyOffsetAlert offset = (StudyOffsetAlert)t.getRightSide();
                    try {
                        updateRequired = true;
                        requestOperandData(offset, t.getInstrument());
                    } catch (MarketDataException e) {
                        e.printStackTrace();
                    }
                } else if (t.getRightSide() instanceof ChartOperand) {
                    ChartOperand operand = (ChartOperand)t.getRightSide();
                    requestMarketData(alertInfo.getQuote(), (int) operand.getPeriod());
                }

                // The band check runs separately from the right-side checks above it, so a
                // BandIndicator is handled even though it matched neither StudyOffsetAlert nor
                // ChartOperand.
                if (t.getRightSide() instanceof BandIndicator) {
                    BandIndicator bandIndicator = (BandIndicator) t.getRightSide();

                    if (bandIndicator.getUpper() instanceof StudyOffsetAlert) {
                        StudyOffsetAlert offset = (StudyOffsetAlert)bandIndicator.getUpper();
                        try {
                            updateRequired = true;
                            requestOperandData(offset, t.getInstrument());
                        } catch (MarketDataException e) {
                            e.printStackTrace();
                        }
                    } else if (bandIndicator.getUpper() instanceof ChartOperand) {
                        ChartOperand operand = (ChartOperand) bandIndicator.getUpper();
                        requestMarketData(alertInfo.getQuote(), (int) operand.getPeriod());
                    }

                    if (bandIndicator.getLower() instanceof StudyOffsetAlert) {
                        StudyOffsetAlert offset = (StudyOffsetAlert)bandIndicator.getLower();
                        try {
                            updateRequired = true;
                            requestOperandData(offset, t.getInstrument());
                        } catch (MarketDataException e) {
                            e.printStackTrace();
                        }
                    } else if (bandIndicator.getLower() instanceof ChartOperand) {
                        ChartOperand operand = (ChartOperand) bandIndicator.getLower();
                        requestMarketData(alertInfo.getQuote(), (int) operand.getPeriod());
                    }
                }
            }
        }

        return updateRequired;
    }

    //endregion

    //region ------------- Initializer methods

    public void initView() {

        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The view is inflated without attaching it and is added to parentGroup only at the end of
        // this method, after every sub-panel is set up.
        rootView = layoutInflater.inflate(LayoutIds.alertConditionPanel, parentGroup, false);

        // Execution defaults are set before the sub-panels so that initConditionPanel can describe
        // them.
        executionType = AlertConditionHelper.defaultExecutionType;
        defaultTimescale2 = defaultTimescale;
        executionRearmFreq = 0;

        pendingRequest = new LoadingDialog(activity);
        // The loading dialog has no title bar and cannot be dismissed by the user.
        pendingRequest.requestWindowFeature(Window.FEATURE_NO_TITLE);

        pendingRequest.setMessage(AbstractBaseApplication.appResources.getString(StringRes.loadingMessage));
        pendingRequest.setCancelable(false);

        // initInstrumentsPanel runs first because it creates selectedQuotes, which setInstruments
        // below fills.
        this.initInstrumentsPanel();
        this.initTimescalePanel();
        this.initViews(false);
        this.initMessagePanel();
        this.initTimePanel();

        // Without alertInfo the condition panel is never bound, so executionLabel and
        // conditionText stay null and updateHeader returns early.
        if (alertInfo != null) {
            this.initConditionPanel();
        }

		/*
		 * Initialize from new alert multi dialog
		 */
        if (sourceConditions != null && sourceConditions.size() > 1) {
            // More than one source condition starts the panel in multi-instrument mode. When
            // editing an existing alert that belongs to a group, the instrument edit button is
            // hidden instead.
            setInstruments(sourceConditions);
        } else if (initialConditions != null
                && !initialConditions.isEmpty()
                && this.isChildInGroup) {
            this.editInstrumentsButton.setVisibility(View.GONE);

        }

		/*
		 * Initialize from existing alert
		 */
        if (initialConditions != null && !initialConditions.isEmpty() && selectedStudy == null) {

            CloneableBase condition = ((AlertConfig2)initialConditions.get(0)).getCondition().getPayload();
            String customTitle   = ((AlertConfig2)initialConditions.get(0)).getNotes();
            String customMessage = ((AlertConfig2)initialConditions.get(0)).getMessage();

            if (condition instanceof ComplexAlertCondition) {
                ComplexAlertCondition cond = (ComplexAlertCondition) condition;

                // For a payload that is not a ComplexAlertCondition, executionTimescale keeps its
                // field value, 0 unless set earlier.
                executionTimescale = cond.getExecutionTimescale();

                // check custom title
                String tempTitle = customTitle;
                if (StringUtils2.isBlank(tempTitle)) {
                    tempTitle = cond.getTitle();
                    if (AlertTextUtils.DEFAULT_TITLE_TEMPLATE.equals(tempTitle)) {
                        tempTitle = AlertTextUtils.describe(condition, false, false);
                    }
                }

                customTitle = tempTitle;
            }

            // The stored repeat count becomes the rearm frequency. Enabling rearm afterwards
            // freezes the execution-editor fallback timescale.
            setExecutionConfig(((AlertConfig2)initialConditions.get(0)).getExecutionType().getValue(),
                    ((AlertConfig2)initialConditions.get(0)).getRepeatCount(),
                    executionTimescale);

            setRearmEnabled(true);

            List customRecipients = new ArrayList();
            // Recipients are rebuilt from the stored email addresses and from extra targets. Extra
            // targets are parsed as integer device ids, and ids with no known device are dropped.
            // Integer.parseInt throws NumberFormatException on a non-numeric target.
            String[] emails = ((AlertConfig2)initialConditions.get(0)).getEmailAddresses();
            for (int i = 0; i < emails.length; i++) {
                customRecipients.add(new AlertContact(ContactFields.EMAIL_ADDRESS, emails[i]));
            }
            String[] devices = ((AlertConfig2)initialConditions.get(0)).getExtraTargets();
            for (int i = 0; i < devices.length; i++) {
                Device device = DeviceManager.getInstance().getDevice(Integer.parseInt(devices[i]));
                if (device != null) {
                    customRecipients.add(new AlertContact(ContactFields.DEVICE, device));
                }
            }

            // showHeader is passed as the custom-title flag. updateHeader may therefore replace
            // customTitle with a generated or stored title when it is false.
            updateHeader(customTitle, customMessage, customRecipients, showHeader);
        }


        this.parentGroup.addView(rootView);
    }

    public final void initTimescalePanel() {

        FrameLayout timescaleFrame = (FrameLayout) rootView.findViewById(ViewIds.timescaleFrame);
        this.applyBorder(timescaleFrame);

        timescaleTitle = (TextView)rootView.findViewById(ViewIds.timescaleTitle);
        ViewUtils.applyDefaultFont(timescaleTitle);
        timescaleTitle.setBackgroundColor(QuoteNavigator.getAppSettings().getPanelHeaderColor());
        timescaleTitle.setTextColor(QuoteNavigator.getAppSettings().getSecondaryTextColor());
        timescaleLabel = (TextView)rootView.findViewById(ViewIds.timescaleLabel);
        ViewUtils.applyDefaultFont(timescaleLabel);
        timescaleLabel.setTextColor(QuoteNavigator.getAppSettings().getPrimaryTextColor());

        // Same resource-name lookup as in enableTimescaleControls; with no matching string the
        // label stays as inflated.
        int stringId = AbstractBaseApplication.appResources.getIdentifier("alert_timescale_" + defaultTimescale, "string", AbstractBaseApplication.appContext.getPackageName());
        if (stringId != 0) {
            timescaleLabel.setText(AbstractBaseApplication.appResources.getString(stringId));
        }

        FrameLayout timescaleFrame2 = (FrameLayout) rootView.findViewById(ViewIds.timescaleEditBackground);
        timescaleFrame2.setBackgroundColor(QuoteNavigator.getAppSettings().getPanelHeaderColor());

        timescaleEditButton = (ImageView) rootView.findViewById(ViewIds.timescaleEditButton);
        int icon = IconIds.edit;
        timescaleEditButton.setImageDrawable(DrawableFactory.getTintedDrawable(icon, QuoteNavigator.getAppSettings().getPalette().getIconColor()));
        // Tapping the timescale edit icon opens the timescale picker.
        timescaleEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimescalePicker();
            }
        });
    }

    /**
     * Only styles the message sub-panel; it wires no click handler.
     */
    public final void initMessagePanel() {
        messageFrame = (FrameLayout) rootView.findViewById(ViewIds.messageFrame);
        this.applyBorder(messageFrame);

        messageLabel = (TextView) rootView.findViewById(ViewIds.messageTitle);
        ViewUtils.applyDefaultFont(messageLabel);
        messageLabel.setBackgroundColor(QuoteNavigator.getAppSettings().getPanelHeaderColor());
        messageLabel.setTextColor(QuoteNavigator.getAppSettings().getSecondaryTextColor());

        messageBackground = (FrameLayout) rootView.findViewById(ViewIds.messageBackground);
        messageBackground.setBackgroundColor(QuoteNavigator.getAppSettings().getPanelHeaderColor());
    }

    public void initConditionPanel() {

        executionLabel = (TextView)rootView.findViewById(ViewIds.executionLabel);
        ViewUtils.applyDefaultFont(executionLabel);
        executionLabel.setTextColor(QuoteNavigator.getAppSettings().getPrimaryTextColor());

        // Describes the execution defaults set in initView, since setExecutionConfig has not run
        // yet at this point.
        String executionText = AlertConditionHelper.describeExecution(executionType, executionTimescale, executionRearmFreq);

        executionLabel.setText(executionText);

        ImageView editExecutionButton = (ImageView)rootView.findViewById(ViewIds.executionEditButton);
        int icon = IconIds.edit;
        editExecutionButton.setImageDrawable(DrawableFactory.getTintedDrawable(icon, QuoteNavigator.getAppSettings().getPalette().getIconColor()));
        editExecutionButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openExecutionEditor();
            }
        });

        conditionText = (TextView)rootView.findViewById(ViewIds.notificationLabel);
        ViewUtils.applyDefaultFont(conditionText);
        conditionText.setTextColor(QuoteNavigator.getAppSettings().getPrimaryTextColor());

        // setting default value
        headerItems = AlertContactUtils.loadDefaultContacts(activity);

        String notificationText = null;
        String templateName = null;

        // With no conditions, the notification label stays empty and headerTitle is left
        // untouched.
        if (getConditions().size() > 0) {

            if (templateLabel.getText() != null && templateLabel.getText().length() != 0) {
                templateName = templateLabel.getText().toString().substring(1, templateLabel.getText().toString().length() - 1);
            }

            // The title is generated for the first condition's instrument, cast to ScriptedStudy,
            // rather than for alertInfo.
            ComplexAlertCondition ac = new ComplexAlertCondition(getConditions(), null, ((ScriptedStudy) getConditions().get(0)).getInstrument(), defaultTimescale);
            ac.setTemplateName(templateName);

            // generate message title
            String tempTitle = AlertTextUtils.describe(ac, false, true);
            headerTitle = tempTitle;

            notificationText = AlertConditionHelper.buildNotificationSummary(tempTitle, headerItems);

            conditionText.setText(notificationText);
        }

        ImageView edit = (ImageView)rootView.findViewById(ViewIds.notificationEditButton);
        int icon2 = IconIds.edit;
        edit.setImageDrawable(DrawableFactory.getTintedDrawable(icon2, QuoteNavigator.getAppSettings().getPalette().getIconColor()));
        edit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openRecipientsEditor();
            }
        });
    }

    /**
     * Binds the instruments sub-panel. Without alertInfo, the frame and title are hidden and
     * selectedQuotes is not created.
     */
    public final void initInstrumentsPanel() {

        FrameLayout frameLayout = (FrameLayout) rootView.findViewById(ViewIds.instrumentsFrame);
        this.applyBorder(frameLayout);

        TextView instrumentsTitle = (TextView)rootView.findViewById(ViewIds.instrumentsTitle);
        ViewUtils.applyDefaultFont(instrumentsTitle);
        instrumentsTitle.setBackgroundColor(QuoteNavigator.getAppSettings().getPanelHeaderColor());
        instrumentsTitle.setTextColor(QuoteNavigator.getAppSettings().getSecondaryTextColor());

        instrumentsLabel = (TextView)rootView.findViewById(ViewIds.instrumentsLabel);
        ViewUtils.applyDefaultFont(instrumentsLabel);
        if (AbstractBaseApplication.isTablet)
            instrumentsLabel.setLines(2);
        instrumentsLabel.setTextColor(QuoteNavigator.getAppSettings().getPrimaryTextColor());

        // initial quotes
        if (alertInfo != null) {
            selectedQuotes = new HashSet<QuoteItem>();
            selectedQuotes.add(alertInfo);

            InstrumentInformation instrumentInformation = QuoteNavigator.getSession().getInstrumentInformation(
                    QuoteNavigator.getSession().getAccount().getAccountId(), alertInfo.getDisplayCode());

            if (instrumentInformation != null) {
                // The badge defaults to "M" in the margin colour and switches to "S" in grey for
                // SPOT instruments. Without instrument information, the plain quote name is shown.
                String quoteTypeDesignation = "M";
                int quoteTypeCode = InstrumentColors.MARGIN_COLOR; // default
                if (instrumentInformation.getInstrumentType() == InstrumentType.SPOT) {
                    quoteTypeDesignation = "S";
                    quoteTypeCode=Color.GRAY;
                }
                instrumentsLabel.setText(InstrumentColors.buildBadgedName(activity,
                        quoteTypeDesignation,
                        alertInfo.getQuote().getName(),
                        Color.WHITE,
                        quoteTypeCode));
            } else
                instrumentsLabel.setText(alertInfo.getQuote().getName());
        } else {
            frameLayout.setVisibility(View.GONE);
            instrumentsTitle.setVisibility(View.GONE);
        }

        FrameLayout instrumentsFrame = (FrameLayout) rootView.findViewById(ViewIds.instrumentsEditBackground);
        instrumentsFrame.setBackgroundColor(QuoteNavigator.getAppSettings().getPanelHeaderColor());

        editInstrumentsButton = (ImageView)rootView.findViewById(ViewIds.instrumentsEditButton);
        int icon = IconIds.edit;
        editInstrumentsButton.setImageDrawable(DrawableFactory.getTintedDrawable(icon, QuoteNavigator.getAppSettings().getPalette().getIconColor()));
        // Tapping the instruments edit icon opens the instrument editor.
        editInstrumentsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openInstrumentEditor();
            }
        });
    }

    public final void initTimePanel() {
        timeFrame = (FrameLayout) rootView.findViewById(ViewIds.timeFrame);
        this.applyBorder(timeFrame);

        timeLabel = (TextView) rootView.findViewById(ViewIds.timeTitle);
        ViewUtils.applyDefaultFont(timeLabel);
        timeLabel.setBackgroundColor(QuoteNavigator.getAppSettings().getPanelHeaderColor());
        timeLabel.setTextColor(QuoteNavigator.getAppSettings().getSecondaryTextColor());

        timeBackground = (FrameLayout) rootView.findViewById(ViewIds.timeBackground);
        timeBackground.setBackgroundColor(QuoteNavigator.getAppSettings().getPanelHeaderColor());
    }

    /**
     * Loads chart data for one refresh period and keeps the handle in studyHandles.
     */
    public final void requestMarketData(WorkspaceItem item, int refreshTime) {
        // avoid duplicate requests
        if (auxHandles.contains(refreshTime)) {
            return;
        }

        try {
            AbstractBaseApplication appl = (AbstractBaseApplication) activity.getApplication();
            // The instrument is built from the item, but the chart field is resolved from
            // alertInfo.
            Instrument instrument = new Instrument(item.getName(),
                    item.getSymbol(),
                    item.getMarketCode(),
                    ChartFieldResolver.resolveField(alertInfo),
                    item.getDecimals(),
                    item.getPipDecimals());

            TradeChartBase tradeChartBase = appl.getAppSession().getChartBase(item);
            ChartDescriptor chartDescriptor = new ChartDescriptor(instrument, tradeChartBase);

            // The chart host is looked up by symbol. A new host is created and stored with this
            // refresh time only when none exists, and an existing host keeps its settings.
            ChartHost chartHost = SettingsStore.getInstance().findByName(instrument.getSymbol());

            if (chartHost == null) {
                chartHost = new ChartHost();
                chartHost.setInstrument(instrument);
                chartHost.setTimeScale(refreshTime);
                SettingsStore.getInstance().addItem(chartHost);
            }

            ChartInterest ci = appl.getAppSession().loadChart(chartDescriptor, chartHost, refreshTime, 200, null);
            studyHandles.add(ci);
            auxHandles.add(refreshTime);

        } catch (MarketDataException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a study calculation for an offset operand on alertInfo's chart. The instrument
     * argument is not read. With no alertInfo, nothing happens.
     */
    public final void requestOperandData(StudyOffsetAlert studyOffset, InstrumentKey instrument) throws MarketDataException {
        // simple protection
        if (alertInfo == null) {
            return;
        }

        AbstractBaseApplication app = (AbstractBaseApplication) activity.getApplication();

        int timeScale = (int) studyOffset.getTimeScale();
        // A study timescale of -100 is replaced by the panel's default timescale.
        if (timeScale == -100) {
            timeScale = defaultTimescale;
        }

        Instrument inst = new Instrument(alertInfo.getQuote().getName(),
                alertInfo.getQuote().getSymbol(),
                alertInfo.getQuote().getMarketCode(),
                ChartFieldResolver.resolveField(alertInfo),
                alertInfo.getQuote().getDecimals(),
                alertInfo.getQuote().getPipDecimals());

        TradeChartBase tradeChartBase = app.getAppSession().getChartBase(alertInfo.getQuote());
        ChartDescriptor chartDescriptor = new ChartDescriptor(inst, tradeChartBase);

        ChartHost chartHost = SettingsStore.getInstance().findByName(inst.getSymbol());

        if (chartHost == null) {
            chartHost = new ChartHost();
            chartHost.setInstrument(inst);
            chartHost.setTimeScale(timeScale);
            SettingsStore.getInstance().addItem(chartHost);
        }

        ChartInterest ci = app.getAppSession().loadChart(chartDescriptor, chartHost, timeScale, 200, null);

        // This panel is passed as the callback, so the calculated context comes back through
        // onUpdated and onRebuild. The context and chart handle are both kept for later cleanup.
        ChartContext ctx = StudyUtils.calculateStudyOutput(ci, app.getAppSession().getCoroutineScope(), studyOffset, this);
        pendingRequests.add(ctx);
        chartSubscriptions.add(ci);

        // The context is registered in the session's timer group under the study's name.
        app.getAppSession().getTimerGroup().put(studyOffset.getStudyName(), ctx);
    }

    @Override
    public void onViewsInitialized(boolean conditionsRequired) {
        // Binds the condition-list header controls once the base class has built its views.
        conditionLayout = (RelativeLayout)rootView.findViewById(ViewIds.conditionsLayout);

        TextView conditionsTitleLabel = (TextView)rootView.findViewById(ViewIds.conditionsTitle);
        ViewUtils.applyDefaultFont(conditionsTitleLabel);
        conditionsTitleLabel.setTextColor(QuoteNavigator.getAppSettings().getPrimaryTextColor());

        templateLabel = (TextView)rootView.findViewById(ViewIds.templateLabel);
        ViewUtils.applyDefaultFont(templateLabel);
        templateLabel.setTextColor(QuoteNavigator.getAppSettings().getPrimaryTextColor());

        HoloButton save_button = (HoloButton)rootView.findViewById(ViewIds.saveButton);
        save_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String templateName = null;

                if (templateLabel.getText() != null && templateLabel.getText().length() > 0) {
                    String temp = templateLabel.getText().toString();
                    // Same first-and-last-character strip as in updateHeader, applied when the
                    // save button is tapped.
                    templateName = temp.substring(1, temp.length() - 1);
                }

                AlertConditionHelper.showSaveAlertDialog(activity, parentGroup, layoutInflater, alertInfo, getConditions(), getConditionText(), chartType, templateName);
            }
        });

        // Saving needs an instrument, so the save button is hidden when there is no alertInfo.
        if (alertInfo == null) {
            save_button.setVisibility(View.GONE);
        }

        HoloButton subscribe_buton = (HoloButton)rootView.findViewById(ViewIds.subscribeButton);
        subscribe_buton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The empty-state view is shown before subscribing.
                emptyStateView.setVisibility(View.VISIBLE);
                subscribeAlerts();
            }
        });

        // When conditions are required, subscribing starts disabled.
        if (conditionsRequired) {
            subscribe_buton.setEnabled(false);
        }

    }

    //endregion

    @Override
    public void onActivityResult(Intent data, int requestCode) {
        // The superclass handles the result first. Only the three request codes used by the
        // editors are handled here, and other codes are ignored.
        super.onActivityResult(data, requestCode);

        switch (requestCode) {
            case 345:
                // Quote ids that no longer resolve to a QuoteItem are dropped before the selection
                // is replaced.
                ArrayList<Integer> ids = data.getExtras().getIntegerArrayList("com.veldefen.quote_ids");
                List list = new ArrayList();
                for (int i = 0; i < ids.size(); i++) {
                    QuoteItem quoteItem = AppContext.getComponents().getRequestHelper().getQuoteItem(ids.get(i));
                    if (quoteItem != null) {
                        list.add(quoteItem);
                    }
                }
                setInstruments(list);
                break;
            case 456:
                setExecutionConfig(data.getExtras().getInt("executionType"),
                        data.getExtras().getInt("executionRearmFreq"),
                        data.getExtras().getLong("executionTimescale"));
                // Setting execution from the editor also freezes the fallback timescale, as for
                // stored alerts.
                setRearmEnabled(true);
                break;
            case 567:
                String title    = data.getExtras().getString("alertTitle");
                String message  = data.getExtras().getString("alertMessage");
                ContactWrapper recipients = (ContactWrapper)data.getExtras().getSerializable("alertRecipients");
                boolean customTitle = data.getExtras().getBoolean("alertTitleCustom");
                updateHeader(title, message, recipients.getContacts(), customTitle);
                break;
        }
    }

    /**
     * Replaces the selected quotes and refreshes the instruments label.
     *
     * @param list contain selected quotes.
     */
    public void setInstruments(List list) {

        selectedQuotes.clear();
        selectedQuotes.addAll(list);

        if (selectedQuotes.size() > 1) {
            showMultipleInstruments();
        } else if (selectedQuotes.size() == 1) {
            alertInfo = (QuoteItem) list.get(0);
            showSingleInstrument();
        }

        // Each quote shows its name, or its symbol when the name is null, joined by commas. A
        // named quote "Alpha" plus a quote with symbol "BTA" and no name gives "Alpha, BTA".
        StringBuilder instruments = new StringBuilder();
        if (list.size() > 0) {
            if (((QuoteItem) list.get(0)).getQuote().getName() != null) {
                instruments.append(((QuoteItem) list.get(0)).getQuote().getName());
            } else {
                instruments.append(((QuoteItem) list.get(0)).getQuote().getSymbol());
            }
        }

        for (int i = 1; i < list.size(); i++) {
            if (((QuoteItem) list.get(i)).getQuote().getName() != null) {
                instruments.append(", " + ((QuoteItem) list.get(i)).getQuote().getName());
            } else {
                instruments.append(", " + ((QuoteItem) list.get(i)).getQuote().getSymbol());
            }
        }

        instrumentsLabel.setText(instruments.toString());
    }

}
