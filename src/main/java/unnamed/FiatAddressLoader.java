/*
 * Loads a chart model on a worker thread from three kinds of source: a network XML fetch,
 * databases stored through ConfigFileStore, and a database shipped in the assets. Each parsed
 * model is handed to the application through attachUi. run builds one ChartModel shared by a
 * RemoteXmlParser and a ChartConfigParser, loads the primary database (stored under a null theme),
 * then loads the database stored under the theme name. Whether each step reads a stored copy or
 * downloads depends on shouldRefresh, the local-first flag and whether the two cache entries carry
 * equal versions; the asset copy is the last fallback. Failures that escape run go to lastError,
 * which awaitResult rethrows after passing the gate that run opens on exit.
 */
package unnamed;

import android.content.Context;

import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.ui.AbstractBaseApplication;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;

import javax.net.ssl.HttpsURLConnection;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class FiatAddressLoader implements Runnable {
    /**
     * Written by run only when loading fails past every fallback. It stays null otherwise, and
     * awaitResult reads it only after the gate has been passed.
     */
    public Exception lastError;
    public final AbstractBaseApplication application;
    public final ChartStyle settings;
    /**
     * Starts closed. run opens it in its finally block on every exit path, and awaitResult calls
     * await on it.
     */
    public final BooleanGate loadingState;
    /**
     * The address to fetch is this holder's key; run uses fallbackSource when this is null. In
     * shouldRefresh this holder is the current side of the value comparison.
     */
    public KeyValueHolder source;
    /**
     * Stands in as the active source when source is null, and is the previous side of
     * shouldRefresh's value comparison.
     */
    public KeyValueHolder fallbackSource;
    /**
     * When true, run reads stored files first and downloads only what is missing, and the version
     * comparison of the two cache entries is skipped.
     */
    public final boolean useLocalFirst;
    /**
     * Its URL is where the themed database is downloaded from, and its version is compared with
     * remoteCacheEntry's; run reads both, so it must be non-null.
     */
    public CacheEntry2 cacheEntry;
    /**
     * May be null; a null entry or a null version makes run try downloading the themed database
     * before reading the stored one.
     */
    public CacheEntry2 remoteCacheEntry;

    public FiatAddressLoader(AbstractBaseApplication application, KeyValueHolder uri, CacheEntry2 entry, KeyValueHolder fallbackUri, CacheEntry2 fallbackEntry, boolean prefetch, ChartStyle settings) {
        this.application = application;
        this.settings = settings;
        // Created closed, so awaitResult cannot pass it before run has opened it.
        this.loadingState = new BooleanGate(false);
        this.source = uri;
        this.fallbackSource = fallbackUri;
        this.useLocalFirst = prefetch;
        this.cacheEntry = entry;
        this.remoteCacheEntry = fallbackEntry;
    }

    /**
     * Resolves the address against the account list's balancer, parses it, and attaches the model
     * to the UI. Only then is the database at the URL stored as the primary file (theme null). A
     * parse failure therefore skips storing it.
     */
    public final ChartModel fetchAndStore(ConfigFileStore fileStore, RemoteXmlParser parser, String baseUrl) throws IOException, ParserConfigurationException, TransformerException, SAXException {
        String url = this.application.getAccountList().resolveUrl(baseUrl);
        ChartModel model = parser.s0(url);
        this.application.attachUi(model);
        fileStore.downloadChartDatabase(url, null);
        return model;
    }

    public final ChartModel fetchAndStoreAlt(ConfigFileStore fileStore, ChartConfigParser parser, String baseUrl) throws IOException, ParserConfigurationException, TransformerException, SAXException {
        String url = this.application.getAccountList().resolveUrl(baseUrl);
        ChartModel model = parser.s0(url);
        this.application.attachUi(model);
        // Differs from fetchAndStore only in the theme the database is stored under, which here
        // comes from the look theme this loader was given (run reads it back under that name)
        // rather than null.
        fileStore.downloadChartDatabase(url, this.settings.getThemeName());
        return model;
    }

    /**
     * Downloads and parses an XML document over the connection the balancer returns, reading the
     * body as UTF-8 characters.
     */
    public final Document fetchXmlDocument(String url, UrlBalancer balancer) throws IOException, ParserConfigurationException, SAXException {
        Document document = null;
        HttpsURLConnection connection = balancer.connect(url, 5000);
        // Nested try blocks close the stream first and then disconnect, so both are released even
        // when parsing throws.
        try {
            InputStream inputStream = connection.getInputStream();
            try {
                InputSource inputSource = new InputSource(new InputStreamReader(inputStream, "UTF-8"));
                inputSource.setEncoding("UTF-8");
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // Non-validating, so the document is accepted without being checked against any
                // DTD it declares.
                factory.setValidating(false);
                DocumentBuilder builder = factory.newDocumentBuilder();
                // External entities resolve to nothing
                builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
                document = builder.parse(inputSource);
            } finally {
                inputStream.close();
            }

        } finally {
            connection.disconnect();
        }
        // document is assigned only by parse, which either returns or throws, so a normal return
        // carries the parsed document.
        return document;
    }

    /**
     * Returns true when both holders are present and their values differ, e.g. previous "a" and
     * current "b". Otherwise the result is the negation of the checker's d for the given path.
     * When both holders are present, current's value must be non-null, since equals is called on
     * it.
     */
    public final boolean shouldRefresh(Context context, KeyValueHolder previous, KeyValueHolder current, String path) {
        ConnectivityChecker checker = new ConnectivityChecker(context);
        if (previous != null && current != null && !current.getValue().equals(previous.getValue())) {
            return true;
        }
        return !checker.d(path);
    }

    /**
     * Reads the database shipped in the assets. Returns null when there is no stream. The stream
     * is closed even when parsing throws. run ignores the returned model.
     */
    public final ChartModel readCachedFile(ConfigFileStore fileStore, XmlParser parser, String name) throws IOException, SAXException {
        InputStream ins = fileStore.openAssetChartDatabase(name);
        if (ins != null) {
            try {
                ChartModel model = parser.r0(ins);

                this.application.attachUi(model);
                return model;
            } finally {
                ins.close();
            }
        }

        return null;

    }

    /**
     * Parses the primary database stored under a null theme and attaches it. A missing file
     * surfaces as FileNotFoundException rather than null; run catches that exception to download
     * the file instead. The stream is closed even when parsing fails.
     */
    public final ChartModel readCachedPrimary(ConfigFileStore fileStore, RemoteXmlParser parser) throws IOException, SAXException {
        InputStream ins = fileStore.openChartDatabase(null);
        if (ins == null) {
            throw new FileNotFoundException();
        }
        try {
            ChartModel model = parser.r0(ins);
            this.application.attachUi(model);
            return model;
        } finally {
            ins.close();
        }

    }

    /**
     * Passes the gate run opens when it ends, then rethrows lastError. Checked exceptions from run
     * or from await leave unwrapped through sneakyThrow, although the method declares none.
     */
    public final void awaitResult() {
        try {
            this.loadingState.await();
            Exception error = this.lastError;
            if (error != null) {
                throw error;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void run() {
        try {
            ConfigFileStore fileStore;
            ChartConfigParser chartConfigParser;
            String theme;
            String cacheUrl;
            boolean useCachedTheme;

            // Any exception escaping this block is stored in lastError and ends run before the
            // themed database is loaded.
            try {
                StudiesRepository studiesRepository = StudiesRepository.getInstance();
                Context baseContext = this.application.getBaseContext();
                // The key of this holder is the address every later fetch or download of the
                // primary database uses.
                KeyValueHolder activeSource = this.source;
                if (activeSource == null) {
                    activeSource = this.fallbackSource;
                }

                // Both parsers are built around this one model.
                ChartModel model = new ChartModel(this.settings.isInverted());
                fileStore = new ConfigFileStore(baseContext);

                RemoteXmlParser remoteXmlParser = new RemoteXmlParser(baseContext, model, studiesRepository);

                chartConfigParser = new ChartConfigParser(model, studiesRepository);

                String chartDatabaseFileName = ConfigFileStore.chartDatabaseFileName();
                // When a refresh is due, the fetched document goes to z0 first. A failed fetch or
                // parse is only printed, and loading carries on.
                if (this.shouldRefresh(baseContext, this.fallbackSource, this.source, chartDatabaseFileName)) {
                    try {
                        Document xmlDoc = fetchXmlDocument(activeSource.getKey(), this.application.getAccountList());
                        remoteXmlParser.z0(xmlDoc);
                    } catch (Exception error) {
                        error.printStackTrace();
                    }
                }

                // In local-first mode, the cached primary file is used when present and downloaded
                // only when missing. The theme is then read from the file named by settings.getThemeName().
                // This branch returns before the cache-entry comparison below.
                if (this.useLocalFirst) {
                    try {
                        this.readCachedPrimary(fileStore, remoteXmlParser);
                    } catch (FileNotFoundException error) {
                        // A missing stored primary file is downloaded from the active source and
                        // stored, so the next local-first run can read it.
                        this.fetchAndStore(fileStore, remoteXmlParser, activeSource.getKey());
                    }

                    InputStream fileCache = fileStore.openChartDatabase(this.settings.getThemeName());
                    if (fileCache != null) {
                        try {
                            ChartModel themeModel = chartConfigParser.r0(fileCache);
                            this.application.attachUi(themeModel);
                        } finally {
                            fileCache.close();
                        }
                        return;
                    }
                    // No stored themed file: it is downloaded from cacheEntry's URL and stored
                    // under the theme name for later reads.
                    this.fetchAndStoreAlt(fileStore, chartConfigParser, this.cacheEntry.getUrl());
                    return;
                }

                // The same check as above, recomputed. A due refresh downloads the primary
                // database; otherwise the stored copy is read and is downloaded only when missing.
                try {
                    if (this.shouldRefresh(baseContext, this.fallbackSource, this.source, chartDatabaseFileName)) {
                        this.fetchAndStore(fileStore, remoteXmlParser, activeSource.getKey());
                    } else {
                        try {
                            this.readCachedPrimary(fileStore, remoteXmlParser);
                        } catch (FileNotFoundException error) {
                            this.fetchAndStore(fileStore, remoteXmlParser, activeSource.getKey());
                        }
                    }
                } catch (Exception error) {
                    // Any failure above falls back to the asset database opened with a null name.
                    // An exception from that call is not caught here and reaches lastError through
                    // the outer handler.
                    this.readCachedFile(fileStore, remoteXmlParser, null);
                }

                theme = this.settings == null ? "Black" : this.settings.getThemeName();

                // cacheEntry is dereferenced here, so a null entry ends run with the exception
                // stored in lastError.
                cacheUrl = this.cacheEntry.getUrl();
                String cacheId = this.cacheEntry.getVersion();
                CacheEntry2 remoteEntry = this.remoteCacheEntry;
                // True only when remoteCacheEntry and its version are non-null and equal
                // cacheEntry's version. For example, "4" and "4" read the stored theme first,
                // while "4" and "5" try a download first.
                useCachedTheme = remoteEntry != null && remoteEntry.getVersion() != null && this.remoteCacheEntry.getVersion().equals(cacheId);
            } catch (Exception error) {
                this.lastError = error;
                return;
            }

            // Entry changed: try the download first, fall back to the stored theme on failure
            if (!useCachedTheme) {
                try {
                    this.fetchAndStoreAlt(fileStore, chartConfigParser, cacheUrl);
                    return;
                } catch (Exception ignored) {
                }
            }

            // Any failure in this block, including the final asset read, is stored in lastError.
            try {
                try {
                    // When a download above has just failed and no stored file exists, the
                    // download is attempted a second time here.
                    InputStream fileCache = fileStore.openChartDatabase(theme);
                    if (fileCache != null) {
                        try {
                            ChartModel themeModel = chartConfigParser.r0(fileCache);
                            this.application.attachUi(themeModel);
                        } finally {
                            fileCache.close();
                        }
                        return;
                    }
                    this.fetchAndStoreAlt(fileStore, chartConfigParser, cacheUrl);
                    return;
                } catch (Exception error) {
                    // Last resort: the asset database opened under the theme name.
                    this.readCachedFile(fileStore, chartConfigParser, theme);
                    return;
                }
            } catch (Exception error) {
                this.lastError = error;
            }
        } finally {
            // Runs however run ends, early returns and stored errors included, so the gate is
            // opened exactly once per run.
            this.loadingState.open();
        }

    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown as it is, without
        // wrapping.
        throw (T) thrown;
    }
}
