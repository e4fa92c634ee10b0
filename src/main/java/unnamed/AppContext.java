package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Handler;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.ui.AbstractBaseApplication;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * The state of the classic platform shared by its screens: the signed-in user, the alerts and
 * notifications received for the user, the open workspace and its controller; with the
 * application's handler, display metrics, executor and current style.
 */
public class AppContext {
    /** One object, also known as AppComponents. */
    public static final AppContext instance = new AppComponents();

    public static Handler handler;
    public static float density;
    public static float scale;
    /** A large screen, or a wide one in landscape. */
    public static boolean isWide;

    static {
        handler = AbstractBaseApplication.mainHandler;
        density = AbstractBaseApplication.density;
        scale = density;
        if (AbstractBaseApplication.appResources != null) {
            Configuration configuration = AbstractBaseApplication.appResources.getConfiguration();
            isWide = AbstractBaseApplication.isTablet || configuration.screenWidthDp >= 600;
        }
    }

    /** The handler the platform's screens post to. */
    public static void setHandler(Handler h) {
        handler = h;
    }

    public UserAccount user;
    public List alerts;
    public List cachedAlerts;
    public Workspace workspace;
    public WorkspaceController workspaceController;
    public boolean showsTradingTab;

    /** The app-wide counter the ids of generated workspace items are taken from. */
    public final SequenceCounter countable = new SequenceCounter();

    public Countable getCountable() {
        return countable;
    }

    public Countable getDataProvider() {
        return countable;
    }

    public static AppContext getInstance() {
        return instance;
    }

    public static AppContext current() {
        return instance;
    }

    public static AppContext getNavigator() {
        return instance;
    }

    public static AppContext getClientProvider() {
        return instance;
    }

    public static Typeface getTypeface() {
        return AbstractBaseApplication.getRegularTypeface();
    }

    public static ThemeHost getTextStyle() {
        return ThemeUtils.HOST;
    }

    public static ChartStyle getColors() {
        return AbstractBaseApplication.getActiveSession();
    }

    /** The counter the session's ids are taken from. */
    public SequenceCounter getCounter() {
        return getComponents().getAccountStore().getCounter();
    }

    public ChartStyle getTheme() {
        return AbstractBaseApplication.getActiveSession();
    }

    /**
     * The application's session: its services, caches and the trading connection.
     */
    public static BaseAppController getComponents() {
        return AbstractBaseApplication.instance.getAppSession();
    }

    /**
     * The application itself, for its flags (trading, registration, guest mode, ...).
     */
    public AbstractBaseApplication getConfig() {
        return AbstractBaseApplication.instance;
    }

    /**
     * The settings the application supplies to its services (label, language, theme, ...).
     */
    public ChartSettings2 getEnvironment() {
        return ((AppDependencies) AbstractBaseApplication.instance).getSettings();
    }

    /** The configuration in use. */
    public AppConfig getDefaultConfig() {
        return AbstractBaseApplication.instance.getAppConfig();
    }

    /** The look themes (skins) of the configuration in use. */
    public Skins getThemeProvider() {
        return getDefaultConfig().getSkins();
    }

    public ChartSettings2 getSettings() {
        return getChartSettings();
    }

    public ChartSettings2 getChartSettings() {
        return AbstractBaseApplication.instance.getChartSettings();
    }

    /** Texts of the login server's error codes. */
    public ErrorTexts getTextProvider() {
        return new ErrorTexts(AbstractBaseApplication.appResources, AbstractBaseApplication.appContext.getPackageName());
    }

    /** The broker profile of the configuration in use: where the session's services connect. */
    public BrokerProfile getConnectionSettings() {
        return getDefaultConfig().getBrokerProfile();
    }

    public Context getContext() {
        return AbstractBaseApplication.appContext;
    }

    /** The ads of the open configuration (an empty set when it names none). */
    public AdsConfig getAdManager() {
        AdsConfig ads = getWorkspaceController().getModel().getAdsConfig();
        return ads != null ? ads : new AdsConfig();
    }

    /** The app's own package, as the rate-app link names its store page. */
    public AppInfo getAppInfo() {
        return new AppInfo(getContext().getPackageName());
    }

    public Executor getExecutor() {
        return AbstractBaseApplication.instance.getExecutor();
    }

    public Executor getTaskRunner() {
        return getExecutor();
    }

    public Executor getComponent() {
        return getExecutor();
    }

    /**
     * The signed-in user, null before the login and after a logout.
     */
    public UserAccount getUserAccount() {
        return this.user;
    }

    public UserAccount getUser() {
        return this.user;
    }

    public UserAccount getCurrentUser() {
        return this.user;
    }

    public UserAccount getCurrentAccount() {
        return this.user;
    }

    public UserAccount getAccount() {
        return this.user;
    }

    public UserAccount getSession() {
        return this.user;
    }

    public UserAccount getUserSession() {
        return this.user;
    }

    public void setUser(UserAccount user) {
        this.user = user;
    }

    public void setCurrentUser(UserAccount user) {
        this.user = user;
    }

    public void setUserAccount(UserAccount user) {
        this.user = user;
    }

    /**
     * A user is signed in to a live (not a demo) account.
     */
    public boolean isLive() {
        return this.user != null && !this.user.demo;
    }

    /**
     * The alerts of the user, null until they are loaded.
     */
    public List getAlerts() {
        return this.alerts;
    }

    public List getAlertList() {
        return this.alerts;
    }

    public List getAlertIds() {
        return this.alerts;
    }

    public void setAlerts(List alerts) {
        this.alerts = alerts;
    }

    /**
     * The alerts read back from the preferences, before the server's list arrives.
     */
    public List getCachedAlerts() {
        return this.cachedAlerts;
    }

    public void setCachedAlerts(List cachedAlerts) {
        this.cachedAlerts = cachedAlerts;
    }

    public Workspace getWorkspace() {
        return this.workspace;
    }

    public void setWorkspace(Workspace workspace) {
        this.workspace = workspace;
    }

    public WorkspaceController getWorkspaceController() {
        return this.workspaceController;
    }

    public void setWorkspaceController(WorkspaceController workspaceController) {
        this.workspaceController = workspaceController;
    }

    public void setShowsTradingTab(boolean showsTradingTab) {
        this.showsTradingTab = showsTradingTab;
    }

    /**
     * Forgets the user and what was loaded for the user, as at a logout. The workspace controller
     * stays until the next session start replaces it: screens of the ending session still format
     * their rows with it.
     */
    public void reset() {
        this.user = null;
        this.alerts = null;
        this.cachedAlerts = null;
        this.workspace = null;
    }

    public SourceRepository getSourceRepository() {
        return new SourceRepository(getWorkspaceController());
    }

    /** The categories of the instrument types. */
    public final InstrumentCategories services = new InstrumentCategories();

    public InstrumentCategories getServices() {
        return services;
    }

    /** The classic server connection (billing reads the login and the alert settings through it). */
    public final ServerConnection connection = new ServerConnection();

    public ServerConnection getConnection() {
        return connection;
    }

    /** The user groups of the configuration. */
    public final GroupRegistry groupRegistry = new GroupRegistry();

    public GroupRegistry getGroupRegistry() {
        return groupRegistry;
    }

    /** The alert fields of the configuration and the ones picked. */
    public final AlertFieldRegistry fieldRegistry = new AlertFieldRegistry();

    public AlertFieldRegistry getFieldRegistry() {
        return fieldRegistry;
    }

    /** The metadata the back end sends for all users. */
    public final MetadataStore dataManager = new MetadataStore();

    public MetadataStore getDataManager() {
        return dataManager;
    }
}
