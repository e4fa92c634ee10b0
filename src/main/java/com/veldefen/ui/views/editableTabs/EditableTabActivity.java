/*
 * Runs the app's tabbed hub as an ActivityGroup. Each visible entry in the session's tab list
 * becomes a tab whose content is an intent, and the selected tab is picked from the shared title,
 * the saved state or the per-user preferences. onCreate applies the theme, inflates the layout,
 * registers a flag listener that reloads tabs or restarts the activity, starts the license checker
 * and handles the launch intent. onResume re-syncs the selected tab and restarts the banner
 * ticker. Purchase and trial intents park a Runnable in pendingAction, which runs once a
 * disclaimer flow completes or request 123 returns OK.
 */
package com.veldefen.ui.views.editableTabs;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.ouinex.trading.KycStatus;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.BaseApplication;
import com.veldefen.ui.calendar.CalendarActivity;
import com.veldefen.ui.inapppurchase.NewVeldefenPurchaseActivity;
import com.veldefen.ui.kyc.VerificationActivity;
import com.veldefen.ui.nfta.NftaTrialManager;
import com.veldefen.ui.quotelist.AbstractQuoteListActivity;
import com.veldefen.ui.quotelist.EditTabsActivity;
import com.veldefen.ui.userinterests.UserInterestsActivity;
import com.veldefen.whitelabel.WhiteLabelApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.AbstractShortMapper;
import unnamed.AccountStorage2;
import unnamed.AdImage;
import unnamed.AdZipLoader;
import unnamed.AlertDialogHelper;
import unnamed.AppBridge;
import unnamed.AppContext;
import unnamed.AppInfo;
import unnamed.AppUtils;
import unnamed.BackgroundAd;
import unnamed.BaseAppController;
import unnamed.BitFlags;
import unnamed.ChartStyle;
import unnamed.ColorUtils;
import unnamed.Countable;
import unnamed.DisplayTimestampHelper;
import unnamed.FlagUtils;
import unnamed.Holding;
import unnamed.IconIds;
import unnamed.ItemWrapper;
import unnamed.KycStateStore;
import unnamed.LayoutIds;
import unnamed.ListenerRegistry2;
import unnamed.LoadingDialog;
import unnamed.LocaleUtils;
import unnamed.LogoutTask;
import unnamed.MenuItem;
import unnamed.OrderRequests;
import unnamed.PlaceholderOverlay;
import unnamed.PreferenceStore;
import unnamed.PremiumDialog;
import unnamed.QuoteNavigator;
import unnamed.RateAppDialogs;
import unnamed.StringRes;
import unnamed.StringUtils2;
import unnamed.TabManager;
import unnamed.ThemeStyles;
import unnamed.ThemedAlertDialog;
import unnamed.TradeService;
import unnamed.TradingAccountService;
import unnamed.TradingCentralDisclaimer;
import unnamed.TradingQuotesTask;
import unnamed.TradingSession;
import unnamed.UserAccount;
import unnamed.Portfolio;
import unnamed.VerticalMenuPopup;
import unnamed.ViewIds;
import unnamed.ViewUtils;
import unnamed.WorkspaceController;
import unnamed.WorkspaceItems;

/**
 * Of the trade service callbacks, only sync completion and edit-mode changes do anything, and both
 * do it by calling refreshTabsAsync.
 */
public class EditableTabActivity extends ActivityGroup implements TradeService.Listener {
    /**
     * Read from the "activity_name_to_open" extra in onCreate. onResume starts that class once
     * with the launch extras, then clears the field.
     */
    public String pendingActivityName;
    /**
     * Deferred purchase or trial step. The disclaimer callback or onActivityResult for request 123
     * runs it, and each of them clears it afterwards so it cannot fire twice.
     */
    public Runnable pendingAction;
    /**
     * Created and toggled by verticalMenu. It is dismissed on a configuration change.
     */
    public VerticalMenuPopup menuPopup;
    public BaseAppController session;
    /**
     * The settings object seen at creation. onResume compares it by reference with
     * QuoteNavigator.getAppSettings() to decide whether to restart.
     */
    public ChartStyle appSettings;
    /**
     * Registered with ListenerRegistry2 in onCreate. It is unregistered and set to null in
     * onDestroy.
     */
    public BitFlags eventListener;
    /**
     * Assigned only when the license overlay is shown in onCreate.
     */
    public static FrameLayout overlayLayout;
    public EditableTabHost tabHost;
    /**
     * Banner frame that receives the background ad animation and is resized by tickerRunnable.
     */
    public FrameLayout backgroundLayout;
    /**
     * Language code at creation time. When QuoteNavigator.languageCode later differs from it,
     * onResume recreates the activity.
     */
    public String storedConfig;

    /**
     * Taken from the session's data source in onCreate. A non-zero period id enables the overlay
     * path and the reload that happens on a tab switch.
     */
    public DisplayTimestampHelper licenseChecker;

    /**
     * Static overlay created in onCreate. It is shown when the current child asks for a detail
     * placeholder and hidden otherwise.
     */
    public static PlaceholderOverlay tabManager;

    public int savedMode = Integer.MIN_VALUE;

    /**
     * Filled by loadTextColor and applied to the tab bar title by applyTabColors, so it must be
     * loaded first.
     */
    public int textColor = 0;

    /**
     * Fallback tag used by onRestoreInstanceState when the saved "currentTab" selects nothing. It
     * takes precedence over savedTabIndex.
     */
    public String savedTabId = null;
    public int savedTabIndex = -1;
    /**
     * Maps drawable ids of flag icons to true. addTabView tints the ids found here with the icon
     * color instead of the tick colors. The map is static, so it is shared by every instance and
     * only grows.
     */
    public static HashMap flagIconIds = new HashMap();
    /** State kept for the hub's tabs while a quote list hides the tab bar. */
    public static HashMap tabStates = new HashMap();

    /**
     * Toggles the banner between collapsed (height 0) and expanded at the aspect ratio of the
     * first frame, then reposts itself. The delay is the hide seconds after a collapse and the
     * show seconds after an expand.
     */
    public Runnable tickerRunnable = new Runnable() {
        @Override
        public void run() {
            View logo = (FrameLayout) findViewById(ViewIds.bannerAnimation);
            getDataStore();
            EditableTabActivity ctx = EditableTabActivity.this;
            // The default delay is the show seconds converted to milliseconds, which is also used
            // when the banner view is missing.
            int downloadTime = ctx.getSessionData().getSettingsRegistry().getBanner().getShowSeconds() * 1000;

            if (logo != null) {
                final ViewGroup.LayoutParams p = logo.getLayoutParams();

                // A non-zero height means the banner is currently showing, so this pass collapses
                // it.
                if (p.height != 0) {
                    p.height = 0;
                    downloadTime = ctx.getSessionData().getSettingsRegistry().getBanner().getHideSeconds() * 1000;
                } else {
                    final AnimationDrawable frameAnimation = (AnimationDrawable) logo.getBackground();

                    // With no frames the method returns without reposting, so the ticker stops
                    // until onResume posts it again.
                    if (frameAnimation.getNumberOfFrames() == 0) {
                        return;
                    }

                    final Drawable drawableFrame = frameAnimation.getFrame(0);
                    // The cast holds for animations built by applyBackgroundAnimation, which adds
                    // only BitmapDrawable frames.
                    final Bitmap bmp = ((BitmapDrawable) drawableFrame).getBitmap();
                    final int bmpHeight = bmp.getHeight();
                    final int bmpWidth = bmp.getWidth();
                    // Scales the height to the view's width. Example: a 320x50 bitmap in a
                    // 640-pixel-wide view gives 50*640/320 = 100 pixels.
                    p.height = bmpHeight * logo.getWidth() / bmpWidth;

                    frameAnimation.start();
                }

                logo.requestLayout();
            }

            // Reschedules the next toggle. onPause removes these callbacks, which ends the chain.
            AbstractBaseApplication.backgroundHandler.postDelayed(tickerRunnable, downloadTime);
        }
    };

    public EditableTabActivity() {
    }

    private Context asContext() {
        return EditableTabActivity.this;
    }

    private AppContext getDataStore() {
        return getAppInstance().getConfigManager();
    }

    /**
     * Builds a resource name from the given one: it appends "_light", lower-cases the result,
     * turns spaces into underscores and drops dots. Example: "ic_tab_U.S. Stocks" becomes
     * "ic_tab_us_stocks_light". getIdentifier returns 0 when no such drawable exists.
     */
    public static int lightDrawableId(String drawable) {
        drawable = drawable + "_light";
        drawable = drawable.toLowerCase(Locale.US);
        drawable = drawable.replaceAll(" ", "_");
        drawable = drawable.replace(".", "");
        return AbstractBaseApplication.appResources.getIdentifier(drawable, "drawable", AbstractBaseApplication.appContext.getPackageName());
    }

    /**
     * Tries a tab icon named after the quote first. Only when none exists does it fall back to a
     * country flag, which is then recorded in flagIconIds.
     */
    public static int tabIconFor(ItemWrapper quote) {
        int resId = 0;

        resId = lightDrawableId("ic_tab_" + quote.getName());

        if (resId == 0 && quote.getCountryCode() != null) {
            resId = flagDrawableId("ic_flag_" + quote.getCountryCode().toLowerCase(Locale.US));

            if (resId != 0) {
                flagIconIds.put(resId, true);
            }
        }
        return resId;
    }

    /**
     * Same naming as lightDrawableId with the "ic_tab_" prefix added, except that dots are kept.
     * Example: "My List" becomes "ic_tab_my_list_light".
     */
    public static int tabIconId(final String quoteName) {
        String keyResult = "ic_tab_" + quoteName;

        keyResult = keyResult + "_light";
        keyResult = keyResult.toLowerCase(Locale.US);
        keyResult = keyResult.replaceAll(" ", "_");

        return AbstractBaseApplication.appResources.getIdentifier(keyResult, "drawable", AbstractBaseApplication.appContext.getPackageName());
    }

    /**
     * Records the id in flagIconIds only when a drawable was found and the name is a flag name, so
     * addTabView tints it as a flag.
     */
    public static int flagDrawableId(final String flagKey) {
        int result = AbstractBaseApplication.appResources.getIdentifier(flagKey, "drawable", AbstractBaseApplication.appContext.getPackageName());

        if (result != 0 && flagKey.contains("ic_flag_")) {
            flagIconIds.put(result, true);
        }

        return result;
    }

    private UserAccount getUserAccount() {
        return getAppInstance().getUserProfile();
    }

    /**
     * A purely numeric key returns 0 without a lookup. A number too large for int, such as
     * "99999999999", throws NumberFormatException and so is still looked up as a name.
     */
    public static int stringIdFor(String key, String pname) {
        try {
            Integer.parseInt(key);
            return 0;
        } catch (Exception e) {
        }

        // remove space characters
        StringBuilder sb = new StringBuilder();
        char c;
        for (int i = 0; i < key.length(); i++) {
            c = key.charAt(i);
            if (c != ' ')
                sb.append(c);
        }

        // Example: "Euro Stoxx" loses its spaces and is lower-cased to "eurostoxx" before the
        // string lookup.
        final String key2 = sb.toString().toLowerCase(Locale.US);
        return AbstractBaseApplication.appResources.getIdentifier(key2, "string", pname);
    }

    /**
     * True only when the current child is a quote list that asks for the detail placeholder. Any
     * other child gives false.
     */
    private boolean isQuoteListShown() {
        Activity a = getCurrentActivity();
        boolean result = false;

        if (a instanceof AbstractQuoteListActivity) {
            result = ((AbstractQuoteListActivity) a).shouldShowDetailPlaceholder();
        }

        return result;
    }

    public static void onTabsChanged(boolean canEdit) {

    }

    /**
     * The default is the display name, or the name when no display name exists. User lists keep
     * that value unchanged.
     */
    public static String tabTitle(final ItemWrapper quote, final String pname) {
        int stringResourceId = 0;

        String title = quote.getDisplayName() != null ? quote.getDisplayName() : quote.getName();

        if (!quote.isUserList()) {
            if (quote.getDisplayName() != null) {
                // A translation is looked up by the display name when present, otherwise by the
                // name.
                stringResourceId = AppUtils.getStringResourceId(quote.getDisplayName(), pname);
            } else if (quote.getName() != null) {
                stringResourceId = AppUtils.getStringResourceId(quote.getName(), pname);
            }

            if (stringResourceId != 0) {
                title = AbstractBaseApplication.appResources.getString(stringResourceId);
            } else if (!quote.isUserList() && quote.getName().contains(" ")) {
                int end = quote.getName().lastIndexOf(" ");
                String after = quote.getName().substring(end + 1);

                if (after.length() == 2) {
                    String before = quote.getName().substring(0, end);
                    int beforeId = stringIdFor(before, pname);

                    if (beforeId != 0) {
                        title = AbstractBaseApplication.appResources.getString(beforeId) + after;
                    }

                }
            }
        }

        return title;
    }

    /**
     * Posts to the UI thread. When the overlay is enabled, it sends a group request if the user
     * has no group yet, or refreshes the existing group.
     */
    private void refreshTabBadge() {
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (getSessionData().getPreferences().isOverlayEnabled()) {
                    if (getUserAccount().getUserGroup() == null) {
                        getAppInstance().getAppConfig().getGroupRequest().send();
                    } else {
                        getUserAccount().getUserGroup().refresh();
                    }

                    getNoHandler();
                }
            }
        });
    }

    public static AppBridge getNoHandler() {
        return null;
    }

    /**
     * onCreate stops all setup when this returns false.
     */
    private boolean hasValidIntent() {
        return BaseActivity.redirectIfNotLoggedIn(this, getIntent());
    }

    AbstractBaseApplication getAppInstance() {
        return (AbstractBaseApplication) getApplication();
    }

    /**
     * Inflates the layout first if needed, because onContentChanged is what assigns tabHost.
     */
    public EditableTabHost getTabHost() {
        ensureContentView();
        return tabHost;
    }

    public EditableTabWidgetList getTabWidgetList() {
        return tabHost.getTabWidgetList();
    }

    /** Shows or hides the bar of tabs. */
    public void setTabBarVisible(boolean visible) {
        // GONE also removes the bar from layout, so the content takes its space.
        findViewById(ViewIds.tabBar).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final BaseAppController getSessionData() {
        return getAppInstance().getAppSession();
    }

    @Override
    public void onSyncFinished(boolean refresh) {
        // Tabs are reloaded only when the sync was not a refresh.
        if (!refresh) {
            refreshTabsAsync();
        }
    }

    @Override
    public void onEditModeChanged(boolean canEdit) {
        // Tabs are reloaded only when editing becomes possible, not when it ends.
        if (canEdit) {
            refreshTabsAsync();
        }
    }

    @Override
    public void onTabAdded(Portfolio tab) {

    }

    @Override
    public void onHoldingChanged(Holding holding, Portfolio userTab) {

    }

    @Override
    public void onTabsCleared() {

    }

    @Override
    public void attachBaseContext(Context base) {
        // Wraps the base context in the chosen language before any resources are read, so every
        // string this activity loads uses that language.
        super.attachBaseContext(LocaleUtils.applyLanguage(base, QuoteNavigator.languageCode));
    }

    public final void loadTextColor() {
        textColor = QuoteNavigator.getAppSettings().getTicks().getTextColor();
    }

    public final void applyTabColors() {
        // The bar background comes from the widget list's drawable for the argument false, and
        // both divider lines use the tick background color.
        findViewById(ViewIds.tabBar).setBackgroundDrawable(getTabWidgetList().getBackgroundDrawable(false));
        findViewById(ViewIds.tabBarTopLine).setBackgroundColor(QuoteNavigator.getAppSettings().getTicks().getBackgroundColor());
        findViewById(ViewIds.tabBarBottomLine).setBackgroundColor(QuoteNavigator.getAppSettings().getTicks().getBackgroundColor());
        ((TextView) findViewById(ViewIds.tabBarTitle)).setTextColor(textColor);
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        // Request 123 belongs to pendingAction, which runs only on RESULT_OK. It is cleared either
        // way, so a cancelled flow is not replayed later. Other requests go to the superclass.
        if (request == 123) {
            if (result == RESULT_OK && pendingAction != null) {
                pendingAction.run();
            }

            pendingAction = null;
        } else {
            super.onActivityResult(request, result, data);
        }
    }

    @Override
    public void onChildTitleChanged(Activity childActivity, CharSequence title) {
        // Only do this if the child is the one currently running
        if (getLocalActivityManager().getCurrentActivity() == childActivity) {
            // The title goes to the selected tab's indicator only when that indicator is a
            // TextView. Any other indicator view is left unchanged.
            View parent = tabHost.getSelectedTabView();

            if (parent != null) {
                if (parent instanceof TextView) {
                    ((TextView) parent).setText(title);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The popup is dismissed before the new configuration applies, and the change is then
        // forwarded to the running child.
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }

        getLocalActivityManager().getCurrentActivity().onConfigurationChanged(newConfig);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs after each setContentView. The layout must contain android.R.id.tabhost, otherwise
        // the activity fails with a RuntimeException.
        tabHost = (EditableTabHost) findViewById(android.R.id.tabhost);

        if (tabHost == null) {
            throw new RuntimeException(
                    "Your content must have a TabHost whose id attribute is " +
                            "'android.R.id.tabhost'");
        }
        // The host gets the group's local activity manager so it can run tab content as child
        // activities.
        tabHost.attachActivityManager(this.getLocalActivityManager());
        tabHost.setTabChangedListener(new EditableTabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(int currentTab, String tabId) {
                refreshTabBadge();

                UserAccount userAccount = getSessionData().getSession();
                SharedPreferences prefs = PreferenceStore.getPreferences(AbstractBaseApplication.appContext, userAccount);

                // The license checker reloads only when it has a period id and the user moves away
                // from a previously recorded tab. This comparison has to come before setTitle
                // below, otherwise the stored title would always equal the new tab id.
                if (licenseChecker != null && licenseChecker.getPeriodId() != 0) {
                    String lastTabId = QuoteNavigator.getTitle();

                    if (!"".equals(lastTabId) && !lastTabId.equals(tabId)) {
                        licenseChecker.reload();
                    }
                }

                // Records the new tab id as the shared title, which onResume, onPause and loadTabs
                // all use to find the current tab.
                QuoteNavigator.setTitle(tabId);

                // The overlay follows the new child. It is shown for a quote list that wants the
                // placeholder and hidden otherwise.
                if (PlaceholderOverlay.current != null) {
                    if (isQuoteListShown()) {
                        tabManager.show();
                    } else {
                        tabManager.hide();
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dark or light mode follows the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

        final String notification_post = "android.permission.POST_NOTIFICATIONS";
        // Request code 1000. The dialog appears only when the permission is currently denied.
        requestPermission(notification_post, 1000);

        if (!hasValidIntent()) {
            return;
        }

        // The rate dialog (id 7) is offered only on a fresh start, not when the activity is
        // recreated from saved state.
        if (savedInstanceState == null) {
            showDialog(7, null);
        }

        session = getSessionData();
        // Each addFlags call checks the flags accumulated so far. Flag 8 schedules a tab reload on
        // the UI thread. Flag 2048 or 4096 restarts the activity. Flag 64 opens the interests page
        // or restarts.
        eventListener = new BitFlags() {
            @Override
            public synchronized void addFlags(int flags) {
                super.addFlags(flags);

                if (eventListener.hasAllFlags(8)) {
                    ((Activity) EditableTabActivity.this.asContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // When 8192 was also set, the session's tabs are cleared and rebuilt
                            // from the user's preferences before the reload.
                            if (eventListener.hasAllFlags(8192)) {
                                session.getTradingDataRepo().getTabs().clear();
                                final TabManager tabManager = session.getTradingDataRepo();
                                tabManager.restoreTabs(PreferenceStore.getPreferences(EditableTabActivity.this, session.getSession()),
                                        EditableTabActivity.this.getDataStore(),
                                        EditableTabActivity.this);
                            }

                            // All accumulated flags are cleared before the reload, so the restore
                            // above runs only once per batch.
                            clearFlags();
                            loadTabs(false);

                            // The child with id "Markets" is cast to EditTabsActivity and told to
                            // reload. Nothing happens when that child is not running.
                            final EditTabsActivity edit = (EditTabsActivity) getLocalActivityManager().getActivity("Markets");
                            if (edit != null) {
                                edit.reloadTabs();
                            }
                        }
                    });
                }

                if (eventListener.hasAllFlags(2048) ||
                        eventListener.hasAllFlags(4096)) {
                    // Restarts with the same intent: it finishes this instance, starts a new one
                    // and removes the transition animation.
                    final Intent launchIntent = getIntent();
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    finish();
                    startActivity(launchIntent);
                    overridePendingTransition(0, 0);
                }

                if (eventListener.hasAllFlags(64)) {

                    if (AppUtils.shouldShowInterestPage(EditableTabActivity.this, session)) {
                        final Intent intent = new Intent();
                        intent.setClass(asContext(), UserInterestsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                    } else {
                        final Intent launchIntent = getIntent();
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        finish();
                        startActivity(launchIntent);
                        overridePendingTransition(0, 0);
                    }
                }
            }
        };

        ListenerRegistry2.getInstance().addListener(eventListener);

        appSettings = AbstractBaseApplication.getActiveSession();

        // The theme must be set before setContentView inflates views. An unrecognized theme name
        // keeps the theme from the manifest.
        if ("Black".equals(appSettings.getTheme())) {
            setTheme(ThemeStyles.black);
        } else if ("White".equals(appSettings.getTheme())) {
            setTheme(ThemeStyles.white);
        } else if ("Blue".equals(appSettings.getTheme())) {
            setTheme(ThemeStyles.blue);
        } else if ("Gray".equals(appSettings.getTheme())) {
            setTheme(ThemeStyles.gray);
        } else if ("NetStationDark".equals(appSettings.getTheme())) {
            setTheme(ThemeStyles.terminalDark);
        } else if ("DirectFX".equals(appSettings.getTheme())) {
            setTheme(ThemeStyles.brokerThemeOne);
        } else if ("CFH".equals(appSettings.getTheme())) {
            setTheme(ThemeStyles.brokerThemeTwo);
        } else if ("VantageFX".equals(appSettings.getTheme())) {
            setTheme(ThemeStyles.brokerThemeThree);
        } else if ("NoorLight".equals(appSettings.getTheme())) {
            setTheme(ThemeStyles.partnerLight);
        } else if ("NoorDark".equals(appSettings.getTheme())) {
            setTheme(ThemeStyles.partnerDark);
        }

        storedConfig = QuoteNavigator.languageCode;

        setContentView(LayoutIds.activityEditableTabs);

        pendingActivityName = getIntent().getStringExtra("activity_name_to_open");
        SharedPreferences prefs = PreferenceStore.getPreferences(this, getUserAccount());

        // isTradingUser defaults to whether the user's group is active, which is false with no
        // user. A stored "showNewsInWk" preference overrides that default.
        UserAccount di = AppContext.getInstance().getUser();
        boolean isTrader = (di != null) ? di.isUserGroupActive() : false;

        if (prefs == null) {
            QuoteNavigator.isTradingUser = isTrader;
        } else {
            QuoteNavigator.isTradingUser = prefs.getBoolean("showNewsInWk", isTrader);
        }

        FrameLayout tabContentView = (FrameLayout) findViewById(ViewIds.tabContent);

        if (QuoteNavigator.getAppSettings() != null) {
            tabContentView.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
        }

        backgroundLayout = (FrameLayout) findViewById(ViewIds.bannerAnimation);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // The display rotation decides whether portrait or landscape ad frames are loaded.
        applyBackgroundAnimation(backgroundLayout, display.getRotation());

        tabManager = getAppInstance().createOverlay(this, getSessionData());

        EditableTabHost h = getTabHost();

        SlidingDrawer drawer = (SlidingDrawer) findViewById(ViewIds.slidingDrawer);
        h.setDrawer(drawer);

        // Order matters here: the text color is loaded before the colors are applied, and both
        // happen before loadTabs(true) builds and selects the tabs.
        loadTextColor();
        applyTabColors();
        loadTabs(true);

        // The soft keyboard neither resizes nor pans the window.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        BaseAppController sessionData = session;
        TradingAccountService tradeService = sessionData.getTradingSession();
        List<VeldeFenTradingAccount> accounts = tradeService.getAccountRegistry().getAccounts();

        String text = "";

        licenseChecker = sessionData.getDataSource();

        String issue;

        // The license title comes from the app config when set, otherwise from a string resource.
        if (getAppInstance().getAppConfig().getLicenseInfo().getTitle() != null) {
            issue = getAppInstance().getAppConfig().getLicenseInfo().getTitle();
        } else {
            issue = this.getString(StringRes.licenseTitle);
        }

        // The checker must be started before its period id is read.
        licenseChecker.start(this, issue);

        final int periodId = licenseChecker.getPeriodId();
        boolean liveAccount = AccountStorage2.containsLiveAccount(accounts);

        // Any live trading account puts the session into the paused state.
        if (liveAccount) {
            sessionData.setPausedState(true);
        }

        // The license overlay appears only with a non-zero period, no live account and the overlay
        // enabled.
        if (FlagUtils.isNonZero(periodId) && !liveAccount) {
            if (sessionData.getPreferences().isOverlayEnabled() == true) {
                if (getAppInstance().getAppConfig().getLicenseInfo().getMessage() != null) {
                    text = getAppInstance().getAppConfig().getLicenseInfo().getMessage();
                } else {
                    text = getString(StringRes.licenseMessage);
                }

                overlayLayout = (FrameLayout) findViewById(ViewIds.overlayContainer);

                getAppInstance().showLicenseOverlay();

                refreshTabBadge();
            }

            licenseChecker.setListener(new DisplayTimestampHelper.Callback() {
            });
        }

        // Handles the launch intent here. Later intents arrive through onNewIntent.
        handleIntent(getIntent());

        // The tab host is attached to the application except in white-label builds or while the
        // license checker is displayed.
        if (!(getApplication() instanceof WhiteLabelApplication) && !(licenseChecker.isDisplayed())) {
            ((BaseApplication) getApplicationContext()).attachTabHost(EditableTabActivity.this, getTabHost());
        }

        // Tab-change callbacks are received only when the portfolio workspace is enabled.
        // onDestroy removes this listener whenever a session exists.
        if (session.getWorkspaces().contains("com.veldefen.portfolio")) {
            session.getTradeService().addListener(EditableTabActivity.this);
        }

        if (session.getWorkspaces().contains("com.veldefen.trading")) {
            final AbstractBaseApplication app = (AbstractBaseApplication) getApplication();
            final Countable dataProvider = app.getConfigManager().getDataProvider();
            final AbstractShortMapper mapper = app.getShortMapper();
            final TradingSession authToken = tradeService.core().getActiveSession();

            // Quotes are prefetched only with an active trading session. On success each returned
            // workspace item's quote is requested; errors are ignored.
            if (authToken != null) {
                new TradingQuotesTask(EditableTabActivity.this, tradeService.getTradeModule(), authToken, dataProvider,
                        app.getAppSession(), mapper, true) {
                    @Override
                    public void onStarted() {

                    }

                    @Override
                    public void onDownloadError(Exception error, TradingSession authToken, List userIds) {

                    }

                    @Override
                    public void onDownloadSuccess(TradingSession authToken, WorkspaceItems requests) {
                        final Iterator<WorkspaceItem> i = requests.getItems().iterator();

                        while (i.hasNext()) {
                            sessionData.getRequestHelper().getQuoteItem(i.next());
                        }
                    }
                }.execute(app.getExecutor());
            }
        }


        final KycStateStore kyc = getAppInstance().getVerificationRepository();
        final KycStatus status = kyc.getStatus();

        // The verification dialog (id 40) appears only when the KYC state is not loading and is
        // neither approved nor submitted, which includes a null status.
        if (!kyc.isLoading()) {
            if (status != KycStatus.APPROVED && status != KycStatus.SUBMITTED) {
                showDialog(40, null);
            }
        }
    }

    /**
     * Any title and message passed in the arguments are applied first, so the cases below can
     * overwrite them. Ids 7 and 32 delegate to helpers, 33 yields no dialog, 5 builds the rate
     * prompt, 40 the verification prompt, 10 a loading dialog, and any other id goes to the
     * superclass.
     */
    @Override
    public Dialog onCreateDialog(final int dialogID, final Bundle args) {
        final ThemedAlertDialog dialog = new ThemedAlertDialog(this);
        LoadingDialog ld;
        String dialogTitle = null;
        String dialogMessage = null;

        if (args != null) {
            dialogTitle = args.getString("com.veldefen.extra_dialog_title");
            dialogMessage = args.getString("com.veldefen.extra_dialog_message");
        }

        if (dialogTitle != null) {
            dialog.setTitle(dialogTitle);
        }

        if (dialogMessage != null) {
            dialog.setMessage(dialogMessage);
        }

        switch (dialogID) {
            case 7:
                return RateAppDialogs.maybeShowRateDialog(this);
            case 33:
                return null;
            case 5:
                dialog.setMessage(AbstractBaseApplication.appResources.getString(StringRes.rateAppMessage));

                // Opens the store listing for the app's package. Without a store app a toast is
                // shown instead. Both paths remove the dialog so the next request builds it fresh.
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, AbstractBaseApplication.appResources.getString(StringRes.rateAppButton), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        try {
                            AppInfo s = AppContext.getInstance().getAppInfo();
                            String rateThemePackageName = s.getPackageName();

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("market://details?id=" + rateThemePackageName));
                            EditableTabActivity.this.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(getApplicationContext(), StringRes.storeNotFound, Toast.LENGTH_LONG).show();
                        }

                        removeDialog(dialogID);

                    }
                });

                dialog.setButton(DialogInterface.BUTTON_POSITIVE, AbstractBaseApplication.appResources.getString(StringRes.rateAppDismiss), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        removeDialog(dialogID);
                    }
                });
                return dialog;
            case 32:
                return PremiumDialog.createPremiumDialogIfNeeded(this);
            case 40:
                dialog.setTitle("Verify your account");
                dialog.setMessage("Complete account verification to enable transfers.");

                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Complete Verification", (d, w) -> {
                    onVerifyClicked(dialogID, d, w);
                });

                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Skip", (d, w) -> {
                    onSkipClicked(d, w);
                });

                return dialog;
            case 10:
                ld = new LoadingDialog(this);
                ld.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ld.setMessage(AbstractBaseApplication.appResources.getString(StringRes.loadingMessage));
                // The loading dialog cannot be dismissed with back.
                ld.setCancelable(false);
                return ld;
            default:
                return super.onCreateDialog(dialogID, args);
        }
    }

    /**
     * Starts verification and removes dialog 40, so a later showDialog(40) rebuilds it.
     */
    public final void onVerifyClicked(final int dialogID, final DialogInterface dialog, final int which) {
        final Intent intent = new Intent();
        intent.setClass(this, VerificationActivity.class);
        startActivity(intent);
        removeDialog(dialogID);
    }

    /**
     * Marks the KYC state as loading, which makes onCreate's check skip the verification dialog.
     */
    public final void onSkipClicked(final DialogInterface dialog, final int which) {
        acceptDisclaimer();
    }

    @Override
    public void onDestroy() {
        // The activity is deregistered from the app before teardown, and both listeners are
        // removed so they no longer hold references to this instance.
        getAppInstance().clearCurrentActivity(this);
        super.onDestroy();

        ListenerRegistry2.getInstance().removeListener(eventListener);

        if (session != null) {
            session.getTradeService().removeListener(this);
        }

        eventListener = null;
        session = null;
    }

    public final void acceptDisclaimer() {
        getAppInstance().getVerificationRepository().setLoading(true);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key toggles the popup only when the layout has a menu button and the key press
        // was not canceled. Otherwise the superclass handles it.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            View tabButton = findViewById(ViewIds.menuButton);
            if (tabButton != null) {
                if ((event.getFlags() & KeyEvent.FLAG_CANCELED) != KeyEvent.FLAG_CANCELED) {
                    verticalMenu(tabButton);
                    return true;
                }
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents that carry an action are handled. getIntent() still returns the launch
        // intent, because setIntent is not called here.
        if (intent.getAction() != null) {
            handleIntent(intent);
        }
    }

    @Override
    public void onPause() {
        // Stops the banner ticker and saves the current tab id as "last_tab_id" on a separate
        // thread. commit writes synchronously but off the UI thread.
        AbstractBaseApplication.backgroundHandler.removeCallbacks(tickerRunnable);
        getAppInstance().clearCurrentActivity(this);
        final BaseAppController appSession = getSessionData();

        if (appSession != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    UserAccount userAccount = appSession.getSession();
                    SharedPreferences prefs = PreferenceStore.getPreferences(AbstractBaseApplication.appContext, userAccount);
                    prefs.edit().putString("last_tab_id", QuoteNavigator.getTitle()).commit();
                }
            }).start();
        }

        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        ensureContentView();

        // Selects the first tab when nothing was selected during creation.
        if (tabHost.getSelectedTab() == -1) {
            tabHost.selectTab(0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Permission results are forwarded to the running child, which may be the one that asked.
        if (getCurrentActivity() != null) {
            getCurrentActivity().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);

        ensureContentView();

        // Restores the tag saved by onSaveInstanceState. When that selects nothing, savedTabId is
        // tried before savedTabIndex.
        String cur = state.getString("currentTab");

        if (cur != null) {
            tabHost.selectTabByTag(cur);
        }

        if (tabHost.getSelectedTab() < 0) {
            if (savedTabId != null) {
                tabHost.selectTabByTag(savedTabId);
                return;
            }

            if (savedTabIndex >= 0) {
                tabHost.selectTab(savedTabIndex);
            }
        }
    }

    @Override
    public void onResume() {
        // Server alerts are checked against the session's current accounts before anything else.
        AppUtils.checkServerAlerts(session, session.getTradingSession().getAccountRegistry().getAccounts());
        boolean is_authenticated = getSessionData().getSession().isAuthenticated();

        String currentTabOnTabHost = getTabHost().getSelectedTabTag();

        // Reselects the shared title when the host's selection has drifted from it, for example
        // after another screen changed the title.
        if (currentTabOnTabHost != null && !currentTabOnTabHost.equals(QuoteNavigator.getTitle())) {
            getTabHost().selectTabByTag(QuoteNavigator.getTitle());
        }

        // Restarts when the settings object was replaced, compared by reference so an equal copy
        // still counts, or when the language changed. Neither applies when this activity is nested
        // inside another EditableTabActivity. The rest of onResume still runs after finish.
        if ((appSettings != QuoteNavigator.getAppSettings() && !(this.getParent() instanceof EditableTabActivity))
                || (QuoteNavigator.languageCode != null && !QuoteNavigator.languageCode.equals(storedConfig) &&
                !(this.getParent() instanceof EditableTabActivity))) {

            final Intent launch = getIntent();
            finish();
            startActivity(launch);
        }
        else if (is_authenticated && getSessionData().getSettingsRegistry().getBanner() != null) {
            // Removing before posting keeps only one ticker chain alive.
            AbstractBaseApplication.backgroundHandler.removeCallbacks(tickerRunnable);
            AbstractBaseApplication.backgroundHandler.post(tickerRunnable);
        }

        getAppInstance().setCurrentActivity(this);
        super.onResume();

        // Phones in landscape go fullscreen, while tablets and portrait keep the status bar.
        if (!AbstractBaseApplication.isTablet && AbstractBaseApplication.appResources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }

        if (pendingActivityName != null) {
            try {
                // Launches the requested class with the launch extras. A missing class is logged
                // and skipped, and the name is cleared either way, so it is tried at most once.
                final Class<?> activtyClass = Class.forName(pendingActivityName);
                final Intent intent = new Intent(EditableTabActivity.this, activtyClass);
                intent.putExtras(getIntent());
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            pendingActivityName = null;
        }

        // Records the overlay the first time one exists, then updates its visibility as the tab
        // change listener does.
        if (QuoteNavigator.overlayView == null) {
            QuoteNavigator.overlayView = PlaceholderOverlay.current;
        }

        if (PlaceholderOverlay.current != null) {
            if (isQuoteListShown()) {
                tabManager.show();
            } else {
                tabManager.hide();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Nothing is stored when no tab is selected, so onRestoreInstanceState then uses its
        // fallbacks.
        String cur = tabHost.getSelectedTabTag();

        if (cur != null) {
            outState.putString("currentTab", cur);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Builds one tab indicator and spec. Flag icons get the icon color, while other icons get the
     * tick line and grid colors. The indicator line shows when fallback is true. "Sign In" and
     * "Sign Out" tabs get click actions instead of content.
     */
    public final void addTabView(final BaseAppController appSession, final TabItem tab, boolean fallback) {
        final EditableTabHost tabHost = getTabHost();
        View tabView = LayoutInflater.from(this).inflate(LayoutIds.tabIndicator, getTabWidgetList(), false);

        TextView nameView = (TextView) tabView.findViewById(ViewIds.tabTitle);
        nameView.setText(tab.getName());
        nameView.setTextColor(ViewUtils.getTabTextColor(appSettings, true));

        if (AbstractBaseApplication.getRegularTypeface() != null) {
            nameView.setTypeface(AbstractBaseApplication.getRegularTypeface());
        }

        ImageView imageView = (ImageView) tabView.findViewById(ViewIds.tabIcon);
        int midColor = appSettings.getMidColorResolved();

        // Identity comparison works because put(id, true) autoboxes to Boolean.TRUE. An unknown id
        // yields null, so it falls to the else branch.
        if (flagIconIds.get(tab.getIconId()) == Boolean.TRUE) {
            imageView.setImageDrawable(ViewUtils.tintedDrawable(tab.getIconId(), appSettings.getColors().getIconColor(), ColorUtils.setAlpha(midColor, 99)));
        } else {
            imageView.setImageDrawable(ViewUtils.tintedDrawable(tab.getIconId(), appSettings.getTicks().getLineColor(), appSettings.getTicks().getGridColor()));
        }

        tabView.findViewById(ViewIds.tabIndicatorLine).setVisibility(
                fallback ? View.VISIBLE : View.GONE);

        EditableTabHost.TabSpec newTabSpec = tabHost.createTabSpec(tab.getId());
        newTabSpec.setIndicator(tabView);

        if ("Sign In".equals(tab.getId())) {
            newTabSpec.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (appSession != null) {
                        // Clicking the "Sign In" tab runs a LogoutTask for the current session.
                        // Nothing happens without a session.
                        new LogoutTask(EditableTabActivity.this, AppContext.getInstance(), appSession.getSession(), null).execute(AppContext.getInstance().getExecutor());
                    }
                }
            });
        } else if ("Sign Out".equals(tab.getId())) {
            newTabSpec.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    UserAccount userAccount = appSession.getSession();
                    AlertDialogHelper alert = new AlertDialogHelper(EditableTabActivity.this, getDataStore(), userAccount);
                    // The "Sign Out" tab asks for confirmation through AlertDialogHelper before
                    // anything happens.
                    alert.showConfirmDialog(getString(StringRes.signOutMessage), StringRes.signOutButton, StringRes.cancel);
                }
            });
        } else {
            newTabSpec.setContent(tab.createIntent(appSession, this));
        }

        tabHost.addTabSpec(newTabSpec);
    }

    public final void ensureContentView() {
        // Inflates only when tabHost is still unset. onContentChanged then assigns it or throws.
        if (tabHost == null) {
            setContentView(LayoutIds.editableTabs);
        }
    }

    /**
     * Rebuilds every tab from the session's list and then selects one: an index when one was
     * chosen, otherwise a tag.
     */
    public void loadTabs(boolean restoreLast) {
        final EditableTabHost tabHost = getTabHost();
        tabHost.removeAllTabs();

        WorkspaceController workspace = this.session.getSettingsRegistry();
        UserAccount di = this.session.getSession();

        String startupTabId = QuoteNavigator.getTitle();
        SharedPreferences prefs = PreferenceStore.getPreferences(this, di);

        // The shared title wins. When it is blank, the saved "last_tab_id" is used, so a blank
        // title with a saved "News" selects "News".
        String titleToActivate = StringUtils2.isBlank(startupTabId) ? prefs.getString("last_tab_id", "") : startupTabId;
        // The saved index is read only when no title is known. It is removed after reading, so it
        // applies to one load.
        int indexToActivate = StringUtils2.isBlank(titleToActivate) ? prefs.getInt("last_tab_index",
                -1) : -1;

        if (indexToActivate > -1) {
            prefs.edit().remove("last_tab_index").apply();
        }

        // After an auto-login by a logged-in user on the initial load, both saved choices are
        // discarded, so the workspace's current tab decides instead.
        if (this.session.getSettingsRegistry().getUserSettings().getAutoLogin().getTimestamp() > 0 && di != null && di.isLoggedIn() && restoreLast) {
            indexToActivate = -1;
            titleToActivate = "";
        }

        for (final TabItem tab : (List<TabItem>) this.session.getTradingDataRepo().getTabs()) {
            final ItemWrapper quote = workspace.getStudyByName(tab.getId());
            int iconId = 0;

            if (tab.getIconId() == 0) {
                // The tab id is lower-cased and its spaces become underscores, so "Alert Manager"
                // looks up "ic_tab_alert_manager_light".
                iconId = EditableTabActivity.lightDrawableId("ic_tab_" + tab.getId().toLowerCase(Locale.US).replaceAll(" ", "_"));

                if (iconId != 0) {
                    tab.setIconId(iconId);
                } else {
                    // Without a tab icon, the fallbacks are tried in order: the quote's country
                    // flag, the flag of its parent's country, then the "My List" icon for user
                    // lists.
                    if (quote != null) {
                        if (quote.getCountryCode() != null) {
                            iconId = EditableTabActivity.flagDrawableId("ic_flag_" + quote.getCountryCode().toLowerCase(Locale.US));
                            tab.setIconId(iconId);
                        } else if (quote.getParentName() != null) {
                            ItemWrapper underlying = workspace.getStudyByName(quote.getParentName());

                            if (underlying != null && underlying.getCountryCode() != null) {
                                iconId = EditableTabActivity.flagDrawableId("ic_flag_" + underlying.getCountryCode().toLowerCase(Locale.US));
                                tab.setIconId(iconId);
                            }
                        } else if (quote.isUserList()) {
                            iconId = EditableTabActivity.tabIconId("My List");
                            tab.setIconId(iconId);
                        }
                    } else if (tab.getId().equalsIgnoreCase("News")) {
                        iconId = EditableTabActivity.tabIconId("News");
                        tab.setIconId(iconId);
                    } else if (tab.getId().equalsIgnoreCase("Alert Manager")) {
                        iconId = EditableTabActivity.tabIconId("Alert Manager");
                        tab.setIconId(iconId);
                    } else if (tab.getId().equalsIgnoreCase("Markets")) {
                        iconId = EditableTabActivity.tabIconId("Markets");
                        tab.setIconId(iconId);
                    } else if (tab.getId().equalsIgnoreCase("MT4")) {
                        iconId = IconIds.icTabMt4;
                        tab.setIconId(iconId);
                    } else {
                        tab.setIconId(EditableTabActivity.lightDrawableId("ic_tab_default_wk"));
                    }
                }
            }

            // Catches flag or name lookups that returned 0, so every tab ends with the default
            // icon at worst.
            if (tab.getIconId() == 0) {
                tab.setIconId(EditableTabActivity.lightDrawableId("ic_tab_default_wk"));
            }

            // Studies take their title from tabTitle. Other tabs keep their name unless a
            // translation exists for the id.
            if (quote != null) {
                tab.setName(tabTitle(quote, this.getPackageName()));
            } else {
                // Try and find a translation.
                int nameResId = AppUtils.getStringResourceId(tab.getId(), this.getPackageName());

                if (nameResId != 0) {
                    tab.setName(this.getResources().getString(nameResId));
                }

                // A matching portfolio tab is given the same visibility as the tab entry.
                if (this.session.getWorkspaces().contains("com.veldefen.portfolio")) {
                    final Portfolio userTab = session.getTradeService().findTab(tab.getId());

                    if (userTab != null) {
                        userTab.setVisible(tab.isVisible());
                    }
                }
            }

            // Only visible tabs get an indicator. The first one whose id matches the workspace's
            // current name becomes the target when nothing else was chosen. It is recorded as the
            // shared title unless it is "Sign In" or "Sign Out".
            if (tab.isVisible()) {
                addTabView(this.session, tab, true);

                // If no startup tab is defined, use the workspace's current tab
                if (StringUtils2.isBlank(titleToActivate) && indexToActivate == -1 &&
                        workspace.getCurrentName() != null &&
                        tab.getId().equalsIgnoreCase(workspace.getCurrentName())) {
                    titleToActivate = tab.getId();

                    if ("Sign In".equals(titleToActivate)
                            || "Sign Out".equals(titleToActivate)) {
                        // don't update the last selected tabName
                    } else {
                        QuoteNavigator.setTitle(tab.getId());
                    }
                }
            }
        }

        // A remembered index takes precedence over a tag.
        if (indexToActivate != -1) {
            tabHost.selectTab(indexToActivate);
        } else {
            tabHost.selectTabByTag(titleToActivate);
        }

        // The host is relaid out only once it has a measured width.
        if (tabHost.needsRelayout() && tabHost.getMeasuredWidth() > 0) {
            tabHost.relayout(tabHost.getMeasuredWidth());
        }
    }

    /**
     * Builds a looping animation and installs it as the banner background. Every ad zip adds its
     * portrait images at 0 or 180 degrees, or its landscape images at 90 or 270, and each frame
     * lasts the zip's duration in seconds times 1000. Without an ad the background is left as is.
     */
    public final void applyBackgroundAnimation(FrameLayout refreshLayout, final int rotation) {
        AppContext appData = AppContext.getInstance();
        BackgroundAd backgroundAd = appData.getAdManager().getBackgroundAd();

        if (backgroundAd != null) {
            final AnimationDrawable mFrameAnimation = new AnimationDrawable();

            mFrameAnimation.setOneShot(false);
            refreshLayout.setBackgroundDrawable(mFrameAnimation);

            for (AdZipLoader adZip : (List<AdZipLoader>) backgroundAd.getAdZips()) {
                if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                    for (AdImage image : (List<AdImage>) adZip.getPortraitImages()) {
                        mFrameAnimation.addFrame(new BitmapDrawable(image.getBitmap()), adZip.getDuration() * 1000);
                    }
                }

                if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                    for (AdImage image : (List<AdImage>) adZip.getLandscapeImages()) {
                        mFrameAnimation.addFrame(new BitmapDrawable(image.getBitmap()), adZip.getDuration() * 1000);
                    }
                }
            }
        }
    }

    /**
     * An intent without extras is ignored. A deposit notification is only tracked. A purchase
     * intent, when the subscription workspace is enabled, waits for the disclaimer flow to finish
     * before launching the purchase. A purchase intent with only the show workspace enabled
     * launches the purchase directly.
     */
    public final void handleIntent(Intent i) {
        Bundle extras = i.getExtras();

        if (extras != null) {
            if ("com.veldefen.DEPOSIT_NOTIFICATION".equals(i.getAction())) {
                final String name = extras.getString("username");
                final String amount = extras.getString("depositAmnt");
                final String currency = extras.getString("curr");
                final String success = extras.getString("success");

                AbstractBaseApplication.trackEvent(OrderRequests.getAccountId(), OrderRequests.buildQuery(name, amount, currency, success));
            } else {
                final BaseAppController appSession = getSessionData();

                if ("com.veldefen.PURCHASE".equals(i.getAction())) {
                    if (appSession.getWorkspaces().contains("com.veldefen.iap_subscription")) {
                        pendingAction = new Runnable() {
                            @Override
                            public void run() {
                                launchPurchase(extras);
                            }
                        };

                        appSession.getConfig().showDisclaimerOrFetch(null, EditableTabActivity.this,
                                appSession.getSession().getLoginName(), QuoteNavigator.languageCode, false,
                                new TradingCentralDisclaimer.Callback() {
                                    @Override
                                    public void onComplete() {
                                        pendingAction.run();
                                        pendingAction = null;
                                    }
                                });
                    } else if (appSession.getWorkspaces().contains("com.veldefen.iap_subscription_show")) {
                        launchPurchase(extras);
                    }
                } else if ("com.veldefen.TRIAL".equals(i.getAction())) {
                    // Without the subscription workspace, a trial intent only shows a dialog built
                    // around that intent.
                    final String item = extras.getString("trial", (String) null);

                    if (!appSession.getWorkspaces().contains("com.veldefen.iap_subscription")) {
                        new AlertDialogHelper(this, getDataStore(), appSession.getSession()).showDialogWithIntent(
                                getString(StringRes.trialTitle), StringRes.trialMessage, StringRes.trialButton,  null, i);
                        return;
                    }

                    // Each trial whose id matches ignoring case, that has never been taken and
                    // that is available, sets pendingAction and starts a disclaimer flow. With
                    // several matches the later ones overwrite pendingAction.
                    for (Object trials : appSession.getTrialManager().getTrials().values()) {
                        for (final NftaTrialManager.TrialItem theItem : (List<NftaTrialManager.TrialItem>) trials) {
                            if (theItem.getId().equalsIgnoreCase(item)
                                    && theItem.getStatus() == NftaTrialManager.TrialStatus.NO_TRIAL_IN_HISTORY && theItem.isAvailable()) {
                                pendingAction = new TrialPurchaseRunnable(this, appSession, theItem);

                                appSession.getConfig().showDisclaimerOrFetch(null, EditableTabActivity.this,
                                        appSession.getSession().getLoginName(), QuoteNavigator.languageCode,
                                        false, new TradingCentralDisclaimer.Callback() {

                                            @Override
                                            public void onComplete() {
                                                pendingAction.run();
                                                pendingAction = null;
                                            }
                                        });
                            }
                        }
                    }
                }
            }
        }
    }

    public final void launchPurchase(final Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(EditableTabActivity.this, NewVeldefenPurchaseActivity.class);
        // Forwards the "feature" extra, which is null when absent.
        intent.putExtra("com.veldefen.purchase.items.feature", extras.getString("feature", null));

        startActivity(intent);
    }

    public void requestPermission(final String permission, int code) {
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                permission);

        if (permissionCheck == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{permission},
                    code);
        }
    }

    /**
     * Toggles the popup. Only a calendar child adds its filter item, so other children get an
     * empty menu.
     */
    public void verticalMenu(View v) {
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        } else {
            menuPopup = new VerticalMenuPopup(this, v);
            ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();

            if (getCurrentActivity() instanceof CalendarActivity) {
                menuItems.add(new MenuItem(AbstractBaseApplication.appResources.getString(StringRes.calendarFilter), new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        ((CalendarActivity) getCurrentActivity()).openFilter();
                    }
                }));
            }

            menuPopup.setItems(menuItems, 0);
            menuPopup.show();
        }
    }

    public final void refreshTabsAsync() {
        final BaseAppController appSession = getSessionData();

        // Without a session nothing is reloaded.
        if(appSession == null) return;

        final TabManager tabManager = appSession.getTradingDataRepo();
        tabManager.reloadTabs(this);

        final ListenerRegistry2 registry = ListenerRegistry2.getInstance();
        // The value 8 is posted to the main handler, so listeners are notified after the current
        // main-thread work has finished and after the reload call.
        AbstractBaseApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                registry.notifyListeners(8);
            }
        });
    }

    /** Whether the hub's tabs are being edited (renamed, moved or removed). */
    public static class TabEditor {
        public boolean editing;

        public boolean isEditing() {
            return editing;
        }

        public void stopEditing() {
            editing = false;
        }
    }

    public final TabEditor tabEditor = new TabEditor();

    public TabEditor getTabEditor() {
        return tabEditor;
    }
}
