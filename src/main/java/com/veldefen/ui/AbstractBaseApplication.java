package com.veldefen.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.veldefen.ouinex.OuinexTradingAPI;
import com.veldefen.ui.chart.ChartWatermarkPosition;
import com.veldefen.ui.web.BrowserActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xml.sax.SAXException;

import unnamed.AbstractShortMapper;
import unnamed.ActivityLaunchRequest;
import unnamed.AnalyticsTrackerGroup;
import unnamed.AppConfig;
import unnamed.AppContext;
import unnamed.MfaSecret;
import unnamed.OverlayListener;
import unnamed.AppDependencies;
import unnamed.AppEnvironment;
import unnamed.AsyncTask2;
import unnamed.ChartSettings2;
import unnamed.BaseAppController;
import unnamed.ChartModel;
import unnamed.ChartStyle;
import unnamed.ConfigFileStore;
import unnamed.ConfigParser;
import unnamed.EventTracker;
import unnamed.FeedConfig;
import unnamed.ListViewBase;
import unnamed.LoginDisclaimer;
import unnamed.MarketDataContext;
import unnamed.ObserverHolder;
import unnamed.PushRegistrationConfig;
import unnamed.QuoteNavigator;
import unnamed.ResponseBody;
import unnamed.ShortKeyCache;
import unnamed.StringArrayPair;
import unnamed.StringRes;
import unnamed.ThemedAlertDialog;
import unnamed.TreeNode;
import unnamed.UrlBalancer;
import unnamed.UserAccount;

/**
 * Base of the applications: process-wide handles (resources, context, handlers, display metrics,
 * version) set in onCreate, and the hooks each brand answers.
 */
public abstract class AbstractBaseApplication extends Application implements AppDependencies, OverlayListener, unnamed.ChartModelHolder {
    /** The application; appInstance is the same object. */
    public static AbstractBaseApplication instance;
    public static AbstractBaseApplication appInstance;
    /** The application context; X is the same object. */
    public static Context appContext;
    public static Context X;
    /** The application resources; resources and T are the same object. */
    public static Resources appResources;
    public static Resources resources;
    public static Resources T;
    /** Handler of the main thread; handler and G are the same object. */
    public static Handler mainHandler;
    public static Handler handler;
    public static Handler G;
    /** Handler of a background thread for periodic work. */
    public static Handler backgroundHandler;
    public static float density;
    public static float displayDensity;
    public static float scaledDensity;
    public static boolean isTablet;
    public static boolean isRtl;
    public static String appVersionName = "";
    public static int appVersionCode;
    /** Monitor shared by the push registration threads. */
    public static final Object syncLock = new Object();
    /** Ids of the two alert layouts in use; -1 when none. */
    public static int layoutVariant = -1;
    public static int secondaryLayoutVariant = -1;

    public static Typeface regularTypeface;
    public static Typeface boldTypeface;

    /** When the app last left the foreground; null while it is in front. */
    public Long startCount;

    public ExecutorService executor;

    public Activity currentActivity;

    /** The configuration in use. */
    public AppConfig appConfig;

    /** The style (skin) of the current look theme; null until one is applied (setSessionHolder). */
    public static ChartStyle activeStyle;

    /** The signed-in session: its services, caches and the trading connection; null before. */
    public BaseAppController appSession;

    /** Chart types, studies and overlays of the configuration. */
    public ChartModel chartModel;

    /** The tab tree of the configuration's workspaces. */
    public TreeNode tabController;

    public UrlBalancer urlBalancer;

    public AbstractShortMapper shortMapper;

    public AppEnvironment environment;

    /** Items of the workspaces by their short id, shared by every workspace controller. */
    public final ShortKeyCache shortKeyCache = new ShortKeyCache();

    /** Receives the MFA continuation raised while signing in. */
    public OuinexTradingAPI.MfaContinuationListener mfaCallback;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appInstance = this;
        appContext = getApplicationContext();
        X = appContext;
        appResources = getResources();
        resources = appResources;
        T = appResources;
        mainHandler = new Handler(Looper.getMainLooper());
        handler = mainHandler;
        G = mainHandler;
        HandlerThread thread = new HandlerThread("background");
        thread.start();
        backgroundHandler = new Handler(thread.getLooper());

        DisplayMetrics metrics = appResources.getDisplayMetrics();
        density = metrics.density;
        displayDensity = metrics.density;
        scaledDensity = metrics.scaledDensity;
        Configuration configuration = appResources.getConfiguration();
        isTablet = (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        isRtl = configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersionName = info.versionName != null ? info.versionName : "";
            appVersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AbstractBaseApplication", "No package info", e);
        }

        regularTypeface = Typeface.DEFAULT;
        boldTypeface = usesBoldTypeface() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
        executor = Executors.newCachedThreadPool();
        // No analytics trackers are registered: the group's calls then do nothing.
        AnalyticsTrackerGroup.getInstance().setDelegates(null);
        // The hub's licence notice loads its state again by checking the session's notice anew.
        unnamed.ServiceRegistry.getInstance().setService(() -> getAppSession().getDataSource().checkAndShow());
    }

    public static Typeface getRegularTypeface() {
        return regularTypeface;
    }

    public static Typeface getBoldTypeface() {
        return boldTypeface;
    }

    public static void setLayoutVariant(int variant) {
        layoutVariant = variant;
    }

    public static void setLayoutSize(int variant) {
        secondaryLayoutVariant = variant;
    }

    public static void debugLog(String message) {
        Log.d("veldefen", message);
    }

    /** Hands an analytics event on to the trackers. */
    public static void trackEvent(String name, HashMap map) {
        AnalyticsTrackerGroup.getInstance().putMap(name, map);
    }

    public static void logEvent(String name, HashMap map) {
        trackEvent(name, map);
    }

    /** An overlay chart was added: logged as an analytics event. */
    @Override
    public void onOverlayChart(String eventName, HashMap params) {
        trackEvent(eventName, params);
    }

    /** The style of the current look theme. */
    public static ChartStyle getActiveSession() {
        return activeStyle;
    }

    /** Makes the style the current one (the look theme was chosen or changed). */
    public static void setSessionHolder(ChartStyle style) {
        activeStyle = style;
    }

    public ChartStyle getChartStyle() {
        return activeStyle;
    }

    public ChartStyle getStyle() {
        return activeStyle;
    }

    public ChartStyle getStyleForCurrentTheme() {
        return activeStyle;
    }

    public ChartStyle getAppColors() {
        return activeStyle;
    }

    public ChartStyle getAppTheme() {
        return activeStyle;
    }

    /** The study definitions that alerts on studies are built from. */
    public final unnamed.StudyManager studyDefinitions = new unnamed.StudyManager();

    public unnamed.StudyManager getExtraProvider() {
        return studyDefinitions;
    }

    /** Queues a trading log event for showing (see TradingListeners). */
    public void addLogListener(unnamed.TradingListeners.EventListener listener) {
        unnamed.TradingListeners.add(listener);
    }

    /** The trading log event last shown was handled; the next may be shown. */
    public void onLogEventHandled() {
        unnamed.TradingListeners.handled();
    }

    /** The style trading log dialogs are drawn with. */
    public ChartStyle getLogConfig() {
        return activeStyle;
    }

    /** The background tasks running now, by id. */
    public final EventTracker eventTracker = new EventTracker();

    public EventTracker getEventTracker() {
        return eventTracker;
    }

    public BaseAppController getAppSession() {
        return appSession;
    }

    public final unnamed.StudyRules studyRules = new unnamed.StudyRules();
    public final unnamed.MarketDataService marketDataService = new unnamed.MarketDataService();

    /** The session's controller, which also keeps the signed-in account. */
    public BaseAppController getAccountManager() {
        return getAppSession();
    }

    public unnamed.StudyRules getStudyRules() {
        return studyRules;
    }

    public unnamed.MarketDataService getMarketDataService() {
        return marketDataService;
    }

    public BaseAppController getAppController() {
        return appSession;
    }

    public BaseAppController getAccountSession() {
        return appSession;
    }

    /** The id of the signed-in user's account (null before a sign-in); the alert server files devices and alerts under it. */
    public static String getDefaultAccountId() {
        UserAccount user = AppContext.getInstance().getCurrentUser();
        return user == null ? null : user.getAccountId();
    }

    /** Whether the session's workspaces are stored as the demo ones (PreferenceStore.sync). */
    public boolean getSyncMode() {
        return appSession != null && appSession.getSession() != null && appSession.getSession().getSyncFlag();
    }

    /** A new two-factor secret for the signed-in user (the application's AccountManager side). */
    public abstract MfaSecret createMfaSecret();

    /** Whether the code checks out as the user's second factor. */
    public abstract boolean hasRole(String code);

    /** Turns the second factor on or off with the secret and a code of it. */
    public abstract boolean setCredentials(boolean enabled, String secret, String code);

    /** Whether the user has the second factor on. */
    public abstract boolean isLoggedIn();

    /** True while no user is signed in. */
    public static boolean isLoggedOutState() {
        return !instance.isLoggedIn();
    }

    public abstract boolean changePassword(String currentPassword, String newPassword);

    /** Sets the user's anti-phishing code, confirmed by a second-factor code. */
    public abstract boolean login(String code, String newCode);

    /** The user's anti-phishing code, or null. */
    public abstract String getToken2();

    /** Asks the back end to close the user's account; true when it accepted. */
    public abstract boolean isEnabled();

    public BaseAppController getUserSession() {
        return appSession;
    }

    public void setAppSession(BaseAppController session) {
        appSession = session;
    }

    /** The configuration in use; null until the first load. */
    /** The brand's own settings. */
    public final unnamed.BrandConfig brandConfig = new unnamed.BrandConfig();

    public unnamed.BrandConfig getBrandConfig() {
        return brandConfig;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public void updateAppConfig(AppConfig config) {
        appConfig = config;
    }

    /**
     * Whether this configuration differs from the one in use: none in use yet, or another version
     * (application, user or demo part).
     */
    public boolean isConfigChanged(AppConfig config) {
        AppConfig current = appConfig;
        return current == null || config.getVersion() != current.getVersion()
                || config.getVersionUser() != current.getVersionUser()
                || config.getVersionDemo() != current.getVersionDemo();
    }

    /**
     * The configuration stored by the last download, or null when none is stored.
     */
    public AppConfig loadConfigFromUrl(MarketDataContext context) throws IOException, SAXException {
        InputStream in = new ConfigFileStore(this).openApplicationConfig();
        if (in == null) {
            return null;
        }
        try {
            return new ConfigParser((ResponseBody) context).parseConfig(in);
        } finally {
            in.close();
        }
    }

    /**
     * The configuration shipped with the application.
     */
    public AppConfig loadCachedConfig(MarketDataContext context) throws IOException, SAXException {
        InputStream in = new ConfigFileStore(this).openAssetApplicationConfig();
        try {
            return new ConfigParser((ResponseBody) context).parseConfig(in);
        } finally {
            in.close();
        }
    }

    /** The shared state of the classic platform. */
    public AppContext getConfigManager() {
        return AppContext.getInstance();
    }

    /** The application's settings as its services read them. */
    public ChartSettings2 getSettings() {
        if (environment == null) {
            environment = new AppEnvironment(this);
        }
        return environment;
    }

    public ChartSettings2 getChartSettings() {
        return getSettings();
    }

    /** Hours the stored licence stays valid while the licence server cannot confirm it. */
    public byte getLicenseGraceHours() {
        return 0;
    }

    /** The trading tab is shown when the trading part is on. */
    public boolean showsTradingTab() {
        return isTradingEnabled();
    }

    // Brand flags of the account info page; off unless a brand turns them on.
    public boolean hasCustomChart() {
        return false;
    }

    public boolean usesDarkTheme() {
        return false;
    }

    /** This device's key, sent with a user's login to the user server: its Android id. */
    public String getDeviceKey() {
        return android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    /** The user server the e-mail policy requests go to, as the login's requests do. */
    public String getConnectionSettings() {
        return getAppConfig().getBrokerProfile().getServerUrl();
    }

    // Brand settings a brand may override (DemoTradingApplication); nothing reads them yet.
    public boolean isAccountSwitchEnabled() {
        return true;
    }

    public boolean isSplashEnabled() {
        return true;
    }

    public String getClientPackageName() {
        return getPackageName();
    }

    public boolean isSandbox() {
        return false;
    }

    public byte getMode() {
        return 0;
    }

    public boolean showsNewsTab() {
        return false;
    }

    public boolean isSplashSkipped() {
        return false;
    }

    public boolean isQuoteListVisible() {
        return false;
    }

    // Brand flags of the order tickets; off unless a brand turns them on.
    public boolean isAutoLoginEnabled() {
        return false;
    }

    public boolean isWidgetEnabled() {
        return false;
    }

    public boolean isSecondaryInputEnabled() {
        return false;
    }

    public boolean isNominalInputUsed() {
        return false;
    }

    public boolean isTrackingEnabled() {
        return false;
    }

    public boolean requiresVerification() {
        return false;
    }

    /**
     * Starting conditions of a new order ticket: the defaults of OrderConditions with the given
     * amount and side.
     */
    public unnamed.OrderConditions buildOrderConditions(double amount, com.veldefen.trade.api.VeldeFenTradingSettings settings,
            com.veldefen.trade.commons.order.OrderSide side, com.veldefen.trade.api.price.PriceBook book, int pipDecimals) {
        unnamed.OrderConditions conditions = new unnamed.OrderConditions();
        conditions.setAmount(amount);
        conditions.setSide(side);
        return conditions;
    }

    /**
     * More data a brand loads along with a new configuration; AppConfigLoader waits for it. None
     * here.
     */
    public AsyncTask2 loadDataAsync(AppConfig fetchedConfig, AppConfig loadedConfig) {
        return null;
    }

    /** The configuration is not loaded (the process started on another screen than the splash). */
    public boolean isScaleUnknown() {
        return appConfig == null;
    }

    /** The name of the default look theme: the configuration's default skin, else the built-in one. */
    public String getDefaultTheme() {
        if (appConfig != null && appConfig.getThemeConfig().getBaseTheme() != null) {
            return appConfig.getThemeConfig().getBaseTheme();
        }
        return getString(StringRes.default_theme);
    }

    /** Opens the address in the in-app browser, over the screen that asked. */
    public void showAlertDialog(BaseActivity activity, String url) {
        BrowserActivity.start(activity, url, getAppTitle(), activity.getClass());
    }

    /** Shows the notification that arrived while no screen was in front (dialog 4 of BaseActivity). */
    public void showPendingMessage(BaseActivity activity) {
        if (QuoteNavigator.extras != null) {
            activity.showDialog(4);
        }
    }

    public static ThemedAlertDialog createNotificationDialog(Bundle extras, Activity activity) {
        ThemedAlertDialog dialog = new ThemedAlertDialog(activity);
        fillNotificationDialog(extras, activity, dialog);
        return dialog;
    }

    /**
     * Puts the notification's title and message into the dialog; closing it forgets the pending
     * notification.
     */
    public static void fillNotificationDialog(Bundle extras, Activity activity, ThemedAlertDialog dialog) {
        if (extras != null) {
            dialog.setTitle(extras.getString("com.veldefen.extra_dialog_title", ""));
            dialog.setMessage(extras.getString("com.veldefen.extra_dialog_message", ""));
        }
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(StringRes.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                QuoteNavigator.extras = null;
            }
        });
    }

    /** The login server's address from the configuration in use. */
    public String getServerUrl() {
        return appConfig == null ? null : appConfig.getBrokerProfile().getServerUrl();
    }

    /** The signed-in user, null before the login. */
    public UserAccount getUserProfile() {
        return AppContext.getInstance().getUserAccount();
    }

    /** The signed-in user's configuration (its news configuration and the like). */
    public UserAccount getUserConfig() {
        return getUserProfile();
    }

    /** The server addresses the configuration, login and feeds are reached through. */
    public synchronized UrlBalancer getAccountList() {
        if (urlBalancer == null) {
            urlBalancer = new UrlBalancer(new ArrayList<String>());
        }
        return urlBalancer;
    }

    /** The brand's short mapper, made once by createStreamManager. */
    public synchronized AbstractShortMapper getShortMapper() {
        if (shortMapper == null) {
            shortMapper = createStreamManager();
        }
        return shortMapper;
    }

    public ShortKeyCache getLegacyHandler() {
        return shortKeyCache;
    }

    /** The user's workspace items; the logout empties it. */
    public ShortKeyCache getDataStore() {
        return shortKeyCache;
    }

    public ChartModel getChartModel() {
        return chartModel;
    }

    @Override
    public ChartModel getModel() {
        return chartModel;
    }

    /** The chart layout kept for panels opened without a chart; made on first use. */
    public unnamed.LayoutCache layoutCache;

    public unnamed.LayoutCache getLayoutCache() {
        if (layoutCache == null) {
            layoutCache = new unnamed.LayoutCache(chartModel);
        }
        return layoutCache;
    }

    /** Drops the kept chart layout; the next use makes a new one. */
    public void clearChartCache() {
        layoutCache = null;
    }

    /** The session's registry of screens following a trading account. */
    public unnamed.AccountListenerRegistry getAccountEvents() {
        return getAppSession().getAccountMonitor();
    }

    /** Workspaces kept by id; edits that are not saved drop the cached entry. */
    public final unnamed.WorkspaceCache workspaceCache = new unnamed.WorkspaceCache();

    public unnamed.WorkspaceCache getWorkspaceCache() {
        return workspaceCache;
    }

    /** Keeps the chart model the configuration loaders parsed. */
    public void attachUi(ChartModel model) {
        chartModel = model;
    }

    public TreeNode getTabController() {
        return tabController;
    }

    public void setTabController(TreeNode tabs) {
        tabController = tabs;
    }

    public OuinexTradingAPI.MfaContinuationListener getMfaCallback() {
        return mfaCallback;
    }

    public void setMfaCallback(OuinexTradingAPI.MfaContinuationListener callback) {
        mfaCallback = callback;
    }

    /** Listener of the primary data stream; none unless a brand gives one. */
    public FeedConfig getStreamListener() {
        return null;
    }

    /** Listener of the secondary (linked account) data stream; none unless a brand gives one. */
    public FeedConfig getSecondaryStreamListener() {
        return null;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public Executor getTaskExecutor() {
        return executor;
    }

    public Executor getBackgroundExecutor() {
        return executor;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public Handler getMessageHandler() {
        return mainHandler;
    }

    public void logError(String message, Exception e) {
        Log.e("veldefen", message, e);
    }

    public boolean isTabletLayout() {
        return isTablet;
    }

    /** The activity in front, or null while none is resumed. */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public void clearCurrentActivity(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    /**
     * Starts a screen change an activity handed over, on the main thread once the work in hand
     * there is done.
     */
    public void setPendingNavigation(final ActivityLaunchRequest request) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                request.launch();
            }
        });
    }

    /** Connecting the default trading account ended: the activity in front shows its menu anew. */
    public void notifyConnectFinished() {
        final Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.invalidateOptionsMenu();
                }
            });
        }
    }

    /** An activity came to the front: the app is in the foreground again. */
    public void notifyCurrentActivity() {
        onForegroundChanged(true);
    }

    /**
     * Leaving the foreground starts the session timeout clock (startCount), coming back stops it.
     */
    public void onForegroundChanged(boolean foreground) {
        startCount = foreground ? null : Long.valueOf(System.currentTimeMillis());
    }

    /** The key the app identifies itself with: its versioned id. */
    public String getAppKey() {
        return getVersionedAppId();
    }

    /** The authority of the calendar search's recent-suggestions provider. */
    public String getSearchAuthority() {
        return getPackageName() + ".calendar.suggestions";
    }

    public Class getNewsActivityClass() {
        return getNewsListActivityClass();
    }

    public Context getContext() {
        return this;
    }

    /**
     * The splash screen: the launcher activity of the manifest, which loads the configuration and
     * runs the licence check.
     */
    public Class getSplashScreenClass() {
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        try {
            return Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getAppName() {
        return getApplicationInfo().loadLabel(getPackageManager()).toString();
    }

    public String getAppVersion() {
        return appVersionName;
    }

    public abstract boolean hasTradingModule();

    public abstract boolean isDemoMode();

    public abstract boolean useLegacyLayout();

    public abstract boolean useCachedLayout();

    public abstract String getBaseUrl();

    public abstract boolean isOfflineModeEnabled();

    public abstract Class getNewsListActivityClass();

    public abstract Class getNewsProviderActivityClass();

    public abstract List getTradingProviders();

    public abstract AbstractShortMapper createStreamManager();

    public abstract boolean isPushEnabled();

    public abstract byte getPlatformId();

    public abstract Class getDefaultActivityClass();

    public abstract String getAppTitle();

    public abstract String getFooterText();

    public abstract String getSymbol();

    public abstract boolean isSearchEnabled();

    public abstract boolean usesBoldTypeface();

    public abstract ChartWatermarkPosition getWatermarkPosition();

    public abstract String getDefaultTitle();

    public abstract boolean isGuestModeAllowed();

    public abstract ChartWatermarkPosition getChartWatermarkPosition();

    public abstract boolean isTradingEnabled();

    public abstract String getConfigUrlSuffix();

    public abstract boolean isRegistrationEnabled();

    public abstract Class getLoginActivityClass();

    public abstract boolean isSocialLoginEnabled();

    public abstract boolean isLoginRequiredFlag();

    public abstract String getVersionedAppId();

    public abstract List buildTradingProviders();

    public abstract String getAppId();

    public abstract boolean isDemoAccountAvailable();

    public abstract String getClientId();

    public abstract StringArrayPair createStringArrayPair();

    public abstract PushRegistrationConfig createPushRegistrationConfig();

    /** The exchange API of the signed-in session. */
    public abstract OuinexTradingAPI getOuinexApi();

    public abstract ListViewBase createListView(Activity activity, BaseAppController appController);

    /** The view shown at start (an ad's); none: no ad service is reached (AdStore's level is 0). */
    public View createStartupView(Activity activity) {
        return null;
    }

    public abstract ObserverHolder createCacheStore();

    /** Logs in again with the stored credentials, if any. */
    public abstract LoginDisclaimer createConfigLoader(ResponseBody body, ConfigFileStore store, boolean interactive, boolean refresh, boolean allowWithoutUser) throws IOException, InterruptedException, SAXException;

    /** Checks the trading account of the session again. */
    public abstract boolean validateConfig(ResponseBody body, boolean refresh);

    /** The KYC state of the signed-in exchange user (the brand's application sets it). */
    public unnamed.KycStateStore verificationRepository;

    public unnamed.KycStateStore getVerificationRepository() {
        return verificationRepository;
    }

    /** The placeholder the hub lays over quote-list tabs; it becomes PlaceholderOverlay.current. */
    public unnamed.PlaceholderOverlay createOverlay(Activity activity, BaseAppController session) {
        return new unnamed.PlaceholderOverlay(activity);
    }

    /**
     * Shows the licence message in the hub's overlay container, which covers the whole screen and
     * takes every touch, so the tabs behind it cannot be used.
     */
    public void showLicenseOverlay() {
        android.widget.FrameLayout overlay = com.veldefen.ui.views.editableTabs.EditableTabActivity.overlayLayout;
        String message = getAppConfig().getLicenseInfo().getMessage();
        if (message == null) {
            message = getString(StringRes.licenseMessage);
        }
        android.widget.TextView text = new android.widget.TextView(overlay.getContext());
        text.setText(message);
        text.setGravity(android.view.Gravity.CENTER);
        overlay.addView(text);
        overlay.setBackgroundColor(0xE6000000);
        overlay.setClickable(true);
        overlay.setVisibility(View.VISIBLE);
    }

    /** The alert defaults DefaultsLoader reads at start. */
    public unnamed.AlertDefaults alertDefaults;

    public void setAlertDefaults(unnamed.AlertDefaults alertDefaults) {
        this.alertDefaults = alertDefaults;
    }

    public unnamed.AlertDefaults getAlertDefaults() {
        return alertDefaults;
    }

    /** The row adapter of a quote list screen. */
    public com.veldefen.ui.quotelist.QuoteListAdapter createQuoteListLoader(Handler handler, unnamed.ItemWrapper source, int rowLayout,
            com.veldefen.ui.quotelist.QuoteListHost host, boolean showDetails) {
        return new com.veldefen.ui.quotelist.QuoteListAdapter(handler, source, rowLayout, host, showDetails);
    }

    public Class getEditQuotesActivityClass() {
        return com.veldefen.ui.quotelist.EditQuotesActivity.class;
    }

    /** Opens the full quote of a quote list's item. */
    public void openQuoteList(com.veldefen.core.data.model.Workspace workspace, unnamed.QuoteItem item, Activity activity, boolean chartWindow) {
        openFullQuoteScreen(workspace, item, activity, false, chartWindow);
    }

    /** Opens the item of a quote list in the chart window of its full quote screen. */
    public void openChart(unnamed.QuoteItem item, int index, Activity activity, com.veldefen.core.data.model.Workspace list) {
        openQuoteList(list, item, activity, true);
    }

    /** The full quote screen of the item; quote and workspace go through the session by id. */
    public void openFullQuoteScreen(com.veldefen.core.data.model.Workspace workspace, unnamed.QuoteItem item, Activity activity, boolean buy, boolean trade) {
        Intent intent = new Intent(activity, com.veldefen.ui.quotelist.trading.TradingFullQuoteActivity.class);
        intent.putExtra("quote.id", getAppSession().registerCallback(item));
        intent.putExtra("workspace.id", getAppSession().registerWorkspace(workspace));
        activity.startActivity(intent);
    }

    /** The chart screen of a full quote's instrument, kept in the session under its id. */
    public void openTradingChartScreen(Activity activity, unnamed.InstrumentSymbol symbol, int requestId, boolean summary) {
        symbol.setRequestId(requestId);
        getAppSession().addPendingResult(symbol);
        Intent intent = new Intent(activity, com.veldefen.ui.trading.TradingChartInstrumentActivity.class);
        if (symbol.getId() != null) {
            intent.putExtra("ChartId", String.valueOf(symbol.getId()));
        }
        activity.startActivity(intent);
    }

    /** The chart screen as above; without a request id the symbol keeps the one it has. */
    public void openTradingChartScreen(Activity activity, unnamed.InstrumentSymbol symbol, Integer requestId, boolean summary) {
        if (requestId != null) {
            openTradingChartScreen(activity, symbol, requestId.intValue(), summary);
            return;
        }
        getAppSession().addPendingResult(symbol);
        Intent intent = new Intent(activity, com.veldefen.ui.trading.TradingChartInstrumentActivity.class);
        if (symbol.getId() != null) {
            intent.putExtra("ChartId", String.valueOf(symbol.getId()));
        }
        activity.startActivity(intent);
    }

    public unnamed.WalletRepository walletRepository;

    /** The wallet of the trading session, made on first use. */
    public synchronized unnamed.WalletRepository getTradingRepository() {
        if (walletRepository == null) {
            walletRepository = new unnamed.WalletRepository(unnamed.ServiceLocator2.INSTANCE, getAppSession().getTradingService());
        }
        return walletRepository;
    }

    /** Ads show unless the session's subscriptions make the app ads-free. */
    public boolean shouldShowAds() {
        return !getAppSession().getPreferences().isAdsFree();
    }

    /** Drops the wallet of the signed-out session; the next getTradingRepository makes a new one. */
    public synchronized void clearRepositoriesAndReturn() {
        walletRepository = null;
    }

    public final unnamed.TradeBoardRepository tradeBoardRepository = new unnamed.TradeBoardRepository();

    /** The logins kept per trading provider, for the app's lifetime. */
    public unnamed.TradeBoardRepository getRepository() {
        return tradeBoardRepository;
    }

    /** The activity in front, for dialogs shown from background work. */
    public androidx.fragment.app.FragmentActivity getFragmentActivity() {
        return (androidx.fragment.app.FragmentActivity) getCurrentActivity();
    }

    /** The registry the chart fragments' state flags are told of changes through. */
    public unnamed.ListenerRegistry2 getFlagRegistry() {
        return unnamed.ListenerRegistry2.getInstance();
    }
}
