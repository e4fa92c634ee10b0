/*
 * Static helpers that turn the alert editor's state into server alert requests and keep the
 * session's local alert list and open screens in step with them. createAlerts and updateAlerts
 * choose which selected instruments get a new alert, an update or a removal, and pass each one to
 * submitAlert, or to createTrendlineAlert for channel conditions. Those two methods build and
 * serialize the condition, assemble a PriceAlert with recipients and message text, and send an
 * update or a create request. For a create request they first call registerAlert so the local copy
 * and pending request exist before the request is sent. They read shared state from the
 * application session, the static application resources and the static QuoteNavigator views.
 */
package com.veldefen.ui.alert;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.veldefen.alert.condition.AlertPriceSide;
import com.veldefen.alert.condition.ComplexAlertCondition;
import com.veldefen.alert.condition.ComplexConditionPart;
import com.veldefen.alert.condition.RelationalOperator;
import com.veldefen.alert.object.ExecutionType;
import com.veldefen.alert.object.OffsetType;
import com.veldefen.alerts.component.AlertContact;
import com.veldefen.alerts.component.ContactFields;
import com.veldefen.bridge.Alert;
import com.veldefen.datastorage.statistics.StatisticsAlertType;
import com.veldefen.ui.AbstractBaseApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;

import org.xml.sax.SAXException;

import unnamed.BaseAppController;
import unnamed.Callbackable;
import unnamed.ChannelCondition;
import unnamed.QuoteItem;
import unnamed.QuoteNavigator;
import unnamed.AlertParser;
import unnamed.InstrumentColors;
import unnamed.AlertTemplateGroup;
import unnamed.UserAccount;
import unnamed.PendingAlertRequest;
import unnamed.AlertTemplateParser;
import unnamed.ScriptedStudy;
import unnamed.AppContext;
import unnamed.CloneableBase;
import unnamed.ConditionOperand;
import unnamed.IdNamedItem;
import unnamed.InstrumentKey;
import unnamed.BandIndicator;
import unnamed.AlertConditionSimplifier;
import unnamed.NotificationSettings;
import unnamed.TimestampedState;
import unnamed.StudyOffsetAlert;
import unnamed.ConditionSpec;
import unnamed.FieldNames;
import unnamed.PreferenceStore;
import unnamed.PatternCondition;
import unnamed.ConditionSerializer;
import unnamed.ConditionPanelState;
import unnamed.StudyConditionInfo;
import unnamed.AlertConfig2;
import unnamed.CreateAlertRequest;
import unnamed.AlertCondition;
import unnamed.AlertTextUtils;
import unnamed.UpdateAlertRequest;
import unnamed.StringRes;
import unnamed.FunctionCondition;
import unnamed.PriceAlert;

/**
 * Abstract only so that it is not instantiated; every member is static.
 */
public abstract class AlertHelper {
    /**
     * Records a newly created alert locally before its server answer arrives: a pending request
     * and the converted alert both carry alertCode, which is how the answer is matched back. The
     * alertObject argument is replaced by the conversion of tmpAlert, so callers get the new local
     * object back and must not rely on the one they passed.
     */
    public static AlertConfig2 registerAlert(BaseAppController appSession, QuoteItem quoteItem, AlertConfig2 alertObject, int alertCode, PriceAlert tmpAlert, boolean isMainPageRequest) {
        PendingAlertRequest pendingObj = new PendingAlertRequest();
        if (isMainPageRequest) {
            pendingObj.mainPageRequest = true;
        }
        pendingObj.alertCode = alertCode;
        // The pending request must be in the session list before the create request is sent,
        // because the answer may arrive at once and is matched against this list.
        appSession.getSession().getPendingRequests().add(pendingObj);
        alertObject = AlertParser.toAlertObject(tmpAlert);
        alertObject.code = alertCode;
        appSession.getSession().getAlerts().add(alertObject);
        // The alert manager screen exists only while it is open, so a null value just means there
        // is no list to refresh.
        AlertManagerActivity alertManager = QuoteNavigator.alertManagerActivity;
        if (alertManager != null) {
            ((AlertListPage) alertManager.getAlertPages().get(Alert.AlertType.ACTIVE)).refresh();
        }
        // The quote key is recorded so that quote lists can mark instruments that have alerts; the
        // adapter refresh below redraws those marks.
        appSession.getSession().addAlertSymbol(quoteItem.getQuote().getKey());
        // Each link in the chain can be null while the quote list is not shown; the adapter is
        // notified only when all of them exist.
        if (QuoteNavigator.getQuoteListFragment() != null && QuoteNavigator.getQuoteListFragment().getListView() != null && QuoteNavigator.getQuoteListFragment().getListView().getAdapter() != null) {
            QuoteNavigator.getQuoteListFragment().getListView().getAdapter().notifyDataSetChanged();
        }
        return alertObject;
    }

    /**
     * Builds the message body sent with an alert, one "Label: value" line per item, with ${...}
     * placeholders that are filled in when the alert fires. For example qCode "ABC", fieldName
     * null, val NaN and an empty comment give an instrument line, a current value line and a date
     * line, with no field, value or comment lines.
     */
    public static String buildAlertContent(String qCode, String fieldName, double val, String comment, boolean isTemplate) {
        StringBuilder content = new StringBuilder();
        // Template bodies leave the instrument and condition details to the ${ALERT_CONTENT}
        // placeholder; only the date and comment lines are added after it.
        if (isTemplate) {
            content.append("${ALERT_CONTENT}");
            content.append("\n");
        } else {
            content.append(AbstractBaseApplication.appResources.getString(StringRes.instrumentLabel));
            content.append(": ").append(qCode).append("\n");
            if (fieldName != null) {
                content.append(AbstractBaseApplication.appResources.getString(StringRes.fieldLabel));
                content.append(": ").append(fieldName).append("\n");
            }
            // NaN is the "no reference value" marker; submitAlert passes NaN for smart alerts and
            // for conditions that are not a ConditionSpec.
            if (!Double.isNaN(val)) {
                content.append(AbstractBaseApplication.appResources.getString(StringRes.valueLabel));
                content.append(":").append(val).append("\n");
            }
            content.append(AbstractBaseApplication.appResources.getString(StringRes.currentValueLabel));
            content.append(": ");
            content.append("${CURRENT_VALUE}").append("\n");
        }
        content.append(AbstractBaseApplication.appResources.getString(StringRes.dateLabel));
        content.append(": ");
        // The date placeholder carries its own pattern and the device's default time zone ID, so
        // the fired alert shows the time in this device's zone and not in a zone chosen elsewhere.
        content.append("${DATE;dd/MM/yyyy HH:mm:ss;" + TimeZone.getDefault().getID() + "}");
        // A null or empty comment adds nothing, not even the newline, so the text ends on the date
        // line.
        if (comment != null && !comment.equals("")) {
            content.append("\n");
            content.append(AbstractBaseApplication.appResources.getString(StringRes.commentLabel));
            content.append(" ").append(comment);
        }
        return content.toString();
    }

    /**
     * Maps each alert field's localized label to its field id, in the order the field registry
     * returns them. Because LinkedHashMap keeps insertion order, a list built from keySet()
     * matches the registry order. If two fields share a label, the later id replaces the earlier
     * one and the entry keeps the first position.
     */
    public static LinkedHashMap getFieldLabels() {
        LinkedHashMap<String, Short> fieldLabels = new LinkedHashMap<String, Short>();
        List<IdNamedItem> list = AppContext.getInstance().getFieldRegistry().getAlertFields();
        Resources r = AbstractBaseApplication.appResources;
        for (int i = 0; i < list.size(); i++) {
            // Labels are string resources named "f" followed by the field id, for example "f12"
            // for id 12. An id with no such resource gives identifier 0, and getString(0) then
            // throws Resources.NotFoundException.
            int rId = AbstractBaseApplication.appResources.getIdentifier("f" + list.get(i).getId(), "string", AbstractBaseApplication.appContext.getPackageName());
            String label = r.getString(rId);
            fieldLabels.put(label, list.get(i).getId());
        }
        return fieldLabels;
    }

    /**
     * Returns the first alert whose condition payload is an AlertCondition for the same instrument
     * code, or null when the list is null or nothing matches. Only getCode() is compared, so the
     * symbol and name in instr are ignored. Alerts whose payload is another type are skipped.
     */
    public static AlertConfig2 findAlertForInstrument(List<AlertConfig2> list, InstrumentKey instr) {
        AlertConfig2 alert = null;
        if (list == null) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            alert = list.get(i);
            CloneableBase spec = alert.getCondition().getPayload();
            if (spec instanceof AlertCondition) {
                InstrumentKey ik = ((AlertCondition) spec).getInstrument();
                // instr is dereferenced for every AlertCondition payload, so it must not be null
                // when the list holds any such alert.
                if (instr.getCode().equals(ik.getCode())) {
                    return list.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Return PriceSides for a given symbol
     */
    public static String[] getPriceSideNames(QuoteItem selectedQuote) {
        // A null quote is treated as type 1, which falls into the stock branch, so callers with no
        // selection get the stock price sides. Types 0 and 8 use the forex list, 4 the index list
        // and every other type the stock list; the returned names are the toString() values of the
        // AlertPriceSide entries, in array order.
        int instrTypes;
        if (selectedQuote == null) {
            instrTypes = 1;
        } else {
            instrTypes = selectedQuote.getQuote().getType();
        }
        String[] priceSides = null;
        if (instrTypes == 0 || instrTypes == 8) { // forex
            priceSides = new String[AlertPriceSide.FOREX_FIELDS.length];
            for (int i = 0; i < AlertPriceSide.FOREX_FIELDS.length; i++) {
                priceSides[i] = AlertPriceSide.FOREX_FIELDS[i].toString();
            }
        } else if (instrTypes == 4) {                                   // index
            priceSides = new String[AlertPriceSide.INDEX_FIELDS.length];
            for (int i = 0; i < AlertPriceSide.INDEX_FIELDS.length; i++) {
                priceSides[i] = AlertPriceSide.INDEX_FIELDS[i].toString();
            }
        } else {                                                         // stock
            priceSides = new String[AlertPriceSide.STOCK_FIELDS.length];
            for (int i = 0; i < AlertPriceSide.STOCK_FIELDS.length; i++) {
                priceSides[i] = AlertPriceSide.STOCK_FIELDS[i].toString();
            }
        }
        return priceSides;
    }


    /**
     * Reads the user's saved alert template group through PreferenceStore and parses it. The
     * context must be an Activity whose Application is an AbstractBaseApplication, or the casts
     * throw ClassCastException.
     */
    public static AlertTemplateGroup loadAlertTemplate(Context context) {
        UserAccount user = ((AbstractBaseApplication) ((Activity) context).getApplication()).getAppSession().getSession();
        PreferenceStore alertStore = new PreferenceStore(context, user);
        AlertTemplateGroup config = null;
        try {
            // IOException and SAXException from opening or parsing are caught and ignored, so a
            // missing or malformed store makes this method return null; callers must handle a null
            // result.
            InputStream is = alertStore.openTemplateStream();
            AlertTemplateParser aparser = new AlertTemplateParser();
            config = aparser.parse(is);
        } catch (IOException e) {
        } catch (SAXException e) {
        }
        return config;
    }

    /**
     * Returns one of the two short constants below, by these cases: no quote gives 10; quote types
     * 8 and 0 give 6; when the provider's string for key 6 is "N/A" but its string for key 10 is
     * not, the result is 10. A quote with no provider, or any other case, gives 6.
     */
    public static Short getPriceDecimals(QuoteItem selectedQuote) {
        short decimals = 10;
        short defaultDecimals = 6;
        if (selectedQuote != null) {
            if (selectedQuote.getQuote().getType() == 8 || selectedQuote.getQuote().getType() == 0) {
                return Short.valueOf(defaultDecimals);
            }
            if (selectedQuote.getProvider() != null) {
                // The same short constants double as the keys passed to the provider's getString,
                // so changing either value changes both the lookup and the result.
                if (selectedQuote.getProvider().getString(defaultDecimals).equals("N/A")) {
                    if (!selectedQuote.getProvider().getString(decimals).equals("N/A")) {
                        return Short.valueOf(decimals);
                    } else {
                        return Short.valueOf(defaultDecimals);
                    }
                }
            }
            return Short.valueOf(defaultDecimals);
        }
        return Short.valueOf(decimals);
    }

    /**
     * Joins the email addresses of the contacts marked EMAIL_ADDRESS with ";". Other contacts are
     * skipped, and the trailing separator is cut off. Example: emails a and b plus one device
     * contact give "a;b"; a list with no email contacts gives "".
     */
    public static String joinEmailAddresses(List<AlertContact> selectedContacts) {
        String contactList = "";
        for (int i = 0; i < selectedContacts.size(); i++) {
            if (selectedContacts.get(i).getContactField() == ContactFields.EMAIL_ADDRESS) {
                contactList = contactList + selectedContacts.get(i).getEmail() + ";";
            }
        }
        // The trailing ";" is removed only when something was appended, so the substring never
        // runs on an empty string.
        if (!"".equals(contactList)) {
            contactList = contactList.substring(0, contactList.length() - 1);
        }
        return contactList;
    }

    /**
     * Splits on single spaces with String.split, so two spaces in a row give an empty entry,
     * trailing empty entries are dropped, and "" gives a list holding one empty string. A null
     * argument throws NullPointerException.
     */
    public static List splitBySpace(String mergedStr) {
        List<String> mergedStrArr = new ArrayList<String>();
        String arr[] = mergedStr.split(" ");
        for (int i = 0; i < arr.length; i++) {
            mergedStrArr.add(arr[i]);
        }
        return mergedStrArr;
    }

    /**
     * Returns the entries of instruments that are not in quotesDisplayed, in the order of
     * instruments. Membership uses contains(), so it rests on QuoteItem.equals. Every returned
     * entry is cast to QuoteItem, and any other element type throws ClassCastException.
     */
    public static ArrayList getRemovedInstruments(ArrayList quotesDisplayed, List instruments) {
        ArrayList removedInstruments = new ArrayList();
        for (int i = 0; i < instruments.size(); i++) {
            if (!quotesDisplayed.contains(instruments.get(i))) {
                removedInstruments.add((QuoteItem) instruments.get(i));
            }
        }
        return removedInstruments;
    }

    /**
     * Returns the entries of instruments that are also in quotesDisplayed, in the order of
     * instruments. Like the two neighbouring methods it uses contains() and casts each result to
     * QuoteItem.
     */
    public static ArrayList getCommonInstruments(ArrayList quotesDisplayed, List instruments) {
        ArrayList commonInstruments = new ArrayList();
        for (int i = 0; i < instruments.size(); i++) {
            if (quotesDisplayed.contains(instruments.get(i))) {
                commonInstruments.add((QuoteItem) instruments.get(i));
            }
        }
        return commonInstruments;
    }

    /**
     * Unlike the other two, this walks quotesDisplayed and keeps its entries that are absent from
     * instruments. In updateAlerts this yields the previously alerted quotes that are no longer
     * selected.
     */
    public static ArrayList getAddedInstruments(ArrayList quotesDisplayed, List instruments) {
        ArrayList addedInstruments = new ArrayList();
        for (int i = 0; i < quotesDisplayed.size(); i++) {
            if (!instruments.contains(quotesDisplayed.get(i))) {
                addedInstruments.add((QuoteItem) quotesDisplayed.get(i));
            }
        }
        return addedInstruments;
    }

    /**
     * Convert an offset type name to its offset type value
     */
    public static int getOffsetValue(String typeName) {
        // Only OffsetType.PRICE_FIELDS is searched, by toString() name. An unknown or null name
        // returns 0, which callers cannot tell apart from a type whose value is 0.
        OffsetType[] types = OffsetType.PRICE_FIELDS;
        for (int j = 0; j < types.length; j++) {
            if (types[j].toString().equals(typeName)) {
                return types[j].getValue();
            }
        }
        return 0;
    }

    /**
     * Returns the toString() names in array order; getOffsetValue turns a name from this list back
     * into its value when the array given here was PRICE_FIELDS.
     */
    public static List getOffsetTypeNames(OffsetType[] typeList) {
        List names = new ArrayList();
        for (int j = 0; j < typeList.length; j++) {
            names.add(typeList[j].toString());
        }
        return names;
    }

    /**
     * Joins the device ids of the contacts marked DEVICE with ","; the result is stored in the
     * alert's remark by submitAlert and createTrendlineAlert. Example: devices d1 and d2 give
     * "d1,d2"; no device contacts give "".
     */
    public static String joinDeviceIds(List<AlertContact> selectedContacts) {
        String contactList = "";
        for (int i = 0; i < selectedContacts.size(); i++) {
            if (selectedContacts.get(i).getContactField() == ContactFields.DEVICE) {
                contactList = contactList + selectedContacts.get(i).getDevice().getDeviceId() + ",";
            }
        }
        if (!"".equals(contactList))
            contactList = contactList.substring(0, contactList.length() - 1);
        return contactList;
    }

    /**
     * Return an array of fieldnames from an array of ids
     */
    public static String[] formatIds(long[] ids) {
        // Each long id is narrowed to int before lookup, so values outside the int range wrap
        // around and look up a different id.
        String names[] = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            names[i] = FieldNames.getFieldName((int) ids[i]);
        }
        return names;
    }

    /**
     * Creates one alert per selected instrument, or delegates to createTrendlineAlert for channel
     * conditions. isChecked is forwarded as the update flag, so true sends update requests instead
     * of creating alerts. For the non-trendline path the alert argument is returned as passed; the
     * new local alerts are added to the session by registerAlert.
     */
    public static AlertConfig2 createAlerts(BaseAppController appSession, AlertConfig2 alert, QuoteItem item,
                                            ConditionPanelState channelManager, ConditionView.TrendlineData trendlineData, NotificationSettings channelAlertColumn,
                                            NotificationSettings titleColumn, boolean isChecked, String descr) {
        // The trendline path receives channelAlertColumn as its notification settings, not
        // titleColumn, and returns the registered or updated alert.
        if (AlertHelper.isTrendlineAlert(alert))
            return createTrendlineAlert(appSession, item, alert, trendlineData, channelAlertColumn, isChecked);
        List<QuoteItem> selectedItems = channelManager.getSelectedQuotes();
        String title = titleColumn.getTitle();
        int groupCode = 0;
        // Several instruments share one nonzero group code and the user's title so that they show
        // as one group. A single instrument gets group code 0 and an empty group title.
        if (selectedItems.size() > 1) {
            // Masking with 0x0FFFFFFF keeps the low 28 bits of the clock, so the code is
            // non-negative and at most 268435455. Two groups created in the same millisecond, or
            // exactly 2^28 ms apart, get the same code.
            int tmpcode = (int) (System.currentTimeMillis() & 0x0FFFFFFF); // group code derived from the current time
            groupCode = tmpcode;
        } else {
            title = "";
        }
        for (int i = 0; i < selectedItems.size(); i++) {
            QuoteItem selectedItem = selectedItems.get(i);
            InstrumentKey ik = new InstrumentKey(selectedItem.getDisplayCode(), selectedItem.getSymbol(), selectedItem.getQuote().getName());
            submitAlert(appSession, selectedItem, alert, channelManager, titleColumn, ik, groupCode, title, isChecked, descr);
        }
        return alert;

    }


    /**
     * Reconciles the existing alerts with the current selection. quotes holds the instruments the
     * alerts were made for, and alerts holds those alerts or null. When quotes equals the
     * selection, every alert is updated in place. Otherwise the alerts of deselected instruments
     * are removed, newly selected instruments get new alerts and the instruments present in both
     * are updated.
     */
    public static void updateAlerts(BaseAppController appSession, List<AlertConfig2> alerts, ArrayList quotes,
                                    ConditionPanelState channelManager, NotificationSettings titleColumn,
                                    boolean isChecked, String descr) {
        // Equal size plus containsAll is used as set equality; with duplicate entries this test
        // can pass for lists whose members differ.
        if (quotes.size() == channelManager.getSelectedQuotes().size() && quotes.containsAll(channelManager.getSelectedQuotes())) {
            List<QuoteItem> instruments = channelManager.getSelectedQuotes();
            String title = titleColumn.getTitle();
            for (int i = 0; i < instruments.size(); i++) {
                QuoteItem selectedItem = instruments.get(i);
                InstrumentKey ik = new InstrumentKey(selectedItem.getDisplayCode(), selectedItem.getSymbol(), selectedItem.getQuote().getName());
                AlertConfig2 currentAlert = AlertHelper.findAlertForInstrument(alerts, ik);
                // The group code is read by position, so alerts must have at least as many entries
                // as the selection, and entry i is taken to belong to the group of instrument i.
                int groupCode = alerts.get(i).getGroupId();
                submitAlert(appSession, selectedItem, currentAlert, channelManager, titleColumn, ik, groupCode, title, true, descr);
            }
        } else {
            List<QuoteItem> instruments = channelManager.getSelectedQuotes();
            // Given these arguments, addedInstruments holds the quotes entries that are no longer
            // selected, removedInstruments holds the selected instruments that are absent from
            // quotes, and commonInstruments holds the selected instruments that also appear in
            // quotes.
            ArrayList addedInstruments = AlertHelper.getAddedInstruments(quotes, instruments);
            ArrayList removedInstruments = AlertHelper.getRemovedInstruments(quotes, instruments);
            ArrayList commonInstruments = AlertHelper.getCommonInstruments(quotes, instruments);

            // With no existing alerts, every selected instrument is created from scratch (update
            // flag false, no current alert).
            if (alerts == null) {
                int groupCode = 0;
                String groupTitle = "";
                // A new group is started only when a single-instrument alert grows to several
                // instruments; otherwise code 0 and an empty title are passed.
                if (quotes.size() == 1 && channelManager.getSelectedQuotes().size() > 1) {
                    groupTitle = titleColumn.getTitle();
                    // generate group id for group of alerts
                    groupCode = (int) (System.currentTimeMillis() & 0x0FFFFFFF);
                }
                for (int i = 0; i < instruments.size(); i++) {
                    QuoteItem selectedItem = instruments.get(i);
                    InstrumentKey ik = new InstrumentKey(selectedItem.getDisplayCode(), selectedItem.getSymbol(), selectedItem.getQuote().getName());
                    submitAlert(appSession, selectedItem, null, channelManager, titleColumn, ik, groupCode, groupTitle, false, descr);
                }
            } else {
                // The scan runs over the session's full alert list, not the alerts argument, so
                // every stored alert of the group is found. The group id comes from the first
                // entry of alerts.
                Vector al_profile = appSession.getSession().getAlerts();
                int code_profile = alerts.get(0).getGroupId();

                for (int i = 0; i < al_profile.size(); i++) {
                    AlertConfig2 alert = (AlertConfig2) al_profile.get(i);
                    if (alert.getGroupId() == code_profile) {
                        CloneableBase spec = alert.getCondition().getPayload();
                        if (spec instanceof AlertCondition) {
                            InstrumentKey ik = ((AlertCondition) spec).getInstrument();
                            for (int j = 0; j < addedInstruments.size(); j++) {
                                if (((QuoteItem) addedInstruments.get(j)).getDisplayCode().equals(ik.getCode())) {
                                    // Alerts in the group whose instrument code matches a
                                    // deselected quote are removed on the server; the session list
                                    // is not changed by this loop itself.
                                    com.veldefen.bridge.Alert.removeAlerts(new int[]{alert.getAlertId()}, (byte) 1, true);
                                }
                            }
                        }
                    }
                }
                // The existing group name and id are kept unless the alert grows from one
                // instrument to several, in which case the new group code follows the same masking
                // rule as createAlerts.
                String groupTitle = alerts.get(0).getGroupName();
                int groupCode = alerts.get(0).getGroupId();
                if (quotes.size() == 1 && channelManager.getSelectedQuotes().size() > 1) {
                    groupTitle = titleColumn.getTitle();
                    // generate group id for group of alerts
                    groupCode = (int) (System.currentTimeMillis() & 0x0FFFFFFF);
                }

                // Newly selected instruments are sent as create requests. findAlertForInstrument
                // usually finds nothing for them, since they were absent from quotes, so they are
                // normally registered without a prior alert.
                for (int i = 0; i < removedInstruments.size(); i++) {
                    QuoteItem selectedItem = (QuoteItem) removedInstruments.get(i);
                    InstrumentKey ik = new InstrumentKey(selectedItem.getDisplayCode(), selectedItem.getSymbol(), selectedItem.getQuote().getName());
                    AlertConfig2 currentAlert = AlertHelper.findAlertForInstrument(alerts, ik);
                    submitAlert(appSession, selectedItem, currentAlert, channelManager, titleColumn, ik, groupCode, groupTitle, false, descr);
                }
                // Instruments that stay selected are updated through the stored alert of the group
                // that matches their code, taking the group code and title chosen above. This
                // allows a single alert to become part of a new group.
                for (int i = 0; i < al_profile.size(); i++) {
                    AlertConfig2 alert = (AlertConfig2) al_profile.get(i);
                    if (alert.getGroupId() == alerts.get(0).getGroupId()) {
                        CloneableBase spec = alert.getCondition().getPayload();
                        if (spec instanceof AlertCondition) {
                            InstrumentKey ik = ((AlertCondition) spec).getInstrument();
                            for (int j = 0; j < commonInstruments.size(); j++) {
                                if (((QuoteItem) commonInstruments.get(j)).getDisplayCode().equals(ik.getCode())) {
                                    AlertHelper.submitAlert(appSession, (QuoteItem) commonInstruments.get(j), alert, channelManager, titleColumn, ik, groupCode, groupTitle, true, descr);
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * True when the payload is a ChannelCondition, or a StudyOffsetAlert built on one (the form
     * createTrendlineAlert uses for moving averages). A null alert is not a trendline alert.
     */
    public static boolean isTrendlineAlert(AlertConfig2 alert) {
        if (alert != null) {
            CloneableBase spec = alert.getCondition().getPayload();
            if (spec instanceof ChannelCondition) {
                return true;
            } else if (spec instanceof StudyOffsetAlert) {
                if (((StudyOffsetAlert) spec).getSourceChart() instanceof ChannelCondition) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only for the four channel operators; a null or other operator string returns false.
     */
    public static boolean isChannelOperator(String operator) {
        if (operator == null) return false;
        RelationalOperator rop = RelationalOperator.forValue(operator);

        return (rop == RelationalOperator.ENTERING_CHANNEL
                || rop == RelationalOperator.EXITING_CHANNEL
                || rop == RelationalOperator.INSIDE_CHANNEL
                || rop == RelationalOperator.OUTSIDE_CHANNEL);
    }

    /**
     * Stores a template group holding only the given template as the user's saved templates; a
     * null template is replaced by a new empty Callbackable. Every exception is caught and logged
     * at debug level, so callers get no sign that saving failed.
     */
    public static void saveDefaultTemplate(Callbackable defaultTemplate, Activity activity) {
        AlertTemplateGroup templateGroup = new AlertTemplateGroup();
        Callbackable templateCopy = null;
        if (defaultTemplate == null) {
            templateCopy = new Callbackable();
        } else {
            templateCopy = defaultTemplate;
            Log.d(AlertHelper.class.getName(), "saveAlertDefaultTemplate: " + templateCopy.getConfig().getTemplateName());
        }
        templateGroup.setTemplate(templateCopy);

        try {
            BaseAppController appSession = ((AbstractBaseApplication) activity.getApplication()).getAppSession();
            PreferenceStore prefStore = new PreferenceStore(activity, appSession.getSession());
            prefStore.saveTemplates(templateGroup);
            Log.d(AlertHelper.class.getName(), "saveAlertDefaultTemplate: SAVE");
        } catch (IllegalArgumentException e) {
            Log.d(AlertHelper.class.getName(), "saveAlertDefaultTemplate: " + e.getMessage());

        } catch (IllegalStateException e) {
            Log.d(AlertHelper.class.getName(), "saveAlertDefaultTemplate: " + e.getMessage());

        } catch (IOException e) {
            Log.d(AlertHelper.class.getName(), "saveAlertDefaultTemplate: " + e.getMessage());

        } catch (Exception ex) {
            Log.d(AlertHelper.class.getName(), "saveAlertDefaultTemplate: " + ex.getMessage());
        }
    }

    /**
     * Sends an "alert" analytics event that describes the alert's instrument, type and condition
     * makeup. For TRENDLINE the condition fields are fixed values and alert may be null; every
     * other type reads alert and must not get null. tmpAlert is read in both cases.
     */
    public static void trackAlertStatistics(QuoteItem selectedItem, StatisticsAlertType alertType, PriceAlert tmpAlert, ComplexAlertCondition alert) {
        HashMap<String, String> props = new HashMap<>();
        props.put("instrument", selectedItem.getDisplayCode() + "|" + selectedItem.getSymbol());
        props.put("instrument_name", selectedItem.getQuote().getName());
        props.put("alert_type", alertType.getValue());

        if (alertType == StatisticsAlertType.TRENDLINE) {
            props.put("group_id", "0");
            props.put("script_id", "0");
            props.put("studies", "0");
            props.put("functions", "0");
            props.put("patterns", "0");
            props.put("condition_count", "1");
            props.put("default_timescale", "0");
        } else {
            // Reminder, priority and repeat count carry the group code, priority and execution
            // type that submitAlert stored on the PriceAlert, so the event records those under the
            // keys used here.
            props.put("group_id", Integer.toString(tmpAlert.getReminder()));
            props.put("script_id", (alert.getTemplateName() != null) ? alert.getTemplateName() : "0");
            List<ScriptedStudy> conditions = alert.getConditions();
            int studies = 0;
            int functions = 0;
            int patterns = 0;
            // Patterns are counted whole. Every other condition is cast to ComplexConditionPart,
            // and both sides plus a band's upper and lower bounds are checked. Example: a left
            // StudyOffsetAlert with a BandIndicator on the right whose upper bound is a
            // FunctionCondition and lower bound a StudyOffsetAlert gives studies 2 and functions
            // 1.
            for (int g = 0; g < conditions.size(); g++) {
                if (conditions.get(g) instanceof PatternCondition) {
                    patterns++;
                } else {
                    // Any condition that is neither a PatternCondition nor a ComplexConditionPart
                    // throws ClassCastException here.
                    ComplexConditionPart cond = (ComplexConditionPart) conditions.get(g);
                    ConditionOperand left = cond.getLeftSide();
                    ConditionOperand right = cond.getRightSide();
                    if (left instanceof StudyOffsetAlert) {
                        studies++;
                    }
                    if (left instanceof FunctionCondition) {
                        functions++;
                    }
                    if (right instanceof StudyOffsetAlert) {
                        studies++;
                    }
                    if (right instanceof FunctionCondition) {
                        functions++;
                    }
                    if (right instanceof BandIndicator) {
                        ConditionOperand upper = ((BandIndicator) right).getUpper();
                        ConditionOperand lower = ((BandIndicator) right).getLower();
                        if (upper instanceof StudyOffsetAlert) {
                            studies++;
                        }
                        if (upper instanceof FunctionCondition) {
                            functions++;
                        }
                        if (lower instanceof StudyOffsetAlert) {
                            studies++;
                        }
                        if (lower instanceof FunctionCondition) {
                            functions++;
                        }
                    }
                }
            }
            props.put("studies", Integer.toString(studies));
            props.put("functions", Integer.toString(functions));
            props.put("patterns", Integer.toString(patterns));
            props.put("condition_count", Integer.toString(conditions.size()));
            props.put("default_timescale", Long.toString(alert.getTimeScale()));
        }

        props.put("recurrency", Integer.toString(tmpAlert.getPriority()));
        props.put("execution_type", Integer.toString(tmpAlert.getRepeatCount()));
        props.put("instr_type", InstrumentColors.getInstrumentType(selectedItem));
        props.put("market", InstrumentColors.getMarket(selectedItem));

        AbstractBaseApplication.trackEvent("alert", props);
    }

    /**
     * Builds one alert for one instrument from the editor state and sends it. The conditions are
     * simplified and serialized, and the message, recipients and device ids are assembled into a
     * PriceAlert. The alert is then sent as an update (isUpdateRequest) or registered locally and
     * created. The condition objects come from channelManager and are changed in place, so calls
     * for several instruments in a row reuse and overwrite the same objects.
     */
    public static void submitAlert(BaseAppController appSession, QuoteItem selectedItem, AlertConfig2 alert,
                                   ConditionPanelState channelManager, NotificationSettings titleColumn,
                                   InstrumentKey ik, int groupCode, String groupTitle, boolean isUpdateRequest, String descr) {
        List<String> name_arr = new ArrayList<String>();
        // The operator string from the editor is split on single spaces into the list of operators
        // that ComplexAlertCondition combines with the conditions.
        String arr[] = channelManager.getOperators().split(" ");
        for (int i = 0; i < arr.length; i++) {
            name_arr.add(arr[i]);
        }
        List selectedConditions = channelManager.getConditions();
        String title = titleColumn.getTitle();
        List<QuoteItem> selectedItems = channelManager.getSelectedQuotes(); // list of selected instruments
        // With several instruments each condition is pointed at the instrument of this call; with
        // one instrument the conditions keep the instrument they already carry.
        if (selectedItems.size() > 1) {
            for (int i = 0; i < selectedConditions.size(); i++) {
                ((ScriptedStudy) selectedConditions.get(i)).setInstrument(ik);
            }
        }

        // Clear chart fields that don't apply to the instrument type
        for (int i = 0; i < selectedConditions.size(); i++) {
            ScriptedStudy alertCondition = (ScriptedStudy) selectedConditions.get(i);
            String chartField = alertCondition.getChartField();
            // Quotes of type 0 drop a "B" chart field, and all other types drop "L", before the
            // condition is built.
            if (selectedItem.getQuote().getType() == 0) {
                if ("B".equalsIgnoreCase(chartField)) {
                    ((ScriptedStudy) selectedConditions.get(i)).setChartField(null);
                }
            } else {
                if ("L".equalsIgnoreCase(chartField)) {
                    ((ScriptedStudy) selectedConditions.get(i)).setChartField(null);
                }
            }
            // The text "null" (any case) is also treated as no chart field; this test uses the
            // value read before the clearing above.
            if ("null".equalsIgnoreCase(chartField)) {
                ((ScriptedStudy) selectedConditions.get(i)).setChartField(null);
            }
        }

        long executionTimescale = titleColumn.getExecutionTimescale();
        long defaultTimescale = channelManager.getDefaultTimescale();
        // The default timescale comes from the editor; the execution timescale and optional title
        // come from the notification settings.
        ComplexAlertCondition tmpAlert = new ComplexAlertCondition(selectedConditions, name_arr, ik, defaultTimescale);
        tmpAlert.setTemplateName(descr);

        tmpAlert.setExecutionTimescale(executionTimescale);
        if (titleColumn.isTitleEnabled()) {
            tmpAlert.setTitle(title);
        }
        if (selectedItems.size() > 1) {
            // For grouped alerts the per-instrument title is the generated text of the condition,
            // not the user's group title; the group title travels separately in the extra field.
            title = AlertTextUtils.describe(tmpAlert, false, true);
        }
        int executionType = titleColumn.getExecutionType();
        // The simplified condition decides the alert kind: a nonzero condition version marks a
        // smart alert, whose body and content use placeholders instead of a field and value.
        AlertCondition priceAlert = AlertConditionSimplifier.simplify(tmpAlert, ExecutionType.valueOf(executionType));
        TimestampedState timestampedSpec = new TimestampedState();
        timestampedSpec.setPayload(priceAlert);
        boolean isSmartAlert = false;
        int version = priceAlert.getConditionVersion();
        if (version != 0) {
            isSmartAlert = true;
        }
        // The condition is wrapped in a TimestampedState before serializing, the same wrapping
        // createTrendlineAlert uses.
        String conditions = ConditionSerializer.serialize(timestampedSpec, false);

        String sType = null;
        double ref_value = java.lang.Double.NaN;
        if (!isSmartAlert) {
            // Only plain ConditionSpec alerts get a field label and reference value; other
            // non-smart alerts keep a null field and NaN value, so those lines are left out of the
            // content.
            if (priceAlert instanceof ConditionSpec) {
                ConditionSpec oaPriceAlert = (ConditionSpec) priceAlert;
                sType = "f" + oaPriceAlert.getField();
                int rId = AbstractBaseApplication.appResources.getIdentifier(sType, "string", AbstractBaseApplication.appContext.getPackageName());
                sType = AbstractBaseApplication.appResources.getString(rId);
                ref_value = oaPriceAlert.getReferenceValue();
                // The data manager is reloaded and the field selection reset after a field alert
                // is built.
                AppContext.getInstance().getDataManager().reload();
                AppContext.getInstance().getFieldRegistry().getSelection().reset();
            }
        }
        String recipients = AlertHelper.joinEmailAddresses(titleColumn.getContacts());
        // content
        String body = isSmartAlert ? " ${ALERT_TITLE} " : title;
        // The content template flag is the smart-alert flag, so smart alerts get the
        // ${ALERT_CONTENT} form.
        String alertContent = buildAlertContent(ik.getDisplayCode(), sType, ref_value, titleColumn.getComment(), isSmartAlert);
        String deviceIds = AlertHelper.joinDeviceIds(titleColumn.getContacts());
        int localeId = appSession.getSettingsRegistry().getLanguageSettings().getLanguage().getId();
        int priority = titleColumn.getPriority();
        PriceAlert tmpAlert2 = new PriceAlert(conditions, priority, localeId, "", "",
                "", recipients, "no-reply@alerts.example", body,
                alertContent, "");
        tmpAlert2.setRepeatCount(executionType);
        // The group code is stored in the PriceAlert's reminder and the execution type in its
        // repeat count; trackAlertStatistics reads them back from there.
        tmpAlert2.setReminder(groupCode);
        tmpAlert2.setTitle(title);
        // Group titles longer than 255 characters are cut to their first 251; for example a
        // 300-character title keeps characters 0 to 250.
        if (groupTitle != null && groupTitle.length() > 255) {
            groupTitle = groupTitle.substring(0, 251);
        }
        tmpAlert2.setExtra(groupTitle);
        tmpAlert2.setLimitData("");
        tmpAlert2.setRemark(deviceIds);

        tmpAlert2.setConditionVersion(version);
        // With titles enabled, the stored session alert whose id equals the edited alert's id gets
        // the new title at once. With no edited alert the id is -1, which matches only an entry
        // that also has id -1.
        if (titleColumn.isTitleEnabled()) {
            int currentId = (alert == null) ? -1 : alert.getAlertId();
            Vector profile = appSession.getSession().getAlerts();
            for (int i = 0; i < profile.size(); i++) {
                AlertConfig2 item = (AlertConfig2) profile.get(i);
                int id = item.getAlertId();
                if (currentId == id) {
                    int oldIndex = appSession.getSession().getAlerts().indexOf(item);
                    AlertConfig2 oldAlert = (AlertConfig2) appSession.getSession().getAlerts().get(oldIndex);
                    oldAlert.setTitle(title);
                }
            }
        }

        // Updates reuse the existing alert id, or -1 when none was passed; the session list is not
        // changed here beyond the title step above.
        if (isUpdateRequest) {
            // prepare profile object to push to server
            int alertId = (alert == null) ? -1 : alert.getAlertId();
            tmpAlert2.setAlertId(alertId);

            com.veldefen.bridge.Alert.sendRequest(new UpdateAlertRequest(tmpAlert2), appSession.getEventBus());
        } else {
            // register new alert locally, then push it to server: the create request's id becomes
            // both the pending request code and the local alert code, which its answer (it may come
            // at once, on the channel's thread) matches to give the alert its server id.
            CreateAlertRequest createRequest = new CreateAlertRequest(appSession.getSession().getUserId(), tmpAlert2);
            registerAlert(appSession, selectedItem, alert, createRequest.getRequestId(), tmpAlert2, false);
            com.veldefen.bridge.Alert.sendRequest(createRequest, appSession.getEventBus());
        }

        // Analytics are recorded after the request is sent, as COMPLEX for smart alerts and PRICE
        // otherwise.
        trackAlertStatistics(selectedItem,
                (isSmartAlert ? StatisticsAlertType.COMPLEX : StatisticsAlertType.PRICE),
                tmpAlert2,
                tmpAlert);
    }

    /**
     * Builds and sends an alert for a trendline channel, optionally wrapped in a moving-average
     * study, and returns the updated alert or the newly registered local one. For an update the
     * alert must not be null. Unlike submitAlert, it sets no group code, title or extra field on
     * the PriceAlert.
     */
    public static AlertConfig2 createTrendlineAlert(BaseAppController appSession, QuoteItem selectedItem, AlertConfig2 alert, ConditionView.TrendlineData trendData,
                                                    NotificationSettings titleColumn, boolean isUpdateRequest) {
        boolean wasMovingAverage = false;
        // The quote key must contain at least one "|"; the parts before and after the first one
        // become the instrument code and symbol, and a key without it throws
        // ArrayIndexOutOfBoundsException.
        String code = (new String(selectedItem.getQuote().getKey().split("\\|")[0]));
        String sprepice = (new String(selectedItem.getQuote().getKey().split("\\|")[1]));
        String instrument_name = selectedItem.getQuote().getName();
        InstrumentKey ik = new InstrumentKey(code, sprepice, instrument_name);

        ChannelCondition tmpAlert = trendData.getChannelCondition();
        // The channel condition is the TrendlineData's own object and is changed in place with the
        // instrument, operator and offsets.
        tmpAlert.setInstrument(ik);
        tmpAlert.setOperator(trendData.getOperator());

        // The offset at index -1 is reset to zero with a "+" sign first, so a value from an
        // earlier edit is not carried over; a second channel then sets its own deviation and sign.
        tmpAlert.updateOffset(-1, (float) 0, "+");
        if (trendData.hasSecondChannel()) {
            // second channel details
            float deviationValue = (float) trendData.getDeviation();
            tmpAlert.updateOffset(trendData.getSecondChannel(), deviationValue, trendData.getDeviationSign());
        }

        TimestampedState packResult = new TimestampedState();

        // are we using moving averages?
        Integer movAverage = trendData.getMovingAverage();
        // A moving average replaces the payload with a StudyOffsetAlert built on the channel
        // condition and its period count, so isTrendlineAlert still recognizes the result.
        if (movAverage != null) {
            wasMovingAverage = true;
            int study = movAverage.intValue();
            int movAvgDisplay = 0;
            OffsetType offSetField = tmpAlert.getOffsetType();
            StudyConditionInfo studyDef = trendData.getStudyInfo();
            AlertCondition newAlert = new StudyOffsetAlert(tmpAlert, tmpAlert.getPeriodCount(), study,
                    movAvgDisplay, 0, null, 0.0, studyDef);
            newAlert.setInstrument(ik);
            packResult.setPayload(newAlert);
        } else {
            packResult.setPayload(tmpAlert);
        }

        String conditions = ConditionSerializer.serialize(packResult, false);
        String recipients = AlertHelper.joinEmailAddresses(titleColumn.getContacts());
        String sType = null;

        // The content names the study's field when a moving average is used and the channel's
        // field otherwise.
        if (wasMovingAverage) {
            sType = trendData.getStudyFieldName();
        } else {
            sType = trendData.getFieldName();
        }

        // The body begins with the ${INSTRUMENT} placeholder followed by the localized trendline
        // title, and not the user's title.
        String body = "${INSTRUMENT} " + AbstractBaseApplication.appResources.getString(StringRes.trendlineAlertTitle);
        // Trendline content uses the instrument name, where submitAlert uses the display code,
        // together with the TrendlineData value and comment.
        String alertContent = buildAlertContent(instrument_name, sType, trendData.getValue(), trendData.getComment(), false);
        String deviceIds = AlertHelper.joinDeviceIds(titleColumn.getContacts());
        int localeId = appSession.getSettingsRegistry().getLanguageSettings().getLanguage().getId();
        int priority = titleColumn.getPriority();
        int executionType = titleColumn.getExecutionType();

        // construct profile object
        PriceAlert tmpAlert2 = new PriceAlert(conditions, priority, localeId, "", "",
                "", recipients, "no-reply@alerts.example", body,
                alertContent, "");
        tmpAlert2.setRepeatCount(executionType);
        tmpAlert2.setLimitData("");
        tmpAlert2.setRemark(deviceIds);
        // The condition version is 5 with a moving average and 0 without; submitAlert reads a
        // nonzero version as a smart alert.
        tmpAlert2.setConditionVersion(wasMovingAverage ? 5 : 0);

        // Statistics are recorded before sending with TRENDLINE type and no complex condition,
        // which that type allows.
        trackAlertStatistics(selectedItem, StatisticsAlertType.TRENDLINE, tmpAlert2, null);

        // An update reuses the given alert's id and returns that same object; alert must not be
        // null here.
        if (isUpdateRequest) {
            // prepare profile object to push to server
            int alertId = alert.getAlertId();
            tmpAlert2.setAlertId(alertId);

            com.veldefen.bridge.Alert.sendRequest(new UpdateAlertRequest(tmpAlert2), appSession.getEventBus());
            return alert;
        } else {
            // register new alert locally, then push it to server
            CreateAlertRequest createRequest = new CreateAlertRequest(appSession.getSession().getUserId(), tmpAlert2);
            // As in submitAlert, the create request's id is registered locally as the pending code
            // before the request is sent, and the new local alert is returned.
            AlertConfig2 alertObject = registerAlert(appSession, selectedItem, alert, createRequest.getRequestId(), tmpAlert2, false);
            Alert.sendRequest(createRequest, appSession.getEventBus());
            return (alertObject);
        }

    }
}
