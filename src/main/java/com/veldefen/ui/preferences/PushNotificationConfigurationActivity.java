/*
 * Lets the user configure notifications for one push source: an on/off switch, a time-window
 * schedule, sound and color, and either keyword, country and instrument filters or, for analysis
 * sources, composition filters per analysis row, plus an optional tree of sub-sources. onCreate
 * reads the source id and calls initSource, which loads the stored DevicePushSourceStatus into
 * pushStatus, runs loadTrialPartner (which also binds pushSwitch) and then builds each section
 * from that snapshot. Edits made in child activities come back through onActivityResult and land
 * in list adapters and row fields, never in pushStatus. Leaving through back or home calls
 * savePushSource, which rebuilds a status from the current views, sends it through PushRegistry
 * and stores it in preferences; source id 1111 skips all of that and only toggles a stored
 * boolean.
 */
package com.veldefen.ui.preferences;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.veldefen.alerts.component.Device;
import com.veldefen.core.config.application.FeatureTypeEnum;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.core.trading.TradingProvider;
import com.veldefen.datastorage.notifications.DevicePushSourceStatus;
import com.veldefen.datastorage.notifications.PushSourceAnalysisOption;
import com.veldefen.datastorage.notifications.PushSourceFilter;
import com.veldefen.datastorage.notifications.PushSourceFilterInstrument;
import com.veldefen.datastorage.notifications.PushSourceFilterUserAction;
import com.veldefen.swsapi.AnalysisOptionsDefinition;
import com.veldefen.swsapi.AnalysisTrend;
import com.veldefen.swsapi.PushSource;
import com.veldefen.swsapi.PushSourceFilterDefinition;
import com.veldefen.swsapi.PushSourceFilterMarket;
import com.veldefen.swsapi.PushSourceFilterType;
import com.veldefen.swsapi.PushSourceVersion;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.actionbar.ActionBarView;
import com.veldefen.ui.nfta.NftaTrialManager;
import com.veldefen.ui.trading.account.AccountPicker;
import com.veldefen.ui.views.RoundedRectView;
import com.veldefen.ui.views.editableTreeView.InMemoryTreeStateManager;
import com.veldefen.ui.views.editableTreeView.NonScrollableTreeViewList;
import com.veldefen.ui.views.editableTreeView.TreeStateManager;
import com.veldefen.utils.Pair;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountStorage2;
import unnamed.AnalysesConfig;
import unnamed.AnalysesConfigBase;
import unnamed.AnalysesDemoDto;
import unnamed.AnalyticsTrackerGroup;
import unnamed.AppPreferences2;
import unnamed.AppUtils;
import unnamed.ArrayRes;
import unnamed.ArrayUtils2;
import unnamed.BaseAppController;
import unnamed.BaseListAdapter;
import unnamed.ChartStyle;
import unnamed.ColorPickerDialog;
import unnamed.Dimens;
import unnamed.DeviceManager;
import unnamed.DialogCallback;
import unnamed.DialogRequest;
import unnamed.DrawableFactory;
import unnamed.IconIds;
import unnamed.InstrumentFilter;
import unnamed.LabeledItem;
import unnamed.LayoutIds;
import unnamed.MultiValueField;
import unnamed.PartnerAnalysesDto;
import unnamed.PushRegistry;
import unnamed.PushSourceAdapter;
import unnamed.PushSourceHelper;
import unnamed.QuoteNavigator;
import unnamed.NftaProvider;
import unnamed.StringRes;
import unnamed.ThemedAlertDialog;
import unnamed.TreeHost;
import unnamed.TradingCentralDisclaimer;
import unnamed.TreeNodeInfo;
import unnamed.ViewIds;
import unnamed.ViewUtils;

/**
 * Registers itself as a DeviceManager listener in onResume and unregisters in onPause, so device
 * changes only rebuild the screen while it is in the foreground.
 */
public class PushNotificationConfigurationActivity extends BaseActivity implements DeviceManager.DeviceListener {
    /**
     * Request codes for the two child filter screens. onActivityResult also requires the result
     * code to equal the same number, so each child activity has to finish with 123 or 345 as its
     * result code for its edits to be applied.
     */
    private static final int REQUEST_FILTER_RESULT = 123;
    private static final int REQUEST_ANALYSIS_RESULT = 345;

    /**
     * Source id from the launch intent; -1 when the extra is missing, in which case initSource
     * loads nothing and builds no sections. The value 1111 selects a separate path that only
     * drives a stored on/off preference and never sends a status.
     */
    public int sourceId;
    public ListView keywordList;
    /**
     * Assigned in setupFilterSections for analysis-version sources and read by
     * buildCompositionFilter for the filter definition id, so composition filters can only be
     * built after that setup ran.
     */
    public PushSourceFilterDefinition analysisDefinition;
    public ListView countryList;
    public TextView fromTimeView;
    public TextView toTimeView;
    public TextView scheduleStatusView;
    /**
     * Pattern shared by parseTime and the texts written into fromTimeView and toTimeView;
     * showTimePicker writes two-digit hours and minutes so the text always parses back with this
     * pattern.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public PushSourceAdapter treeAdapter;
    /**
     * Stays null until setupTreeView creates it; onPushToggled only touches it when showTree is
     * set, which is also the only case in which setupTreeView is called.
     */
    public TreeStateManager<PushSource> treeStateManager = null;
    public NonScrollableTreeViewList treeList;
    public boolean showTree;
    /**
     * Full source list from the analysis view, used to resolve pushSource, its parent and its
     * collected sub-sources.
     */
    public List sources;
    public PushSource pushSource;
    public AppPreferences2 preferencesHelper;
    public SharedPreferences preferences;
    public Device device;
    public TextView appliesToLabel;
    public Switch pushSwitch;
    public Switch scheduleSwitch;
    /**
     * Snapshot of the stored status loaded by initSource. The setup methods read it to fill the
     * views and findCompositionFilter reads its filters to recover existing filter ids; edits on
     * screen do not change it, and buildPushSourceStatus creates a fresh status from the views
     * instead.
     */
    public DevicePushSourceStatus pushStatus;
    /**
     * A null value covers both the default sound and the explicit no-sound choice; the two are
     * told apart by the text in ringtoneView, which holds the literal "no-sound" in the second
     * case.
     */
    public Uri ringtoneUri;
    /**
     * -1 means no custom color was chosen; setupSoundSection reads it from preferences and
     * saveSoundAndColor removes the key when it is -1.
     */
    public int selectedColor;
    public TextView ringtoneView;
    public TextView colorView;
    public RoundedRectView colorPreview;
    public TextView allAnalysisSummary;
    public TextView trendChangeSummary;
    public TextView defaultAnalysisSummary;
    public TextView allAnalysisStatus;
    public TextView trendChangeStatus;
    public TextView defaultAnalysisStatus;
    /**
     * The three except flags and instrument arrays below hold the current state of the
     * all-analyses, trend-change and check-target rows. They are filled from the stored
     * composition filters in setupAnalysisSection, replaced by analysis-screen results in
     * onActivityResult, passed to that screen on click and consumed by buildCompositionFilter.
     */
    public boolean defaultInstrumentExcept;
    public boolean allInstrumentExcept;
    public boolean trendChangeInstrumentExcept;
    public PushSourceFilterInstrument[] defaultInstruments;
    public PushSourceFilterInstrument[] allInstruments;
    public PushSourceFilterInstrument[] trendChangeInstruments;
    public ListView instrumentList;
    /**
     * Set by loadTrialPartner when the trial partner is resolved; onPushToggled checks trialEntry
     * first and only falls back to tradingProvider when no trial entry was found.
     */
    public TradingProvider tradingProvider;
    public NftaTrialManager.TrialEntry trialEntry;
    public String partnerName;
    public ChartStyle sessionSettings;

    /**
     * Home behaves like back: source 1111 goes back directly, every other source is saved through
     * savePushSource(false, -1), which finishes the screen itself by calling super.onBackPressed
     * after storing.
     */
    private void setupActionBar() {
        actionBarController.setDisplayOptions(14);
        actionBarController.setTitle(pushSource.getName());
        actionBarController.setOnHomeClickListener(new ActionBarView.OnHomeClickListener() {
            @Override
            public boolean onHomeClick(View view) {
                if (sourceId == 1111) {
                    PushNotificationConfigurationActivity.this.onBackPressed();
                } else {
                    savePushSource(false, -1);
                }
                return true;
            }
        });
    }

    /**
     * Turns the rows of one list adapter into filters of the given type, one per row in the same
     * order. Each filter takes the row label as name, the row enabled state as active flag, the
     * definition id for that type, the type-specific values, and a user action derived from the
     * row code. Only the three list types are accepted; any other type throws.
     */
    public final PushSourceFilter[] buildFilters(boolean fromPushStatus, int filterId, List filterFields, PushSourceFilterType filterType) {
        if (filterType != PushSourceFilterType.INSTRUMENT
                && filterType != PushSourceFilterType.KEYWORD
                && filterType != PushSourceFilterType.COUNTRY) {
            throw new IllegalArgumentException("Wrong filter type " + filterType + ", " +
                    "expected " + PushSourceFilterType.INSTRUMENT + ", "
                    + PushSourceFilterType.KEYWORD + " or "
                    + PushSourceFilterType.COUNTRY);
        }
        // An empty list gives null rather than an empty array, and buildPushSourceStatus adds
        // nothing in that case.
        if (filterFields.isEmpty()) {
            return null;
        }
        PushSourceFilter[] filters = new PushSourceFilter[filterFields.size()];
        for (int i = 0; i < filterFields.size(); i++) {
            LabeledItem field = (LabeledItem) filterFields.get(i);
            PushSourceFilter filter = new PushSourceFilter((field).getLabel());
            filter.setActive(field.isEnabled());
            // The list views only get adapters in the setup method for a definition of this type,
            // so a definition of the same type exists for every list handed in here.
            filter.setFilterDefId(findFilterDefinition(filterType).getFilterId());
            fillFilterValues(filterType, field, filter);
            filter.setType(filterType.getType());
            // The row code is the server filter id, or -1 for a row added on this screen, which
            // setFilterUserAction turns into CREATE, UPDATE or DELETE.
            setFilterUserAction(filter, fromPushStatus, filterId, field.getCode());
            filters[i] = filter;
        }
        return filters;
    }

    /**
     * Builds the composition filter for one analysis row. Its active flag comes from the row's
     * status text, its single analysis option carries the type and optional checkTarget, and the
     * user action is decided by whether the stored status already holds a composition filter with
     * an equal option: none found gives CREATE, otherwise UPDATE or DELETE with that filter's id.
     */
    public final PushSourceFilter buildCompositionFilter(boolean fromPushStatus, int filterId, String name, CharSequence statusString, PushSourceFilterInstrument[] instruments, boolean exceptFlag, int analysisOption, Boolean checkTarget) {
        PushSourceFilter filter = new PushSourceFilter(name);
        // The status TextView is the only place the row's active state is kept, so the text is
        // compared with the localized filterActive string.
        if (AbstractBaseApplication.appResources.getString(StringRes.filterActive).equals(statusString)) {
            filter.setActive(true);
        } else {
            filter.setActive(false);
        }
        filter.setType(PushSourceFilterType.COMPOSITION.getType());
        PushSourceAnalysisOption analysisOpt = new PushSourceAnalysisOption();
        analysisOpt.setType(analysisOption);
        if (checkTarget != null) {
            analysisOpt.setCheckTarget(checkTarget);
        }
        // The option is complete before the lookup, so an all-analyses option (type 0, no
        // checkTarget) and a check-target option (type 0, checkTarget true) match different stored
        // filters.
        PushSourceFilter foundFilter = findCompositionFilter(analysisOpt);
        setFilterUserAction(filter, fromPushStatus, filterId, foundFilter == null ? -1 : foundFilter.getFilterId());

        filter.setAnalysisOptions(new PushSourceAnalysisOption[]{analysisOpt});
        // A null or empty instrument array leaves instruments unset on the filter, which the
        // summary code elsewhere shows as any instrument.
        if (instruments != null && instruments.length > 0) {
            filter.setInstruments(instruments);
        }
        filter.setExcludeInstrumentsFlag(exceptFlag);
        filter.setFilterDefId(analysisDefinition.getFilterId());
        return filter;
    }

    /**
     * Opens a 24-hour picker preset to the time currently shown in the given view; on confirm the
     * view text and the schedule summary are both updated, and nothing is saved until
     * savePushSource runs.
     */
    public void showTimePicker(final TextView view) {
        Calendar calendar = parseTime(view);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        TimePickerDialog dialog = new TimePickerDialog(this, TimePickerDialog.THEME_DEVICE_DEFAULT_DARK, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view1, int hourOfDay, int minute) {
                // Hour 7 and minute 5 become "07:05". The summary is recomputed from both views,
                // so it reflects whichever end was just changed together with the other one.
                view.setText(String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute));
                scheduleStatusView.setText(PushSourceHelper.formatTimeRange(fromTimeView.getText().toString(), toTimeView.getText().toString()));
            }
        }, hour, minute, true);
        dialog.show();
    }

    /**
     * Builds a locale with only a region, so the name comes from the device's default language;
     * for example "DE" gives "Germany" on an English device. fillFilterValues reverses this
     * mapping.
     */
    public final String getCountryName(String isoCountryCode) {
        Locale loc = new Locale("", isoCountryCode);
        return loc.getDisplayCountry();
    }

    /**
     * Builds the full status to send and store. It reads the switches, the time views, the sound
     * and color state, every filter list whose section was set up and every visible analysis row.
     * fromPushStatus and filterId are passed down to every filter so that exactly the filter with
     * that id is marked for deletion when fromPushStatus is true.
     */
    public final DevicePushSourceStatus buildPushSourceStatus(boolean fromPushStatus, int filterId) {
        DevicePushSourceStatus pushSourceStatus = new DevicePushSourceStatus();
        pushSourceStatus.setPushSourceId(pushSource.getPushSourceId());
        pushSourceStatus.setActive(pushSwitch.isChecked());
        // The time zone is only attached when the schedule switch is on, while both interval
        // minutes are written in every case.
        if (scheduleSwitch.isChecked()) {
            pushSourceStatus.setIntervalTz(TimeZone.getDefault().getID());
        }
        Calendar fromCalendar = parseTime(fromTimeView);
        // Minutes since midnight: "08:30" gives 8 * 60 + 30 = 510, and "20:00" gives 1200.
        int from = fromCalendar.get(Calendar.HOUR_OF_DAY) * 60 + fromCalendar.get(Calendar.MINUTE);
        Calendar toCalendar = parseTime(toTimeView);
        int to = toCalendar.get(Calendar.HOUR_OF_DAY) * 60 + toCalendar.get(Calendar.MINUTE);
        pushSourceStatus.setIntervalStartMin(to);
        pushSourceStatus.setIntervalEndMin(from);
        // A picked ringtone URI wins; otherwise the literal "no-sound" label stores that marker,
        // and with neither the sound is left unset.
        if (ringtoneUri != null) {
            pushSourceStatus.setSound(ringtoneUri.toString());
        } else if ("no-sound".equals(ringtoneView.getText().toString())) {
            pushSourceStatus.setSound("no-sound");
        }
        // A color is only sent when one was picked; -1 means the default color.
        if (selectedColor != -1) {
            pushSourceStatus.setColor(selectedColor);
        }
        // Each list field is null until its section was set up, which only happens for filter
        // types the source defines.
        if (keywordList != null) {
            MultiValueAdapter pushSourceFilterAdapter = (MultiValueAdapter) keywordList.getAdapter();
            List keywordsList = pushSourceFilterAdapter.getItems();
            PushSourceFilter[] keywordFilters = buildFilters(fromPushStatus, filterId, keywordsList, PushSourceFilterType.KEYWORD);
            if (keywordFilters != null) {
                for (int i = 0; i < keywordFilters.length; i++) {
                    pushSourceStatus.addFilter(keywordFilters[i]);
                }
            }
        }
        if (instrumentList != null) {
            InstrumentAdapter pushSourceFilterAdapter = (InstrumentAdapter) instrumentList.getAdapter();
            List instrumentsList = pushSourceFilterAdapter.getItems();
            PushSourceFilter[] instrumentFilters = buildFilters(fromPushStatus, filterId, instrumentsList, PushSourceFilterType.INSTRUMENT);
            if (instrumentFilters != null) {
                for (int i = 0; i < instrumentFilters.length; i++) {
                    pushSourceStatus.addFilter(instrumentFilters[i]);
                }
            }
        }
        if (countryList != null) {
            MultiValueAdapter pushSourceFilterAdapter = (MultiValueAdapter) countryList.getAdapter();
            List countriesList = pushSourceFilterAdapter.getItems();
            PushSourceFilter[] countryFilters = buildFilters(fromPushStatus, filterId, countriesList, PushSourceFilterType.COUNTRY);
            if (countryFilters != null) {
                for (int i = 0; i < countryFilters.length; i++) {
                    pushSourceStatus.addFilter(countryFilters[i]);
                }
            }
        }
        // Composition rows are only included when their status view was made visible by
        // setupAnalysisSection. Option type 0 with no checkTarget is the all-analyses row, type 1
        // the trend-change row, and type 0 with checkTarget true the check-target row; these must
        // match the options used by setupAnalysisSection so existing filter ids are found again.
        if (allAnalysisStatus != null && allAnalysisStatus.getVisibility() == View.VISIBLE) {
            pushSourceStatus.addFilter(buildCompositionFilter(fromPushStatus, filterId, AbstractBaseApplication.appResources.getString(StringRes.allAnalyses), allAnalysisStatus.getText(), allInstruments, allInstrumentExcept, 0, null));
        }
        if (trendChangeStatus != null && trendChangeStatus.getVisibility() == View.VISIBLE) {
            pushSourceStatus.addFilter(buildCompositionFilter(fromPushStatus, filterId, AbstractBaseApplication.appResources.getString(StringRes.trendChange), trendChangeStatus.getText(), trendChangeInstruments, trendChangeInstrumentExcept, 1, null));
        }
        if (defaultAnalysisStatus != null && defaultAnalysisStatus.getVisibility() == View.VISIBLE) {
            pushSourceStatus.addFilter(buildCompositionFilter(fromPushStatus, filterId, AbstractBaseApplication.appResources.getString(StringRes.targetAnalyses), defaultAnalysisStatus.getText(), defaultInstruments, defaultInstrumentExcept, 0, true));
        }
        return pushSourceStatus;
    }

    /**
     * Scans the stored status for composition filters whose analysis options contain one equal to
     * the given option. The break only leaves the inner loop, so the scan goes on and a later
     * matching filter replaces an earlier one. Returns null when the stored status has no filters
     * or none match.
     */
    public final PushSourceFilter findCompositionFilter(PushSourceAnalysisOption analysisOpt) {
        PushSourceFilter[] filters = pushStatus.getFilters();
        PushSourceFilter foundFilter = null;
        if (filters != null) {
            for (int i = 0; i < filters.length; i++) {
                PushSourceFilter filter = filters[i];
                if (filter.getType() == PushSourceFilterType.COMPOSITION.getType()) {
                    PushSourceAnalysisOption[] analysisOptions = filter.getAnalysisOptions();
                    for (int j = 0; j < analysisOptions.length; j++) {
                        if (analysisOptions[j].equals(analysisOpt)) {
                            foundFilter = filter;
                            break;
                        }
                    }
                }
            }
        }
        return foundFilter;
    }

    /**
     * Returns the first definition of the given type from the source, or null when the source
     * defines none.
     */
    public final PushSourceFilterDefinition findFilterDefinition(PushSourceFilterType filterType) {
        List filterDefinitions = pushSource.getFilterDefinitions();
        for (int i = 0; i < filterDefinitions.size(); i++) {
            PushSourceFilterDefinition definition = (PushSourceFilterDefinition) filterDefinitions.get(i);
            if (definition.getFilterType() == filterType) {
                return definition;
            }
        }
        return null;
    }

    /**
     * The device object is replaced first; the screen is then rebuilt on the UI thread because the
     * callback may arrive on another thread and initSource touches views.
     */
    @Override
    public void onDeviceChanged(Device device) {
        this.device = device;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaseAppController session = getSession();
                initSource(session);
            }
        });
    }

    /**
     * A null URI is shown as the literal "no-sound"; saveSoundAndColor and buildPushSourceStatus
     * later read that same text to decide whether to store the marker.
     */
    public final String getRingtoneTitle(Uri ringtoneUri) {
        Ringtone ringtone = RingtoneManager.getRingtone(this, ringtoneUri);
        String title;
        if (ringtoneUri == null) {
            title = "no-sound";
        } else {
            title = ringtone.getTitle(this);
        }
        return title;
    }

    /**
     * When the selected count equals the total count returned by the analysis screen, the summary
     * is just the any-instrument text. Otherwise it is an optional allExcept prefix plus the names
     * joined with ", ": with names A, B, C, flag true and a total of 10, the result is the
     * allExcept string, a space, then "A, B, C".
     */
    public final String summarizeInstruments(PushSourceFilterInstrument[] instruments, boolean flag, int instrumentsSize) {
        StringBuilder buffer = new StringBuilder();
        if (instruments.length == instrumentsSize) {
            buffer.append(AbstractBaseApplication.appResources.getString(StringRes.anyInstrument));
        } else {
            if (flag) {
                buffer.append(AbstractBaseApplication.appResources.getString(StringRes.allExcept) + " ");
            }
            for (int i = 0; i < instruments.length; i++) {
                if (i != instruments.length - 1) {
                    buffer.append(instruments[i].getName() + ", ");
                } else {
                    buffer.append(instruments[i].getName());
                }
            }
        }
        String filterSummary = buffer.toString();
        return filterSummary;
    }

    /**
     * Parses the "HH:mm" text of a time view into a Calendar; the date part is the formatter's
     * default day, and callers only read HOUR_OF_DAY and MINUTE. A parse failure is printed and
     * not rethrown.
     */
    public final Calendar parseTime(TextView timeView) {
        CharSequence timeStr = timeView.getText();
        Date date = null;
        try {
            date = timeFormat.parse(timeStr.toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar to = Calendar.getInstance();
        to.setTime(date);
        return to;
    }

    /**
     * Runs whenever pushSwitch changes, including programmatic setChecked calls. Turning on first
     * passes the trial and account checks, each of which can switch it back off and return. Then
     * source 1111 only records the choice, while other sources re-style the schedule, sound and
     * tree sections for the new state.
     */
    public final void onPushToggled(boolean checked) {
        if (checked) {
            // With a resolved trial, handleTrialRestriction decides; when it blocks, it has
            // already unchecked the switch and shown a prompt.
            if (trialEntry != null) {
                if (handleTrialRestriction()) return;
            } else if (tradingProvider != null) {
                if (tradingProvider.getEnvironment() == 0) {
                    pushSwitch.setChecked(false);
                    // show account picker
                    AccountPicker accountPicker = new AccountPicker(this, new AccountPicker.Listener() {
                        @Override
                        public void onAccountSelected(final VeldeFenTradingAccount selected) {
                            NftaTrialManager.TrialListener trialListener = new NftaTrialManager.TrialListener() {
                                @Override
                                public void onTrialsLoaded(String providerName, VeldeFenTradingAccount account, List trials) {
                                    // Trial loads for other accounts are ignored; the listener
                                    // only removes itself once the chosen account's trials arrive,
                                    // so it fires at most once for that account.
                                    if (selected.matches(account)) {
                                        getSession().getTrialManager().removeListener(this);
                                        AbstractBaseApplication.mainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadTrialPartner();
                                            }
                                        });
                                    }
                                }
                            };
                            getSession().getTrialManager().addListener(trialListener);
                        }
                    }, false);
                    accountPicker.showTrialPrompt(getString(StringRes.connectAccountFormat, tradingProvider.getDisplayName()));
                    return;
                }
            }
            // For the source named "Trading Central" the disclaimer must be enabled first;
            // otherwise the switch is reset, the screen finishes and the disclaimer is shown or
            // fetched. Execution still continues below with checked true.
            TradingCentralDisclaimer config = getSession().getConfig();
            if (pushSource.getName().equals("Trading Central") && !config.isEnabled()) {
                pushSwitch.setChecked(false);
                finish();
                config.showDisclaimerOrFetch(null, this, getSession().getSession().getIsoCountryCode(), QuoteNavigator.languageCode, true, null);
            }
        }
        // Source 1111 has no sections to refresh; its state is only the analytics property and the
        // "push_source_firebase_msg" preference read back by initSource.
        if (sourceId == 1111) {
            AnalyticsTrackerGroup.getInstance().putString("nd_fcm_enabled", checked ? "Yes" : "No");
            preferences.edit().putBoolean("push_source_firebase_msg", checked).apply();
        } else {
            // The sections are rebuilt with the new enabled state, which changes colors and click
            // listeners. The tree is recreated, then collapsed and made unclickable when off, or
            // given its click handler when on.
            setupScheduleSection(checked);
            setupSoundSection(checked);
            if (showTree) {
                setupTreeView(checked);
                if (!checked) {
                    treeStateManager.collapseChildren(null);
                    treeList.setOnItemClickListener(null);
                } else {
                    setupTreeItemClick();
                }
                if (treeAdapter != null) {
                    treeAdapter.setPushEnabled(checked);
                    treeAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Shows the analysis section for an analysis-version source. For each trend listed in the
     * definition it fills one row from the stored composition filter with the matching option:
     * summary text, instrument state, active status, and a click that opens
     * PushSourceAnalysisFilterActivity with that state. A third check-target row is added when the
     * definition enables it.
     */
    public final void setupAnalysisSection(PushSourceFilterDefinition definition, PushSourceFilterDefinition nftaDefinition, String nftaProvider, boolean enabled) {
        View analysisContainer = findViewById(ViewIds.analysisSection);
        analysisContainer.setVisibility(View.VISIBLE);
        analysisContainer.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
        FrameLayout titleContainer = (FrameLayout) findViewById(ViewIds.analysisTitleFrame);
        titleContainer.setVisibility(View.VISIBLE);
        TextView title = (TextView) findViewById(ViewIds.analysisTitle);
        ViewUtils.applyStyle(title);
        title.setTextColor(QuoteNavigator.getAppSettings().getTitleColor());
        title.setTextSize(AbstractBaseApplication.appResources.getDimension(Dimens.titleTextSize));
        if (!enabled) {
            title.setTextColor(QuoteNavigator.getAppSettings().getDisabledColor());
        }
        title.setText(AbstractBaseApplication.appResources.getString(StringRes.analysisFilters));

        // Only the ALL and TREND_CHANGE trends produce rows; any other trend in the list is
        // skipped.
        AnalysisOptionsDefinition analysisOptionsDefinition = definition.getAnalysisOptionsDefinition();
        List trends = analysisOptionsDefinition.getTrends();
        for (int i = 0; i < trends.size(); i++) {
            final AnalysisTrend trend = (AnalysisTrend) trends.get(i);
            if (trend == AnalysisTrend.ALL) {
                TextView allTitle = (TextView) findViewById(ViewIds.allAnalysisTitle);
                allTitle.setVisibility(View.VISIBLE);
                ViewUtils.applyStyle(allTitle);
                allTitle.setText(AbstractBaseApplication.appResources.getString(StringRes.allAnalyses));
                allAnalysisSummary = (TextView) findViewById(ViewIds.allAnalysisSummary);
                allAnalysisSummary.setVisibility(View.VISIBLE);
                ViewUtils.applyStyle(allAnalysisSummary);
                // This option must equal the one buildCompositionFilter creates for the same row
                // (type 0, no checkTarget) so the stored filter and its id are found.
                PushSourceAnalysisOption analysisOption = new PushSourceAnalysisOption();
                analysisOption.setType(0);
                PushSourceFilter compositionFilter = findCompositionFilter(analysisOption);
                StringBuilder buffer = new StringBuilder();
                if (compositionFilter != null) {
                    allInstrumentExcept = compositionFilter.isExcludeInstrumentsFlag();
                    // The summary text follows the same layout as summarizeInstruments, but a
                    // stored filter without instruments shows the any-instrument text.
                    if (allInstrumentExcept) {
                        buffer.append(AbstractBaseApplication.appResources.getString(StringRes.allExcept) + " ");
                    }
                    allInstruments = compositionFilter.getInstruments();
                    if (allInstruments != null) {
                        for (int j = 0; j < allInstruments.length; j++) {
                            if (j != allInstruments.length - 1) {
                                buffer.append(allInstruments[j].getName() + ", ");
                            } else {
                                buffer.append(allInstruments[j].getName());
                            }
                        }
                    } else {
                        buffer.append(AbstractBaseApplication.appResources.getString(StringRes.anyInstrument));
                    }
                } else {
                    buffer.append(AbstractBaseApplication.appResources.getString(StringRes.anyInstrument));
                }
                allAnalysisSummary.setText(buffer.toString());
                allAnalysisStatus = (TextView) findViewById(ViewIds.allAnalysisStatus);
                allAnalysisStatus.setVisibility(View.VISIBLE);
                ViewUtils.applyStyle(allAnalysisStatus);
                // A row with no stored filter starts as active.
                boolean isActive = compositionFilter == null ? true : compositionFilter.isActive();
                if (isActive) {
                    allAnalysisStatus.setText(AbstractBaseApplication.appResources.getString(StringRes.filterActive));
                } else {
                    allAnalysisStatus.setText(AbstractBaseApplication.appResources.getString(StringRes.filterInactive));
                }
                View divider = findViewById(ViewIds.allAnalysisDivider);
                divider.setVisibility(View.VISIBLE);
                divider.setBackgroundColor(QuoteNavigator.getAppSettings().getPalette().getDividerColor());
                View allAnalysisContainer = findViewById(ViewIds.allAnalysisRow);
                // The click copies the row's current state into the intent so the analysis screen
                // starts from what is on screen; its result comes back under
                // REQUEST_ANALYSIS_RESULT with the trend type identifying the row.
                allAnalysisContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(PushNotificationConfigurationActivity.this, PushSourceAnalysisFilterActivity.class);
                        // The definition's request list is copied into a String array because the
                        // intent extra is passed as a string array.
                        List nftaInstrumentRequests = nftaDefinition.getNftaInstrumentRequests();
                        String[] requests = new String[nftaInstrumentRequests.size()];
                        for (int i = 0; i < nftaInstrumentRequests.size(); i++) {
                            requests[i] = (String) nftaInstrumentRequests.get(i);
                        }
                        intent.putExtra("com.veldefen.nfta.instrument.requests", requests);
                        intent.putExtra("com.veldefen.nfta.data.provider", nftaProvider);
                        intent.putExtra("com.veldefen.nfta.analysis.trend", trend.getType());
                        intent.putExtra("com.veldefen.push.source.instruments", allInstruments);
                        intent.putExtra("com.veldefen.push.source.instrument.except.flag", allInstrumentExcept);

                        // The active flag sent to the child is read back from the status text, the
                        // same way buildCompositionFilter reads it.
                        CharSequence statusString = allAnalysisStatus.getText();
                        if (AbstractBaseApplication.appResources.getString(StringRes.filterActive).equals(statusString)) {
                            intent.putExtra("com.veldefen.filter.is.active", true);
                        } else {
                            intent.putExtra("com.veldefen.filter.is.active", false);
                        }
                        startActivityForResult(intent, REQUEST_ANALYSIS_RESULT);
                    }
                });
            } else if (trend == AnalysisTrend.TREND_CHANGE) {
                TextView trendChangeTitle = (TextView) findViewById(ViewIds.trendChangeTitle);
                trendChangeTitle.setVisibility(View.VISIBLE);
                ViewUtils.applyStyle(trendChangeTitle);
                trendChangeTitle.setText(AbstractBaseApplication.appResources.getString(StringRes.trendChange));
                trendChangeSummary = (TextView) findViewById(ViewIds.trendChangeSummary);
                trendChangeSummary.setVisibility(View.VISIBLE);
                ViewUtils.applyStyle(trendChangeSummary);
                PushSourceAnalysisOption analysisOption = new PushSourceAnalysisOption();
                analysisOption.setType(1);
                PushSourceFilter compositionFilter = findCompositionFilter(analysisOption);
                StringBuilder buffer = new StringBuilder();
                if (compositionFilter != null) {
                    trendChangeInstrumentExcept = compositionFilter.isExcludeInstrumentsFlag();
                    if (trendChangeInstrumentExcept) {
                        buffer.append(AbstractBaseApplication.appResources.getString(StringRes.allExcept) + " ");
                    }
                    trendChangeInstruments = compositionFilter.getInstruments();
                    if (trendChangeInstruments != null) {
                        for (int j = 0; j < trendChangeInstruments.length; j++) {
                            if (j != trendChangeInstruments.length - 1) {
                                buffer.append(trendChangeInstruments[j].getName() + ", ");
                            } else {
                                buffer.append(trendChangeInstruments[j].getName());
                            }
                        }
                    } else {
                        buffer.append(AbstractBaseApplication.appResources.getString(StringRes.anyInstrument));
                    }
                } else {
                    buffer.append(AbstractBaseApplication.appResources.getString(StringRes.anyInstrument));
                }
                trendChangeSummary.setText(buffer.toString());
                trendChangeStatus = (TextView) findViewById(ViewIds.trendChangeStatus);
                trendChangeStatus.setVisibility(View.VISIBLE);
                ViewUtils.applyStyle(trendChangeStatus);
                boolean isActive = compositionFilter == null ? true : compositionFilter.isActive();
                if (isActive) {
                    trendChangeStatus.setText(AbstractBaseApplication.appResources.getString(StringRes.filterActive));
                } else {
                    trendChangeStatus.setText(AbstractBaseApplication.appResources.getString(StringRes.filterInactive));
                }
                View divider = findViewById(ViewIds.trendChangeDivider);
                divider.setVisibility(View.VISIBLE);
                divider.setBackgroundColor(QuoteNavigator.getAppSettings().getPalette().getDividerColor());
                View trendChangeContainer = findViewById(ViewIds.trendChangeRow);
                trendChangeContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(PushNotificationConfigurationActivity.this, PushSourceAnalysisFilterActivity.class);
                        List nftaInstrumentRequests = nftaDefinition.getNftaInstrumentRequests();
                        String[] requests = new String[nftaInstrumentRequests.size()];
                        for (int i = 0; i < nftaInstrumentRequests.size(); i++) {
                            requests[i] = (String) nftaInstrumentRequests.get(i);
                        }
                        intent.putExtra("com.veldefen.nfta.instrument.requests", requests);
                        intent.putExtra("com.veldefen.nfta.data.provider", nftaProvider);
                        intent.putExtra("com.veldefen.nfta.analysis.trend", trend.getType());
                        intent.putExtra("com.veldefen.push.source.instruments", trendChangeInstruments);
                        intent.putExtra("com.veldefen.push.source.instrument.except.flag", trendChangeInstrumentExcept);

                        CharSequence statusString = trendChangeStatus.getText();
                        if (AbstractBaseApplication.appResources.getString(StringRes.filterActive).equals(statusString)) {
                            intent.putExtra("com.veldefen.filter.is.active", true);
                        } else {
                            intent.putExtra("com.veldefen.filter.is.active", false);
                        }
                        startActivityForResult(intent, REQUEST_ANALYSIS_RESULT);
                    }
                });
            }
        }
        // The check-target row uses option type 0 with checkTarget true, matching the third
        // composition filter built in buildPushSourceStatus.
        if (analysisOptionsDefinition.isCheckTargetEnabled()) {
            TextView analysisDefaultTitle = (TextView) findViewById(ViewIds.defaultAnalysisTitle);
            analysisDefaultTitle.setVisibility(View.VISIBLE);
            ViewUtils.applyStyle(analysisDefaultTitle);
            analysisDefaultTitle.setText(AbstractBaseApplication.appResources.getString(StringRes.targetAnalyses));
            defaultAnalysisSummary = (TextView) findViewById(ViewIds.defaultAnalysisSummary);
            defaultAnalysisSummary.setVisibility(View.VISIBLE);
            ViewUtils.applyStyle(defaultAnalysisSummary);
            PushSourceAnalysisOption analysisOption = new PushSourceAnalysisOption();
            analysisOption.setType(0);
            analysisOption.setCheckTarget(true);
            PushSourceFilter compositionFilter = findCompositionFilter(analysisOption);
            StringBuilder buffer = new StringBuilder();
            if (compositionFilter != null) {
                defaultInstrumentExcept = compositionFilter.isExcludeInstrumentsFlag();
                if (defaultInstrumentExcept) {
                    buffer.append(AbstractBaseApplication.appResources.getString(StringRes.allExcept) + " ");
                }
                defaultInstruments = compositionFilter.getInstruments();
                if (defaultInstruments != null) {
                    for (int j = 0; j < defaultInstruments.length; j++) {
                        if (j != defaultInstruments.length - 1) {
                            buffer.append(defaultInstruments[j].getName() + ", ");
                        } else {
                            buffer.append(defaultInstruments[j].getName());
                        }
                    }
                } else {
                    buffer.append(AbstractBaseApplication.appResources.getString(StringRes.anyInstrument));
                }
            } else {
                buffer.append(AbstractBaseApplication.appResources.getString(StringRes.anyInstrument));
            }
            defaultAnalysisSummary.setText(buffer.toString());
            defaultAnalysisStatus = (TextView) findViewById(ViewIds.defaultAnalysisStatus);
            defaultAnalysisStatus.setVisibility(View.VISIBLE);
            ViewUtils.applyStyle(defaultAnalysisStatus);
            boolean isActive = compositionFilter == null ? true : compositionFilter.isActive();
            if (isActive) {
                defaultAnalysisStatus.setText(AbstractBaseApplication.appResources.getString(StringRes.filterActive));
            } else {
                defaultAnalysisStatus.setText(AbstractBaseApplication.appResources.getString(StringRes.filterInactive));
            }
            View divider = findViewById(ViewIds.trendChangeDivider);
            divider.setVisibility(View.VISIBLE);
            divider.setBackgroundColor(QuoteNavigator.getAppSettings().getPalette().getDividerColor());
            View defaultAnalysisContainer = findViewById(ViewIds.defaultAnalysisRow);
            defaultAnalysisContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(PushNotificationConfigurationActivity.this, PushSourceAnalysisFilterActivity.class);
                    List nftaInstrumentRequests = nftaDefinition.getNftaInstrumentRequests();
                    String[] requests = new String[nftaInstrumentRequests.size()];
                    for (int i = 0; i < nftaInstrumentRequests.size(); i++) {
                        requests[i] = (String) nftaInstrumentRequests.get(i);
                    }
                    intent.putExtra("com.veldefen.nfta.instrument.requests", requests);
                    intent.putExtra("com.veldefen.nfta.data.provider", nftaProvider);
                    // This row has no trend, so -100 is sent instead; onActivityResult uses -100
                    // to route the result back to the check-target fields.
                    intent.putExtra("com.veldefen.nfta.analysis.trend", -100);
                    intent.putExtra("com.veldefen.push.source.instruments", defaultInstruments);
                    intent.putExtra("com.veldefen.push.source.instrument.except.flag", defaultInstrumentExcept);
                    CharSequence statusString = defaultAnalysisStatus.getText();
                    if (AbstractBaseApplication.appResources.getString(StringRes.filterActive).equals(statusString)) {
                        intent.putExtra("com.veldefen.filter.is.active", true);
                    } else {
                        intent.putExtra("com.veldefen.filter.is.active", false);
                    }
                    startActivityForResult(intent, REQUEST_ANALYSIS_RESULT);
                }
            });
        }
    }

    /**
     * Shows the country filter list. The adapter is created only on the first call so rows survive
     * later calls; its remove listener deletes a saved filter right away. Each call then reloads
     * the rows from the stored status, turning ISO codes into display names.
     */
    public final void setupCountrySection(PushSourceFilterDefinition definition, boolean enabled) {
        View contryContainer = findViewById(ViewIds.filterSection);
        contryContainer.setVisibility(View.VISIBLE);
        contryContainer.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
        FrameLayout titleContainer = (FrameLayout) findViewById(ViewIds.countryTitleFrame);
        titleContainer.setVisibility(View.VISIBLE);
        TextView title = (TextView) findViewById(ViewIds.countryTitle);
        ViewUtils.applyStyle(title);
        title.setTextColor(QuoteNavigator.getAppSettings().getTitleColor());
        title.setTextSize(AbstractBaseApplication.appResources.getDimension(Dimens.titleTextSize));
        if (!enabled) {
            title.setTextColor(QuoteNavigator.getAppSettings().getDisabledColor());
        }
        title.setText(AbstractBaseApplication.appResources.getString(StringRes.filterByFormat, AbstractBaseApplication.appResources.getString(StringRes.countries)));
        countryList = (ListView) findViewById(ViewIds.countryList);
        countryList.setVisibility(View.VISIBLE);
        if (countryList.getAdapter() == null) {
            final MultiValueAdapter adapter = new MultiValueAdapter(this);
            countryList.setAdapter(adapter);
            adapter.setItemRemovedListener(new ItemRemovedListener() {
                @Override
                public void onItemRemoved(LabeledItem removedItem) {
                    // A row with a server id is deleted immediately: savePushSource(true, id)
                    // sends a status marking that filter DELETE and stores the status without it,
                    // then the row is dropped from the list.
                    if (removedItem.getCode() != -1) {
                        // mark the filter as deleted
                        savePushSource(true, removedItem.getCode());
                        adapter.getItems().remove(removedItem);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
        // Editing passes the row label, enabled state, display names and position; the position
        // tells onActivityResult which row to update in place.
        countryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(PushNotificationConfigurationActivity.this, PushSourceFilterActivity.class);
                intent.putExtra("com.veldefen.push.source.filter.type", PushSourceFilterType.COUNTRY.getType());
                BaseListAdapter adapter = (MultiValueAdapter) countryList.getAdapter();
                intent.putExtra("com.veldefen.filter.name", ((MultiValueField) adapter.getItem(position)).getLabel());
                intent.putExtra("com.veldefen.filter.is.active", ((MultiValueField) adapter.getItem(position)).isEnabled());
                intent.putExtra("com.veldefen.filter.keywords", ((MultiValueField) adapter.getItem(position)).getValues());
                intent.putExtra("com.veldefen.push.source.filter.item.pos", position);
                startActivityForResult(intent, REQUEST_FILTER_RESULT);
            }
        });
        RelativeLayout addNewFilterContainer = (RelativeLayout) findViewById(ViewIds.addCountryFilter);
        // A new filter is sent with position -1 and id -1, so onActivityResult appends a row whose
        // code is the returned id, and buildFilters turns -1 into CREATE.
        addNewFilterContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PushNotificationConfigurationActivity.this, PushSourceFilterActivity.class);
                intent.putExtra("com.veldefen.push.source.filter.type", PushSourceFilterType.COUNTRY.getType());
                intent.putExtra("com.veldefen.push.source.filter.edit", false);
                intent.putExtra("com.veldefen.push.source.filter.item.pos", -1);
                intent.putExtra("com.veldefen.push.source.filter.id", -1);
                startActivityForResult(intent, REQUEST_FILTER_RESULT);
            }
        });
        ImageView addFilterIcon = (ImageView) findViewById(ViewIds.addCountryFilterIcon);
        addFilterIcon.setVisibility(View.VISIBLE);
        if (enabled) {
            addFilterIcon.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.add, QuoteNavigator.getAppSettings().getPalette().getAccentColor()));
        } else {
            addFilterIcon.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.add, QuoteNavigator.getAppSettings().getDisabledColor()));
        }
        TextView addLabel = (TextView) findViewById(ViewIds.addCountryFilterLabel);
        addLabel.setVisibility(View.VISIBLE);
        addLabel.setTextColor(QuoteNavigator.getAppSettings().getHighlightColor());
        addLabel.setTextSize(AbstractBaseApplication.appResources.getDimension(Dimens.titleTextSize));
        if (!enabled) {
            addLabel.setTextColor(QuoteNavigator.getAppSettings().getDisabledColor());
        }
        addLabel.setText(AbstractBaseApplication.appResources.getString(StringRes.addFilter));

        // The list is only replaced when the stored status has a filter array, so with a null
        // array the adapter keeps whatever rows it already had.
        PushSourceFilter[] filters = pushStatus.getFilters();
        List valuesList = new ArrayList();
        if (filters != null) {
            for (int i = 0; i < filters.length; i++) {
                PushSourceFilter filter = filters[i];
                if (filter != null && filter.getType() == PushSourceFilterType.COUNTRY.getType()) {
                    MultiValueField selectField = new MultiValueField(filter.getFilterId(), filter.getName());
                    selectField.setEnabled(filter.isActive());
                    String[] countries = filter.getCountries();
                    // Stored codes are converted to display names here; fillFilterValues converts
                    // names back to codes when the filter is built.
                    String[] values = new String[countries.length];
                    for (int j = 0; j < countries.length; j++) {
                        values[j] = getCountryName(countries[j]);
                    }
                    selectField.setValues(values);
                    valuesList.add(selectField);
                }
            }
            List valuesAdapter = ((MultiValueAdapter) countryList.getAdapter()).getItems();
            valuesAdapter.clear();
            valuesAdapter.addAll(valuesList);
            ((MultiValueAdapter) countryList.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Styles the schedule header for the enabled state, binds the from and to views and fills them
     * from the stored interval. The schedule switch is created and wired once; later calls only
     * enable, or disable and uncheck, it.
     */
    public final void setupScheduleSection(boolean enabled) {
        FrameLayout timeFrame = (FrameLayout) findViewById(ViewIds.scheduleTitleFrame);
        timeFrame.setVisibility(View.VISIBLE);

        TextView scheduleTitle = (TextView) findViewById(ViewIds.scheduleTitle);
        ViewUtils.applyStyle(scheduleTitle);
        scheduleTitle.setTextColor(QuoteNavigator.getAppSettings().getTitleColor());
        scheduleTitle.setTextSize(AbstractBaseApplication.appResources.getDimension(Dimens.titleTextSize));
        scheduleTitle.setText(AbstractBaseApplication.appResources.getString(StringRes.schedule));
        if (!enabled) {
            scheduleTitle.setTextColor(QuoteNavigator.getAppSettings().getDisabledColor());
        }
        ImageView clock = (ImageView) findViewById(ViewIds.scheduleIcon);
        clock.setVisibility(View.VISIBLE);
        if (enabled) {
            clock.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.clock, QuoteNavigator.getAppSettings().getPalette().getAccentColor()));
        } else {
            clock.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.clock, QuoteNavigator.getAppSettings().getDisabledColor()));
        }
        // The first call checks the switch from the stored status and hides the time row when no
        // schedule was stored; the listener keeps the row's visibility in step with the switch
        // afterwards.
        if (scheduleSwitch == null) {
            scheduleSwitch = (Switch) findViewById(ViewIds.scheduleSwitch);
            scheduleSwitch.setVisibility(View.VISIBLE);
            boolean sourceHasSchedule = PushSourceHelper.isScheduleEnabled(pushStatus);
            scheduleSwitch.setChecked(sourceHasSchedule);
            final RelativeLayout scheduleRow = (RelativeLayout) findViewById(ViewIds.scheduleRow);
            if (!sourceHasSchedule) {
                scheduleRow.setVisibility(View.GONE);
            } else {
                scheduleRow.setVisibility(View.VISIBLE);
            }
            scheduleSwitch.setEnabled(true);
            scheduleSwitch.setClickable(true);
            scheduleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    if (checked) {
                        scheduleRow.setVisibility(View.VISIBLE);
                    } else {
                        scheduleRow.setVisibility(View.GONE);
                    }
                }
            });
        }
        // Disabling also unchecks the switch, so buildPushSourceStatus then leaves the time zone
        // off the status.
        if (!enabled) {
            scheduleSwitch.setEnabled(false);
            scheduleSwitch.setChecked(false);
        } else {
            scheduleSwitch.setEnabled(true);
        }
        scheduleStatusView = (TextView) findViewById(ViewIds.scheduleStatus);
        ViewUtils.applyStyle(scheduleStatusView);
        if (!enabled) {
            scheduleStatusView.setTextColor(QuoteNavigator.getAppSettings().getDisabledColor());
        }
        TextView fromLabel = (TextView) findViewById(ViewIds.fromLabel);
        ViewUtils.applyStyle(fromLabel);
        fromLabel.setText(AbstractBaseApplication.appResources.getString(StringRes.timeFrom));
        fromTimeView = (TextView) findViewById(ViewIds.fromTime);
        ViewUtils.applyStyle(fromTimeView);
        findViewById(ViewIds.fromDivider).setBackgroundColor(QuoteNavigator.getAppSettings().getPalette().getDividerColor());
        findViewById(ViewIds.toDivider).setBackgroundColor(QuoteNavigator.getAppSettings().getPalette().getDividerColor());
        TextView toLabel = (TextView) findViewById(ViewIds.toLabel);
        ViewUtils.applyStyle(toLabel);
        toLabel.setText(AbstractBaseApplication.appResources.getString(StringRes.timeTo));
        toTimeView = (TextView) findViewById(ViewIds.toTime);
        ViewUtils.applyStyle(toTimeView);
        String timeFrom;
        String timeTo;
        // When both stored interval ends are negative, no interval was ever stored and the
        // defaults 20:00 to 08:00 are shown.
        if (pushStatus.getIntervalStartMin() < 0 && pushStatus.getIntervalEndMin() < 0) {
            timeFrom = "20:00";
            timeTo = "08:00";
        } else {
            String[] timeRange = PushSourceHelper.getTimeRange(pushStatus);
            timeFrom = timeRange[0];
            timeTo = timeRange[1];
        }
        // The view texts are what buildPushSourceStatus later parses, so they must stay in "HH:mm"
        // form.
        toTimeView.setText(timeTo);
        fromTimeView.setText(timeFrom);
        scheduleStatusView.setText(PushSourceHelper.formatTimeRange(timeFrom, timeTo));
        findViewById(ViewIds.scheduleShadow).setBackgroundDrawable(DrawableFactory.createFadeLayersCopy(false));
        findViewById(ViewIds.scheduleSection).setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
    }

    /**
     * Sources that are not analysis-version get one section per filter definition of keyword,
     * country or instrument type; other types are ignored. Analysis-version sources get only the
     * analysis section, built from the ANALYSIS definition and from a definition carrying
     * instrument requests; if several qualify, the last one in the list is used.
     */
    public final void setupFilterSections(List definitions, PushSourceVersion pushSourceVersion, String nftaProvideId, boolean enabled) {
        if (pushSourceVersion != PushSourceVersion.ANALYSES) {
            for (int i = 0; i < definitions.size(); i++) {
                PushSourceFilterDefinition definition = (PushSourceFilterDefinition) definitions.get(i);
                PushSourceFilterType type = definition.getFilterType();
                if (type == PushSourceFilterType.KEYWORD) {
                    setupKeywordSection(definition, enabled);
                } else if (type == PushSourceFilterType.COUNTRY) {
                    setupCountrySection(definition, enabled);
                } else if (type == PushSourceFilterType.INSTRUMENT) {
                    setupInstrumentSection(definition, enabled);
                }
            }
        } else {
            PushSourceFilterDefinition nftaDefinition = null;
            analysisDefinition = null;
            for (int i = 0; i < definitions.size(); i++) {
                PushSourceFilterDefinition definition = (PushSourceFilterDefinition) definitions.get(i);
                if (definition.getFilterType() == PushSourceFilterType.ANALYSIS) {
                    analysisDefinition = definition;
                } else if (definition.getNftaInstrumentRequests() != null) {
                    nftaDefinition = definition;
                }
            }
            setupAnalysisSection(analysisDefinition, nftaDefinition, nftaProvideId, enabled);
        }
    }

    /**
     * Shows the instrument filter list. Unlike the keyword and country lists, rows are loaded from
     * the stored status only when the adapter is first created; later calls keep the current rows.
     * Clicks pass the definition's search directories and market codes to the filter screen.
     */
    public final void setupInstrumentSection(final PushSourceFilterDefinition definition, boolean enabled) {
        View instrumentContainer = findViewById(ViewIds.filterSection);
        instrumentContainer.setVisibility(View.VISIBLE);
        instrumentContainer.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
        FrameLayout titleContainer = (FrameLayout) findViewById(ViewIds.instrumentTitleFrame);
        titleContainer.setVisibility(View.VISIBLE);
        TextView title = (TextView) findViewById(ViewIds.instrumentTitle);
        ViewUtils.applyStyle(title);
        title.setTextColor(QuoteNavigator.getAppSettings().getTitleColor());
        title.setTextSize(AbstractBaseApplication.appResources.getDimension(Dimens.titleTextSize));
        if (!enabled) {
            title.setTextColor(QuoteNavigator.getAppSettings().getDisabledColor());
        }
        title.setText(AbstractBaseApplication.appResources.getString(StringRes.filterByFormat, definition.getFilterName()));
        instrumentList = (ListView) findViewById(ViewIds.instrumentList);
        instrumentList.setVisibility(View.VISIBLE);
        if (instrumentList.getAdapter() == null) {
            final InstrumentAdapter adapter = new InstrumentAdapter(this);
            adapter.setItemRemovedListener(new ItemRemovedListener() {
                @Override
                public void onItemRemoved(LabeledItem removedItem) {
                    if (removedItem.getCode() != -1) {
                        // mark the filter as deleted
                        savePushSource(true, removedItem.getCode());
                        adapter.getItems().remove(removedItem);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
            PushSourceFilter[] filters = pushStatus.getFilters();
            if (filters != null) {
                List valuesList = new ArrayList();
                for (PushSourceFilter filter : filters) {
                    if (filter == null || filter.getType() != PushSourceFilterType.INSTRUMENT.getType()) {
                        continue;
                    }
                    InstrumentFilter instrumentFilter = new InstrumentFilter(filter.getFilterId(), filter.getName());
                    instrumentFilter.setInstruments(filter.getInstruments());
                    instrumentFilter.setEnabled(filter.isActive());
                    valuesList.add(instrumentFilter);
                }
                adapter.setItemsRaw(valuesList);
            }
            instrumentList.setAdapter(adapter);
        }
        // Editing sends the row's instruments and position; putFilterExtras adds the search
        // directories and market codes the picker needs.
        instrumentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(PushNotificationConfigurationActivity.this, PushSourceFilterActivity.class);
                intent.putExtra("com.veldefen.push.source.filter.type", PushSourceFilterType.INSTRUMENT.getType());
                BaseListAdapter adapter = (InstrumentAdapter) instrumentList.getAdapter();
                intent.putExtra("com.veldefen.filter.name", ((InstrumentFilter) adapter.getItem(position)).getLabel());
                intent.putExtra("com.veldefen.filter.is.active", ((InstrumentFilter) adapter.getItem(position)).isEnabled());
                intent.putExtra("com.veldefen.filter.instruments", ((InstrumentFilter) adapter.getItem(position)).getInstruments());
                intent.putExtra("com.veldefen.push.source.filter.item.pos", position);
                putFilterExtras(intent, definition);
                startActivityForResult(intent, REQUEST_FILTER_RESULT);
            }
        });
        RelativeLayout addNewFilterContainer = (RelativeLayout) findViewById(ViewIds.addInstrumentFilter);
        addNewFilterContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PushNotificationConfigurationActivity.this, PushSourceFilterActivity.class);
                intent.putExtra("com.veldefen.push.source.filter.type", PushSourceFilterType.INSTRUMENT.getType());
                intent.putExtra("com.veldefen.push.source.filter.edit", false);
                intent.putExtra("com.veldefen.push.source.filter.item.pos", -1);
                putFilterExtras(intent, definition);
                startActivityForResult(intent, REQUEST_FILTER_RESULT);
            }
        });
        ImageView addFilterIcon = (ImageView) findViewById(ViewIds.addInstrumentFilterIcon);
        addFilterIcon.setVisibility(View.VISIBLE);
        if (enabled) {
            addFilterIcon.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.add, QuoteNavigator.getAppSettings().getPalette().getAccentColor()));
        } else {
            addFilterIcon.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.add, QuoteNavigator.getAppSettings().getDisabledColor()));
        }
        TextView addLabel = (TextView) findViewById(ViewIds.addInstrumentFilterLabel);
        addLabel.setVisibility(View.VISIBLE);
        addLabel.setTextColor(QuoteNavigator.getAppSettings().getHighlightColor());
        addLabel.setTextSize(AbstractBaseApplication.appResources.getDimension(Dimens.titleTextSize));
        if (!enabled) {
            addLabel.setTextColor(QuoteNavigator.getAppSettings().getDisabledColor());
        }
        addLabel.setText(AbstractBaseApplication.appResources.getString(StringRes.addFilter));
    }

    /**
     * Shows the keyword filter list, creating its adapter once and reloading its rows from the
     * stored status on each call.
     */
    public final void setupKeywordSection(PushSourceFilterDefinition definition, boolean enabled) {
        View keywordContainer = findViewById(ViewIds.keywordSection);
        keywordContainer.setVisibility(View.VISIBLE);
        keywordContainer.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
        FrameLayout titleContainer = (FrameLayout) findViewById(ViewIds.keywordTitleFrame);
        titleContainer.setVisibility(View.VISIBLE);
        TextView title = (TextView) findViewById(ViewIds.keywordTitle);
        ViewUtils.applyStyle(title);
        title.setTextColor(QuoteNavigator.getAppSettings().getTitleColor());
        title.setTextSize(AbstractBaseApplication.appResources.getDimension(Dimens.titleTextSize));
        if (!enabled) {
            title.setTextColor(QuoteNavigator.getAppSettings().getDisabledColor());
        }
        title.setText(AbstractBaseApplication.appResources.getString(StringRes.filterByFormat, AbstractBaseApplication.appResources.getString(StringRes.keywords)));
        keywordList = (ListView) findViewById(ViewIds.keywordList);
        keywordList.setVisibility(View.VISIBLE);
        if (keywordList.getAdapter() == null) {
            final MultiValueAdapter adapter = new MultiValueAdapter(this);
            keywordList.setAdapter(adapter);
            // A saved row is deleted on the server side and in the stored status before it is
            // removed; a row that was never saved is only removed from the list.
            adapter.setItemRemovedListener(new ItemRemovedListener() {
                @Override
                public void onItemRemoved(LabeledItem removedItem) {
                    if (removedItem.getCode() != -1) {
                        // mark the filter as deleted
                        savePushSource(true, removedItem.getCode());
                    }
                    adapter.getItems().remove(removedItem);
                    adapter.notifyDataSetChanged();
                }
            });
        }
        // Unlike the country edit, this passes the edit flag and the filter id, which come back in
        // the result.
        keywordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(PushNotificationConfigurationActivity.this, PushSourceFilterActivity.class);
                intent.putExtra("com.veldefen.push.source.filter.type", PushSourceFilterType.KEYWORD.getType());
                BaseListAdapter adapter = (MultiValueAdapter) keywordList.getAdapter();
                intent.putExtra("com.veldefen.filter.name", ((MultiValueField) adapter.getItem(position)).getLabel());
                intent.putExtra("com.veldefen.filter.is.active", ((MultiValueField) adapter.getItem(position)).isEnabled());
                intent.putExtra("com.veldefen.filter.keywords", ((MultiValueField) adapter.getItem(position)).getValues());
                intent.putExtra("com.veldefen.push.source.filter.edit", true);
                intent.putExtra("com.veldefen.push.source.filter.item.pos", position);
                intent.putExtra("com.veldefen.push.source.filter.id", ((MultiValueField) adapter.getItem(position)).getCode());
                startActivityForResult(intent, REQUEST_FILTER_RESULT);
            }
        });
        RelativeLayout addNewFilterContainer = (RelativeLayout) findViewById(ViewIds.addKeywordFilter);
        addNewFilterContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PushNotificationConfigurationActivity.this, PushSourceFilterActivity.class);
                intent.putExtra("com.veldefen.push.source.filter.type", PushSourceFilterType.KEYWORD.getType());
                intent.putExtra("com.veldefen.push.source.filter.edit", false);
                intent.putExtra("com.veldefen.push.source.filter.item.pos", -1);
                intent.putExtra("com.veldefen.push.source.filter.id", -1);
                startActivityForResult(intent, REQUEST_FILTER_RESULT);
            }
        });
        ImageView addFilterIcon = (ImageView) findViewById(ViewIds.addKeywordFilterIcon);
        addFilterIcon.setVisibility(View.VISIBLE);
        if (enabled) {
            addFilterIcon.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.add, QuoteNavigator.getAppSettings().getPalette().getAccentColor()));
        } else {
            addFilterIcon.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.add, QuoteNavigator.getAppSettings().getDisabledColor()));
        }
        TextView addLabel = (TextView) findViewById(ViewIds.addKeywordFilterLabel);
        addLabel.setVisibility(View.VISIBLE);
        addLabel.setTextColor(QuoteNavigator.getAppSettings().getHighlightColor());
        addLabel.setTextSize(AbstractBaseApplication.appResources.getDimension(Dimens.titleTextSize));
        if (!enabled) {
            addLabel.setTextColor(QuoteNavigator.getAppSettings().getDisabledColor());
        }
        addLabel.setText(AbstractBaseApplication.appResources.getString(StringRes.addFilter));
        // As in the country section, the rows are replaced only when the stored status has a
        // filter array.
        PushSourceFilter[] filters = pushStatus.getFilters();
        List valuesList = new ArrayList();
        if (filters != null) {
            for (int i = 0; i < filters.length; i++) {
                PushSourceFilter filter = filters[i];
                if (filter != null && filter.getType() == PushSourceFilterType.KEYWORD.getType()) {
                    MultiValueField tagField = new MultiValueField(filter.getFilterId(), filter.getName());
                    tagField.setEnabled(filter.isActive());
                    tagField.setValues(filter.getKeywords());
                    valuesList.add(tagField);
                }
            }
            List valuesAdapter = ((MultiValueAdapter) keywordList.getAdapter()).getItems();
            valuesAdapter.clear();
            valuesAdapter.addAll(valuesList);
            ((MultiValueAdapter) keywordList.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Styles the sound and color rows for the enabled state and attaches click handlers only when
     * enabled. It resets both values to the default label, then applies the stored sound (only
     * when enabled) and the color saved in preferences under the source id.
     */
    public final void setupSoundSection(boolean enabled) {
        final TextView soundTitle = (TextView) findViewById(ViewIds.soundTitle);
        ViewUtils.applyStyle(soundTitle);
        soundTitle.setTextColor(QuoteNavigator.getAppSettings().getTitleColor());
        soundTitle.setTextSize(AbstractBaseApplication.appResources.getDimension(Dimens.titleTextSize));
        if (!enabled) {
            soundTitle.setTextColor(QuoteNavigator.getAppSettings().getDisabledColor());
        }
        soundTitle.setText(AbstractBaseApplication.appResources.getString(StringRes.notificationSound));
        RelativeLayout ringtoneContainer = (RelativeLayout) findViewById(ViewIds.ringtoneRow);
        if (enabled) {
            ringtoneContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickRingtone(v);
                }
            });
        } else {
            ringtoneContainer.setOnClickListener(null);
        }
        ImageView ringtoneSelect = (ImageView) findViewById(ViewIds.ringtoneIcon);
        if (!enabled) {
            ringtoneSelect.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.ringtone, QuoteNavigator.getAppSettings().getDisabledColor()));
        } else {
            ringtoneSelect.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.ringtone, QuoteNavigator.getAppSettings().getPalette().getAccentColor()));
        }
        TextView ringtoneLabel = (TextView) findViewById(ViewIds.ringtoneLabel);
        ViewUtils.applyStyle(ringtoneLabel);
        if (!enabled) {
            ringtoneLabel.setTextColor(QuoteNavigator.getAppSettings().getDisabledColor());
        }
        ringtoneLabel.setText(AbstractBaseApplication.appResources.getString(StringRes.ringtone));
        ringtoneView = (TextView) findViewById(ViewIds.ringtoneValue);
        ViewUtils.applyStyle(ringtoneView);
        if (!enabled) {
            ringtoneView.setTextColor(QuoteNavigator.getAppSettings().getDisabledColor());
        }
        // The label is reset to the default on every call, so a sound picked earlier but not yet
        // saved is shown as default after a toggle, while ringtoneUri keeps its value.
        ringtoneView.setText(AbstractBaseApplication.appResources.getString(StringRes.defaultOption));
        findViewById(ViewIds.ringtoneDivider).setBackgroundColor(QuoteNavigator.getAppSettings().getPalette().getDividerColor());
        RelativeLayout colorContainer = (RelativeLayout) findViewById(ViewIds.colorRow);
        if (enabled) {
            colorContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showColorPicker(v);
                }
            });
        } else {
            colorContainer.setOnClickListener(null);
        }
        ImageView colorSelect = (ImageView) findViewById(ViewIds.colorIcon);
        if (enabled) {
            colorSelect.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.palette, QuoteNavigator.getAppSettings().getPalette().getAccentColor()));
        } else {
            colorSelect.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.palette, QuoteNavigator.getAppSettings().getDisabledColor()));
        }
        TextView colorLabel = (TextView) findViewById(ViewIds.colorLabel);
        ViewUtils.applyStyle(colorLabel);
        if (!enabled) {
            colorLabel.setTextColor(QuoteNavigator.getAppSettings().getDisabledColor());
        }
        colorLabel.setText(AbstractBaseApplication.appResources.getString(StringRes.color));
        colorView = (TextView) findViewById(ViewIds.colorValue);
        colorPreview = (RoundedRectView) findViewById(ViewIds.colorPreview);
        ViewUtils.applyStyle(colorView);
        if (!enabled) {
            colorView.setTextColor(QuoteNavigator.getAppSettings().getDisabledColor());
        }
        colorView.setText(AbstractBaseApplication.appResources.getString(StringRes.defaultOption));
        findViewById(ViewIds.soundShadow).setBackgroundDrawable(DrawableFactory.createFadeLayersCopy(false));
        // The stored sound is either the "no-sound" marker or a ringtone URI string; a null value
        // keeps the default label and leaves ringtoneUri as it was.
        String ringtoneUriStr = pushStatus.getSound();
        if (enabled) {
            if (ringtoneUriStr != null) {
                if ("no-sound".equals(ringtoneUriStr)) {
                    ringtoneUri = null;
                    ringtoneView.setText("no-sound");
                } else {
                    ringtoneUri = Uri.parse(ringtoneUriStr);
                    ringtoneView.setText(getRingtoneTitle(ringtoneUri));
                }
            }
        }

        // The color lives in preferences under "push_source_color" plus the source id, written by
        // saveSoundAndColor, not in the stored status.
        String srcPrefMsgColor = "push_source_color" + pushSource.getPushSourceId();
        selectedColor = preferences.getInt(srcPrefMsgColor, -1);

        if (selectedColor != -1) {
            colorPreview.setVisibility(View.VISIBLE);
            colorPreview.setColor(selectedColor);
            colorView.setVisibility(View.GONE);
        } else {
            colorPreview.setVisibility(View.GONE);
            colorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the push header, then tries to resolve a trial entry when every collected source needs
     * a trial. The partner id comes from the first source's JSON extra data; it is matched first
     * against the trial manager's entries and then through the analyses configs to a provider key,
     * from which a trading provider and the first trial for that key are taken. Finally it binds
     * pushSwitch and its listener, which every later step relies on.
     */
    public final void loadTrialPartner() {
        TextView pushTitle = (TextView) findViewById(ViewIds.pushTitle);
        ViewUtils.applyStyle(pushTitle);
        pushTitle.setText(AbstractBaseApplication.appResources.getString(StringRes.pushNotifications));
        ArrayList sourcesList = new ArrayList();
        PushSourceHelper.collectSources(sources, pushSource, sourcesList);
        // the partner is only looked up when every collected source requires a trial
        boolean allRequireTrial = true;
        // Collected sources are the sub-sources gathered by PushSourceHelper.collectSources for
        // this source; a single one without a trial stops the lookup.
        for (int i = 0; i < sourcesList.size(); i++) {
            if (!((PushSource) sourcesList.get(i)).isTrialRequired()) {
                allRequireTrial = false;
                break;
            }
        }
        if (allRequireTrial && !sourcesList.isEmpty()) {
            // Only the first source's extra data is read; a missing or unparsable "partner" key
            // leaves partnerName null and skips the lookup.
            String extraData = ((PushSource) sourcesList.get(0)).getExtraData();
            if (extraData != null) {
                partnerName = null;
                try {
                    partnerName = new JSONObject(extraData).getString("partner");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (partnerName != null) {
                    // The break only leaves the inner loop, so a later provider list with a
                    // matching partner id replaces an earlier match. trialEntry is never cleared
                    // here, so a value from an earlier call is kept when nothing matches.
                    Map trials = getSession().getTrialManager().getTrialsByProvider();
                    Iterator trialLists = trials.values().iterator();
                    while (trialLists.hasNext()) {
                        for (NftaTrialManager.TrialEntry trial : (List<NftaTrialManager.TrialEntry>) trialLists.next()) {
                            if (trial.getPartner().getId().equals(partnerName)) {
                                trialEntry = trial;
                                break;
                            }
                        }
                    }
                    // Fallback through the analyses configs: the key of the last config whose
                    // partner analyses list a partner with this name becomes providerKey.
                    if (trialEntry == null) {
                        String providerKey = null;
                        for (Object configObject : getSession().getAnalysesStore().getConfigs().entrySet()) {
                            Map.Entry configEntry = (Map.Entry) configObject;
                            AnalysesConfigBase config = (AnalysesConfig) configEntry.getValue();
                            if (config.getPartnerAnalyses() != null) {
                                Iterator partnerAnalyses = config.getPartnerAnalyses().iterator();
                                while (partnerAnalyses.hasNext()) {
                                    for (PartnerAnalysesDto provider : (List<PartnerAnalysesDto>) ((NftaProvider) partnerAnalyses.next()).getPartners()) {
                                        if (provider.getName().equals(partnerName)) {
                                            providerKey = (String) configEntry.getKey();
                                        }
                                    }
                                }
                            }
                        }
                        // The broker key is the part of providerKey before the first underscore,
                        // for example "abc_x" gives "abc". A connected account whose provider
                        // matches either broker key form wins, the last one if several do;
                        // otherwise the registry is asked for the provider by that key.
                        if (providerKey != null) {
                            tradingProvider = null;
                            for (VeldeFenTradingAccount account : (List<VeldeFenTradingAccount>) getSession().getTradingSession().getAccountStore().getAccounts()) {
                                if (getSession().getTradingSession().isConnected(account) && (account.getProvider().getBrokerKey(false).equalsIgnoreCase(providerKey.split("_")[0])
                                        || account.getProvider().getBrokerKey(true).equalsIgnoreCase(providerKey.split("_")[0]))) {
                                    tradingProvider = (TradingProvider) account.getProvider();
                                }
                            }
                            if (tradingProvider == null) {
                                tradingProvider = (TradingProvider) getSession().getTradingSession().getProviderRegistry().findByCloudId(0, providerKey.split("_")[0]);
                            }
                        }
                        // Takes the first trial stored under the exact provider key; an empty list
                        // leaves trialEntry null.
                        for (Object trialObject : trials.entrySet()) {
                            Map.Entry trialsEntry = (Map.Entry) trialObject;
                            if (((String) trialsEntry.getKey()).equals(providerKey)) {
                                if (!((List) trialsEntry.getValue()).isEmpty()) {
                                    trialEntry = (NftaTrialManager.TrialEntry) ((List) trialsEntry.getValue()).get(0);
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
        // pushSwitch is only assigned here, so loadTrialPartner must run before initSource checks
        // the switch and before setupTreeView reads it. Each call replaces the previous listener.
        pushSwitch = (Switch) findViewById(ViewIds.pushSwitch);
        pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                onPushToggled(checked);
            }
        });
        findViewById(ViewIds.pushShadow).setBackgroundDrawable(DrawableFactory.createFadeLayersCopy(false));
        findViewById(ViewIds.pushSection).setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
    }

    /**
     * Rebuilds the sub-source tree from scratch on every call, with a new state manager and
     * adapter. It marks each collected source checked from its stored state, hides the whole block
     * when there are no sub-sources, and starts with every node collapsed.
     */
    public final void setupTreeView(boolean enabled) {
        treeList = (NonScrollableTreeViewList) findViewById(ViewIds.sourceTree);
        treeList.setScrollContainer(false);
        treeList.setFocusable(false);
        treeStateManager = new InMemoryTreeStateManager<PushSource>();
        final TreeHost treeHost = new TreeHost(treeStateManager);
        treeAdapter = new PushSourceAdapter(this, treeStateManager, treeHost, 5, pushSource, preferences);
        treeAdapter.showAll = true;
        treeAdapter.setPushEnabled(pushStatus.isActive());
        treeList.setAdapter(treeAdapter);
        treeStateManager.attachListView(treeList);
        // Items only respond to clicks when the push switch is on; onPushToggled adds or removes
        // the handler on later toggles.
        if (pushSwitch.isEnabled() && pushSwitch.isChecked()) {
            setupTreeItemClick();
        }
        List sourcesList = new ArrayList();
        PushSourceHelper.collectSources(sources, pushSource, sourcesList);
        for (int i = 0; i < sourcesList.size(); i++) {
            ((PushSource) sourcesList.get(i)).setChecked(PushSourceHelper.isSourceChecked((PushSource) sourcesList.get(i)));
        }
        View treeViewContainer = findViewById(ViewIds.sourceTreeSection);
        View divider = findViewById(ViewIds.sourceTreeShadow);
        appliesToLabel = (TextView) findViewById(ViewIds.appliesToLabel);
        setupAppliesToLabel(enabled);

        if (sourcesList.size() > 0) {
            treeViewContainer.setVisibility(View.VISIBLE);
            treeViewContainer.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
            divider.setVisibility(View.VISIBLE);
            divider.setBackgroundDrawable(DrawableFactory.createFadeLayersCopy(false));
            appliesToLabel.setVisibility(View.VISIBLE);
        } else {
            treeViewContainer.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            appliesToLabel.setVisibility(View.GONE);
            treeList.setVisibility(View.GONE);
            ((FrameLayout) findViewById(ViewIds.appliesToFrame)).setVisibility(View.GONE);
        }
        // The sources are handed over before collapsing, so the collapse applies to the newly
        // built nodes.
        treeAdapter.setSources(sourcesList, pushSource.getPushSourceId());
        treeStateManager.collapseChildren(null);
    }

    /**
     * The title color follows the enabled state, with the disabled color overriding the normal
     * title color.
     */
    public final void setupAppliesToLabel(boolean enabled) {
        ViewUtils.applyStyle(appliesToLabel);
        appliesToLabel.setTextColor(QuoteNavigator.getAppSettings().getTitleColor());
        appliesToLabel.setTextSize(AbstractBaseApplication.appResources.getDimension(Dimens.titleTextSize));
        if (!enabled) {
            appliesToLabel.setTextColor(QuoteNavigator.getAppSettings().getDisabledColor());
        }
        appliesToLabel.setText("Applies To");
    }

    /**
     * Loads the stored status and the source for the current id, then sets up the screen. Source
     * 1111 only gets the push header and its stored switch state. Other sources bind the switch,
     * then build the schedule, sound, tree and filter sections in that order, all using the stored
     * active flag, and finally the action bar.
     */
    public final void initSource(BaseAppController appSession) {
        int sourceId = this.sourceId;
        if (sourceId != -1) {
            pushStatus = PushSourceHelper.loadPushSource(preferences, sourceId);
            sources = appSession.getAnalysisView().getSources();
            pushSource = PushSourceHelper.findSource(sources, this.sourceId);
            setPageTitle(pushSource.getName());
        }
        sessionSettings = getAppInstance().getChartStyle();
        setStatusBarColor(sessionSettings.getFlags());
        showTree = getIntent().getBooleanExtra("push.source.show.tree", false);
        // The default for the stored boolean is true, so the switch starts on until the user turns
        // it off.
        if (sourceId == 1111) {
            loadTrialPartner();
            boolean firebaseSwitchStatus = preferences.getBoolean("push_source_firebase_msg", true);
            pushSwitch.setChecked(firebaseSwitchStatus);
        } else if (sourceId != -1) {
            loadTrialPartner();
            boolean active = pushStatus.isActive();
            pushSwitch.setChecked(pushStatus.isActive());
            setupScheduleSection(active);
            setupSoundSection(active);
            if (showTree) {
                setupTreeView(active);
            }
            // Filter sections are built only when the source has at least one filter definition;
            // the analysis-version choice is made inside setupFilterSections.
            List filterDefinitions = pushSource.getFilterDefinitions();
            if (filterDefinitions != null && filterDefinitions.size() >= 1) {
                setupFilterSections(filterDefinitions, pushSource.getVersion(), pushSource.getDataSource(), active);
            }
            setupActionBar();
        }
        // Scrolls back to the top because a rebuild may leave the view scrolled down after
        // sections change height.
        ScrollView parentView = (ScrollView) findViewById(ViewIds.scrollView);
        parentView.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Opens a color dialog preset to the current color. Picking a color shows the preview and
     * hides the default label; the neutral button returns to -1 and the default label. Nothing is
     * written until saveSoundAndColor runs.
     */
    public void showColorPicker(View v) {
        Map<Integer, String> colorNames = PushSourceHelper.getColorNames();
        CharSequence[] items = new CharSequence[colorNames.size()];
        Iterator<String> namesIt = colorNames.values().iterator();
        int i = 0;
        while (namesIt.hasNext()) {
            items[i] = namesIt.next();
            i++;
        }
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(new ContextThemeWrapper(this, ThemedAlertDialog.getThemeResId()), selectedColor, new ColorPickerDialog.ColorPickerListener() {
            @Override
            public void onColorSelected(ColorPickerDialog dialog, int color) {
                selectedColor = color;
                colorPreview.setVisibility(View.VISIBLE);
                colorPreview.setColor(selectedColor);
                colorView.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(ColorPickerDialog dialog) {
            }

        });
        colorPickerDialog.setNeutralButton(getString(StringRes.defaultOption), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedColor = -1;
                colorPreview.setVisibility(View.GONE);
                colorPreview.setColor(selectedColor);
                colorView.setVisibility(View.VISIBLE);
            }
        });
        colorPickerDialog.show();
    }

    /**
     * Opens the system notification ringtone picker with the current URI preselected; request code
     * 5 is handled at the top of onActivityResult.
     */
    public void pickRingtone(View v) {
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Sound");
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, ringtoneUri);
        startActivityForResult(intent, 5);
    }

    /**
     * Copies the type-specific values from a list row into the filter. Country rows hold display
     * names, so a name-to-code map is built from the app's country code array using the same
     * getCountryName conversion, and each name is mapped back and lowercased, for example
     * "Germany" back to "DE" and then "de".
     */
    public final void fillFilterValues(PushSourceFilterType filterType, LabeledItem item, PushSourceFilter filter) {
        if (filterType == PushSourceFilterType.INSTRUMENT) {
            filter.setInstruments(((InstrumentFilter) item).getInstruments());
        } else if (filterType == PushSourceFilterType.KEYWORD) {
            filter.setKeywords(((MultiValueField) item).getValues());
        } else if (filterType == PushSourceFilterType.COUNTRY) {
            String[] countryCodes = AbstractBaseApplication.appResources.getStringArray(ArrayRes.countryCodes);
            Map countryNames = new HashMap();
            for (String countryCode : countryCodes) {
                countryNames.put(getCountryName(countryCode), countryCode);
            }
            String[] codes = new String[((MultiValueField) item).getValues().length];
            for (int i = 0; i < ((MultiValueField) item).getValues().length; i++) {
                codes[i] = ((String) countryNames.get(((MultiValueField) item).getValues()[i])).toLowerCase();
            }
            filter.setCountries(codes);
        }
    }

    /**
     * Handles three results: a picked ringtone, an edited or new keyword, country or instrument
     * filter, and an edited analysis row. Filter results update the list adapters, analysis
     * results update the row fields; both are only sent when savePushSource runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picked null URI (the picker's silent choice) becomes ringtoneUri null, and
        // getRingtoneTitle then shows the "no-sound" label.
        if (resultCode == RESULT_OK && requestCode == 5) {
            ringtoneUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            ringtoneView.setText(getRingtoneTitle(ringtoneUri));
        }
        // The child filter screen has to finish with 123 as its result code, not RESULT_OK, for
        // this branch to run.
        if (resultCode == REQUEST_FILTER_RESULT && requestCode == REQUEST_FILTER_RESULT) {

            // Reloading the trial partner also rebinds pushSwitch and its listener before the list
            // is changed.
            loadTrialPartner();

            String name = data.getExtras().getString("com.veldefen.filter.name");
            boolean isActive = data.getExtras().getBoolean("com.veldefen.filter.is.active");
            String[] values = data.getExtras().getStringArray("com.veldefen.filter.keywords");
            int filterId = data.getExtras().getInt("com.veldefen.push.source.filter.id");
            // The returned id becomes the row code, so a new row keeps the id given by the filter
            // screen and buildFilters uses it for the user action.
            MultiValueField field = new MultiValueField(filterId, name);
            field.setEnabled(isActive);
            field.setValues(values);
            field.setCode(filterId);
            PushSourceFilterType type = PushSourceFilterType.valueOf(data.getExtras().getInt("com.veldefen.push.source.filter.type"));

            // Position -1 appends a new row; any other position updates that row in place, keeping
            // its original code.
            if (type == PushSourceFilterType.KEYWORD) {
                int adapterPosition = data.getExtras().getInt("com.veldefen.push.source.filter.item.pos");
                if (adapterPosition == -1) {
                    ((MultiValueAdapter) keywordList.getAdapter()).getItems().add(field);
                } else {
                    MultiValueField oldField = (MultiValueField) ((MultiValueAdapter) keywordList.getAdapter()).getItem(adapterPosition);
                    oldField.setLabel(name);
                    oldField.setEnabled(isActive);
                    oldField.setValues(values);
                }
                ((MultiValueAdapter) keywordList.getAdapter()).notifyDataSetChanged();
            } else if (type == PushSourceFilterType.COUNTRY) {
                int adapterPosition = data.getExtras().getInt("com.veldefen.push.source.filter.item.pos");
                if (adapterPosition == -1) {
                    ((MultiValueAdapter) countryList.getAdapter()).getItems().add(field);
                } else {
                    MultiValueField oldField = (MultiValueField) ((MultiValueAdapter) countryList.getAdapter()).getItem(adapterPosition);
                    oldField.setLabel(name);
                    oldField.setEnabled(isActive);
                    oldField.setValues(values);
                }
                ((MultiValueAdapter) countryList.getAdapter()).notifyDataSetChanged();
            } else {
                // Every type other than keyword and country is treated as an instrument filter
                // here.
                int adapterPosition = data.getExtras().getInt("com.veldefen.push.source.filter.item.pos");
                PushSourceFilterInstrument[] filterInstruments = (PushSourceFilterInstrument[]) data.getExtras().getSerializable("com.veldefen.filter.instruments");
                if (adapterPosition == -1) {
                    InstrumentFilter instrumentFilter = new InstrumentFilter(filterId, name);
                    instrumentFilter.setEnabled(isActive);
                    instrumentFilter.setCode(filterId);
                    instrumentFilter.setInstruments(filterInstruments);
                    ((InstrumentAdapter) instrumentList.getAdapter()).getItems().add(instrumentFilter);
                } else {
                    InstrumentFilter oldInstrument = (InstrumentFilter) ((InstrumentAdapter) instrumentList.getAdapter()).getItem(adapterPosition);
                    oldInstrument.setLabel(name);
                    oldInstrument.setEnabled(isActive);
                    oldInstrument.setInstruments(filterInstruments);
                }
                ((InstrumentAdapter) instrumentList.getAdapter()).notifyDataSetChanged();

            }
        } else if (resultCode == REQUEST_ANALYSIS_RESULT && requestCode == REQUEST_ANALYSIS_RESULT) {
            // The trend value picks the row to update: -100 for the check-target row, otherwise
            // the analysis trend type. The returned total instrument count lets
            // summarizeInstruments show the any-instrument text when all were selected.
            int trend = data.getExtras().getInt("com.veldefen.nfta.analysis.trend");
            boolean exceptFlag = data.getExtras().getBoolean("com.veldefen.push.source.instrument.except.flag");
            PushSourceFilterInstrument[] instruments = (PushSourceFilterInstrument[]) data.getExtras().getSerializable("com.veldefen.push.source.instruments");
            int instrumentsSize = data.getExtras().getInt("com.veldefen.push.source.all.instruments.size");
            String status;
            if (data.getExtras().getBoolean("com.veldefen.filter.is.active")) {
                status = AbstractBaseApplication.appResources.getString(StringRes.filterActive);
            } else {
                status = AbstractBaseApplication.appResources.getString(StringRes.filterInactive);
            }
            // An empty instrument array also shows the any-instrument text, and
            // buildCompositionFilter then leaves instruments unset.
            if (trend == -100) {
                defaultInstruments = instruments;
                if (instruments.length > 0) {
                    defaultAnalysisSummary.setText(summarizeInstruments(instruments, exceptFlag, instrumentsSize));
                } else {
                    defaultAnalysisSummary.setText(AbstractBaseApplication.appResources.getString(StringRes.anyInstrument));
                }
                defaultAnalysisStatus.setText(status);
                defaultInstrumentExcept = exceptFlag;
            } else {
                AnalysisTrend analysisTrend = AnalysisTrend.valueOf(trend);
                if (analysisTrend == AnalysisTrend.ALL) {
                    allInstruments = instruments;
                    if (instruments.length > 0) {
                        allAnalysisSummary.setText(summarizeInstruments(instruments, exceptFlag, instrumentsSize));
                    } else {
                        allAnalysisSummary.setText(AbstractBaseApplication.appResources.getString(StringRes.anyInstrument));
                    }
                    allAnalysisStatus.setText(status);
                    allInstrumentExcept = exceptFlag;

                } else if (analysisTrend == AnalysisTrend.TREND_CHANGE) {
                    trendChangeInstruments = instruments;
                    if (instruments.length > 0) {
                        trendChangeSummary.setText(summarizeInstruments(instruments, exceptFlag, instrumentsSize));
                    } else {
                        trendChangeSummary.setText(AbstractBaseApplication.appResources.getString(StringRes.anyInstrument));
                    }
                    trendChangeStatus.setText(status);
                    trendChangeInstrumentExcept = exceptFlag;
                }
            }
        }
    }

    /**
     * Source 1111 leaves without saving; for other sources savePushSource finishes the screen
     * after storing.
     */
    @Override
    public void onBackPressed() {
        if (sourceId == 1111) {
            super.onBackPressed();
            return;
        }
        savePushSource(false, -1);
    }

    /**
     * Binds the layout, the preference store for the current session and the current device, reads
     * the source id and builds the screen. The device must be known before any save, since
     * savePushSource sends the status for its id.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When launchMainPage returns false, nothing else is set up.
        if (!launchMainPage()) return;
        setContentView(LayoutIds.pushNotificationConfiguration);
        BaseAppController session = getAppInstance().getAppSession();
        preferencesHelper = new AppPreferences2(this, session.getSession());
        this.preferences = preferencesHelper.getPreferences();
        device = DeviceManager.getInstance().getDevice();
        sourceId = getIntent().getIntExtra("push.source.id", -1);
        initSource(session);
    }

    /**
     * Click handler bound from the layout for the start time view.
     */
    public void onFromClick(View v) {
        showTimePicker(fromTimeView);
    }

    @Override
    public void onPause() {
        super.onPause();
        DeviceManager.getInstance().unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        DeviceManager.getInstance().registerListener(this);
    }

    /**
     * Click handler bound from the layout for the end time view.
     */
    public void onToClicked(View v) {
        showTimePicker(toTimeView);
    }

    /**
     * Returns true when turning notifications on must be blocked, after unchecking the switch and
     * showing a prompt. The disclaimer check covers the source and its parent; otherwise only
     * trials whose status is not ACTIVE_OR_TRIAL are checked, by product type.
     */
    public final boolean handleTrialRestriction() {
        PushSource parentSource = PushSourceHelper.findParentSource(sources, pushSource);
        TradingCentralDisclaimer instance = getSession().getConfig();
        if ((pushSource.getName().equals("Trading Central") || (parentSource != null && parentSource.getName().equals("Trading Central"))) && !instance.isEnabled()) {
            pushSwitch.setChecked(false);
            instance.showDisclaimerOrFetch(null, this, getSession().getSession().getIsoCountryCode(), QuoteNavigator.languageCode, true, null);
            return true;
        } else if ((trialEntry.getStatus() != NftaTrialManager.TrialStatus.ACTIVE_OR_TRIAL)) {
            // A "signals" product without a connected live account gets the trial dialog; with a
            // live account it is allowed through.
            boolean connected = AccountStorage2.containsLiveAccount(getSession().getTradingSession().getAccountStore().getAccounts());
            if (trialEntry.getProductType().equals("signals") && !connected) {
                pushSwitch.setChecked(false);
                showTrialDialog();
                return true;
            } else if (trialEntry.getProductType().equals("indian_analyses") || trialEntry.getProductType().equals("forex_analyses")
                    || trialEntry.getProductType().equals("us_analyses")) {
                pushSwitch.setChecked(false);
                onUnsupportedPartner(trialEntry.getProductType());
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the definition's instrument search directories and a flat list of all market MIC codes
     * to the filter screen intent. With two markets holding codes [A, B] and [C], the extra is [A,
     * B, C]; with no markets it is an empty array.
     */
    public final void putFilterExtras(Intent intent, PushSourceFilterDefinition filterDefinition) {
        List directories = filterDefinition.getInstrumentDirectories();
        intent.putExtra("com.veldefen.filter.search.dir", (String[]) directories.toArray(new String[directories.size()]));
        List markets = filterDefinition.getMarkets();
        List mics = new ArrayList();
        if (markets != null) {
            for (int i = 0; i < markets.size(); i++) {
                PushSourceFilterMarket market = (PushSourceFilterMarket) markets.get(i);
                for (int j = 0; j < market.getMics().size(); j++) {
                    mics.add((String) market.getMics().get(j));
                }
            }
        }
        intent.putExtra("com.veldefen.filter.mics", (String[]) mics.toArray(new String[mics.size()]));
    }

    /**
     * Sends and stores the current status. With fromPushStatus false this is the normal exit: the
     * status is sent, sound and color saved, the status stored and the screen closed. With
     * fromPushStatus true it is a single-filter delete: the sent status marks the filter with that
     * id DELETE, and the stored copy has it removed.
     */
    public final void savePushSource(boolean fromPushStatus, int filterIdFromAdapter) {
        if (sourceId == 1111) {
            return;
        }
        // The status is sent before it is stored, and the analysis view refreshes the source so
        // other screens see the change.
        DevicePushSourceStatus pushSourceStatus = buildPushSourceStatus(fromPushStatus, filterIdFromAdapter);
        PushRegistry.sendStatus(device.getDeviceId(), pushSourceStatus);
        getSession().getAnalysisView().refreshSource(pushSource);
        if (!fromPushStatus) {
            saveSoundAndColor(pushSource.getPushSourceId());
            PushSourceHelper.storePushSource(preferences, pushSource.getPushSourceId(), pushSourceStatus);
            super.onBackPressed();
        } else {
            // Deletion keeps the screen open; only the stored copy is trimmed, so the DELETE
            // action reaches the server but the filter is not kept locally.
            saveSoundAndColor(pushSource.getPushSourceId());
            PushSourceFilter[] filterFields = pushSourceStatus.getFilters();
            PushSourceFilter foundFilter = null;
            for (int i = 0; i < filterFields.length; i++) {
                if (filterFields[i].getFilterId() == filterIdFromAdapter) {
                    foundFilter = filterFields[i];
                    break;
                }
            }
            if (foundFilter != null) {
                PushSourceFilter[] filters = (PushSourceFilter[]) ArrayUtils2.removeAll(filterFields, foundFilter);
                // When the deleted filter was the last one, the stored status gets a null filter
                // array, which the setup methods treat as having no filters.
                if (filters.length == 0) {
                    filters = null;
                }
                pushSourceStatus.setFilters(filters);
            }
            PushSourceHelper.storePushSource(preferences, pushSource.getPushSourceId(), pushSourceStatus);
        }
    }

    /**
     * Mirrors the sound and color choices into preferences under keys built from the source id,
     * removing a key to return to the default. The sound marker rule matches
     * buildPushSourceStatus: a URI first, then the "no-sound" label, else nothing.
     */
    public final void saveSoundAndColor(int pushSourceId) {
        if (selectedColor != -1) {
            preferences.edit().putInt("push_source_color" + pushSourceId, selectedColor).apply();
        } else {
            preferences.edit().remove("push_source_color" + pushSourceId).apply();
        }
        if (ringtoneUri != null) {
            preferences.edit().putString("push_source_ringtone" + pushSourceId, ringtoneUri.toString()).apply();
        } else if ("no-sound".equals(ringtoneView.getText().toString())) {
            preferences.edit().putString("push_source_ringtone" + pushSourceId, "no-sound").apply();
        } else {
            preferences.edit().remove("push_source_ringtone" + pushSourceId).apply();
        }
    }

    /**
     * Hands the current trial entry and an AccountConnector for the given account and user id to
     * the trial manager for verification.
     */
    public final void connectTradingAccount(VeldeFenTradingAccount newAccount, String providerId) {
        BaseAppController session = getSession();
        session.getTrialManager().verifyTrial(trialEntry, getAppInstance(), new AccountConnector(this, newAccount, session, providerId));
    }

    /**
     * Only nodes that have children react to clicks, toggling their sub-sources through the
     * adapter; the clicked source comes from the row view's tag.
     */
    public final void setupTreeItemClick() {
        treeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                PushSource source = (PushSource) view.getTag();
                TreeNodeInfo tni = treeStateManager.getNodeInfo(source);
                if (tni != null && tni.isWithChildren()) {
                    treeAdapter.toggleSource(source);
                }
            }
        });
    }

    /**
     * Called by the filter list adapters when a row is removed, so this screen can delete the
     * saved filter before the row goes away.
     */
    public interface ItemRemovedListener {
        void onItemRemoved(LabeledItem labeledItem);
    }

    /**
     * Decides the server action for one filter: id -1 means CREATE, the id being deleted in a
     * delete save means DELETE, anything else UPDATE. For example, with rows of ids 7 and -1 and a
     * delete save for 7, row 7 gets DELETE with id 7 and the new row gets CREATE.
     */
    public final void setFilterUserAction(PushSourceFilter pushSourceFilter, boolean fromPushStatus, int filterIdFromAdapter, int filterId) {
        if (filterId == -1) {
            pushSourceFilter.setUserAction(PushSourceFilterUserAction.CREATE.getType());
            return;
        }
        if (filterId == filterIdFromAdapter && fromPushStatus) {
            pushSourceFilter.setUserAction(PushSourceFilterUserAction.DELETE.getType());
            pushSourceFilter.setFilterId(filterId);
        } else {
            pushSourceFilter.setUserAction(PushSourceFilterUserAction.UPDATE.getType());
            pushSourceFilter.setFilterId(filterId);
        }
    }

    public final void onUnsupportedPartner(String productType) {
        // Intentionally does nothing.
    }

    /**
     * Shows either a trial offer with a start button or a subscription notice. The period label
     * from AppUtils supplies the duration text. Action 1 opens an account picker; action 2 finds
     * an account whose provider's demo config lists the trial product and starts trial
     * verification for it.
     */
    public final void showTrialDialog() {
        Pair pair = AppUtils.splitPeriodLabel(getResources(), trialEntry.getPeriod());
        DialogCallback cb = new DialogCallback() {
            public boolean onAction(DialogRequest request) {
                switch (request.action) {
                    case 1:
                        new AccountPicker(PushNotificationConfigurationActivity.this, null, false).show();
                        return true;
                    case 2:
                        VeldeFenTradingAccount account = null;
                        for (VeldeFenTradingAccount accountTemp : (List<VeldeFenTradingAccount>) getSession().getTradingSession().getAccountStore().getAccounts()) {
                            TradingProvider provider = (TradingProvider) accountTemp.getProvider();
                            AnalysesConfig config = getSession().getAnalysesProvider().getConfig(provider.getId());
                            if (config == null) {
                                continue;
                            }
                            AnalysesDemoDto demoDto = config.getDemoDto();
                            if (demoDto != null && demoDto.findByName(trialEntry.getProductName()) != null) {
                                account = accountTemp;
                                break;
                            }
                        }
                        // Verification starts for premium users even when no matching account was
                        // found, in which case a null account is passed on.
                        if (FeatureTypeEnum.PREMIUM.toString().equalsIgnoreCase(getSession().getSession().getFeatureType()) ||
                                account != null) {
                            connectTradingAccount(account, getSession().getSession().getUserId());
                        }
                        return true;
                }
                return true;
            }
        };
        String message;
        // The offer text and the start button only appear when the user never had this trial and
        // one is available; otherwise a plain subscription-required message is shown.
        if (trialEntry.getStatus() == NftaTrialManager.TrialStatus.NO_TRIAL_IN_HISTORY && trialEntry.isTrialAvailable()) {
            message = getResources().getString(StringRes.trialOfferFormat, pair.first);
        } else {
            message = getResources().getString(StringRes.subscriptionRequired);
        }
        DialogRequest request = null;
        if (trialEntry.getStatus() == NftaTrialManager.TrialStatus.NO_TRIAL_IN_HISTORY && trialEntry.isTrialAvailable()) {
            request = new DialogRequest(getResources().getString(StringRes.startTrialFormat, pair.first), 2, cb, 2);
        }
        if (request == null) {
            new AccountPicker(PushNotificationConfigurationActivity.this, null, false).showMessage(false, message);
        } else {
            new AccountPicker(PushNotificationConfigurationActivity.this, null, false).showMessageWithRequest(false, message, request);
        }
    }
}
