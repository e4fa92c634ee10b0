/*
 * Builds and fills one alert row in a list. The constructor stores the alert, its type and the
 * data source, inflates the row layout, then calls initViews, which finds the child views and
 * shows the icons for the type. bind writes the date, status and condition text from the alert and
 * a collection of quote items, and resolves the alert's instrument to a quote item, which it
 * returns. Instrument details found during bind stay in instrumentInfoCache for later binds.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldefen.alert.condition.ComplexAlertCondition;
import com.veldefen.bridge.Alert;
import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.InstrumentType;
import com.veldefen.ui.AbstractBaseApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AlertItemView {
    public LayoutInflater li;
    public View rootView;
    public TextView conditionText;
    public TextView dateText;
    public TextView statusText;

    public ImageView editIcon;
    public ImageView removeIcon;
    public ImageView triggeredIcon;

    /**
     * When true, bind ends by replacing the condition text with the quote label and hiding the
     * date and status lines.
     */
    public boolean collapsed;
    /**
     * Chooses the long description form inside bind; it is read nowhere else.
     */
    public boolean showDetails;
    public AlertConfig2 alertData;
    public Alert.AlertType alertType;
    /**
     * Set by bind from the alert's instrument and returned by it; it is not cleared between binds.
     */
    public QuoteItem instrumentItem;
    public View.OnClickListener editListener, removeListener, triggeredListener;
    public final BaseAppController dataSource;
    public boolean hidden = false;
    /**
     * Rebuilt on every bind from the settings pattern and used to format the deletion date.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Maps an instrument display code to its InstrumentInformation. bind fills it whenever a
     * lookup succeeds, so a display code keeps going to the session until one lookup returns a
     * value.
     */
    public Map instrumentInfoCache;


    /**
     * The fields are assigned first because initViews reads alertType to choose which icons to
     * show. The row is inflated with attachToRoot false, so rootView appears only once the caller
     * adds it to a parent.
     */
    public AlertItemView(Context context, AlertConfig2 item, Alert.AlertType type, boolean collapsed, ViewGroup container, BaseAppController dataSource) {
        this.alertData = item;
        this.alertType = type;
        this.dataSource = dataSource;
        this.collapsed = collapsed;

        li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = li.inflate(LayoutIds.alertItemLayout, container, false);

        instrumentInfoCache = new HashMap();


        initViews();
    }

    /**
     * Returns the first element, in iteration order, whose quote key equals itemKey; every element
     * must be a QuoteItem or the cast fails. With no match, it falls back to the stored workspace
     * item for that key and asks the data source's request helper for its quote item.
     */
    public final QuoteItem findOrCreateItem(Iterable collection, String itemKey, String displayCode) {
        for (QuoteItem it : (Iterable<QuoteItem>) collection) {
            if (it.getQuote().getKey().equals(itemKey)) {
                return it;
            }
        }
        // does not exist - get or create

        WorkspaceItem persistent = AppContext.getComponents().getSourceRepository().findItemByKey(itemKey);
        // No stored item: a fresh one is built from the key and display code, with 5 decimals,
        // before its quote item is requested.
        if (persistent == null) {
            persistent = new WorkspaceItem(itemKey, displayCode, AppContext.getInstance().getCounter());
            persistent.setDecimals(5);
            return dataSource.getRequestHelper().getQuoteItem(persistent);
        } else {
            return dataSource.getRequestHelper().getQuoteItem(persistent);
        }
    }

    /**
     * Maps a delete reason code to its label. Codes 1, 2, 3 and 10 have strings, and any other
     * code gives an empty string; bind treats 10 as an expiry and the rest as deletions.
     */
    public final String getLabelForCode(int DELETE_REASON) {
        String reason = "";
        switch (DELETE_REASON) {
            case 1:
                reason = AbstractBaseApplication.appResources.getString(StringRes.deleteReasonOne);
                break;
            case 2:
                reason = AbstractBaseApplication.appResources.getString(StringRes.deleteReasonTwo);
                break;
            case 3:
                reason = AbstractBaseApplication.appResources.getString(StringRes.deleteReasonThree);
                break;
            case 10:
                reason = AbstractBaseApplication.appResources.getString(StringRes.deleteReasonTen);
                break;
        }

        return reason;
    }

    /**
     * First sets the date and status lines by alert type, then the condition text by condition
     * class. Returns instrumentItem; when the condition matches none of the handled classes, that
     * is the value left by an earlier bind. Items already in quotes are reused before any lookup.
     */
    public QuoteItem bind(Iterable quotes) {


        TimestampedState source = alertData.getCondition();
        CloneableBase condition = source.getPayload();

        // The pattern is read from settings on every bind, so a settings change shows on the next
        // bind.
        String dateFormat = AppContext.getComponents().getSettingsRegistry().getDateFormat();
        this.dateFormat = new SimpleDateFormat(dateFormat);
        String alertDate = (String) DateFormat.format(dateFormat, (long) source.getTimestamp());

        // Made visible up front because a collapsed earlier bind hides it.
        statusText.setVisibility(View.VISIBLE);
        InstrumentInformation information = null;
        String marketTypeLetter = "";
        int foregroundInstrumentColor = Color.GRAY;
        // Starting style values are a gray foreground, background -1 and no market letter. The
        // branches below that find no instrument details set both colors to 0.
        int backgroundInstrumentColor = -1;

        switch (alertType) {
            case ACTIVE:
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date((long) source.getTimestamp()));
                // The end date is the alert timestamp plus getDaysToTarget calendar days.
                // Calendar.add rolls months and years over, so 5 days after the 28th lands early
                // in the next month.
                calendar.add(Calendar.DATE, alertData.getDaysToTarget());  // number of days to add
                String dataValue = (String) DateFormat.format(dateFormat, calendar.getTime());
                dateText.setText(AbstractBaseApplication.appResources.getString(StringRes.activeUntil, dataValue));
                dateText.setTextColor(QuoteNavigator.getAppSettings().getSecondaryTextColor());
                statusText.setText(AbstractBaseApplication.appResources.getString(StringRes.timestampLabel, alertDate));
                statusText.setTextColor(QuoteNavigator.getAppSettings().getSecondaryTextColor());
                break;
            case TRIGGERED:
                String timestamp = "";
                // If formatting throws NumberFormatException, the trace is printed and the label
                // is built with an empty time.
                try {
                    timestamp = (String) DateFormat.format(dateFormat, ((AlertConfig2) alertData).getUpdateTime().getTimeInMillis());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                dateText.setText(AbstractBaseApplication.appResources.getString(StringRes.triggeredAt, timestamp));
                dateText.setTextColor(QuoteNavigator.getAppSettings().getSecondaryTextColor());
                statusText.setText(AbstractBaseApplication.appResources.getString(StringRes.timestampLabel, alertDate));
                statusText.setTextColor(QuoteNavigator.getAppSettings().getSecondaryTextColor());
                break;
            case DELETED:
                // Deleted alerts must be CalendarItem instances: the calendar holds the deletion
                // time and getIndex holds the reason code.
                CalendarItem deletedItem = (CalendarItem) alertData;
                Calendar cal = deletedItem.getCalendar();
                String deleteStr = this.dateFormat.format(cal.getTimeInMillis());
                final int DELETE_REASON = deletedItem.getIndex();
                String reason = getLabelForCode(DELETE_REASON);
                // Code 10 is shown as an expiry with its own date line. Any other code hides the
                // date line and puts the reason, label and date on the status line, so an unknown
                // code, whose reason is empty, leaves a leading space.
                if (DELETE_REASON == 10) {
                    dateText.setVisibility(View.VISIBLE);
                    this.statusText.setText(reason);
                    dateText.setText(AbstractBaseApplication.appResources.getString(StringRes.expiredOn) + " " + deleteStr);
                } else {
                    dateText.setVisibility(View.GONE);
                    statusText.setText(reason + " " + AbstractBaseApplication.appResources.getString(StringRes.deletedOn) + " " + deleteStr);
                }

                statusText.setTextColor(QuoteNavigator.getAppSettings().getSecondaryTextColor());
                break;
        }


        // The three condition branches follow one pattern: build the workspace key from code and
        // exchange, resolve the quote item, then take instrument details from the cache or the
        // session. Details are only looked up once a quote item is resolved, so information being
        // non-null implies instrumentItem is non-null.
        if (condition instanceof ComplexAlertCondition) {
            ComplexAlertCondition condition_complex = (ComplexAlertCondition) condition;
            InstrumentKey instrument = condition_complex.getInstrument();
            String key = WorkspaceItem.buildKey(instrument.getCode(), instrument.getExchange());
            instrumentItem = findOrCreateItem(quotes, key, instrument.getDisplayCode());
            if (instrumentItem != null) {
                information = (InstrumentInformation) instrumentInfoCache.get(instrumentItem.getDisplayCode());
                if (information == null) {
                    information = QuoteNavigator.getSession().lookupInstrument(QuoteNavigator.getSession().getFeed().getSource(), instrumentItem.getDisplayCode());
                }
            }
            if (information != null) {
                instrumentInfoCache.put(instrumentItem.getDisplayCode(), information);
                // SPOT instruments get the letter S and keep the gray foreground; every other type
                // gets M and NON_SPOT_COLOR.
                if (information.getInstrumentType() == InstrumentType.SPOT) {
                    marketTypeLetter = "S";
                } else {
                    marketTypeLetter = "M";
                }
                if (information.getInstrumentType() != InstrumentType.SPOT) {
                    foregroundInstrumentColor = InstrumentColors.NON_SPOT_COLOR;
                }
            } else {
                // Without details both colors become 0, and the text is set unstyled below.
                backgroundInstrumentColor = 0;
                foregroundInstrumentColor = 0;
                marketTypeLetter = "";
            }
            String message = AlertTextUtils.describe(condition_complex, false, true);
            // The detailed description replaces the short one when showDetails is set; the short
            // one is computed either way.
            if (showDetails) {
                message = AlertTextUtils.describe(condition_complex, true, true);
            }
            if (information != null) {
                this.conditionText.setText(InstrumentColors.applyStyle(conditionText.getContext(), marketTypeLetter, message, backgroundInstrumentColor, foregroundInstrumentColor));
            } else {
                this.conditionText.setText(message);
            }
        } else if (condition instanceof StudyOffsetAlert) {
            StudyOffsetAlert offsetAlert = (StudyOffsetAlert) condition;
            InstrumentKey instrument = offsetAlert.getInstrument();
            String key = WorkspaceItem.buildKey(instrument.getCode(), instrument.getExchange());
            instrumentItem = findOrCreateItem(quotes, key, instrument.getDisplayCode());
            if (instrumentItem != null) {
                information = (InstrumentInformation) instrumentInfoCache.get(instrumentItem.getDisplayCode());
                if (information == null) {
                    information = QuoteNavigator.getSession().lookupInstrument(QuoteNavigator.getSession().getFeed().getSource(), instrumentItem.getDisplayCode());
                }
            }
            if (information != null) {
                instrumentInfoCache.put(instrumentItem.getDisplayCode(), information);
                if (information.getInstrumentType() == InstrumentType.SPOT) {
                    marketTypeLetter = "S";
                } else {
                    marketTypeLetter = "M";
                }
                if (information.getInstrumentType() != InstrumentType.SPOT) {
                    foregroundInstrumentColor = InstrumentColors.NON_SPOT_COLOR;
                }
            } else {
                backgroundInstrumentColor = 0;
                foregroundInstrumentColor = 0;
            }
            int cID;
            // Channel sources use the channel template; every other source uses the study
            // template.
            if (offsetAlert.getSourceChart() instanceof ChannelCondition) {
                cID = StringRes.channelFormat;
            } else {
                cID = StringRes.studyFormat;
            }
            // scaleKeys and scaleLabels are read as parallel arrays. The first key that matches
            // the time scale, ignoring case, picks the label at the same index; with no match, the
            // raw number is shown. For example, a scale of 60 with key "60" at index 2 shows
            // scaleLabels[2]. scaleLabels must reach at least the index of the match.
            String[] scaleValues = AbstractBaseApplication.appResources.getStringArray(ArrayRes.scaleKeys);
            String[] scaleNames = AbstractBaseApplication.appResources.getStringArray(ArrayRes.scaleLabels);
            // The int cast keeps any decimal part out of the text, so it can match whole-number
            // keys.
            String timeScale = String.valueOf((int) offsetAlert.getTimeScale());
            String timeScaleName = timeScale;
            int i = 0;
            for (String scale : scaleValues) {
                if (scale.equalsIgnoreCase(timeScale)) {
                    timeScaleName = scaleNames[i];
                    break;
                }
                i++;
            }

            String alertText = AbstractBaseApplication.appResources.getString(cID,
                    offsetAlert.getValueText(), offsetAlert.getStudyName(), offsetAlert.getInstrument().getDisplayCode(),
                    timeScaleName);
            if (information != null) {
                conditionText.setText(InstrumentColors.applyStyle(conditionText.getContext(), marketTypeLetter, alertText, backgroundInstrumentColor, foregroundInstrumentColor));
            } else {
                conditionText.setText(alertText);
            }
        } else if (condition instanceof AlertCondition) {
            AlertCondition alertCondition = (AlertCondition) condition;
            InstrumentKey instrument = alertCondition.getInstrument();
            String key = WorkspaceItem.buildKey(instrument.getCode(), instrument.getExchange());
            instrumentItem = findOrCreateItem(quotes, key, instrument.getDisplayCode());
            if (instrumentItem != null) {
                information = (InstrumentInformation) instrumentInfoCache.get(instrumentItem.getDisplayCode());
                if (information == null) {
                    information = QuoteNavigator.getSession().lookupInstrument(QuoteNavigator.getSession().getFeed().getSource(), instrumentItem.getDisplayCode());
                }
            }
            if (information != null) {
                instrumentInfoCache.put(instrumentItem.getDisplayCode(), information);
                if (information.getInstrumentType() == InstrumentType.SPOT) {
                    marketTypeLetter = "S";
                } else {
                    marketTypeLetter = "M";
                }
                if (information.getInstrumentType() != InstrumentType.SPOT) {
                    foregroundInstrumentColor = InstrumentColors.NON_SPOT_COLOR;
                }
            } else {
                backgroundInstrumentColor = 0;
                foregroundInstrumentColor = 0;
                marketTypeLetter = "";
            }
            // This first text is always replaced below: by the formatted rule when a quote item
            // exists, and by an empty string when it does not.
            if (condition instanceof ConditionSpec) {
                ConditionSpec conditionSpec = (ConditionSpec) condition;
                if (information != null) {
                    conditionText.setText(InstrumentColors.applyStyle(conditionText.getContext(), marketTypeLetter, conditionSpec.getInstrument().getDisplayCode(), backgroundInstrumentColor, foregroundInstrumentColor));
                } else {
                    conditionText.setText(conditionSpec.getInstrument().getDisplayCode());
                }
                short field = (short) conditionSpec.getField();
                AbstractShortMapper fMap = AppContext.getInstance().getConfig().getShortMapper();
                if (instrumentItem != null) {
                    FormatSettings formatSettings = AppContext.getComponents().getSettingsRegistry().getSettings();
                    if (showDetails) {
                        // A non-blank email subject wins over the generated text in both detail
                        // modes. It is styled even without instrument details, in which case the
                        // letter is empty and both colors are 0.
                        if (!StringUtils2.isBlank(alertData.getEmailSubject())) {
                            conditionText.setText(InstrumentColors.applyStyle(conditionText.getContext(), marketTypeLetter, alertData.getEmailSubject(), backgroundInstrumentColor, foregroundInstrumentColor));
                        } else {
                            // The threshold is formatted with the quote's decimals and the app's
                            // format settings; the field name comes from mapping the short field
                            // id back through the config's mapper.
                            conditionText.setText(AbstractBaseApplication.appResources.getString(StringRes.fieldLabel) + ": "
                                    + AlertHelper.getStringByName(fMap.mapReverse((short) conditionSpec.getField()))
                                    + " " + conditionSpec.getOperatorText() + " " + NumberFormatting.formatNumber(field, conditionSpec.getThreshold(), instrumentItem.getQuote().getDecimals(), formatSettings));
                        }
                    } else {
                        if (!StringUtils2.isBlank(alertData.getEmailSubject())) {
                            this.conditionText.setText(InstrumentColors.applyStyle(conditionText.getContext(), marketTypeLetter, alertData.getEmailSubject(), backgroundInstrumentColor, foregroundInstrumentColor));
                        } else {
                            this.conditionText.setText(AbstractBaseApplication.appResources.getString(StringRes.fieldFormat,
                                    instrument.getCode(),
                                    AlertHelper.getStringByName(fMap.mapReverse((short) conditionSpec.getField())),
                                    conditionSpec.getOperatorText(),
                                    NumberFormatting.formatNumber(field, conditionSpec.getThreshold(), instrumentItem.getQuote().getDecimals(), formatSettings)));
                        }
                    }
                } else {
                    this.conditionText.setText("");
                }
            } else if (condition instanceof ChannelCondition) {
                // The range text uses the period count, looked up in the same scale arrays as
                // above and falling back to the number itself.
                ChannelCondition channel = (ChannelCondition) condition;
                String[] scaleValues = AbstractBaseApplication.appResources.getStringArray(ArrayRes.scaleKeys);
                String[] scaleNames = AbstractBaseApplication.appResources.getStringArray(ArrayRes.scaleLabels);

                String timeScale = String.valueOf(channel.getPeriodCount());
                String name = timeScale;
                int i = 0;
                for (String scale : scaleValues) {
                    if (scale.equalsIgnoreCase(timeScale)) {
                        name = scaleNames[i];
                        break;
                    }
                    i++;
                }
                AbstractShortMapper fMap2 = AppContext.getInstance().getConfig().getShortMapper();
                conditionText.setText(AbstractBaseApplication.appResources.getString(StringRes.rangeFormat, AlertHelper.getStringByName(fMap2.mapReverse((short) channel.getField())), instrument.getDisplayCode(), name));
            }
        } else {
            // Other condition classes leave the condition text and instrumentItem as they were
            // before this bind.
            foregroundInstrumentColor = 0;
        }
        // The collapsed row shows only the quote label, when an instrument item is known.
        if (collapsed) {
            if (information != null) {
                this.conditionText.setText(InstrumentColors.applyStyle(conditionText.getContext(), marketTypeLetter, instrumentItem.getQuote().getLabel(),
                                backgroundInstrumentColor, foregroundInstrumentColor));
            } else if (instrumentItem != null) {
                this.conditionText.setText(instrumentItem.getQuote().getLabel());
            }
            dateText.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
            // Resets the height so the row shrinks once the date and status lines are hidden.
            rootView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return instrumentItem;
    }

    /**
     * Finds the child views and tints the three icons with the palette's icon color. Only ACTIVE
     * rows show edit and remove. Only TRIGGERED rows show the triggered icon, and conditionText is
     * then placed to its left, which needs conditionText's layout params to be RelativeLayout
     * ones. Must run after rootView is inflated and alertType is set.
     */
    public final void initViews() {
        conditionText = rootView.findViewById(ViewIds.conditionText);
        dateText = rootView.findViewById(ViewIds.dateText);
        statusText = rootView.findViewById(ViewIds.statusText);

        editIcon = rootView.findViewById(ViewIds.editIcon);
        editIcon.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.iconEdit, QuoteNavigator.getAppSettings().getPalette().getIconColor()));
        removeIcon = rootView.findViewById(ViewIds.removeIcon);
        removeIcon.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.iconRemove, QuoteNavigator.getAppSettings().getPalette().getIconColor()));
        triggeredIcon = rootView.findViewById(ViewIds.triggeredIcon);
        triggeredIcon.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.iconTriggered, QuoteNavigator.getAppSettings().getPalette().getIconColor()));

        if (alertType == Alert.AlertType.ACTIVE) {
            editIcon.setVisibility(View.VISIBLE);
            removeIcon.setVisibility(View.VISIBLE);
        } else {
            editIcon.setVisibility(View.GONE);
            removeIcon.setVisibility(View.GONE);
        }
        if (alertType == Alert.AlertType.TRIGGERED) {
            triggeredIcon.setVisibility(View.VISIBLE);
            ((RelativeLayout.LayoutParams) conditionText.getLayoutParams()).addRule(RelativeLayout.LEFT_OF,
                    triggeredIcon.getId());
        } else {
            triggeredIcon.setVisibility(View.GONE);
        }

        conditionText.setTextColor(QuoteNavigator.getAppSettings().getTextColor());
        // The app typeface is optional; without it, the layout's own typeface stays.
        if (AbstractBaseApplication.getRegularTypeface() != null) {
            conditionText.setTypeface(AbstractBaseApplication.getRegularTypeface());
            dateText.setTypeface(AbstractBaseApplication.getRegularTypeface());
            statusText.setTypeface(AbstractBaseApplication.getRegularTypeface());
        }
    }

    /**
     * Takes effect on the next bind; the current text is not redrawn here.
     */
    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
    }

    /**
     * Call after construction, because the icon views come from initViews. The listener is kept in
     * a field and also set on the icon.
     */
    public void setEditListener(View.OnClickListener editListener) {
        this.editListener = editListener;
        editIcon.setOnClickListener(editListener);
    }

    public void setRemoveListener(View.OnClickListener removeListener) {
        this.removeListener = removeListener;
        removeIcon.setOnClickListener(removeListener);
    }

    public void setTriggeredListener(View.OnClickListener triggeredListener) {
        this.triggeredListener = triggeredListener;
        triggeredIcon.setOnClickListener(triggeredListener);
    }
}
