/*
 * Loads, refreshes and stores the trading configuration behind a WorkspaceController.
 * Configuration streams are tried in a fixed order of stored, cached, primary, bundled and
 * fallback or default slots, with a download into a temporary app file as the remaining route.
 * parseConfig turns any chosen stream into a TradingContext. resolveConfig is the broad entry
 * point: it picks a stream, downloads when there is none, and hands stored user configurations to
 * applyConfig, which compares pip size and the "last_config_url" preference to decide whether to
 * refetch and merge. Every step shares the source and configStore fields, and configStore must be
 * assigned before any method that reads it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.veldefen.core.config.user.OrderedQuotes;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.alert.AlertManagerActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xml.sax.SAXException;

public abstract class ConfigLoader {
    public final AbstractBaseApplication app;
    /**
     * Holds the stream slots that configs are read from, and it receives the config text written
     * by fetchConfigFromUrl and saveConfig.
     */
    public AppPreferences3 source;
    /**
     * The constructor leaves this null, yet loadConfig, applyConfig, resolveConfig,
     * saveOrderedQuotes and applyLocaleSettings dereference it.
     */
    public PreferenceStore configStore;

    public ConfigLoader(AbstractBaseApplication app, AppPreferences3 source) {
        this.app = app;
        this.source = source;
    }

    /**
     * Restarts the activity class chosen by the chart settings as a fresh task with no animation,
     * then finishes the caller. The symbol is cut at its first slash, so "ab/cd" is sent as "ab"
     * and null is sent unchanged.
     */
    public static void launchLogin(Activity activity, String symbol, boolean refresh) {
        if (symbol != null) {
            int slashPos = symbol.indexOf('/');
            if (slashPos >= 0) {
                symbol = symbol.substring(0, slashPos);
            }
        }
        ChartSettings2 settings = AppContext.getInstance().getChartSettings();
        Intent intent = new Intent(activity, settings.getActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("USERNAME", symbol);
        intent.putExtra("encrypt_password", refresh);
        activity.startActivity(intent);
        activity.overridePendingTransition(ActivityRequestCodes.enterAnim, 0);
        activity.finish();
    }

    /**
     * Clears device, calendar, pending alert and news state. Only a result of 0 also resets the
     * whole app state, so loadConfig's call with -1 skips that step.
     */
    public static void resetState(int authResult) {
        if (authResult == 0) {
            LogoutTask.resetAppState();
        }
        DeviceManager.resetDevice();
        CalendarEventManager2.getInstance().reset();
        AlertManagerActivity.pendingAlertId = -1;
        AlertManagerActivity.pendingAlertType = -1;
        AlertManagerActivity.pendingAlertIndex = -1;
        NewsLoader.clearNewsCache();
    }

    /**
     * Wraps the controller from loadConfig with a null change map.
     */
    public final ServiceResult loadResult(UserAccount account, boolean useDefault, int theme) {
        WorkspaceController controller = loadConfig(account, useDefault, theme);
        return new ServiceResult(controller, null);
    }

    /**
     * Compares the requested keys with the keys of the source's stored config. Keys only in
     * changeDto map to TRUE, keys only in the stored config map to FALSE, and shared keys are left
     * out. For example, requested {A,B} against stored {B,C} gives {A=true, C=false}.
     */
    public final Map computeChanges(Set changeDto) {
        InputStream stream = source.openPrimaryStream();
        if (stream == null) {
            stream = source.openBundledStream();
        }
        if (stream != null) {
            TradingContext context;
            try {
                // If parsing throws, the exception propagates after the finally closes the stream,
                // and no map is returned.
                context = this.parseConfig(stream);
            } finally {
                try {
                    stream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            Set result = context.getSyncState().getKeys();
            Map all = new HashMap();
            for (Iterator iterator = changeDto.iterator(); iterator.hasNext(); ) {
                String entry = (String) iterator.next();
                if (!result.contains(entry)) {
                    all.put(entry, Boolean.TRUE);
                }
            }
            for (Iterator iterator = result.iterator(); iterator.hasNext(); ) {
                String entry = (String) iterator.next();
                if (!changeDto.contains(entry)) {
                    all.put(entry, Boolean.FALSE);
                }
            }
            return all;
        }
        // Neither the primary nor the bundled stream exists, so there is nothing to compare
        // against.
        return Collections.emptyMap();
    }

    /**
     * Deletes every file in the list and then the download key file itself. A null list only
     * removes the key file.
     */
    public final void deleteTempFiles(List files, String key) {
        if (files != null) {
            for (Iterator iterator = files.iterator(); iterator.hasNext(); ) {
                String fileName = (String) iterator.next();
                FileUtil.deleteFile(fileName, this.getContext());
            }
        }
        FileUtil.deleteFile(key, this.getContext());
    }

    /**
     * Only items whose pattern is exactly "*" are added. The filter is returned only if load
     * succeeds, otherwise null.
     */
    public final QuoteFilter buildFilter(CalendarProvider provider, String key, Map filters, List items) {
        QuoteFilter filter = new QuoteFilter(provider);
        for (int i = 0; i < items.size(); ++i) {
            NewsSource item = (NewsSource) items.get(i);
            if ("*".equals(item.getPattern())) {
                filter.addEntry(item);
            }
        }
        return filter.load(source, key, filters) ? filter : null;
    }

    /**
     * Downloads the demo config under the key "demo_cfg" and parses the first matching file in
     * user_configs. The temporary files are deleted in a finally, so they are removed even when
     * parsing throws. Returns null when no file matched.
     */
    public final TradingContext loadDemoConfig() throws IOException {
        AppContext cfg = this.getAppContext();
        String url = cfg.getConnectionSettings().getConfigDemoUrl();
        String key = "demo_cfg";
        this.downloadFile(url, key);
        File base = AppDirs.getBaseDir(this.getContext());
        File directory = new File(base, "user_configs");
        if (!directory.exists()) {
            directory.mkdir();
        }
        // Finds the files that the download under this key produced; a null or empty result means
        // there is nothing to parse.
        List files = FileUtil.findFiles(key, directory, this.getContext());
        if (files != null && !files.isEmpty()) {
            String fileName = (String) files.get(0);
            try {
                TradingContext context = this.readConfigFile(fileName);
                return context;
            } finally {
                this.deleteTempFiles(files, key);
            }
        } else {
            return null;
        }
    }

    /**
     * A relative URL is tried against each balancer host as a prefix, in list order. For example,
     * with hosts h1 and h2, h1 + url is tried first and h2 + url only if that fails or throws. An
     * absolute URL is fetched once. If no attempt succeeds, a FileNotFoundException naming the URL
     * is thrown.
     */
    public final void downloadFile(String url, String localPath) throws IOException {
        boolean success = false;
        UrlBalancer box = this.app.getAccountList();
        if (box.isRelativePath(url)) {
            // Try each balancer host until one of them delivers the file.
            for (Iterator iterator = box.getBalancerUrls().iterator(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                try {
                    String url2 = key + url;
                    if (FileDownloader.downloadToAppFile(url2, localPath, this.getContext())) {
                        success = true;
                        break;
                    }
                } catch (IOException ex) {
                    // An I/O error on one host is printed and the loop moves to the next host
                    // instead of aborting.
                    ex.printStackTrace();
                }
            }
        } else {
            success = FileDownloader.downloadToAppFile(url, localPath, this.getContext());
        }
        if (!success) {
            throw new FileNotFoundException("Failed to download the file from the url \'" + url + "\'.");
        }
    }

    /**
     * Downloads under the key "user_cfg", copies the first matching file into the source's primary
     * slot, and then parses the primary stream. A parse failure resets the source config and
     * returns null. The "loadAppConfig" analytics timer is stopped in the finally.
     */
    public final TradingContext fetchConfigFromUrl(String url) throws IOException {
        Lifecycle2 timed = AnalyticsTrackerGroup.getInstance().getEntry("loadAppConfig");
        timed.start();
        Context context = this.getContext();
        String key = "user_cfg";
        this.downloadFile(url, key);
        File base = AppDirs.getBaseDir(context);
        File directory = new File(base, "user_configs");
        if (!directory.exists()) {
            directory.mkdir();
        }
        List files = FileUtil.findFiles(key, directory, context);
        if (files != null && !files.isEmpty()) {
            try {
                // The file is opened from app-private storage by its name and copied through the
                // source, so the parse below reads the copy.
                InputStream input = context.openFileInput((String) files.get(0));
                try {
                    source.writeConfigStream(input);
                } finally {
                    input.close();
                }
            } finally {
                this.deleteTempFiles(files, key);
            }
        }
        // This runs even when no file was found, so whatever the primary slot already held is what
        // gets parsed.
        InputStream input = source.openPrimaryStream();
        try {
            TradingContext context1 = this.parseConfig(input);
            return context1;
        } catch (Exception ex) {
            ex.printStackTrace();
            source.resetConfig();
            return null;
        } finally {
            input.close();
            timed.stop();
        }
    }

    public final Context getContext() {
        // Each helper below resolves its result through the application's base context or config
        // manager at call time; none of them cache it.
        return this.app.getBaseContext();
    }

    public final AppContext getAppContext() {
        return this.app.getConfigManager();
    }

    public final Resources getResources2() {
        return this.getContext().getResources();
    }

    /**
     * Posts a calendar request covering the current week. Fields 11 to 14 are hour of day, minute,
     * second and millisecond, which sets the time to midnight, and field 7 moves the date to the
     * locale's first weekday. For example, with Monday first, Wednesday 15:30 gives Monday 00:00
     * as the start, and adding 7 days to field 5 (day of month) gives the following Monday 00:00
     * as the end.
     */
    public final void initWeekRange() {
        Context context = this.getContext();
        CalendarEventManager2 manager = CalendarEventManager2.getInstance();
        manager.initSync(context);
        // Any request still running is cancelled before the new week range is posted.
        manager.cancelCurrentRequest();
        Calendar calendar = Calendar.getInstance();
        calendar.set(11, 0);
        calendar.clear(12);
        calendar.clear(13);
        calendar.clear(14);
        calendar.set(7, calendar.getFirstDayOfWeek());
        EventList request = new EventList();
        request.startTime = calendar.getTimeInMillis();
        calendar.add(5, 7);
        request.endTime = calendar.getTimeInMillis();
        manager.postAddRequest(request, null);
    }

    /**
     * Clears the source cache, applies the theme, and parses the cached stream, or the secondary
     * stream if there is none. With useDefault, either a version or URL mismatch or the absence of
     * any stream swaps in the downloaded demo config and saves it. Any throwable is rethrown
     * unchanged through sneakyThrow, even checked ones.
     */
    public final WorkspaceController loadConfig(UserAccount account, boolean useDefault, int theme) {
        try {
            this.source.clearCache();
            this.applyTheme(theme);
            AbstractShortMapper mapper = this.app.getShortMapper();
            ShortKeyCache shortKeyCache = this.app.getLegacyHandler();
            InputStream stream = this.source.openCachedStream();
            WorkspaceController controller = null;
            try {
                if (stream == null) {
                    stream = this.source.openSecondaryStream();
                }
                if (stream != null) {
                    TradingContext context = this.parseConfig(stream);
                    // A controller is built before the staleness check, so a stale config is still
                    // returned when useDefault is false or the demo download yields nothing.
                    controller = new WorkspaceController(context, shortKeyCache);
                    float pipSize = context.getPipSize();
                    AppContext appContext = this.getAppContext();
                    SharedPreferences prefs = this.configStore.getPreferences();
                    // A missing preference gives null, and equalsIgnoreCase(null) is false, so a
                    // config that was never recorded counts as stale.
                    String endpoint = prefs.getString("last_config_url", null);
                    // A stale cached configuration is replaced by the demo configuration.
                    if ((pipSize != this.app.getAppConfig().getVersionDemo() || !appContext.getConnectionSettings().getConfigDemoUrl().equalsIgnoreCase(endpoint)) && useDefault) {
                        // Passing -1 skips the full app reset that only a 0 triggers.
                        ConfigLoader.resetState(-1);
                        context = this.loadDemoConfig();
                        if (context != null) {
                            controller = new WorkspaceController(context, shortKeyCache);
                            this.saveConfig(account, controller, mapper);
                        }
                    }
                } else if (useDefault) {
                    TradingContext context = this.loadDemoConfig();
                    if (context != null) {
                        controller = new WorkspaceController(context, shortKeyCache);
                        this.saveConfig(account, controller, mapper);
                    }
                }
            } finally {
                // Fall back to the bundled configuration when nothing else was loaded.
                if (controller == null) {
                    // This is also reached when the try block threw before a controller was built.
                    // A stream that failed to parse is closed and replaced by the fallback stream.
                    if (stream != null) {
                        stream.close();
                    }
                    stream = this.source.openFallbackStream();
                    TradingContext context = this.parseConfig(stream);
                    controller = new WorkspaceController(context, shortKeyCache);
                }
                // Closes whichever stream is current: the original one when a controller was
                // built, otherwise the fallback stream.
                if (stream != null) {
                    stream.close();
                }
            }
            return controller;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Parses a file from app-private storage and closes the file even when parsing throws.
     */
    public final TradingContext readConfigFile(String fileName) throws IOException {
        InputStream stream = this.getContext().openFileInput(fileName);
        try {
            TradingContext context = this.parseConfig(stream);
            return context;
        } finally {
            stream.close();
        }
    }

    /**
     * Tries the primary, bundled and fallback streams in turn, and downloads from the account's
     * trading group only when all three are null. Any throwable is rethrown unchanged.
     */
    public final WorkspaceController loadStoredConfig(UserAccount account) {
        try {
            InputStream stream = this.source.openPrimaryStream();
            try {
                if (stream == null) {
                    stream = this.source.openBundledStream();
                }
                if (stream == null) {
                    stream = this.source.openFallbackStream();
                }
                ShortKeyCache shortKeyCache = this.app.getLegacyHandler();
                TradingContext context = stream == null ?
                        this.fetchConfigFromUrl(account.getUserGroupNameForTrading()) :
                        this.parseConfig(stream);
                // fetchConfigFromUrl returns null on a parse failure, and that case is turned into
                // an IOException here.
                if (context == null) {
                    throw new IOException("The trading configuration could not be loaded");
                }
                // The account's country code becomes the owner of the config section before the
                // controller is built.
                context.getConfigSection().setOwner(account.getIsoCountryCode());
                WorkspaceController controller = new WorkspaceController(context, shortKeyCache);
                return controller;
            } finally {
                if (stream != null) {
                    stream.close();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a workspace from a stored stream and decides whether it is current. The expected URL
     * and version come from the demo settings when the account has no user group, and from the
     * user group otherwise. On a mismatch with countable false, a fresh config is fetched, the
     * existing studies are exported and merged into it, and it becomes the result. When they
     * match, the old workspace is kept and saved if keys changed or this is a TradingLoginHandler.
     */
    public final SeriesEntry applyConfig(InputStream account, Map filter, UserAccount input, String source, boolean countable) throws InterruptedException, SAXException {
        AppContext cfg = this.app.getConfigManager();
        Countable array = cfg.getCountable();
        ShortKeyCache mapper = this.app.getLegacyHandler();
        AbstractShortMapper backup = this.app.getShortMapper();
        String currentName = input.getIsoCountryCode();
        TradingContext context = this.parseConfig(account);
        WorkspaceController result = new WorkspaceController(context, mapper);
        boolean swapChange = false;
        boolean syncEnabled = this.configStore.isSyncEnabled();
        if (syncEnabled && filter.isEmpty()) {
            // The parsed config's own keys are diffed against the source config's keys. The result
            // replaces the empty filter and is stored as the pending changes.
            filter = this.computeChanges(context.getSyncState().getKeys());
            this.configStore.setPendingChanges(filter);
            context.getSyncState().applyChanges(filter, currentName, null);
            swapChange = true;
        }
        SharedPreferences pref = this.configStore.getPreferences();
        String recentCfg = pref.getString("last_config_url", null);
        String groupName;
        float pipSize;
        if (input.getUserGroup() == null) {
            groupName = cfg.getConnectionSettings().getConfigDemoUrl();
            pipSize = this.app.getAppConfig().getVersionDemo();
        } else {
            groupName = input.getUserGroupNameForTrading();
            pipSize = this.app.getAppConfig().getVersionUser();
        }
        float mappedPct = context.getPipSize();
        // Exact float comparison is used, so versions 2.0 and 2.5 count as a mismatch, as does any
        // URL that differs other than by case.
        if (mappedPct != pipSize ||
                !groupName.equalsIgnoreCase(recentCfg)) {
            // When countable is true a stale config is left as it is; resolveConfig passes its
            // refresh flag here.
            if (!countable) {
                try {
                    TradingContext fetched = this.fetchConfigFromUrl(groupName);
                    if (fetched == null) {
                        throw new IOException("The trading configuration could not be loaded");
                    }
                    WorkspaceController workspaceController = new WorkspaceController(fetched, mapper);
                    // Studies are cleared from the fresh workspace so that only those exported
                    // from the old workspace are merged in.
                    workspaceController.clearStudies();
                    this.saveOrderedQuotes(fetched);
                    result.exportStudies(this.getAppContext().getExecutor(), this.configStore, array, backup, false);
                    workspaceController.mergeWorkspace(result, currentName, filter);
                    this.configStore.setCurrentWorkspace(result);
                    this.configStore.saveWorkspace(workspaceController, true, backup, input.getSyncFlag());
                    SharedPreferences.Editor writer = this.configStore.getPreferences().edit();
                    // Recording the URL makes the next comparison match, which stops a refetch on
                    // every load.
                    writer.putString("last_config_url", groupName).apply();
                    result = workspaceController;
                } catch (IOException ex) {
                    // A failed fetch is only printed, and the stale workspace is returned together
                    // with the filter.
                    ex.printStackTrace();
                }
            }
        } else {
            boolean migrate = swapChange;
            // A non-blank previous name that differs from the current one, ignoring case, moves
            // the stored keys over to the current name.
            if (!StringUtils2.isBlank(source) && !source.equalsIgnoreCase(currentName)) {
                context.getSyncState().migrateKey(filter, source, currentName);
                migrate = true;
            }
            if (migrate || this instanceof TradingLoginHandler) {
                this.configStore.saveWorkspace(result, false, backup, input.getSyncFlag());
            }
            // An up-to-date config reports no change map.
            filter = null;
        }
        return new SeriesEntry(filter, result);
    }

    /**
     * Builds a new parser from the app's mappers and countable on every call, so no parser state
     * carries over between parses.
     */
    public final TradingContext parseConfig(InputStream account) {
        AbstractShortMapper mapper = this.app.getShortMapper();
        ShortKeyCache cache = this.app.getLegacyHandler();
        AppContext config = this.getAppContext();
        Countable array = config.getCountable();
        SearchDirectionParser parser = new SearchDirectionParser(array, mapper, cache);
        return parser.parseStream(account);
    }

    /**
     * Picks the stored stream or the stored fallback, and either one marks the config as
     * user-owned; otherwise it uses the primary or the bundled stream. With no stream at all, a
     * download is tried unless refresh is set. A refresh or a failed download falls back to the
     * fallback stream in demoMode, otherwise to the default stream, and that config is parsed
     * without being saved.
     */
    public final ServiceResult resolveConfig(UserAccount account, String input, boolean refresh, boolean demoMode) throws IOException, InterruptedException, SAXException {
        Map result2 = null;
        InputStream stream = this.configStore.openStoredStream();
        boolean isUserName = (stream != null);
        String url = account.getUserGroupNameForTrading();
        try {
            boolean networkFailure = false;
            if (stream == null) {
                stream = this.configStore.openStoredFallback();
                if (stream != null) {
                    isUserName = true;
                } else {
                    stream = source.openPrimaryStream();
                    if (stream == null) {
                        stream = source.openBundledStream();
                    }
                }
            }
            boolean hasPlan = (stream != null);
            AbstractShortMapper mapper = this.app.getShortMapper();
            Map xy2Changes = this.configStore.getPendingChanges();
            String myName = account.getIsoCountryCode();
            ShortKeyCache shortKeyCache = this.app.getLegacyHandler();
            WorkspaceController controller = null;
            if (stream == null) {
                if (refresh) {
                    // Refresh runs never touch the network here and go straight to the local
                    // fallback.
                    networkFailure = true;
                } else {
                    try {
                        // A null result fails at the next line, and the catch below treats that
                        // like a failed download.
                        TradingContext context = this.fetchConfigFromUrl(url);
                        context.getConfigSection().setOwner(myName);
                        this.saveOrderedQuotes(context);
                        context.getSyncState().applyChanges(xy2Changes, myName, null);
                        controller = new WorkspaceController(context, shortKeyCache);
                        this.configStore.saveWorkspace(controller, true, mapper, account.getSyncFlag());
                        this.configStore.flushChanges();
                        SharedPreferences.Editor ed = this.configStore.getPreferences().edit();
                        ed.putString("last_config_url", url).apply();
                        result2 = xy2Changes;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        networkFailure = true;
                    }
                }
            }
            if (networkFailure) {
                if (demoMode) {
                    stream = source.openFallbackStream();
                } else {
                    stream = source.openDefaultStream();
                }
            }
            if (isUserName) {
                // The copy lets the later equals check detect whether applyConfig changed the map
                // in place, so pending changes are rewritten only then.
                Map snapshot = new HashMap<>(xy2Changes);
                SeriesEntry merged = this.applyConfig(stream, xy2Changes, account, input, refresh);
                result2 = (Map) merged.getChanges();
                controller = (WorkspaceController) merged.getWorkspace();
                if (!xy2Changes.equals(snapshot)) {
                    this.configStore.setPendingChanges(xy2Changes);
                }
            } else if (hasPlan || networkFailure) {
                TradingContext context = this.parseConfig(stream);
                context.getConfigSection().setOwner(myName);
                context.getSyncState().applyChanges(xy2Changes, myName, null);
                controller = new WorkspaceController(context, shortKeyCache);
                // A fallback or default config is not written back, so the stored workspace stays
                // as it was.
                if (!networkFailure) {
                    this.configStore.saveWorkspace(controller, true, mapper, account.getSyncFlag());
                    this.configStore.flushChanges();
                }
                result2 = xy2Changes;
            }
            return new ServiceResult(controller, result2);
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    /**
     * Posts to the main handler, and the posted task builds and starts the alert load task and
     * keeps it in QuoteNavigator.loadTask. The push device id is looked up only when the runnable
     * runs.
     */
    public final void postLoadTask(final UserAccount account) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                QuoteNavigator.loadTask = new AlertLoadTask(
                        PushPreferences.getPushDeviceId(ConfigLoader.this.getContext(), account),
                        account).execute(new Void[0]);
            }
        };
        AbstractBaseApplication.mainHandler.post(r);
    }

    /**
     * Answers at once when the account has a country code. Otherwise it registers a listener with
     * the calendar provider, which answers with a message payload, or with null on an error.
     */
    public void resolveName(final UserAccount account, final Callback callback) {
        String country = account.getIsoCountryCode();
        if (country != null) {
            callback.onResult(country);
            return;
        }
        MessageListener listener = new MessageListener() {
            @Override
            public void onError(int paramInt, byte paramByte) {
                callback.onResult(null);
            }

            @Override
            public void onMessage(Message2 message) {
                String msg = message.getPayload();
                callback.onResult(msg);
            }
        };
        CalendarProvider provider = CalendarProvider.getInstance();
        provider.addListener(listener);
    }

    /**
     * Writes the model's XML to the source first; a write failure becomes an IllegalStateException
     * before any preference is touched. The workspace is then saved through a new PreferenceStore
     * for the account, not through configStore. The broker profile's demo URL is recorded as the
     * last config URL.
     */
    public final void saveConfig(UserAccount account, WorkspaceController controller, AbstractShortMapper mapper) {
        try {
            source.storeConfig(ConfigXmlWriter2.writeConfig(controller.getModel(), mapper));
        } catch (IOException e) {
            throw new IllegalStateException("The user configuration could not be written", e);
        }
        PreferenceStore store = new PreferenceStore(getContext(), account);
        store.saveWorkspace(controller, true, mapper, account.getSyncFlag());
        SharedPreferences.Editor ed = store.getPreferences().edit();
        ed.putString("last_config_url", this.app.getAppConfig().getBrokerProfile().getConfigDemoUrl()).apply();
    }

    public final void saveOrderedQuotes(TradingContext context) {
        ConfigSection section = context.getConfigSection();
        Map quotes = new HashMap();
        // Items without quotes or with an empty list are skipped. A repeated item name keeps only
        // the last list, since the map is keyed by name.
        for (Object wrapper : section.getItems()) {
            ItemWrapper item = (ItemWrapper) wrapper;
            if (!item.hasQuotes()) {
                continue;
            }
            List list = item.getQuotes();
            if (list != null && !list.isEmpty()) {
                quotes.put(item.getName(), new OrderedQuotes(list));
            }
        }
        if (!quotes.isEmpty()) {
            SharedPreferences prefs = this.configStore.getPreferences();
            SharedPreferences.Editor ed = prefs.edit();
            Set entries = quotes.entrySet();
            for (Object value : entries) {
                Map.Entry entry = (Map.Entry) value;
                OrderedQuotes list = (OrderedQuotes) entry.getValue();
                String json = list.toJsonString();
                if (json != null) {
                    // For example, an item named "Main" is stored under "ordered_quotes_wk_Main".
                    // A null JSON skips the item, and nothing is written when no item qualifies.
                    String key = "ordered_quotes_wk_" + (String) entry.getKey();
                    ed.putString(key, json);
                }
            }
            ed.apply();
        }
    }

    /**
     * -1 means no theme was chosen and selects the provider's default style; any other value is
     * looked up as a style id.
     */
    public final void applyTheme(int theme) {
        if (theme != -1) {
            ChartStyle session = this.getAppContext().getThemeProvider().getStyleById(theme);
            AbstractBaseApplication.setSessionHolder(session);
        } else {
            ChartStyle session = this.getAppContext().getThemeProvider().getDefaultStyle(null);
            AbstractBaseApplication.setSessionHolder(session);
        }
    }

    public final void applyLocaleSettings(UserAccount account) {
        SharedPreferences pref = configStore.getPreferences();
        // When no theme is saved, the index of the current app settings in the skin list is used.
        // indexOf gives -1 if they are absent, and applyTheme then falls back to the default
        // style.
        int theme = pref.getInt("LOOK_THEME", -1);
        if (theme == -1) {
            AppContext cfg = AppContext.getInstance();
            Skins provider = cfg.getThemeProvider();
            ChartStyle settings = QuoteNavigator.getAppSettings();
            theme = provider.getSkinList().indexOf(settings);
        }
        applyTheme(theme);
        Resources resources = getResources2();
        int sid = StringRes.defaultLanguage;
        String lang = resources.getString(sid);
        // The saved "language" preference wins, and the resource default is used only when none is
        // stored.
        String language = pref.getString("language", lang);
        LocaleUtils.setLanguage(language);
        QuoteNavigator.languageCode = language;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface Callback {
        void onResult(String s);
    }

    /** The user's store subscription, once the session has one; nothing to register here. */
    public void registerSubscription(JsonBackedItem user) {
    }

    /** Applies the workspace's own layout where LayoutSupport allows one. */
    public void applyLayout() {
    }

    /** After a session start: the user's alerts are loaded and its look applied, as TradingSessionBase does. */
    public final void finishSession(JsonBackedItem user) {
        postLoadTask(user);
        applyLocaleSettings(user);
    }
}
