/*
 * Hosts one chart fragment full-screen for one instrument, with concrete subclasses supplying the
 * fragment. The instrument arrives through the app session: onCreate looks it up under the
 * "ChartId" extra, and getSymbolForPage hands it out once. saveChartState puts the fragment's
 * current instrument back into the session on pause, on configuration change and on exit. Each
 * exit path sets its own result code: menu close, back, chart detail and configuration change.
 * When the save-chart preference asks for it, these paths show a yes/no save dialog before
 * leaving. Alert callbacks go to the chart's range manager or to the alert detail screen.
 */
package com.veldefen.ui.chart;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.nfta.AnalisisDetailActivity;

import java.util.List;

import org.achartengine.model.Line;

import unnamed.AlertChangeListener;
import unnamed.AppPreferences2;
import unnamed.AppPreferences3;
import unnamed.ArrayRes;
import unnamed.ChartData;
import unnamed.ChartStyle;
import unnamed.ChartView;
import unnamed.InstrumentSymbol;
import unnamed.LayoutRes;
import unnamed.MenuRefreshListener;
import unnamed.QuoteItem;
import unnamed.QuoteNavigator;
import unnamed.SavedChartConfig;
import unnamed.StringRes;
import unnamed.StudyIndicator;
import unnamed.ThemedAlertDialog;
import unnamed.TradingChartView;
import unnamed.ViewIds;
import unnamed.ViewUtils;
import unnamed.WorkspaceEntry2;
import unnamed.WorkspaceProvider;

public abstract class AbstractChartInstrumentActivity extends BaseActivity implements MenuRefreshListener, ChartFieldRegistry.ChartHost, WorkspaceProvider, AlertChangeListener {

    public SharedPreferences prefs;

    /**
     * Held only from onCreate until the first getSymbolForPage call, which clears it.
     */
    public InstrumentSymbol chartInstrument;

    /**
     * Null when the intent has no "ChartId" extra. Values of 1000 or more select the renderer
     * fragment.
     */
    public Integer chartId;
    /**
     * Set from "FinishWhenConfigurationChanged". When true, a configuration change saves state and
     * closes the chart with result code 4 instead of keeping it open.
     */
    public boolean finishOnConfigChange;

    /**
     * Holds either fragment kind, so createRendererFragment's return type must also be a
     * ChartFieldRegistry.
     */
    public ChartFieldRegistry chartFragment;
    public boolean hasPendingSave;

    @Override
    public final boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!launchMainPage()){
            return;
        }
        prefs = AppPreferences3.getDefault(AbstractChartInstrumentActivity.this);
        AbstractBaseApplication appInstance = getAppInstance();
        ChartStyle styleForCurrentTheme = appInstance.getStyleForCurrentTheme();
        Bundle extras = getIntent().getExtras();
        String id = extras.getString("ChartId");
        boolean shouldRemoveOldLine = extras.getBoolean("ShouldRemoveOldLine");
        // A "ChartId" string that is not a number makes Integer.parseInt throw here.
        chartId = (id == null) ? null : Integer.parseInt(id);

        this.chartInstrument = appInstance.getAppSession().removePendingResult(chartId);

        if (this.chartInstrument == null) {
            // the chart instrument is expected to be kept in the app session
            finish();
            return;
        }

        finishOnConfigChange = extras.getBoolean("FinishWhenConfigurationChanged", false);
        QuoteItem symbolData = chartInstrument.getSymbolData();

        // Example: an id of "1000" builds the renderer fragment. An id of "5", or no id, builds
        // the chart fragment with the remove-old-line flag from the extras.
        if(chartId != null && chartId >= 1000){
            chartFragment = createRendererFragment(symbolData, chartInstrument.getWorkspace());
        } else {
            chartFragment = createChartFragment(symbolData, chartInstrument.getWorkspace());
            chartFragment.setShouldRemoveOldLine(shouldRemoveOldLine);
        }

        FrameLayout layout = new FrameLayout(this);
        // The container needs a fixed id so the fragment transaction below can target it.
        layout.setId(1);
        layout.setBackgroundColor(styleForCurrentTheme.getCountsSize());
        setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        actionBarController.hide();

        // add the chart fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if(chartId == null){
            ft.replace(layout.getId(), chartFragment);
        } else {
            // Tagging with the id string lets the fragment be found again by chart id.
            ft.replace(layout.getId(), chartFragment, chartId.toString());
        }
        ft.commit();
        // Runs the commit now, so the fragment is attached before onCreate returns rather than
        // later on the main thread's queue.
        fragmentManager.executePendingTransactions();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The finishing exit paths below save state themselves before finishing, so this covers
        // pausing without finishing, such as another screen opening on top.
        if (!isFinishing()) {
            saveChartState();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (finishOnConfigChange) {
            setResultCode(4);
            saveChartState();
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any instrument still held and checks that it belongs to this chart id; the
        // returned value is not used here.
        getSymbolForPage(chartId);
    }

    /**
     * Result codes set in this class are 1 for menu close, 2 for back, 3 for chart detail and 4
     * for configuration change. The intent carries no extras.
     */
    public final void setResultCode(int resultCode) {
        Intent intent = new Intent();
        setResult(resultCode, intent);
    }

    /**
     * True only while the remember flag is off and "save_chart_mode" equals the first
     * saveChartModes entry. An unset mode defaults to the second entry, so without a stored mode
     * the user is not asked. Once the remember checkbox has been ticked, this returns false.
     */
    public final boolean shouldAskOnExit() {
        return (!prefs.getBoolean("save_chart_ask_me_remember_settings", false)
                && AppPreferences3.getDefault(this).getString("save_chart_mode",
                AbstractBaseApplication.appResources.getStringArray(ArrayRes.saveChartModes)[1]).equals(AbstractBaseApplication.appResources.getStringArray(ArrayRes.saveChartModes)[0]));
    }

    public final void saveChartInstrument(InstrumentSymbol chartInstrument) {
        // remember the chart instrument in the app session
        getAppInstance().getAppSession().addPendingResult(chartInstrument);
    }

    /**
     * Uses the fragment's instrument because chartInstrument is already null after onResume's
     * getSymbolForPage call.
     */
    public final void saveChartState(){
        InstrumentSymbol cs = chartFragment.getChartInstrument();
        saveChartInstrument(cs);
    }

    /** A single chart: there are no other charts to gather. */
    @Override
    public void reload() {
    }

    /**
     * These page lookups return null because this host holds a single chart rather than a list of
     * pages.
     */
    @Override
    public final Workspace getWorkspace(int position) {
        return null;
    }

    @Override
    public final SavedChartConfig getChart(int paramInt) {
        return null;
    }

    @Override
    public final QuoteItem getSymbol(int paramInt) {
        return null;
    }

    @Override
    public final TradingChartView getList(int paramInt) {
        return null;
    }

    @Override
    public final void onChartAttached(BaseChartFragment paramChartFieldRegistry, ChartView paramChartView) {
    }

    @Override
    public Integer getPageId(BaseChartFragment paramChartFieldRegistry) {
        // Every fragment gets the activity's chart id, which is null when none was passed.
        return chartId;
    }

    public abstract ChartFieldRegistry createChartFragment(QuoteItem paramSymbolData, Workspace paramWorkspace);
    public abstract WorkspaceEntry2 createRendererFragment(QuoteItem paramSymbolData, Workspace paramWorkspace);

    public void refreshAlerts() {
        // Each link of the chain is checked, so an alert update that arrives before the chart
        // exists is skipped.
        if (chartFragment != null && chartFragment.getChartView() != null && chartFragment.getChartView().getChart() != null) {
            ((TradingChartView) chartFragment.getChartView().getChart()).getRangeManager().reload();
        }
    }


    /**
     * Marks the given alert ids as triggered on the chart's range manager, with the same null
     * checks as refreshAlerts.
     */
    public void handleAlerts(List alertIds) {
        System.out.println("AbstractChartInstrumentActivity.onAlertTriggered() !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! ");
        if (chartFragment != null && chartFragment.getChartView() != null && chartFragment.getChartView().getChart() != null) {
            System.out.println("AbstractChartInstrumentActivity.onAlertTriggered() ********************************************** ");
            ((TradingChartView) chartFragment.getChartView().getChart()).getRangeManager().markTriggered(alertIds, true);
        }
    }

    @Override
    public void onAlertChanged(int status, int alertType, String info, String alertValue, String alertPubId, long serverDate, QuoteItem symbolData) {
        // Opens the analysis detail screen with every alert field passed through unchanged.
        AnalisisDetailActivity.startForAlert(this, symbolData, alertValue, alertPubId, alertType, status, info, serverDate);
    }

    @Override
    public void onChartLoaded() {
    }

    @Override
    public void onChartSingleTap() {
        // Acts only when "show_toolbar_on_tap" is set in the current session's preferences.
        if (new AppPreferences2(this, getSession().getSession())
                .getPreferences().getBoolean("show_toolbar_on_tap", false)) {
            StudyIndicator m1 = chartFragment.getTradingChart().getSeriesStore().getSelected();
            Line m2 = chartFragment.getTradingChart().getLineSelector().getSelectedLine();

            // With a study or line selected, a tap can only show the toolbar. With nothing
            // selected, a tap toggles it; for example, a VISIBLE toolbar becomes GONE.
            if (m1 != null || m2 != null) {
                if (chartFragment.getToolBar().getVisibility() == View.GONE){
                    chartFragment.getToolBar().setVisibility(View.VISIBLE);
                }
            } else {
                if (chartFragment.getToolBar().getVisibility() == View.VISIBLE) {
                    chartFragment.getToolBar().setVisibility(View.GONE);
                } else {
                    chartFragment.getToolBar().setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public final void closeMenu() {
        // The result code and saved state are set before any dialog, so they stand whichever
        // button the user picks.
        setResultCode(1);
        saveChartState();

        if (shouldAskOnExit()) {

            showSaveDialog(new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Read at click time, so it sees what the dialog's checkbox has just
                    // committed.
                    boolean remember = prefs.getBoolean("save_chart_ask_me_remember_settings", false);
                    String[] items = AbstractBaseApplication.appResources.getStringArray(ArrayRes.saveChartModes);

                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // With remember on, the second entry is stored as the mode, and the
                            // remember flag keeps shouldAskOnExit false from then on.
                            if (remember) {
                                prefs
                                        .edit()
                                        .putString("save_chart_mode", items[1])
                                        .commit();
                            }

                            chartFragment.saveChart( true);

                            finish();
                            break;
                        case DialogInterface.BUTTON_NEUTRAL:
                            if (remember) {
                                prefs
                                        .edit()
                                        .putString("save_chart_mode", items[2])
                                        .commit();
                            }

                            chartFragment.saveChart(false);

                            finish();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                        default:
                            finish();
                            break;
                    }
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public final void showChartDetail(InstrumentSymbol typed) {
        // A toolbar that refuses to close blocks leaving, and no result or state is set in that
        // case.
        if (!chartFragment.getToolBar().canClose()) {
            return;
        }

        setResultCode(3);

        // Stores the instrument passed in, not the fragment's, for the next reader of the session.
        saveChartInstrument(typed);

        if (shouldAskOnExit()) {
            showSaveDialog(new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    boolean remember = prefs.getBoolean("save_chart_ask_me_remember_settings", false);
                    String[] items = AbstractBaseApplication.appResources.getStringArray(ArrayRes.saveChartModes);

                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            if (remember) {
                                prefs
                                        .edit()
                                        .putString("save_chart_mode", items[1])
                                        .commit();
                            }

                            chartFragment.saveChart(true);

                            finish();
                            break;
                        case DialogInterface.BUTTON_NEUTRAL:
                            if (remember) {
                                prefs
                                        .edit()
                                        .putString("save_chart_mode", items[2])
                                        .commit();
                            }

                            chartFragment.saveChart(false);

                            finish();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                        default:
                            finish();
                            break;
                    }
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d("Statistics", "onActivityResult: ?????????????????????? ");
        if (resultCode == 234) {
            Log.d("Statistics", "onActivityResult: !!!!!!!!!!!!!!!!!!!! ");
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final InstrumentSymbol getSymbolForPage(Integer requestedChartId) {
        if (chartInstrument != null) {
            if (requestedChartId == null){
                if (chartInstrument.getChartId() != null){
                    throw new IllegalArgumentException("The chart instrument id does not match.");
                }
            } else if ( chartInstrument.getChartId() == null || chartInstrument.getChartId().intValue() != requestedChartId.intValue()) {
                throw new IllegalArgumentException("The chart instrument id does not match.");
            }
        }

        InstrumentSymbol cir = chartInstrument;

        chartInstrument = null;

        return cir;
    }

    @Override
    public void onBackPressed() {
        if(!chartFragment.getToolBar().canClose()){
            return;
        }

        setResultCode(2);
        saveChartState();

        if (shouldAskOnExit()) {
            showSaveDialog(new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    boolean remember = prefs.getBoolean("save_chart_ask_me_remember_settings", false);
                    String[] items = AbstractBaseApplication.appResources.getStringArray(ArrayRes.saveChartModes);

                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            if (remember) {
                                prefs
                                        .edit()
                                        .putString("save_chart_mode", items[1])
                                        .commit();
                            }

                            chartFragment.saveChart(true);

                            // The qualified call reaches BaseActivity's back handling; calling
                            // this class's own onBackPressed would repeat the toolbar check and
                            // the dialog.
                            AbstractChartInstrumentActivity.super.onBackPressed();
                            break;
                        case DialogInterface.BUTTON_NEUTRAL:
                            if (remember) {
                                prefs
                                        .edit()
                                        .putString("save_chart_mode", items[2])
                                        .commit();
                            }

                            chartFragment.saveChart(false);
                            AbstractChartInstrumentActivity.super.onBackPressed();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                        default:
                               AbstractChartInstrumentActivity.super.onBackPressed();
                            break;
                    }
                }
            });

        } else {
            super.onBackPressed();
        }
    }

    public void showSaveDialog(final DialogInterface.OnClickListener listener){
        // The checkbox commits the remember flag on every toggle, separately from whichever button
        // later closes the dialog.
        final SharedPreferences.Editor editor = AppPreferences3.getDefault(this).edit();

        // Inflate the xml into view
        Resources r = this.getResources();
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        ThemedAlertDialog builder = new ThemedAlertDialog(this);

        View checkBoxLayout = inflater.inflate(LayoutRes.saveChartDialog, null, false);
        // Set message text color
        TextView progressText = (TextView)checkBoxLayout.findViewById(ViewIds.messageText);
        progressText.setTextColor(QuoteNavigator.getAppSettings().getTextColor());
        progressText.setText(getString(StringRes.saveChartMessage));

        CheckBox checkBox = (CheckBox) checkBoxLayout.findViewById(ViewIds.rememberCheckBox);
        ViewUtils.styleCheckBox(checkBox);
        checkBox.setText(getString(StringRes.rememberSettings));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editor.putBoolean("save_chart_ask_me_remember_settings", isChecked);
                editor.commit();
            }
        });
        builder.setTitle(AbstractBaseApplication.appResources.getString(StringRes.saveChartTitle));
        builder.setView(checkBoxLayout);
        // One listener serves both buttons and tells them apart by the which value: Yes is
        // BUTTON_POSITIVE and No is BUTTON_NEGATIVE.
        builder.setButton(DialogInterface.BUTTON_POSITIVE, r.getString(StringRes.yes), listener);
        builder.setButton(DialogInterface.BUTTON_NEGATIVE, r.getString(StringRes.no), listener);
        builder.show();
    }
}
