/*
 * Loads the application configuration at startup and prepares the session around it.
 * loadConfiguration asks the server for the file's Last-Modified header and downloads and parses
 * the file only when that date differs from the stored one. Otherwise it falls back to the
 * application's own loaders. It then builds the user preferences and picks the chart look theme.
 * When the config changed or no session exists yet, it also stores the file, checks the licence,
 * registers studies and runs background loaders around completeLoading. saveConfigUrl creates
 * configStore, which every later step uses, so it must run first.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.core.login.Disclaimer;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.whitelabel.WhiteLabelApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;

public abstract class AppConfigLoader extends ConfigLoaderBase {
    /**
     * Handed to setMaxRetries during loadConfiguration, before the changed or unchanged branch is
     * taken.
     */
    public static final Integer MAX_RETRIES = 100;
    /**
     * User preferences, built once in loadConfiguration while still null and reused by later
     * calls.
     */
    public SharedPreferences preferences;
    /**
     * Assigned and started only in loadConfiguration and stopped in onError, so onError relies on
     * loadConfiguration having run.
     */
    public Lifecycle2 launchTimer;
    /**
     * Replaced with a new store on each saveConfigUrl call.
     */
    public ConfigFileStore configStore;

    public AppConfigLoader(AbstractBaseApplication application, int code) {
        super(application, code);
        // Copies the application's trading-tab flag into the shared AppContext at construction.
        AppContext.getInstance().setShowsTradingTab(application.showsTradingTab());
    }

    /**
     * Returns null, meaning no new download, when the HEAD request failed or the server date
     * equals the stored one. A null stored date always downloads, as does a null header with a
     * stored date. For example, stored "A" with header "A" gives null, while stored "A" with
     * header "B" downloads.
     */
    public final AppConfig loadIfModified(MarketDataContext context, final String lastModified, boolean failedRequest) throws IOException, SAXException {
        if (failedRequest) {
            return null;
        }

        String existingDate = this.configStore.getLastModifiedDate();
        if (existingDate != null && existingDate.equals(lastModified)) {
            return null;
        }

        return downloadConfig(context);
    }

    /**
     * Sends a HEAD request with 3000 as the timeout argument through the account list's fallback
     * connection. getHeaderField gives null when the server sends no Last-Modified header. Any
     * exception goes back to loadConfiguration, which then takes the local path.
     */
    public final String fetchLastModified() {
        String urlSuffix = this.application.getConfigUrlSuffix();
        HttpsURLConnection connection = this.application.getAccountList().connectWithFallback(urlSuffix, 3000, "HEAD");
        return connection.getHeaderField("Last-Modified");
    }

    @Override
    public final String getErrorMessage() {
        return "Exception while downloading and parsing the application configuration file.";
    }

    @Override
    public void onError(int code, Exception e, boolean isOverlay, boolean isConnectionError, Boolean cancellable, String lmsServer, Disclaimer disclaimer) {
        launchTimer.stop();
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * Within loadConfiguration this runs only after the licence check passes. The parameter mapper
     * receives the locale from the base context's configuration at the moment of the call.
     */
    public final void initStudies() {
        // Register the studies repository with the service locator
        StudiesRepository studyRepo = StudiesRepository.getInstance();
        Context baseContext = this.application.getBaseContext();
        // the study menu offers every study the repository loaded
        for (String code : studyRepo.studiesByCode.keySet()) {
            this.application.getStudyRules().addDefinition(new StudyDefinition(code));
        }

        StringResolver stringResolver = new StringResolver();
        StudyParameterMapper parameterMapper = new StudyParameterMapper(studyRepo, baseContext.getResources().getConfiguration().locale);
        ServiceLocator.setServices(parameterMapper, stringResolver, new AlertFunctionRegistry());
    }

    /**
     * Sets licensed from a server probe and, failing that, from the stored application data. With
     * a relative test URL the balancer URLs are tried in order; the first one that answers without
     * an IOException decides the result, true or false. Each IOException is logged and the next
     * URL is tried, and if all fail licensed keeps its earlier value. An absolute URL is probed
     * once and its IOException propagates.
     */
    public final void checkLicense(AppConfig appConfig) throws IOException {
        // Check licence
        BrokerProfile broker = appConfig.getBrokerProfile();
        ChartSettings2 settings = this.application.getChartSettings();
        UrlBalancer balancer = this.application.getAccountList();
        String licenseTestUrlFile = broker.getLicenseTestUrl();
        if (balancer.isRelativePath(licenseTestUrlFile)) {
            Iterator<String> listIterator = balancer.getBalancerUrls().iterator();
            while (listIterator.hasNext()) {
                try {
                    this.licensed = ServiceInfoClient.isInfoAvailable(listIterator.next() + licenseTestUrlFile, broker.getLicenseKey(), settings.getSymbol());
                    break;
                } catch (IOException e) {
                    Log3.error("Exception while checking the application license - failover loop.", e);
                }
            }
        } else {
            this.licensed = ServiceInfoClient.isInfoAvailable(licenseTestUrlFile, broker.getLicenseKey(), settings.getSymbol());
        }
        // A positive server answer clears the stored application date and skips the local check.
        if (this.licensed) {
            this.configStore.clearApplicationDate();
            return;
        }
        // Otherwise fall back to the check on the stored application data
        this.licensed = this.configStore.isApplicationDataFresh(settings.getPrecision());
    }

    /**
     * Creates a fresh ConfigFileStore and records the URL suffix under last_config_url unless the
     * stored value already ends with it. For example, stored "a/cfg.xml" with suffix "cfg.xml" is
     * kept, while stored "a/old.xml" is replaced by "cfg.xml".
     */
    public final synchronized void saveConfigUrl() {
        this.configStore = new ConfigFileStore(getContext());

        String configUrl = this.application.getConfigUrlSuffix();

        String lastUrl = this.configStore.getPreferences().getString("last_config_url", null);
        if (lastUrl == null || !lastUrl.endsWith(configUrl)) {
            this.configStore.getPreferences().edit().putString("last_config_url", configUrl).apply();
        }
    }

    // Downloads the configuration file and parses it.
    public final AppConfig downloadConfig(MarketDataContext context) throws IOException, SAXException {
        String configUrl = this.application.getConfigUrlSuffix();
        ConfigParser parser = new ConfigParser(context);

        // The parser is built before connecting so it is bound to the given market data context.
        HttpsURLConnection connection = this.application.getAccountList().connect(configUrl, 3000);
        try {
            InputStream stream = connection.getInputStream();
            try {
                return parser.parseConfig(stream);
            } finally {
                stream.close();
            }
        } finally {
            // The header is read and saved in finally, so the server date is stored even when
            // reading or parsing throws. The stream is closed before the connection is
            // disconnected.
            String lastModified = connection.getHeaderField("Last-Modified");
            connection.disconnect();
            this.configStore.setLastModifiedDate(lastModified);
        }
    }

    // Loads the application configuration.
    @Override
    public final Boolean loadConfiguration(MarketDataContext dataContext) throws IOException, InterruptedException, SAXException {
        // The second timer below measures only the config load, while this one spans the whole
        // launch.
        this.launchTimer = AnalyticsTrackerGroup.getInstance().getEntry("applicationLaunch");
        this.launchTimer.start();

        // Must precede every use of configStore below, since it creates the store.
        saveConfigUrl();

        // Load the configuration file
        Lifecycle2 timer = AnalyticsTrackerGroup.getInstance().getEntry("loadAppGroupConfiguration");
        timer.start();

        // Becomes true when the HEAD request or the download throws, and is passed on to
        // completeLoading.
        boolean useCachedConfig = false;

        String lastModifiedHeader = null;
        try {
            lastModifiedHeader = fetchLastModified();
        } catch (Exception e) {
            e.printStackTrace();
            useCachedConfig = true;
        }

        AppConfig fetchedConfig = null;
        try {
            // After a failed HEAD request, loadIfModified returns null at once, so no download is
            // tried.
            fetchedConfig = loadIfModified(dataContext, lastModifiedHeader, useCachedConfig);
        } catch (Exception e) {
            e.printStackTrace();
            useCachedConfig = true;
        }

        // A successful download stops the timer here and nulls it, so the later stop doesn't run a
        // second time.
        if (fetchedConfig != null) {
            timer.stop();
            timer = null;
        }

        // The application's own load runs on every path; the cached copy is read only when neither
        // the download nor this load produced a config.
        AppConfig loadedConfig = this.application.loadConfigFromUrl(dataContext);
        if (fetchedConfig == null && loadedConfig == null) {
            loadedConfig = this.application.loadCachedConfig(dataContext);
        }

        if (timer != null) {
            timer.stop();
        }

        // The downloaded config takes precedence over the locally loaded one.
        AppConfig appConfig = fetchedConfig != null ? fetchedConfig : loadedConfig;
        boolean configChanged = this.application.isConfigChanged(appConfig);

        // The defaults are the "demo" user and group. With a stored user id and saved per-user
        // settings, the username is taken from those settings, and a JSONException keeps the
        // stored name.
        if (preferences == null) {
            // Set some defaults, that will be used when there are no settings for user:
            SharedPreferences defaultPreferences = configStore.getPreferences();
            String mobileUsername = defaultPreferences.getString("USERNAME", "demo");
            String mobileUsernameId = defaultPreferences.getString("USERID", null);
            String brokerId = defaultPreferences.getString("GROUP", "demo");

            if (mobileUsernameId != null) {
                AppPreferences3 userPreferences = new AppPreferences3(this.application.getBaseContext(), brokerId);
                String settings = userPreferences.getSettings(mobileUsernameId);

                BrokerProfile broker = appConfig.getBrokerProfile();

                if (settings != null) {
                    try {
                        JsonBackedItem clientSettings = new JsonBackedItem(broker, new JSONObject(settings), false);

                        mobileUsername = clientSettings.getUsername();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            preferences = PreferenceStore.getUserPreferences(application, mobileUsername, brokerId, mobileUsernameId);
        }

        // -1 means no theme is stored, so getDefaultStyle(null) picks one.
        int i = preferences.getInt("LOOK_THEME", -1);
        ChartStyle lookTheme;
        if (i != -1) {
            lookTheme = appConfig.getSkins().getStyleById(i);
        } else {
            lookTheme = appConfig.getSkins().getDefaultStyle(null);
        }
        // The look theme is the app's style from here on (the login screen draws with it).
        AbstractBaseApplication.setSessionHolder(lookTheme);

        this.setMaxRetries(MAX_RETRIES);
        // Full path when the config changed or no session exists yet; otherwise only
        // completeLoading runs with the resolved config.
        if (configChanged || this.application.getAppSession() == null) {
            onConfigLoaded(fetchedConfig);
            // Store the downloaded configuration file
            if (fetchedConfig != null) {
                // Only a freshly downloaded config is written to the store; a locally loaded one
                // is not written again.
                this.configStore.writeApplicationConfig(fetchedConfig);
            }
            this.application.updateAppConfig(appConfig);

            // Licence errors are logged and swallowed, so the check below still decides from
            // whatever value licensed holds.
            try {
                checkLicense(appConfig);
            } catch (Exception e) {
                e.printStackTrace();

                Log3.error("Exception while checking the application license.", e);
            }

            // An unlicensed app returns here, before studies and background loaders start.
            if (!this.licensed) {
                return Boolean.FALSE;
            }

            initStudies();

            FiatAddressLoader loader = null;

            if (this.application instanceof WhiteLabelApplication) {
                // Inverts the theme when the lower-cased country of QuoteNavigator.locale contains
                // "cn".
                lookTheme.setInverted(QuoteNavigator.locale.getCountry().toLowerCase(Locale.ROOT).contains("cn"));

                String theme = lookTheme.getTheme();

                CacheEntry2 defaultEntry = AppContext.getInstance().getDefaultConfig().getCacheEntry(theme);

                // The theme's cache entry comes from the locally loaded config when there is one,
                // otherwise from AppContext's default config.
                CacheEntry2 fallback = defaultEntry;
                if (loadedConfig != null) {
                    fallback = loadedConfig.getCacheEntry(theme);
                }

                KeyValueHolder config = null;
                if (fetchedConfig != null) {
                    config = fetchedConfig.getChartDb();
                }

                KeyValueHolder configParsed = null;
                if (loadedConfig != null) {
                    configParsed = loadedConfig.getChartDb();
                }

                // Downloaded and local chart data are passed separately, and either may be null.
                loader = new FiatAddressLoader(this.application, config, defaultEntry, configParsed, fallback, false, lookTheme);
                this.application.getExecutor().execute(loader);
            }

            DefaultsLoader defaultsLoader = new DefaultsLoader(this.application);
            this.application.getExecutor().execute(defaultsLoader);

            AsyncTask2 task = this.application.loadDataAsync(fetchedConfig, loadedConfig);
            // completeLoading runs on this thread while the loaders run on the executor; the waits
            // below follow it, so the two overlap.
            boolean result = completeLoading(dataContext, appConfig, this.configStore, useCachedConfig, configChanged);
            if (loader != null) {
                loader.awaitResult();
            }

            defaultsLoader.awaitLoad();

            if (task != null) {
                task.awaitCompletion();
            }

            return result;
        }

        return completeLoading(dataContext, appConfig, this.configStore, useCachedConfig, configChanged);
    }

    public final void onConfigLoaded(AppConfig appConfig) {
    }
}
