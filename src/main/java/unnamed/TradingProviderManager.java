/*
 * Keeps a registry of trading provider packages keyed by provider id, backed by a "trading" folder
 * (a temporary folder, a providers folder and local_providers.xml) and a preference string of
 * installed id=version pairs. loadProviders is the main entry: it clears the registry, reads
 * remote broker JSON from the network or the cache, and merges it with the supplied basic
 * providers. It then installs built-in "default" providers or fetches package files, registers
 * saved local providers and validates installed packages on worker tasks. Lookups scan the map
 * under the instance lock, and install, upgrade and replace paths update the map before persisting
 * the installed list.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.veldefen.core.trading.TradingProvider;
import com.veldefen.core.trading.TradingProviderInfo;
import com.veldefen.trade.api.VeldeFenTradingAPI;
import com.veldefen.ui.splash.SplashScreenActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;

/**
 * Lookups go through providersById. The two comparators near the end read defaultProvider, ddValue
 * and dlValue, so their ordering depends on the last loadProviders call.
 */
public class TradingProviderManager implements ProviderLookup {
    /**
     * Supplies the context, settings, base URL, symbol and executor used while loading and
     * validating providers.
     */
    public final AppDependencies environment;

    /**
     * Maps provider id to its ProviderPackage. A later put for the same id replaces the earlier
     * package. Most public accessors hold the instance lock while touching it.
     */
    public final Map providersById;

    /**
     * Holds the "installed_providers" string written by saveInstalledPreferences and parsed again
     * in loadProviders.
     */
    public final SharedPreferences prefs;

    /**
     * Parent folder of the temporary and providers folders and of local_providers.xml.
     */
    public final File tradingDir;
    /**
     * Download and asset copies land here first under a unique name, then move into providersDir.
     */
    public final File tmpDir;
    /**
     * Each package file is stored here under its provider id, which is how loadProviders tells
     * whether a package still has to be fetched.
     */
    public final File providersDir;

    /**
     * Built from the base64 "f" field of the last remote response and reset to null on each load.
     * When set, its subtype list is the catalog that filters subtypes and fixes their order.
     */
    public TradingProvider defaultProvider;
    /**
     * Remembered by prioritizeProviders when it picks an entry whose provider is a demo, so later
     * calls put the same entry first again.
     */
    public ProviderRule preferredEntry;
    /**
     * Counterpart of preferredEntry for a randomly picked entry whose provider is not a demo.
     */
    public ProviderRule fallbackEntry;

    /**
     * Taken from the "dd" and "dl" fields of the last response. entryComparator ranks entries
     * whose key equals either value ahead of all others.
     */
    public String ddValue;
    public String dlValue;

    /**
     * Creates the three folders if they are absent and ignores the mkdir results. The registry
     * starts empty until loadProviders or the add and install methods fill it.
     */
    public TradingProviderManager(AppDependencies env) {
        this.environment = env;

        this.providersById = new HashMap();

        final Context context = env.getContext();
        final File baseDir = AppDirs.getBaseDir(context);
        this.tradingDir = new File(baseDir, "trading");
        if (!this.tradingDir.exists()) {
            this.tradingDir.mkdir();
        }

        this.tmpDir = new File(this.tradingDir, "tmpPck");
        if (!this.tmpDir.exists()) {
            this.tmpDir.mkdir();
        } else {
            // A regular file sitting at the tmpPck path is deleted so that a folder can be made
            // there instead.
            if (this.tmpDir.isFile()) {
                this.tmpDir.delete();
                this.tmpDir.mkdir();
            }
        }
        this.providersDir = new File(this.tradingDir, "providers");
        if (!this.providersDir.exists()) {
            this.providersDir.mkdir();
        }

        this.prefs = AppPreferences3.getPreferences(context);
    }

    /**
     * Reorders the caller's list in place and moves a single entry to index 0. After sorting, a
     * remembered preferred or fallback entry met during the walk is moved to the front and the
     * method returns at once. Otherwise entries of visible providers are grouped by provider and
     * one provider is drawn at random. Example: with sorted [A, B, C], nothing remembered and
     * visible providers A and B, drawing B gives [B, A, C] and stores B as fallbackEntry unless
     * B's provider is a demo.
     */
    public void prioritizeProviders(final List entries) {
        Collections.sort(entries, this.entryComparator);
        final MultiValueMap providers = new MultiValueMap();
        for (int i = 0; i < entries.size(); i++) {
            final ProviderRule entry = (ProviderRule) entries.get(i);
            // remove(Object) drops the first element equal to the remembered entry, and the add
            // puts that same remembered object at the head.
            if (entry.equals(this.preferredEntry)) {
                entries.remove(this.preferredEntry);
                entries.add(0, this.preferredEntry);
                return;
            }
            if (entry.equals(this.fallbackEntry)) {
                entries.remove(this.fallbackEntry);
                entries.add(0, this.fallbackEntry);
                return;
            }
            if (entry.getProvider().isVisible()) {
                providers.add(entry.getProvider(), entry);
            }
        }
        if (!providers.isEmpty()) {
            final List providerList = new ArrayList(providers.keySet());
            // The index is drawn uniformly over the distinct provider keys of the grouping, not
            // over the entries.
            final int indexToSelect = new Random().nextInt(providerList.size());
            final TradingProvider providerToSelect = (TradingProvider) providerList.get(indexToSelect);

            final ProviderRule entry = (ProviderRule) providers.getItem(providerToSelect, 0);
            entries.remove(entry);
            entries.add(0, entry);

            // Remembering the pick here is what lets later calls return early in the loop above
            // instead of drawing again.
            if (entry.getProvider().isDemo()) {
                this.preferredEntry = entry;
            } else {
                this.fallbackEntry = entry;
            }
        }
    }


    /**
     * An id that is not registered is ignored. Otherwise the package is reloaded from the trading
     * and providers folders and the installed list is written again.
     */
    public synchronized void refreshProvider(final TradingProvider provider) {
        final ProviderPackage info = (ProviderPackage) this.providersById.get(provider.getId());
        if (info != null) {
            info.load(this.tradingDir, this.providersDir);

            saveInstalledPreferences();
        }
    }

    @Override
    public final synchronized TradingProviderInfo findByCloudId(final int environment, final String cloudId) {
        for (Iterator i = this.providersById.values().iterator(); i.hasNext(); ) {
            final ProviderPackage info = (ProviderPackage) i.next();
            final TradingProvider provider = info.getProvider();
            if (provider.getEnvironment() == environment && provider.getPrefix().equals(cloudId)) {
                return provider;
            }
        }
        return null;
    }

    @Override
    public final synchronized TradingProviderInfo findByName(final int environment, final String name) {
        for (Iterator i = this.providersById.values().iterator(); i.hasNext(); ) {
            final ProviderPackage info = (ProviderPackage) i.next();
            final TradingProvider provider = info.getProvider();
            if (provider.getEnvironment() == environment && provider.getName().equalsIgnoreCase(name)) {
                return provider;
            }
        }
        return null;
    }

    /**
     * Writes local_providers.xml including the new provider before registering it. The provider's
     * getIconPath value serves as the package version, the same value updateProvider compares
     * against.
     */
    public synchronized void addProvider(final TradingProvider provider) throws IOException {
        saveLocalProviders(provider);
        register(provider, provider.getIconPath());
    }

    /**
     * The package is created with a null class-loader argument and replaces any package already
     * stored under the id.
     */
    public final void register(final TradingProvider provider, final String version) {
        final ProviderPackage info = new ProviderPackage(provider, version, null);
        this.providersById.put(provider.getId(), info);
    }

    /**
     * A null or empty list registers nothing. The version for an id missing from versionMap is
     * null.
     */
    public final void registerAll(final List providers, final Map versionMap) {
        if (providers != null && providers.size() > 0) {
            for (int i = 0; i < providers.size(); i++) {
                final TradingProvider provider = (TradingProvider) providers.get(i);
                final String version = (String) versionMap.get(provider.getId());
                register(provider, version);
            }
        }
    }

    /**
     * Returns providers whose package has a class loader, filtered by environment unless env is
     * null. When a default catalog exists, each result is a copy whose subtypes are trimmed to
     * keys found in the catalog. Example: subtype keys [x, y, z] with catalog keys [y] yield a
     * copy holding only y.
     */
    public synchronized List getProvidersForEnvironment(final Integer env) {
        final List result = new ArrayList();
        for (Iterator i = this.providersById.values().iterator(); i.hasNext(); ) {
            final ProviderPackage info = (ProviderPackage) i.next();
            if (info.getClassLoader() != null) {
                if (env == null || env.intValue() == info.getProvider().getEnvironment()) {
                    if (this.defaultProvider == null) {
                        result.add(info.getProvider());
                    } else {
                        final TradingProvider baseProvider = info.getProvider().copy();
                        if (baseProvider.getSubtypes() != null) {
                            // The fresh ArrayList means the removals below change only the copy's
                            // list, not the list of the registered provider.
                            baseProvider.setSubtypes(new ArrayList(baseProvider.getSubtypes()));
                            final List subtypes = baseProvider.getSubtypes();

                            // Walking backwards lets remove(j) run without shifting the indices
                            // still to be visited.
                            for (int j = subtypes.size() - 1; j >= 0; j--) {
                                final ProviderRule entry = (ProviderRule) subtypes.get(j);
                                boolean supported = false;
                                for (int k = 0; k < this.defaultProvider.getSubtypes().size(); k++) {
                                    final ProviderRule defaultEntry = (ProviderRule) this.defaultProvider.getSubtypes().get(k);
                                    if (defaultEntry.getKey().equals(entry.getKey())) {
                                        supported = true;
                                        break;
                                    }
                                }
                                if (!supported) {
                                    subtypes.remove(j);
                                }
                            }
                        }
                        result.add(baseProvider);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Builds the API through the class loader of the package registered under the same id as the
     * minimal info.
     */
    public synchronized VeldeFenTradingAPI createTradingApi(final TradingProviderInfo minimalInfo) {
        final ProviderPackage info = (ProviderPackage) this.providersById.get(minimalInfo.getId());
        final ClassLoader loader = info.getClassLoader();

        return ProviderPackage.createApi(minimalInfo, loader);
    }

    /**
     * local_providers.xml is rewritten only when a package was removed. Passing null adds no extra
     * provider beyond the LOCAL ones still registered.
     */
    public synchronized void removeProvider(final TradingProvider provider) throws IOException {
        final ProviderPackage oldInfo = (ProviderPackage) this.providersById.remove(provider.getId());
        if (oldInfo != null) {
            saveLocalProviders(null);
        }
    }

    /**
     * Downloads the package into providersDir under the provider id, validates it and builds its
     * API once. IOExceptions propagate. The result is not put in the map here, and updateProvider
     * does that.
     */
    public final ProviderPackage installProvider(final TradingProvider provider) throws IOException {
        downloadPackage(provider.getPackageName(), provider.getId());

        final ProviderPackage info = new ProviderPackage(provider, provider.getIconPath(), null);
        info.validate(this.tradingDir, this.providersDir);
        ProviderPackage.createApi(provider, info.getClassLoader());

        return info;
    }

    public final ProviderPackage upgradeProvider(final ProviderPackage oldInfo, final TradingProvider provider) throws IOException {
        // The new package is stored beside the current one under "<id> temp", so the existing file
        // stays in place while the download runs.
        final File tmpFile = downloadPackage(provider.getPackageName(), provider.getId() + " temp");

        // The old package is loaded from its current file before the rename below replaces that
        // file.
        oldInfo.load(this.tradingDir, this.providersDir);

        final File providerFile = new File(this.providersDir, provider.getId());
        // Moves the temp download onto the provider's regular file name. The boolean result of
        // renameTo is not checked.
        tmpFile.renameTo(providerFile);

        final ProviderPackage info = new ProviderPackage(provider, provider.getIconPath(), null);
        info.validate(this.tradingDir, this.providersDir);
        ProviderPackage.createApi(provider, info.getClassLoader());

        return info;
    }

    /**
     * Downloads into a tmpPck file named "pck" plus the current millisecond time, then moves it to
     * providersDir/providerId. The finally block deletes the temp file when the download or move
     * left it behind, and errors still propagate. Example: providerId "abc" returns the file
     * providersDir/abc.
     */
    public final File downloadPackage(final String packageName, final String providerId) throws IOException {
        final File providerFile;
        final String tmpName = "pck" + System.currentTimeMillis();
        final File tmpFile = new File(this.tmpDir, tmpName);
        try {
            FileDownloader.downloadToFile(packageName, tmpFile);
            providerFile = new File(this.providersDir, providerId);
            FileUtil.moveFile(tmpFile, providerFile);
        } finally {
            if (tmpFile.exists()) {
                tmpFile.delete();
            }
        }
        return providerFile;
    }

    /**
     * The old entry is removed before local_providers.xml is rewritten, so the old provider is
     * left out of the written list and the new one is passed in. The old version and class loader
     * carry over to the new id, or null when no old entry existed.
     */
    public synchronized void replaceProvider(final TradingProvider oldProvider, final TradingProvider newProvider) throws IOException {
        final ProviderPackage oldInfo = (ProviderPackage) this.providersById.remove(oldProvider.getId());
        saveLocalProviders(newProvider);

        String version = null;
        ClassLoader classLoader = null;
        if (oldInfo != null) {
            version = oldInfo.getVersion();
            classLoader = oldInfo.getClassLoader();
        }
        final ProviderPackage newInfo = new ProviderPackage(newProvider, version, classLoader);
        this.providersById.put(newProvider.getId(), newInfo);
    }

    /**
     * Copies a packaged app asset into providersDir/providerId through the same
     * temp-file-then-move steps as downloadPackage.
     */
    public final File copyAssetPackage(final Context context, final String assetName, final String providerId) throws IOException {
        final File providerFile;
        final String tmpName = "pck" + System.currentTimeMillis();
        final File tmpFile = new File(this.tmpDir, tmpName);
        BufferedInputStream is = null;
        BufferedOutputStream os = null;
        try {
            is = new BufferedInputStream(context.getAssets().open(assetName));

            System.out.println("ASSET: " + assetName);

            os = new BufferedOutputStream(new FileOutputStream(tmpFile));
            // The copy moves data in 8 KB chunks until read reports the end of the stream.
            final byte[] buffer = new byte[8192];
            int size;
            while ((size = is.read(buffer, 0, buffer.length)) > 0) {
                os.write(buffer, 0, size);
            }
            // Closing here and setting the fields to null keeps the finally block from closing the
            // streams a second time. On the success path, a failed close still throws.
            os.close();
            os = null;
            is.close();
            is = null;

            providerFile = new File(this.providersDir, providerId);
            FileUtil.moveFile(tmpFile, providerFile);
        } finally {
            // On an error path the streams are closed here, and close failures are printed instead
            // of hiding the first exception.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (tmpFile.exists()) {
                tmpFile.delete();
            }
        }
        return providerFile;
    }

    /**
     * Returns null when local_providers.xml is missing or is not a regular file. Otherwise it
     * returns the parsed list and closes the stream even if parsing throws.
     */
    public static List loadLocalProviders(final File tradingDir) throws IOException, SAXException {
        final File localProvidersFile = new File(tradingDir, "local_providers.xml");
        if (localProvidersFile.exists() && localProvidersFile.isFile()) {
            InputStream is = null;
            try {
                is = new FileInputStream(localProvidersFile);
                final TradingProviderParser parser = new TradingProviderParser(null, null);
                return parser.parse(is);
            } finally {
                if (is != null) {
                    is.close();
                }
            }
        }
        return null;
    }

    /**
     * Builds REMOTE providers from a response whose "r" status is 0 or 9, and any other status
     * yields an empty list. Each object in the "v" array is matched to a basic provider with
     * package "default", the same environment and a prefix equal to its cloudId. While scanning,
     * basic providers with their own package are added to the result once each.
     */
    public static List parseRemoteProviders(final JSONObject jsonObject, final List basicProviders) throws JSONException, SAXException {
        final List serverProviders = new ArrayList();

        final int status = jsonObject.getInt("r");
        if (status == 0 || status == 9) {
            // When "v" has no elements the loop body never runs, so no basic provider is passed
            // through.
            final int count = JsonArrayUtil.getLength(jsonObject, "v");
            for (int i = 0; i < count; i++) {
                final JSONObject object = JsonArrayUtil.getObject(jsonObject, "v", i);

                final String cloudId = object.getString("cloudId");
                // The environment arrives as a string, and a non-numeric value throws
                // NumberFormatException out of the method.
                final int env = Integer.parseInt(object.getString("tradingEnvironment"));

                TradingProvider basicProvider = null;
                // The scan stops at the first matching default provider, so basic providers listed
                // after it are passed through only by a later object's scan.
                for (int k = 0; k < basicProviders.size() && basicProvider == null; k++) {
                    final TradingProvider provider = (TradingProvider) basicProviders.get(k);
                    if (!"default".equalsIgnoreCase(provider.getPackageName())) {
                        // providers with their own package are passed through unchanged
                        if (!serverProviders.contains(provider)) {
                            serverProviders.add(provider);
                        }
                    } else {
                        if (provider.getEnvironment() == env && provider.getPrefix().equals(cloudId)) {
                            basicProvider = provider;
                        }
                    }
                }

                // A response object with no matching default basic provider adds nothing.
                if (basicProvider == null) {
                    continue;
                }

                final String tradingProvider = object.getString("tradingProvider");
                final String order = object.getString("maximumAccounts");
                final String displayName = object.getString("displayName");
                final String qdpUrl = object.getString("dataProvider");
                final String qdpUrl2 = object.getString("secondDataProvider");
                final String description = object.getString("email");
                final String summary = object.getString("url");
                final String locale = object.optString("phone", null);
                final String enabled = object.getString("useSWSFeed");
                final String label = object.optString("info", null);
                final String logo = object.optString("tradingProperties", null);
                final String host = object.optString("tradingAccountType", null);
                final boolean visible = object.optBoolean("topBroker", false);

                final TradingProvider serverProvider;

                // Non-blank values from the basic provider win, and the server fields fill in
                // where the basic value is blank.
                final String actualDisplayName = !StringUtils2.isBlank(basicProvider.getDisplayName()) ? basicProvider.getDisplayName() : displayName;
                final String actualQdpUrl = !StringUtils2.isBlank(basicProvider.getUrl(false)) ? basicProvider.getUrl(false) : qdpUrl;
                final String actualQdpUrl2 = !StringUtils2.isBlank(basicProvider.getUrl(true)) ? basicProvider.getUrl(true) : qdpUrl2;
                final String actualTradingProvider = !StringUtils2.isBlank(basicProvider.getName()) ? basicProvider.getName() : tradingProvider;
                final String actualCode = basicProvider.getCode();

                serverProvider = new TradingProvider(TradingProvider.Source.REMOTE, env, cloudId, actualTradingProvider, actualQdpUrl, actualQdpUrl2, actualCode, actualDisplayName);

                // The "maximumAccounts" string becomes the sort order and must parse as an int.
                serverProvider.setOrder(Integer.parseInt(order));
                serverProvider.setDescription(description);
                serverProvider.setSummary(summary);
                serverProvider.setLocale(locale);
                serverProvider.setLabel(label);
                serverProvider.setEnabled(Boolean.parseBoolean(enabled));

                serverProvider.setPackageName(basicProvider.getPackageName());
                serverProvider.setIconPath(basicProvider.getIconPath());
                serverProvider.setHost(host);
                serverProvider.setVisible(visible);

                // A non-blank logo value is base64-decoded into an XML string, using the platform
                // default charset, and handed to a parser built around serverProvider.
                final String actualLogo = !StringUtils2.isBlank(basicProvider.getLogoUrl()) ? basicProvider.getLogoUrl() : logo;
                if (!StringUtils2.isBlank(actualLogo)) {
                    final byte[] logoBytes = Base64.decode(actualLogo, Base64.DEFAULT);
                    final String logoXml = new String(logoBytes);

                    final InstrumentSearchXmlParser logoParser = new InstrumentSearchXmlParser(serverProvider);
                    logoParser.parse(logoXml);
                }

                // These overrides run after the server setters above, so each non-blank or
                // non-null basic value replaces the server value.
                if (!StringUtils2.isBlank(basicProvider.getDescription())) {
                    serverProvider.setDescription(basicProvider.getDescription());
                }
                if (!StringUtils2.isBlank(basicProvider.getSummary())) {
                    serverProvider.setSummary(basicProvider.getSummary());
                }
                if (!StringUtils2.isBlank(basicProvider.getLocale())) {
                    serverProvider.setLocale(basicProvider.getLocale());
                }
                if (!StringUtils2.isBlank(basicProvider.getLabel())) {
                    serverProvider.setLabel(basicProvider.getLabel());
                }
                if (basicProvider.getEnabled() != null) {
                    serverProvider.setEnabled(basicProvider.getEnabled());
                }
                if (basicProvider.getOrder() != null) {
                    serverProvider.setOrder(basicProvider.getOrder());
                }

                if (basicProvider.getNote() != null) {
                    serverProvider.setNote(basicProvider.getNote());
                }
                if (basicProvider.getWebsite() != null) {
                    serverProvider.setWebsite(basicProvider.getWebsite());
                }
                if (basicProvider.getSettings() != null) {
                    serverProvider.setSettings(basicProvider.getSettings());
                }
                if (!StringUtils2.isBlank(basicProvider.getHost())) {
                    serverProvider.setHost(basicProvider.getHost());
                }

                // Visibility ends up taken from the basic provider.
                serverProvider.setVisible(basicProvider.isVisible());

                serverProviders.add(serverProvider);
            }

        }

        return serverProviders;
    }

    /**
     * Makes sure local_providers.xml exists as a regular file. It then writes every registered
     * LOCAL-source provider, plus newProvider when it is not null.
     */
    public final void saveLocalProviders(final TradingProvider newProvider) throws IOException {
        final File file = new File(this.tradingDir, "local_providers.xml");
        if (!file.exists()) {
            file.createNewFile();
        } else {
            if (!file.isFile()) {
                file.delete();
                file.createNewFile();
            }
        }

        final List localProviders = new ArrayList();
        for (Iterator i = this.providersById.values().iterator(); i.hasNext(); ) {
            final ProviderPackage info = (ProviderPackage) i.next();
            final TradingProvider provider = info.getProvider();
            if (provider.getSource() == TradingProvider.Source.LOCAL) {
                localProviders.add(provider);
            }
        }

        ProviderXmlWriter.write(file, localProviders, newProvider);
    }

    /**
     * Rebuilds the registry from scratch. When the premium setting is on, it gets remote broker
     * data from the network, or from the per-account cache when offline or on network errors, and
     * installs or fetches each listed provider. It then may register saved local providers and
     * validates packages listed in the installed preferences, using executor workers plus the
     * calling thread.
     */
    public synchronized void loadProviders(final ResponseBody parser, final List primaryProviders, final List fallbackProviders, final UserAccount account, final boolean forceOffline) throws IOException, InterruptedException, JSONException, SAXException {

        final ChartSettings2 settings = this.environment.getSettings();
        final boolean crossPlatformPro = settings.isPremium();
        final boolean trialOnly = settings.isWatermarkEnabled();
        final boolean remoteOnly = settings.isCrosshairEnabled();

        // Clearing the map and the derived values first keeps results from an earlier load from
        // leaking into this one.
        this.providersById.clear();

        this.defaultProvider = null;
        this.ddValue = null;
        this.dlValue = null;

        if (crossPlatformPro) {
            List primaryProviderList = null;
            // The primary list is used when non-empty, and otherwise the fallback list. With
            // neither, no remote step happens.
            if (primaryProviders != null && primaryProviders.size() > 0) {
                primaryProviderList = primaryProviders;
            } else if (fallbackProviders != null && fallbackProviders.size() > 0) {
                primaryProviderList = fallbackProviders;
            }
            if (primaryProviderList != null && primaryProviderList.size() > 0) {
                JSONObject response = null;
                final Context context = this.environment.getContext();
                final AppPreferences2 responseCache = new AppPreferences2(context, account);
                // Offline mode reads the cached response and makes no network request.
                if (forceOffline) {
                    response = responseCache.getRemoteTradingBrokers();
                } else {
                    boolean servingOfflineData = false;
                    try {
                        // A null result falls back to the cache and marks the data as offline, so
                        // it is not written back below.
                        response = ProviderApi.parseResponse(ProviderApi.buildRequest(this.environment.getBaseUrl(), this.environment.getSymbol(), account.getIsoCountryCode()));
                        final boolean valid = response != null;
                        if (!valid) {
                            servingOfflineData = true;
                            response = responseCache.getRemoteTradingBrokers();
                        }
                    } catch (Exception ex) {
                        // Network errors fall back to the cache. Other exceptions leave response
                        // null and are rethrown, as is a network error when the cache is also
                        // empty.
                        if (SplashScreenActivity.isNetworkError(ex)) {
                            servingOfflineData = true;
                            response = responseCache.getRemoteTradingBrokers();
                        }
                        if (response == null) {
                            throw ex;
                        } else {
                            Log3.logWarning("Exception while downloading the remote trading providers.", ex);
                        }
                    } finally {
                        if (response == null) {
                            responseCache.getRemoteTradingBrokers();
                        }
                    }
                    // A freshly fetched response replaces the cached copy. Cached data is not
                    // saved again.
                    if (!servingOfflineData) {
                        responseCache.setRemoteTradingBrokers(response);
                    }
                }
                if (response != null) {
                    // The "f" field carries base64 XML that fills the catalog provider. Without
                    // it, defaultProvider stays null and no catalog filtering or ordering applies.
                    final String xml = response.optString("f", null);
                    if (xml != null) {
                        this.defaultProvider = new TradingProvider(null, 0, null, null, null, null, null, null);
                        final byte[] defaultBytes = Base64.decode(xml, Base64.DEFAULT);
                        final String defaultXml = new String(defaultBytes);
                        final InstrumentSearchXmlParser defaultParser = new InstrumentSearchXmlParser(this.defaultProvider);
                        defaultParser.parse(defaultXml);
                    }

                    this.ddValue = response.optString("dd", null);
                    this.dlValue = response.optString("dl", null);

                    final List serverList = parseRemoteProviders(response, primaryProviderList);
                    for (int i = 0; i < serverList.size(); i++) {
                        final TradingProvider serverProvider = (TradingProvider) serverList.get(i);
                        // Providers with package "default" are installed through this class's own
                        // class loader. Any other provider needs a package file in providersDir.
                        if ("default".equals(serverProvider.getPackageName())) {
                            installDefaultProvider(serverProvider);
                        } else {
                            final File serverProviderFile = new File(this.providersDir, serverProvider.getId());
                            // An existing file is reused. A missing one is downloaded for an https
                            // address, skipped with a warning for an http address (the provider is
                            // not registered), or otherwise copied from an asset with that name.
                            if (!serverProviderFile.exists()) {
                                final String packageName = serverProvider.getPackageName();
                                if (StringUtils2.startsWithIgnoreCase(packageName, "https://")) {
                                    downloadPackage(packageName, serverProvider.getId());
                                } else if (StringUtils2.startsWithIgnoreCase(packageName, "http://")) {
                                    Log3.logWarning("Skipping provider package without a secure address: " + serverProvider.getId(), null);
                                    continue;
                                } else {
                                    copyAssetPackage(context, packageName, serverProvider.getId());
                                }
                            }
                            // The package is validated and its API built once before it is
                            // registered.
                            final ProviderPackage serverProviderPackage = new ProviderPackage(serverProvider, serverProvider.getIconPath(), null);
                            serverProviderPackage.validate(this.tradingDir, this.providersDir);
                            ProviderPackage.createApi(serverProvider, serverProviderPackage.getClassLoader());

                            this.providersById.put(serverProvider.getId(), serverProviderPackage);
                        }
                    }
                }
            }
        }

        // The stored string holds lines of "id=version", split at the first "=". Example:
        // "abc=1.2\nxyz=3" gives {abc: "1.2", xyz: "3"}.
        final Map installedProviders = new HashMap();
        final String installedProvidersList = this.prefs.getString("installed_providers", null);
        if (installedProvidersList != null) {
            final StringTokenizer st = new StringTokenizer(installedProvidersList, "\n");
            while (st.hasMoreTokens()) {
                final String pair = st.nextToken();
                final int index = pair.indexOf("=");
                final String id = pair.substring(0, index);
                final String version = pair.substring(index + 1);
                installedProviders.put(id, version);
            }
        }

        // Saved local providers are registered only when both settings are on. A missing file
        // gives null, which registerAll ignores.
        if (remoteOnly && trialOnly) {
            registerAll(loadLocalProviders(this.tradingDir), installedProviders);
        }

        if (installedProviders.size() > 0) {
            final BlockingItemQueue packagesQueue = new BlockingItemQueue();
            // Packages that already have both a class loader and a version are skipped. The rest
            // are queued when their id appears in the installed list.
            for (Iterator i = this.providersById.values().iterator(); i.hasNext(); ) {
                final ProviderPackage info = (ProviderPackage) i.next();
                if (info.getClassLoader() != null && info.getVersion() != null) {
                    continue;
                }
                final String existingVersion = (String) installedProviders.get(info.getProvider().getId());
                if (existingVersion != null) {
                    packagesQueue.offerItem(info);
                }
            }
            // Closing the queue after the last offer lets each validatePending loop see a null
            // item once the queue is drained, and stop.
            packagesQueue.close();

            if (packagesQueue.getPendingCount() > 0) {
                final int maxWorkers = 5;
                // The worker count is getCapacity minus one, capped at 5. Executor workers start
                // only when that count exceeds 1, and the calling thread always drains the queue
                // too.
                final int workerCount = Math.min(packagesQueue.getCapacity() - 1, maxWorkers);

                // Each ProviderValidator constructor increments this counter and decrements it
                // when its loop ends. The finally block reaches close even when validation throws.
                final CountdownCounter counter = new CountdownCounter(0, 0);
                try {
                    if (workerCount > 1) {
                        final Executor executor = this.environment.getExecutor();
                        for (int i = 1; i <= workerCount; i++) {
                            executor.execute(new ProviderValidator(packagesQueue, counter, this.tradingDir, this.providersDir));
                        }
                    }

                    final ProviderValidator validator = new ProviderValidator(packagesQueue, counter, this.tradingDir, this.providersDir);
                    validator.validatePending();
                } finally {
                    counter.close();
                }

            }
        }
    }

    /**
     * Returns the first provider registered for the environment, or null. With several matches,
     * which is returned depends on HashMap order.
     */
    public final synchronized TradingProviderInfo findByEnvironment(final int environment) {
        for (Iterator i = this.providersById.values().iterator(); i.hasNext(); ) {
            final ProviderPackage info = (ProviderPackage) i.next();
            final TradingProvider provider = info.getProvider();
            if (provider.getEnvironment() == environment) {
                return provider;
            }
        }
        return null;
    }

    /**
     * Collects every registered provider and sorts with providerComparator when there are at least
     * two. A comparator exception is printed and the list is returned as it stands.
     */
    public synchronized List getSortedProviders() {
        final List result = new ArrayList();
        for (Iterator i = this.providersById.values().iterator(); i.hasNext(); ) {
            final ProviderPackage info = (ProviderPackage) i.next();
            result.add(info.getProvider());
        }
        if (result.size() > 1) {
            try {
                Collections.sort(result, this.providerComparator);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    public AppDependencies getAppEnvironment() {
        return this.environment;
    }

    public synchronized boolean hasProviders() {
        return this.providersById.size() > 0;
    }

    /**
     * Marks the provider INSTALLED and merges each subtype whose key appears in the catalog into a
     * new ProviderRule, preferring non-null catalog values. Example: own minimum "1", maximum null
     * with catalog minimum null, maximum "10" gives minimum "1", maximum "10". The provider's
     * subtype list is changed in place through set.
     */
    public synchronized void installDefaultProvider(final TradingProvider provider) {
        provider.setStatus(TradingProvider.Status.INSTALLED);

        final List defaultEntries = provider.getSubtypes();
        if (defaultEntries != null && !defaultEntries.isEmpty() && this.defaultProvider != null) {
            final List entries = this.defaultProvider.getSubtypes();
            if (entries != null) {
                for (int i = 0; i < defaultEntries.size(); i++) {
                    final ProviderRule entry = (ProviderRule) defaultEntries.get(i);
                    for (int j = 0; j < entries.size(); j++) {
                        final ProviderRule defaultEntry = (ProviderRule) entries.get(j);
                        if (entry.getKey().equals(defaultEntry.getKey())) {
                            final TradingProvider entryProvider = entry.getProvider();
                            final String minimum = defaultEntry.getMinimum() != null ? defaultEntry.getMinimum() : entry.getMinimum();
                            final String maximum = defaultEntry.getMaximum() != null ? defaultEntry.getMaximum() : entry.getMaximum();
                            final String defaultValue = defaultEntry.getDefaultValue() != null ? defaultEntry.getDefaultValue() : entry.getDefaultValue();
                            final String label = defaultEntry.getLabel() != null ? defaultEntry.getLabel() : entry.getLabel();
                            final String unit = defaultEntry.getUnit() != null ? defaultEntry.getUnit() : entry.getUnit();
                            final String key = entry.getKey();
                            defaultEntries.set(i, new ProviderRule(entryProvider, minimum, maximum, defaultValue, key, label, unit));
                            break;
                        }
                    }
                }
            }
        }
        // The package uses this class's own class loader, so no package file is read for default
        // providers.
        final ProviderPackage info = new ProviderPackage(provider, provider.getIconPath(), getClass().getClassLoader());
        ProviderPackage.createApi(provider, info.getClassLoader());

        this.providersById.put(provider.getId(), info);
    }

    /**
     * Installs when nothing is registered or the package has no class loader. Upgrades when the
     * stored version differs from the provider's getIconPath value. Otherwise it does nothing.
     * Each change is saved to the installed preferences.
     */
    public synchronized void updateProvider(final TradingProvider provider) throws IOException {
        final ProviderPackage oldInfo = (ProviderPackage) this.providersById.get(provider.getId());
        ProviderPackage newInfo;
        if (oldInfo == null || oldInfo.getClassLoader() == null) {
            newInfo = installProvider(provider);

            this.providersById.put(provider.getId(), newInfo);

            saveInstalledPreferences();
        } else if (!oldInfo.getVersion().equals(provider.getIconPath())) {
            newInfo = upgradeProvider(oldInfo, provider);

            this.providersById.put(provider.getId(), newInfo);

            saveInstalledPreferences();
        }
    }

    /**
     * Writes one "id=version" line for each package that has a class loader and a REMOTE or LOCAL
     * source. apply queues the write without waiting for it.
     */
    public final void saveInstalledPreferences() {
        final StringBuilder sb = new StringBuilder();
        for (Iterator i = this.providersById.values().iterator(); i.hasNext(); ) {
            final ProviderPackage info = (ProviderPackage) i.next();
            if (info.getClassLoader() != null) {
                final TradingProvider provider = info.getProvider();
                if (provider.getSource() == TradingProvider.Source.REMOTE || provider.getSource() == TradingProvider.Source.LOCAL) {
                    if (sb.length() > 0) {
                        sb.append("\n");
                    }
                    sb.append(provider.getId());
                    sb.append("=");
                    sb.append(info.getVersion());
                }
            }
        }
        final SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("installed_providers", sb.toString());
        editor.apply();
    }

    /**
     * When a catalog exists and both providers have exactly one subtype, it orders them by the
     * catalog index of those subtypes, and -1 for a missing subtype sorts first. Example: catalog
     * [a, b, c] with subtypes c and a gives 2 against 0, so the second provider comes first.
     * Otherwise it orders by Source enum order, then display name ignoring case.
     */
    public final Comparator providerComparator = new Comparator() {
        @Override
        public int compare(final Object o1, final Object o2) {
            final TradingProvider provider1 = (TradingProvider) o1;
            final TradingProvider provider2 = (TradingProvider) o2;
            return compareProviders(provider1, provider2);
        }

        public int compareProviders(final TradingProvider provider1, final TradingProvider provider2) {
            if (defaultProvider != null) {
                final List subtypes1 = provider1.getSubtypes();
                final List subtypes2 = provider2.getSubtypes();
                if (subtypes1 != null && subtypes1.size() == 1 && subtypes2 != null && subtypes2.size() == 1) {
                    final ProviderRule type1 = (ProviderRule) subtypes1.get(0);
                    final ProviderRule type2 = (ProviderRule) subtypes2.get(0);

                    final List catalog = defaultProvider.getSubtypes();
                    return Integer.valueOf(catalog.indexOf(type1)).compareTo(Integer.valueOf(catalog.indexOf(type2)));
                }
            }
            int result = provider1.getSource().compareTo(provider2.getSource());
            if (result == 0) {
                result = provider1.getDisplayName().compareToIgnoreCase(provider2.getDisplayName());
            }
            return result;
        }
    };

    /**
     * Entries whose key equals ddValue or dlValue come first. Other ties are ordered by catalog
     * index when a catalog exists, else by source and then display name ignoring case. Example:
     * with ddValue "k1", entry keys k1 and k2 compare as -1.
     */
    public final Comparator entryComparator = new Comparator() {
        @Override
        public int compare(final Object o1, final Object o2) {
            final ProviderRule entry1 = (ProviderRule) o1;
            final ProviderRule entry2 = (ProviderRule) o2;
            return compareEntries(entry1, entry2);
        }

        public int compareEntries(final ProviderRule entry1, final ProviderRule entry2) {

            final String key1 = entry1.getKey();
            final boolean preferred1 = key1 != null && (key1.equals(ddValue) || key1.equals(dlValue));
            final String key2 = entry2.getKey();
            final boolean preferred2 = key2 != null && (key2.equals(ddValue) || key2.equals(dlValue));
            if (preferred1 && !preferred2) {
                return -1;
            }
            if (preferred2 && !preferred1) {
                return 1;
            }

            if (defaultProvider != null) {
                final List catalog = defaultProvider.getSubtypes();
                return Integer.valueOf(catalog.indexOf(entry1)).compareTo(Integer.valueOf(catalog.indexOf(entry2)));
            }
            int result = entry1.getProvider().getSource().compareTo(entry2.getProvider().getSource());
            if (result == 0) {
                result = entry1.getProvider().getDisplayName().compareToIgnoreCase(entry2.getProvider().getDisplayName());
            }
            return result;
        }
    };

    /**
     * Worker task that pulls packages from the shared queue and validates each one. The calling
     * thread in loadProviders runs the same loop directly.
     */
    public static class ProviderValidator extends BaseTask2 {
        public final BlockingItemQueue queue;

        public final CountdownCounter counter;
        public final File tradingDir;
        public final File providersDir;

        public ProviderValidator(final BlockingItemQueue queue, final CountdownCounter counter, final File tradingDir, final File providersDir) {
            this.queue = queue;

            this.tradingDir = tradingDir;
            this.providersDir = providersDir;

            this.counter = counter;
            // Counting in the constructor registers the worker before it is submitted or run, so
            // the counter covers it from the start.
            counter.increment(1);
        }

        @Override
        public final void runTask() {
            try {
                validatePending();
            } catch (Exception ex) {
                Log3.logWarning("AndroidMobile",
                        "Exception while validating the installed providers.", ex);
            }
        }

        /**
         * Takes items until the queue yields null. Each failed validate is logged and the loop
         * goes on to the next package. The finally block decrements the counter once, even on
         * interruption.
         */
        public final void validatePending() throws InterruptedException {
            boolean workersRemaining = true;
            try {
                while (workersRemaining) {
                    final ProviderPackage info = (ProviderPackage) this.queue.takeItem();
                    if (info == null) {
                        workersRemaining = false;
                        continue;
                    }

                    try {
                        info.validate(this.tradingDir, this.providersDir);
                    } catch (Exception ex) {
                        Log3.logWarning("AndroidMobile",
                                "Exception while validating the installed provider '" + info.getProvider().getId() + "'.", ex);
                    }
                }
            } finally {
                this.counter.decrement(1);
            }
        }
    }
}
