/*
 * Serializes a TradingContext configuration into an XML string with the Android XmlPull
 * serializer. generate, or the static writeConfig, creates a StringWriter and calls initSerializer
 * to open the document. It then opens a config root and calls the section writers in a fixed
 * sequence; each appends one top-level element, or nothing when its data is absent. Trading
 * providers are handed to ProviderXmlWriter on the same serializer. Every write method shares the
 * serializer field, so it must run after initSerializer and while an element is open. Nested
 * structures reuse shared helpers such as writeWorkspace, writeSearchDir and writeNewsProvider,
 * and fieldIdMap translates the short field ids written into field lists.
 */
package unnamed;

import android.util.Xml;

import com.veldefen.core.config.user.quotelist.FullQuotePageDTO;
import com.veldefen.core.config.user.quotelist.FullQuoteRowDTO;
import com.veldefen.core.trading.TradingProvider;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlSerializer;

/**
 * Holds one configuration, one id mapper and the current serializer. Each generate call replaces
 * serializer with a fresh one, so one instance can produce several documents one after another.
 */
public class ConfigXmlWriter2 {

    /**
     * Source of every value written; each section writer reads its part from it at call time
     * rather than from a cached copy.
     */
    public final TradingContext config;
    /**
     * Translates stored short field ids with mapForward before they are written, both in
     * availablefields and in the visible and fixed id lists. It is also passed to ItemWrapper so
     * workspaces can translate their own field lists.
     */
    public final AbstractShortMapper fieldIdMap;
    /**
     * Null until initSerializer runs; every write method dereferences it, so calling any of them
     * first throws NullPointerException.
     */
    public XmlSerializer serializer;

    /**
     * Only stores the two collaborators and creates no serializer, so initSerializer or generate
     * must run before any write method.
     */
    public ConfigXmlWriter2(TradingContext config, AbstractShortMapper fieldIdMap) {
        this.config = config;
        this.fieldIdMap = fieldIdMap;
    }

    /**
     * Builds code:label pairs separated by semicolons by appending each pair with a trailing ';'
     * and then cutting the last character. For pairs (A,x) and (B,y) the loop yields "A:x;B:y;"
     * and the trim gives "A:x;B:y". An empty collection yields an empty string, which
     * writeAlertsConfig uses to skip its alerts_fields element.
     */
    public static String joinPairs(Collection<CodeLabel> pairs) {
        String value = "";
        for (CodeLabel item : pairs) {
            value += item.getCode() + ":" + item.getLabel() + ";";
        }

        // The guard keeps substring from running on an empty string, where length() - 1 would be
        // -1 and throw.
        if (value.length() > 0) {
            value = value.substring(0, value.length() - 1);
        }

        return value;
    }

    /**
     * Serializes each named collection as its members, each followed by '|', then its name, with
     * entries separated by ';'. For example, name N with [1, 2] and name M with an empty
     * collection give "1|2|N;M;" before the trim and "1|2|N;M" after it. Members are concatenated,
     * so each appears in its toString form.
     */
    public static String joinNestedPairs(Collection<NamedCollection> pairs) {
        String value = "";
        for (NamedCollection item : pairs) {
            // Both branches end with the name and ';'; the empty case only leaves out the member
            // prefix.
            if (item.getCollection().isEmpty()) {
                value += item.getName() + ";";
            } else {
                for (Object s : item.getCollection()) {
                    value += s + "|";
                }
                value += item.getName() + ";";
            }
        }

        // Removes the single trailing ';' left by the last entry; empty input skips this, so
        // substring never gets a negative end.
        if (value.length() > 0) {
            value = value.substring(0, value.length() - 1);
        }

        return value;
    }

    /**
     * Convenience entry point that builds a one-off writer for a single document, so callers need
     * not manage the serializer lifecycle.
     */
    public static String writeConfig(TradingContext config, AbstractShortMapper fieldIdMap) throws IOException {
        return new ConfigXmlWriter2(config, fieldIdMap).generate();
    }

    /**
     * Writes the top-level tab list as one attribute and each country's own tab list as a child
     * element, both joined by StringUtils2.join. getTabOrder is read without a check and must be
     * non-null.
     */
    public final void writeTabOrder() throws IOException {
        serializer.startTag("", "tabOrder");
        serializer.attribute("", "tabs", StringUtils2.join(config.getTabOrder().getTabs()));

        // Country children come after the tabs attribute because the serializer accepts no
        // attributes once a child tag has started.
        for (SeriesId country : config.getTabOrder().getCountries()) {
            serializer.startTag("", "country");
            serializer.attribute("", "name", country.getName());
            serializer.attribute("", "tabs", StringUtils2.join(country.getParts()));
            serializer.endTag("", "country");
        }
        serializer.endTag("", "tabOrder");
    }

    /**
     * Emits timescale only when at least one of its two values is set, so a setting with both
     * values null produces no empty element. Each attribute is added independently of the other.
     */
    public final void writeTimescale() throws IOException {
        TimescaleSetting timescaleSetting = config.getTimescale();

        if (timescaleSetting == null) return;

        if (timescaleSetting.getAll() == null && timescaleSetting.getDefault() == null) {
            return;
        }

        serializer.startTag("", "timescale");
        if (timescaleSetting.getAll() != null) {
            serializer.attribute("", "all", timescaleSetting.getAll());
        }
        if (timescaleSetting.getDefault() != null) {
            serializer.attribute("", "default", timescaleSetting.getDefault());
        }
        serializer.endTag("", "timescale");
    }

    /**
     * Writes the value from getAccountName as the url of a usResidentsURL element; a null value
     * leaves out the whole element.
     */
    public final void writeUsResidentsUrl() throws IOException {
        String url = config.getAccountName();
        if (url != null) {
            serializer.startTag("", "usResidentsURL");
            serializer.attribute("", "url", url);
            serializer.endTag("", "usResidentsURL");
        }
    }

    /**
     * Writes the interest preferences with one interest child per list entry, in list order; a
     * null interests object skips the section.
     */
    public final void writeUserInterests() throws IOException {
        if (config.getUserInterests() == null) {
            return;
        }

        serializer.startTag("", "userInterests");
        // Boolean values are written as the strings true or false through String.valueOf.
        serializer.attribute("", "showInterestsPage", String.valueOf(config.getUserInterests().isShowInterestsPage()));
        serializer.attribute("", "ignoredTypes", config.getUserInterests().getIgnoredTypes());

        // getUserInterests is called again on every pass, so the loop relies on it returning the
        // same object with a stable list size while writing.
        for (int j = 0; j < config.getUserInterests().getInterests().size(); j++) {
            InterestItem interest = config.getUserInterests().getInterests().get(j);
            serializer.startTag("", "interest");
            serializer.attribute("", "name", interest.getName());
            serializer.attribute("", "types", interest.getTypes());
            serializer.attribute("", "selected", String.valueOf(interest.isSelected()));
            serializer.endTag("", "interest");
        }

        serializer.endTag("", "userInterests");
    }

    /**
     * Writes an item's visible field list as element text, letting the item translate its ids
     * through the shared fieldIdMap. writeWorkspace calls it right after its last wks attribute.
     */
    public final void writeVisibleFields(ItemWrapper item) throws IOException {
        serializer.startTag("", "visiblefields");
        String fields = item.getVisibleFields(fieldIdMap);
        serializer.text(fields);
        serializer.endTag("", "visiblefields");
    }

    public final void writeWebPages() throws IOException {
        NamedItemList webPages = config.getWebPages();
        // A null page list skips the element, while an empty list still writes an empty webPages
        // element.
        if (webPages != null) {
            List<NamedItem> newsPages = webPages.getItems();

            serializer.startTag("", "webPages");
            for (int j = 0; j < newsPages.size(); j++) {
                // Each item is cast to BrowserLink, so every entry in getItems must be one or the
                // cast throws ClassCastException.
                BrowserLink newsPage = (BrowserLink) newsPages.get(j);
                serializer.startTag("", "webPage");
                serializer.attribute("", "name", newsPage.getName());
                serializer.attribute("", "url", newsPage.getUrl());
                serializer.endTag("", "webPage");
            }
            serializer.endTag("", "webPages");
        }
    }

    /**
     * Writes one wks element: all attributes first, then visiblefields, fixedFields, filters, the
     * optional search_dir and symbol children, and, for news workspaces, their newsProvider
     * children. This order is required because XmlSerializer takes attribute calls only between
     * startTag and the first content, so an attribute added after writeVisibleFields would throw
     * IllegalStateException. It is reused by writeWorkspaces and writeInstrumentTickers.
     */
    public final void writeWorkspace(ItemWrapper workspace) throws IOException {
        serializer.startTag("", "wks");
        // The workspace id is written under the name attribute.
        serializer.attribute("", "name", String.valueOf(workspace.getId()));
        List<String> relatedMarkets = workspace.getRelatedMarkets();
        // Copying into a HashSet drops duplicates, so ["A", "B", "A"] becomes two entries joined
        // with '|', in HashSet iteration order rather than list order. A null or empty list leaves
        // out the attribute.
        if (relatedMarkets != null && relatedMarkets.size() > 0) {
            Set<String> set = new HashSet<String>(relatedMarkets);
            String relatedMarketsString = StringUtils2.joinSet(set, "|");
            serializer.attribute("", "relatedMarkets", relatedMarketsString);
        }

        // getNewsSettings is dereferenced only when isNews is true, both here and for the
        // newsProvider children at the end.
        if (workspace.isNews()) {
            // Because the check has already passed, isNews is always written as true.
            serializer.attribute("", "isNews", String.valueOf(workspace.isNews()));
            serializer.attribute("", "title", String.valueOf(workspace.getNewsSettings().getTitle()));
            serializer.attribute("", "maxResults", String.valueOf(workspace.getNewsSettings().getMaxResults()));
            serializer.attribute("", "fetchResults", String.valueOf(workspace.getNewsSettings().getFetchResults()));
            serializer.attribute("", "followURL", String.valueOf(workspace.getNewsSettings().getFollowUrl()));
            serializer.attribute("", "pageSources", String.valueOf(workspace.getNewsSettings().getPageSources()));
        }
        // These flags are always written, even when false.
        serializer.attribute("", "trading", String.valueOf(workspace.isTrading()));
        serializer.attribute("", "readonly", String.valueOf(workspace.isReadonly()));
        serializer.attribute("", "timedetail", String.valueOf(workspace.isTimeDetail()));

        if (workspace.getDateFormat() != null) {
            serializer.attribute("", "dateformat", workspace.getDateFormat());
        }

        serializer.attribute("", "login", String.valueOf(workspace.isLogin()));
        if (workspace.getMessage() != null) {
            serializer.attribute("", "message", workspace.getMessage());
        }

        // updateLite, like dummy and hasFieldsEditedByUser below, is written only when true, so
        // its value is always true and a missing attribute means false.
        if (workspace.isUpdateLite()) {
            serializer.attribute("", "updateLite", String.valueOf(workspace.isUpdateLite()));
        }

        if (workspace.getAlias() != null) {
            serializer.attribute("", "alias", workspace.getAlias());
        }

        serializer.attribute("", "market", String.valueOf(workspace.isMarket()));
        serializer.attribute("", "isVisible", String.valueOf(workspace.isVisible()));
        serializer.attribute("", "deletable", String.valueOf(workspace.isDeletable()));
        serializer.attribute("", "mergeWithBroker", String.valueOf(workspace.isMergeWithBroker()));
        serializer.attribute("", "hasOrderedList", String.valueOf(workspace.hasOrderedList()));

        if (workspace.getQuotesOrderFrom() != null) {
            serializer.attribute("", "quotesOrderFrom", workspace.getQuotesOrderFrom());
        }

        if (workspace.getOtherListings() != null) {
            serializer.attribute("", "otherListings", workspace.getOtherListings());
        }
        serializer.attribute("", "isCustom", String.valueOf(workspace.isCustom()));

        if (workspace.getParent() != null) {
            serializer.attribute("", "parent", String.valueOf(workspace.getParent()));
        }

        if (workspace.getIsoCode() != null) {
            serializer.attribute("", "isoCode", String.valueOf(workspace.getIsoCode()));
        }

        serializer.attribute("", "constituents", String.valueOf(workspace.isConstituents()));

        if (workspace.getSymbol() != null) {
            serializer.attribute("", "symbol", String.valueOf(workspace.getSymbol()));
        }

        // A value of -1 marks an unset number for w_lNo, type, lastServerUpdate and lastUpdate;
        // those attributes are left out rather than written as -1.
        if (workspace.getWLNo() != -1) {
            serializer.attribute("", "w_lNo", String.valueOf(workspace.getWLNo()));
        }

        if (workspace.getWLSuffix() != null) {
            serializer.attribute("", "w_lSuffix", String.valueOf(workspace.getWLSuffix()));
        }

        if (workspace.getType() != -1) {
            serializer.attribute("", "type", String.valueOf(workspace.getType()));
        }

        if (workspace.getFields() != null) {
            serializer.attribute("", "fields", String.valueOf(workspace.getFields()));
        }

        serializer.attribute("", "searchable", String.valueOf(workspace.isSearchable()));

        // Both timestamps are divided by 1000 before writing; with an integral getter type the
        // remainder is dropped, so 1234567 becomes 1234.
        if (workspace.getLastServerUpdate() != -1) {
            serializer.attribute("", "lastServerUpdate", String.valueOf((workspace.getLastServerUpdate() / 1000)));
        }

        if (workspace.getLastUpdate() != -1) {
            serializer.attribute("", "lastUpdate", String.valueOf((workspace.getLastUpdate() / 1000)));
        }

        if (workspace.isDummy()) {
            serializer.attribute("", "dummy", String.valueOf(workspace.isDummy()));
        }

        if (workspace.isHasFieldsEditedByUser()) {
            serializer.attribute("", "hasFieldsEditedByUser", String.valueOf(workspace.isHasFieldsEditedByUser()));
        }

        // This is the first child content, so every attribute must already be written at this
        // point.
        writeVisibleFields(workspace);

        // The workspace translates its fixed fields through fieldIdMap in the same way as its
        // visible ones.
        serializer.startTag("", "fixedFields");
        String fixedFields = workspace.getFixedFields(fieldIdMap);
        serializer.text(fixedFields);
        serializer.endTag("", "fixedFields");

        // The filters element is always present, even when empty. Each filter writes its name as
        // type and its value as text, and getFilters must be non-null.
        serializer.startTag("", "filters");
        List<WorkspaceSetting> filters = workspace.getFilters();
        for (int j = 0; j < filters.size(); j++) {
            WorkspaceSetting filter = filters.get(j);
            serializer.startTag("", "filter");
            serializer.attribute("", "type", filter.getName());
            serializer.text(filter.getValue());
            serializer.endTag("", "filter");
        }
        serializer.endTag("", "filters");

        // The primary endpoint becomes a search_dir child and the secondary text holder a symbol
        // child, each only when set.
        if (workspace.getPrimary() != null) {
            writeSearchDir(workspace.getPrimary());
        }

        if (workspace.getSecondary() != null) {
            writeSymbol(workspace.getSecondary());
        }
        // News sources come last and are written in list order as newsProvider elements.
        if (workspace.isNews()) {
            List<NewsSource> np = workspace.getNewsSettings().getSources();
            for (int i = 0; i < np.size(); i++) {
                writeNewsProvider(np.get(i));
            }
        }
        serializer.endTag("", "wks");
    }

    /**
     * Wraps every workspace of the workspaces section in one element. getWorkspacesConfig and its
     * workspace list are read without checks, so both must be non-null.
     */
    public final void writeWorkspaces() throws IOException {
        ConfigSection workspacesConfig = config.getWorkspacesConfig();
        List<ItemWrapper> markets = workspacesConfig.getWorkspaces();
        serializer.startTag("", "workspaces");
        serializer.attribute("", "marketsRefresh", String.valueOf(workspacesConfig.getMarketsRefresh()));

        if (workspacesConfig.getDefault() != null) {
            serializer.attribute("", "default", workspacesConfig.getDefault());
        }

        // A positive forceDisplay is written one lower: a stored 3 becomes 2, while 0 and negative
        // values pass through unchanged.
        long fd = workspacesConfig.getForceDisplay();
        if (fd > 0) fd--;
        serializer.attribute("", "forceDisplay", String.valueOf(fd));

        for (ItemWrapper workspace : markets) {
            writeWorkspace(workspace);
        }

        serializer.endTag("", "workspaces");
    }

    /**
     * Joins the configured fixed field ids with '|', translating each through mapForward. The
     * separator is added only while another id follows, so no trim is needed. If mapForward turns
     * 5 into 12 and 7 into 30, ids [5, 7] give "12|30"; an empty collection gives an empty string.
     */
    public final String fixedFieldIds() {
        StringBuilder result = new StringBuilder();
        Iterator<Short> iterator = config.getFormatSettings().getFixedFieldIds().iterator();

        while (iterator.hasNext()) {
            // Unboxing the Short throws NullPointerException if the collection holds a null
            // element.
            short shortId = iterator.next();

            result.append(fieldIdMap.mapForward(shortId));
            if (iterator.hasNext()) {
                result.append("|");
            }
        }

        return result.toString();
    }

    /**
     * Applies the same join as fixedFieldIds to the visible id collection; writeFieldsInfo puts
     * the result into the visiblefields element.
     */
    public final String visibleFieldIds() {
        StringBuilder result = new StringBuilder();
        Iterator<Short> iterator = config.getFormatSettings().getVisibleFieldIds().iterator();

        while (iterator.hasNext()) {
            short shortId = iterator.next();

            result.append(fieldIdMap.mapForward(shortId));
            if (iterator.hasNext()) {
                result.append("|");
            }
        }

        return result.toString();
    }

    /**
     * Creates the Android XmlPull serializer, binds it to the writer and emits the XML declaration
     * with UTF-8 encoding and standalone set to true. It must run before any other write method,
     * and generate calls it first; calling it again replaces the serializer partway through a
     * document.
     */
    public final void initSerializer(Writer writer) throws IOException {
        serializer = Xml.newSerializer();
        serializer.setOutput(writer);
        // The encoding here only labels the declaration, because the writer receives characters
        // that generate later reads from a StringWriter.
        serializer.startDocument("UTF-8", true);
    }

    /**
     * Writes one lookup entry: its keys attribute, then its endpoint as a nested search_dir, which
     * must be non-null.
     */
    public final void writeExchanges(LookupEntry group) throws IOException {
        serializer.startTag("", "exchanges");
        serializer.attribute("", "keys", group.getKeys());
        writeSearchDir(group.getSearchDir());
        serializer.endTag("", "exchanges");
    }

    /**
     * Writes a lookup table as providers: the table name goes into keys, each entry becomes an
     * exchanges child, and the fallback endpoint is written last as a search_dir. A null entry
     * list skips only the exchanges children.
     */
    public final void writeProviders(LookupTable table) throws IOException {
        serializer.startTag("", "providers");
        serializer.attribute("", "keys", table.getName());
        if (table.getEntries() != null) {
            for (LookupEntry group : table.getEntries()) {
                writeExchanges(group);
            }
        }
        writeSearchDir(table.getFallback());
        serializer.endTag("", "providers");
    }

    /**
     * Shared writer for endpoint data, used by workspaces, instrument search, lookup entries and
     * tables, and other listings. The host goes into key, the optional path into name, the headers
     * into mkt, isEnabled into bestOnly and the port into type.
     */
    public final void writeSearchDir(Endpoint searchDir) throws IOException {
        serializer.startTag("", "search_dir");
        serializer.attribute("", "key", searchDir.getHost());
        if (searchDir.getPath() != null) {
            serializer.attribute("", "name", searchDir.getPath());
        }
        // Headers are joined with ';' and the trailing separator is cut off. The non-empty check
        // guarantees at least one separator, so the substring end is never negative; headers [X,
        // Y] give "X;Y".
        if (searchDir.getHeaders() != null && !searchDir.getHeaders().isEmpty()) {
            String s = "";
            for (Object market : searchDir.getHeaders()) {
                s += market + ";";
            }
            serializer.attribute("", "mkt", s.substring(0, s.length() - 1));
        }

        serializer.attribute("", "bestOnly", String.valueOf(searchDir.isEnabled()));
        // A port of -1 means none, and the type attribute is left out.
        if (searchDir.getPort() != -1) {
            serializer.attribute("", "type", String.valueOf(searchDir.getPort()));
        }
        serializer.endTag("", "search_dir");
    }

    /**
     * Writes the holder's value as the searchSymbol attribute of an otherwise empty symbol
     * element.
     */
    public final void writeSymbol(TextHolder symbol) throws IOException {
        serializer.startTag("", "symbol");
        serializer.attribute("", "searchSymbol", symbol.getValue());
        serializer.endTag("", "symbol");
    }

    /**
     * Produces the complete document: it opens the declaration, writes the config root and runs
     * each section writer in a fixed sequence that sets the element order of the output. It then
     * closes the root and returns the buffered text. Sections with absent data write nothing.
     * Fields info, workspaces, tab order, full quotes, alerts and news are always written, so
     * their data must be present.
     */
    public String generate() throws IOException {
        // The StringWriter buffers the whole document in memory and is the only output target.
        final StringWriter writer = new StringWriter();
        initSerializer(writer);

        serializer.startTag("", "config");
        // The version attribute carries the value of getPipSize as text.
        serializer.attribute("", "version", String.valueOf(config.getPipSize()));

        writeFieldsInfo();
        writeExchangeList();
        writeOtherListings();
        writeWorkspaces();
        writeWebPages();
        writeTabOrder();
        writeInstrSearch();
        writeFullQuotes();
        writeChart();
        writeAlertsConfig();
        writeNews();
        writeCalendar();
        writeBrowsers();
        writeCopyrights();
        writeTimescale();
        writePush();

        // ProviderXmlWriter serializes the trading providers on the same serializer, so its output
        // sits between push and ads; a null or empty list writes nothing there.
        List<TradingProvider> providers = config.getProviders();
        if (providers != null && providers.size() > 0) {
            ProviderXmlWriter.write(serializer, providers);
        }

        writeAds();
        writeNewLiveAccountUrl();
        writeTradingUrl();
        writeUsResidentsUrl();
        writeFxcmLod();
        writeAnalysesConfig();
        skip();
        writeUserInterests();
        writeInstrumentTickers();
        writeDashboard();
        writeEntitlements();
        writeChartHistoryCriteria();

        serializer.endTag("", "config");
        // endDocument finishes and flushes the serializer, so the StringWriter holds the whole
        // document only after this call.
        serializer.endDocument();

        return writer.toString();
    }

    /**
     * Writes the ad settings as attributes and one ad child per loader, using each loader's base
     * URL. A null ads config leaves out the section, and getAds must be non-null when the config
     * is present.
     */
    public final void writeAds() throws IOException {
        AdsConfig config = this.config.getAdsConfig();
        if (config != null) {
            serializer.startTag("", "ads");
            serializer.attribute("", "duration", String.valueOf(config.getDuration()));
            serializer.attribute("", "show", String.valueOf(config.isShow()));
            serializer.attribute("", "width", String.valueOf(config.getWidth()));
            serializer.attribute("", "height", String.valueOf(config.getHeight()));
            serializer.attribute("", "step", String.valueOf(config.getStep()));
            serializer.attribute("", "quoteList", String.valueOf(config.isQuoteList()));
            serializer.attribute("", "interstitialTime", String.valueOf(config.getInterstitialTime()));
            serializer.attribute("", "smallBanner", String.valueOf(config.isSmallBanner()));
            serializer.attribute("", "news", String.valueOf(config.isNews()));
            for (int i = 0; i < config.getAds().size(); i++) {
                AdZipLoader ad = config.getAds().get(i);
                serializer.startTag("", "ad");
                serializer.attribute("", "url", String.valueOf(ad.getBaseUrl()));
                serializer.endTag("", "ad");
            }
            serializer.endTag("", "ads");
        }
    }

    /**
     * Writes the alerts section: numeric settings as attributes, the joined code:label entries as
     * alerts_fields text, and each filter list as a type child under fields_type.
     */
    public final void writeAlertsConfig() throws IOException {
        // This method has no null check, so getAlertConfig must return a value. The same holds
        // for getFilters below.
        AlertConfig alertsConfig = config.getAlertConfig();
        serializer.startTag("", "alerts_config");
        serializer.attribute("", "daysUntilExpire", String.valueOf(alertsConfig.getSelectedIndex()));
        serializer.attribute("", "daysForSearch", String.valueOf(alertsConfig.getTypeIndex()));
        serializer.attribute("", "dateFormat", String.valueOf(alertsConfig.getDateFormat()));
        serializer.attribute("", "defaultMaxAlerts", String.valueOf(alertsConfig.getBidDigits()));
        serializer.attribute("", "defaultMaxIapAlerts", String.valueOf(alertsConfig.getAskDigits()));
        serializer.attribute("", "defaultMaxTemplates", String.valueOf(alertsConfig.getLastDigits()));
        serializer.attribute("", "defaultMaxIapTemplates", String.valueOf(alertsConfig.getVolumeDigits()));
        // joinPairs returns an empty string when there are no entries, so alerts_fields is left
        // out rather than written empty.
        String s = joinPairs(alertsConfig.getEntries());
        if (s.length() > 0) {
            serializer.startTag("", "alerts_fields");
            serializer.text(s);
            serializer.endTag("", "alerts_fields");
        }
        if (!alertsConfig.getFilters().isEmpty()) {
            serializer.startTag("", "fields_type");
            for (IndexedList indexedList : (Collection<IndexedList>) alertsConfig.getFilters()) {
                serializer.startTag("", "type");
                serializer.attribute("", "value", String.valueOf(indexedList.getId()));
                String str = "";
                for (Integer i : indexedList.getItems()) {
                    str += i + ";";
                }
                // Each list's integers are joined with ';' and the last separator is cut; the
                // ternary keeps an empty list from reaching substring with a negative end. Items
                // [3, 8] give "3;8", and no items give empty text.
                String items = str.length() > 0 ? str.substring(0, str.length() - 1) : "";
                serializer.text(items);
                serializer.endTag("", "type");
            }
            serializer.endTag("", "fields_type");
        }
        serializer.endTag("", "alerts_config");
    }

    /**
     * Writes the analyses section only when it is configured: a maxAnalyses attribute, then
     * provider children with their partner entries, a quote_providers block when that list is
     * non-empty, and a signals_demo block when demo data exists. getQuoteProviders is read without
     * a check and must be non-null.
     */
    public final void writeAnalysesConfig() throws IOException {
        AnalysesConfig analysesConfig = config.getAnalysesConfig();
        if (analysesConfig != null) {
            serializer.startTag("", "analyses_config");
            serializer.attribute("", "maxAnalyses", String.valueOf(analysesConfig.getMaxAnalyses()));
            List<NftaProvider> providers = analysesConfig.getAnalysesProviders();
            if (providers != null) {
                for (NftaProvider provider : providers) {
                    serializer.startTag("", "provider");
                    serializer.attribute("", "name", provider.getName());
                    // Each partner's name is written as code, and featureType only when it is set;
                    // each provider's partner list must be non-null.
                    for (PartnerAnalysesDto dto : (List<PartnerAnalysesDto>) provider.getPartners()) {
                        serializer.startTag("", "partener");
                        serializer.attribute("", "code", dto.getName());
                        if (dto.getFeatureType() != null) {
                            serializer.attribute("", "featureType", dto.getFeatureType());
                        }
                        serializer.endTag("", "partener");
                    }
                    serializer.endTag("", "provider");
                }
            }
            List<QuoteProvider> quoteProviders = analysesConfig.getQuoteProviders();
            if (!quoteProviders.isEmpty()) {
                serializer.startTag("", "quote_providers");
                for (int i = 0; i < quoteProviders.size(); i++) {
                    QuoteProvider pr = quoteProviders.get(i);
                    serializer.startTag("", "provider");
                    serializer.attribute("", "code", pr.getCode());
                    serializer.attribute("", "partener", pr.getPartner());
                    serializer.endTag("", "provider");
                }
                serializer.endTag("", "quote_providers");
            }
            AnalysesDemoDto demo = analysesConfig.getDemoDto();
            if (demo != null) {
                serializer.startTag("", "signals_demo");
                // These demo values are passed to attribute unconverted, so their getters must
                // already return strings.
                serializer.attribute("", "daysToAnnounce", demo.getDaysToAnnounce());
                serializer.attribute("", "server", demo.getServer());

                for (AnalysisDemoDto analysisDemoDto : (List<AnalysisDemoDto>) demo.getAnalysisDemoDtoList()) {
                    serializer.startTag("", "signal");
                    serializer.attribute("", "demoId", analysisDemoDto.getDemoId());
                    serializer.attribute("", "demoPeriod", analysisDemoDto.getDemoPeriod());
                    serializer.attribute("", "featureType", analysisDemoDto.getFeatureType());
                    serializer.endTag("", "signal");
                }
                serializer.endTag("", "signals_demo");
            }
            serializer.endTag("", "analyses_config");
        }
    }

    /**
     * Skips null links and links without a URL, so an entry needs at least a URL to appear; alias
     * is optional.
     */
    public final void writeBrowser(BrowserLink browser) throws IOException {
        if (browser != null && browser.getUrl() != null) {
            serializer.startTag("", "browser");
            serializer.attribute("", "name", browser.getName());
            serializer.attribute("", "url", browser.getUrl());
            if (browser.getAlias() != null) {
                serializer.attribute("", "alias", browser.getAlias());
            }
            serializer.endTag("", "browser");
        }
    }

    /**
     * Iterates the link map's values, so element order follows that map's iteration order. The
     * browsers element is still written when every link is skipped.
     */
    public final void writeBrowsers() throws IOException {
        BrowsersConfig browsersConfig = config.getBrowserConfig();
        if (browsersConfig != null) {
            serializer.startTag("", "browsers");
            for (BrowserLink browser : browsersConfig.getLinks().values()) {
                writeBrowser(browser);
            }
            serializer.endTag("", "browsers");
        }
    }

    /**
     * Requires both a calendar config and a source before writing; the name is written as it
     * stands.
     */
    public final void writeCalendar() throws IOException {
        WorkspaceConfig calendarConfig = config.getCalendarConfig();
        if (calendarConfig != null && calendarConfig.getSource() != null) {
            serializer.startTag("", "calendar");
            serializer.attribute("", "name", calendarConfig.getName());
            serializer.attribute("", "source", calendarConfig.getSource());
            serializer.endTag("", "calendar");
        }
    }

    /**
     * Writes the chart history limits; each of the three numeric limits goes through toString, so
     * all must be non-null when criteria exists.
     */
    public final void writeChartHistoryCriteria() throws IOException {
        ChartHistoryCriteria criteria = config.getChartHistoryCriteria();
        if (criteria == null) {
            return;
        }
        serializer.startTag("", "chart_history_criteria");
        serializer.attribute("", "max_requested_bars", criteria.getMaxRequestedBars().toString());
        serializer.attribute("", "allow_custom_interval", String.valueOf(criteria.isAllowCustomInterval()));
        serializer.attribute("", "max_bars_in_intervals", criteria.getMaxBarsInIntervals().toString());
        serializer.attribute("", "max_zoom_bars", criteria.getMaxZoomBars().toString());
        serializer.endTag("", "chart_history_criteria");
    }

    /**
     * Writes chart size, colours and date format as attributes, then the denied charts as text
     * built by joinNestedPairs; that child is left out when the text is empty.
     */
    public final void writeChart() throws IOException {
        ChartSettingsConfig chartConfig = config.getChartConfig();
        if (chartConfig == null) {
            return;
        }
        serializer.startTag("", "chart");
        serializer.attribute("", "chartheight", String.valueOf(chartConfig.getChartHeight()));
        serializer.attribute("", "chartwidth", String.valueOf(chartConfig.getChartWidth()));
        serializer.attribute("", "backgroundcolor", chartConfig.getBackgroundColor());
        serializer.attribute("", "foregroundcolor", chartConfig.getForegroundColor());
        serializer.attribute("", "dateformat", chartConfig.getDateFormat());
        String s = joinNestedPairs(chartConfig.getChartsDenied());
        if (s.length() > 0) {
            serializer.startTag("", "charts_denied");
            serializer.text(s);
            serializer.endTag("", "charts_denied");
        }
        serializer.endTag("", "chart");
    }

    public final void writeCopyrights() throws IOException {

        List<SourceEntry> cd = config.getPendingItems();
        if (cd != null && cd.size() > 0) {
            serializer.startTag("", "copyrights");

            for (SourceEntry sourceEntry : cd) {
                if (sourceEntry instanceof SourceEntryWithKey) {
                    serializer.startTag("", "copyright");
                    SourceEntryWithKey si = (SourceEntryWithKey) sourceEntry;
                    serializer.attribute("", "provider", si.getProvider());
                    serializer.attribute("", "text", si.getText());
                    serializer.endTag("", "copyright");
                }
            }
            serializer.endTag("", "copyrights");
        }
    }

    /**
     * Writes each widget with its class name and, when it has parameters, a params block.
     * Parameters are dispatched by runtime type: a NamedValue becomes an instrumentTicker carrying
     * its name, an ErrorMessage becomes a source whose wksName is the message, and any other type
     * is skipped.
     */
    public final void writeDashboard() throws IOException {
        DashboardConfig dashboardConfig = config.getDashboardConfig();
        if (dashboardConfig != null) {
            serializer.startTag("", "dashboard");
            List<Widget> widgets = dashboardConfig.getWidgets();
            // A null widget list still writes an empty dashboard element.
            if (widgets != null) {
                for (Widget widget : widgets) {
                    serializer.startTag("", "widget");
                    serializer.attribute("", "class", widget.getClassName());

                    List<Object> params = widget.getParams();
                    if (params != null && !params.isEmpty()) {
                        serializer.startTag("", "params");
                        for (int j = 0; j < params.size(); j++) {
                            if (params.get(j) instanceof NamedValue) {
                                serializer.startTag("", "instrumentTicker");
                                serializer.attribute("", "name", ((NamedValue) params.get(j)).getName());
                                serializer.endTag("", "instrumentTicker");
                            } else if (params.get(j) instanceof ErrorMessage) {
                                serializer.startTag("", "source");
                                serializer.attribute("", "wksName", ((ErrorMessage) params.get(j)).getMessage());
                                serializer.endTag("", "source");
                            }
                        }
                        serializer.endTag("", "params");
                    }
                    serializer.endTag("", "widget");
                }
            }
            serializer.endTag("", "dashboard");
        }
    }

    /**
     * Writes one access rule: the access type as its enum constant name, targets and providers
     * formatted by the entitlement itself, then one regex child and one exactMatch child per
     * pattern. Both pattern lists are optional.
     */
    public final void writeEntitlement(Entitlement entitlement) throws IOException {
        serializer.startTag("", "entitlement");
        serializer.attribute("", "accessType", entitlement.getAccessType().name());
        serializer.attribute("", "applyTo", entitlement.formatTargets(entitlement.getApplyTo()));
        serializer.attribute("", "providers", entitlement.formatTargets(entitlement.getProviders()));
        if (entitlement.getRegexes() != null) {
            for (String regex : entitlement.getRegexes()) {
                serializer.startTag("", "regex");
                serializer.attribute("", "value", regex);
                serializer.endTag("", "regex");
            }
        }
        if (entitlement.getExactMatches() != null) {
            for (String exactMatch : entitlement.getExactMatches()) {
                serializer.startTag("", "exactMatch");
                serializer.attribute("", "value", exactMatch);
                serializer.endTag("", "exactMatch");
            }
        }
        serializer.endTag("", "entitlement");
    }

    /**
     * Writes every entitlement by index through writeEntitlement; a null list skips the section,
     * while an empty one writes an empty element.
     */
    public final void writeEntitlements() throws IOException {
        EntitlementList entitlements = config.getEntitlements();
        if (entitlements == null) return;

        serializer.startTag("", "entitlements");
        for (int j = 0; j < entitlements.size(); j++) {
            Entitlement entitlement = entitlements.get(j);
            writeEntitlement(entitlement);
        }
        serializer.endTag("", "entitlements");
    }

    /**
     * Exchanges are written only when at least one entry exists, each with its symbol and
     * provider.
     */
    public final void writeExchangeList() throws IOException {
        List<ExchangeEntry> exchangeList = config.getExchanges();
        if (exchangeList == null || exchangeList.isEmpty()) {
            return;
        }

        serializer.startTag("", "exchanges");
        for (ExchangeEntry entry : exchangeList) {
            serializer.startTag("", "exchange");
            serializer.attribute("", "symbol", entry.getSymbol());
            serializer.attribute("", "provider", entry.getProvider());
            serializer.endTag("", "exchange");
        }
        serializer.endTag("", "exchanges");
    }

    /**
     * Writes field metadata inside fieldsinfo, in this order: each available field with its
     * translated id and display attributes, the visible and fixed id lists, the quote date format,
     * and the default chart settings.
     */
    public final void writeFieldsInfo() throws IOException {
        // getFormatSettings and its default chart must be non-null, because every part of this element
        // dereferences them.
        FormatSettings fieldsInfo = config.getFormatSettings();
        serializer.startTag("", "fieldsinfo");
        serializer.startTag("", "availablefields");
        for (IdNamedItem f : (Iterable<IdNamedItem>) fieldsInfo.getItems()) {
            serializer.startTag("", "field");

            // Ids pass through mapForward here as well as in visibleFieldIds and fixedFieldIds, so
            // all three lists use the same id space.
            short id = fieldIdMap.mapForward(f.getId());
            serializer.attribute("", "id", String.valueOf(id));
            serializer.attribute("", "name", f.getName());
            serializer.attribute("", "trading", String.valueOf(f.isVisible()));
            serializer.attribute("", "align", String.valueOf(f.getWidth()));
            serializer.attribute("", "color_update", String.valueOf(f.getMaxLength()));
            serializer.attribute("", "defw", String.valueOf(f.getPriority()));
            serializer.attribute("", "decimals", String.valueOf(f.getSortOrder()));
            serializer.attribute("", "suffix", f.getLabel());
            serializer.attribute("", "onAlert", String.valueOf(f.isEnabled()));
            serializer.endTag("", "field");
        }
        serializer.endTag("", "availablefields");

        serializer.startTag("", "visiblefields");
        serializer.text(visibleFieldIds());
        serializer.endTag("", "visiblefields");

        serializer.startTag("", "fixedFields");
        serializer.text(fixedFieldIds());
        serializer.endTag("", "fixedFields");

        serializer.startTag("", "dateformatq");
        serializer.text(config.getFormatSettings().getDateFormat());
        serializer.endTag("", "dateformatq");

        // A null default chart value leaves out only the val attribute; the defaultChart element
        // is always written.
        String chartTypeId = fieldsInfo.getDefaultChart().getValue();
        serializer.startTag("", "defaultChart");
        if (chartTypeId != null) {
            serializer.attribute("", "val", chartTypeId);
        }
        Map<Integer, String> types = fieldsInfo.getDefaultChart().getTypes();
        // Writes one default child per series type whose value is set; null values are skipped,
        // and order follows the map's key iteration.
        for (Integer seriesId : types.keySet()) {
            String s = types.get(seriesId);
            if (s == null) continue;
            serializer.startTag("", "default");
            serializer.attribute("", "type", String.valueOf(seriesId));
            serializer.attribute("", "val", s);
            serializer.endTag("", "default");
        }
        serializer.endTag("", "defaultChart");

        serializer.endTag("", "fieldsinfo");
    }

    /**
     * Writes each quote page group as a fullquote with its pages and rows. Row attributes appear
     * only when they differ from their defaults: null text, false flags, a zero font size or
     * height, and an align of -1 are all left out.
     */
    public final void writeFullQuotes() throws IOException {

        // The fullquotes element is always written, so getOrders must return a list, which may
        // be empty.
        List<QuotePageGroup> qp = config.getOrders();

        serializer.startTag("", "fullquotes");
        for (QuotePageGroup quotePageGroup : qp) {
            serializer.startTag("", "fullquote");
            serializer.attribute("", "type", String.valueOf(quotePageGroup.getIndex()));
            for (FullQuotePageDTO quotePageDTO : (List<FullQuotePageDTO>) quotePageGroup.getQuotePages()) {
                serializer.startTag("", "page");
                serializer.attribute("", "title", String.valueOf(quotePageDTO.getTitle()));
                for (FullQuoteRowDTO rowDTO : quotePageDTO.getRows()) {
                    serializer.startTag("", "row");
                    if (rowDTO.getName() != null) {
                        serializer.attribute("", "names", rowDTO.getName());
                    }
                    if (rowDTO.isSeparator()) {
                        serializer.attribute("", "isSeparator", String.valueOf(rowDTO.isSeparator()));
                    }
                    if (rowDTO.isPadOnly()) {
                        serializer.attribute("", "padOnly", String.valueOf(rowDTO.isPadOnly()));
                    }
                    if (rowDTO.getFontSize() != 0) {
                        serializer.attribute("", "fontSize", String.valueOf(rowDTO.getFontSize()));
                    }
                    if (rowDTO.getRowHeight() != 0) {
                        serializer.attribute("", "height", String.valueOf(rowDTO.getRowHeight()));
                    }
                    if (rowDTO.getOriginalColumns() != null) {
                        serializer.attribute("", "columns", rowDTO.getOriginalColumns());
                    }
                    if (rowDTO.getAlign() != -1) {
                        serializer.attribute("", "align", String.valueOf(rowDTO.getAlign()));
                    }
                    serializer.endTag("", "row");
                }
                serializer.endTag("", "page");
            }
            serializer.endTag("", "fullquote");
        }
        serializer.endTag("", "fullquotes");
    }

    /**
     * Emits the element only when getSessionKey returns a value, which is written as url.
     */
    public final void writeFxcmLod() throws IOException {
        String url = config.getSessionKey();
        if (url != null) {
            serializer.startTag("", "fxcmLOD");
            serializer.attribute("", "url", url);
            serializer.endTag("", "fxcmLOD");
        }
    }

    /**
     * Writes the search settings and one search_dir per direction endpoint. A null search request
     * skips the section, and getDirection must be non-null.
     */
    public final void writeInstrSearch() throws IOException {
        if (config.getSearchRequest() == null) return;

        serializer.startTag("", "instr_search");
        serializer.attribute("", "count", String.valueOf(config.getSearchRequest().getCount()));
        serializer.attribute("", "type", String.valueOf(config.getSearchRequest().getType()));
        List<Endpoint> searchDirs = config.getSearchRequest().getDirection();
        for (Endpoint searchDir : searchDirs) {
            writeSearchDir(searchDir);
        }
        serializer.endTag("", "instr_search");
    }

    /**
     * Writes the ticker container settings from the paged result, then one instrumentTicker per
     * item with its own settings, an optional mirrorWks and an optional nested wks written by
     * writeWorkspace.
     */
    public final void writeInstrumentTickers() throws IOException {
        PagedResult tickers = config.getPagedResult();
        if (tickers != null) {
            serializer.startTag("", "instrumentTickers");
            // The container's isComplete, getTotalCount and getPageIndex are written as
            // autoscroll, timescale and chartPts.
            serializer.attribute("", "autoscroll", String.valueOf(tickers.isComplete()));
            serializer.attribute("", "timescale", String.valueOf(tickers.getTotalCount()));
            serializer.attribute("", "chartPts", String.valueOf(tickers.getPageIndex()));

            List<PagedItem> items = tickers.getItems();
            if (items != null) {
                for (PagedItem instrumentTicker : items) {
                    serializer.startTag("", "instrumentTicker");
                    serializer.attribute("", "name", instrumentTicker.getName());
                    serializer.attribute("", "autoscroll", String.valueOf(instrumentTicker.isAutoscroll()));
                    serializer.attribute("", "timescale", String.valueOf(instrumentTicker.getTimescale()));
                    serializer.attribute("", "chartPts", String.valueOf(instrumentTicker.getChartPts()));
                    final String mirrorWks = instrumentTicker.getMirrorWks();
                    if (mirrorWks != null) {
                        serializer.attribute("", "mirrorWks", mirrorWks);
                    }
                    // The workspace is cast to ItemWrapper, so any other type throws
                    // ClassCastException. mirrorWks must be added before this call, because the
                    // nested element ends the attribute phase of instrumentTicker.
                    final ItemWrapper workspace = (ItemWrapper) instrumentTicker.getWorkspace();
                    if (workspace != null) {
                        writeWorkspace(workspace);
                    }
                    serializer.endTag("", "instrumentTicker");
                }
            }
            serializer.endTag("", "instrumentTickers");
        }
    }

    /**
     * Writes one jsonNewsSource per non-null source: its display and ribbon settings, then a
     * provider child per query option, then its filter sources as newsProvider children. The
     * source list, each source's provider and filter lists, and the nested entry lists must be
     * non-null.
     */
    public final void writeJsonNewsSources(NewsConstants news) throws IOException {
        final List<JsonNewsSource> jsonNewsSources = news.getJsonNewsSources();

        for (JsonNewsSource newsSource : jsonNewsSources) {
            // Null entries in the list are skipped and produce no output.
            if (newsSource != null) {
                serializer.startTag("", "jsonNewsSource");
                serializer.attribute("", "name", newsSource.getName());
                serializer.attribute("", "searchType", newsSource.getSearchType());
                serializer.attribute("", "type", newsSource.getType());
                serializer.attribute("", "hasSourcesTree", String.valueOf(newsSource.hasSourcesTree()));
                serializer.attribute("", "hasTypesTree", String.valueOf(newsSource.hasTypesTree()));
                serializer.attribute("", "groupName", newsSource.getGroupName());
                serializer.attribute("", "maxResults", String.valueOf(newsSource.getMaxResults()));
                serializer.attribute("", "fetchResults", String.valueOf(newsSource.getFetchResults()));
                serializer.attribute("", "ribbonShowCircular", String.valueOf(newsSource.isRibbonShowCircular()));
                serializer.attribute("", "ribbonShuffle", String.valueOf(newsSource.isRibbonShuffle()));
                serializer.attribute("", "ribbonScrollTime", String.valueOf(newsSource.getRibbonScrollTime()));
                serializer.attribute("", "showTimeAsDifference", String.valueOf(newsSource.isShowTimeAsDifference()));
                serializer.attribute("", "showSummary", String.valueOf(newsSource.isShowSummary()));
                serializer.attribute("", "useForSearchInstrument", String.valueOf(newsSource.isUseForSearchInstrument()));
                serializer.attribute("", "usedInQuoteList", String.valueOf(newsSource.isUsedInQuoteList()));

                List<QueryOptions> providers = newsSource.getProviders();
                for (int j = 0; j < providers.size(); j++) {
                    QueryOptions provider = providers.get(j);
                    serializer.startTag("", "provider");
                    serializer.attribute("", "id", provider.getName());

                    // followURL appears only when the provider is enabled, so its value is always
                    // true.
                    if (provider.isEnabled()) {
                        serializer.attribute("", "followURL", String.valueOf(provider.isEnabled()));
                    }

                    String[] symbols = provider.getSymbols();
                    if (symbols != null) {
                        // Array attributes are comma-joined with TextUtils.join, so ["a", "b"]
                        // becomes "a,b". A null array leaves out its attribute, while an empty one
                        // writes an empty value.
                        String languages = android.text.TextUtils.join(",", symbols);
                        serializer.attribute("", "languages", languages);

                    }
                    String[] aliases = provider.getAliases();
                    if (aliases != null) {
                        String category_pbl = android.text.TextUtils.join(",", aliases);
                        serializer.attribute("", "category_pbl", category_pbl);
                    }
                    String[] codes = provider.getCodes();
                    if (codes != null) {
                        String keepCategories = android.text.TextUtils.join(",", codes);
                        serializer.attribute("", "keepCategories", keepCategories);
                    }
                    String[] extras = provider.getExtras();
                    if (extras != null) {
                        String keepSources = android.text.TextUtils.join(",", extras);
                        serializer.attribute("", "keepSources", keepSources);
                    }

                    serializer.attribute("", "hasTypesTree", String.valueOf(provider.isSorted()));
                    serializer.attribute("", "featuredContent", String.valueOf(provider.isCached()));

                    // An optional policy becomes default_sources, with one language per entry
                    // carrying its id. Each language holds a source per triple, whose three parts
                    // become id, type and countries.
                    final QueryPolicy policy = provider.getPolicy();
                    if (policy != null) {
                        serializer.startTag("", "default_sources");
                        final List<FeedItem> sourcePolicyEntries = policy.getEntries();
                        for (int k = 0; k < sourcePolicyEntries.size(); k++) {
                            serializer.startTag("", "language");
                            FeedItem sourcePolicyEntry = sourcePolicyEntries.get(k);
                            serializer.attribute("", "id", sourcePolicyEntry.getId());
                            final List<StringTriple> sources = sourcePolicyEntry.getSources();
                            for (int l = 0; l < sources.size(); l++) {
                                serializer.startTag("", "source");
                                StringTriple tripleValue = sources.get(l);
                                serializer.attribute("", "id", tripleValue.getFirst());
                                serializer.attribute("", "type", tripleValue.getSecond());
                                serializer.attribute("", "countries", tripleValue.getThird());
                                serializer.endTag("", "source");
                            }
                            serializer.endTag("", "language");
                        }
                        serializer.endTag("", "default_sources");
                    }

                    // An optional converter becomes default_types in the same shape, with each key
                    // and value pair written as a type's id and countries.
                    final ItemList2 converter = provider.getConverter();
                    if (converter != null) {
                        serializer.startTag("", "default_types");
                        final List<FeedItem> converterItems = converter.getItems();
                        for (int k = 0; k < converterItems.size(); k++) {
                            serializer.startTag("", "language");
                            FeedItem feedItem = converterItems.get(k);
                            serializer.attribute("", "id", feedItem.getId());
                            final List<KeyValue2> feedTypes = feedItem.getTypes();
                            for (int l = 0; l < feedTypes.size(); l++) {
                                serializer.startTag("", "type");
                                KeyValue2 keyValue2 = feedTypes.get(l);
                                serializer.attribute("", "id", keyValue2.getKey());
                                serializer.attribute("", "countries", keyValue2.getValue());
                                serializer.endTag("", "type");
                            }
                            serializer.endTag("", "language");
                        }
                        serializer.endTag("", "default_types");
                    }

                    serializer.endTag("", "provider");
                }

                // Filters are written after every provider child, reusing writeNewsProvider.
                List<NewsSource> filters = newsSource.getFilters();
                for (int j = 0; j < filters.size(); j++) {
                    writeNewsProvider(filters.get(j));
                }

                serializer.endTag("", "jsonNewsSource");
            }
        }
    }

    /**
     * Writes the value from getUserId as the url attribute of a single element, which is left out
     * when the value is null.
     */
    public final void writeTradingUrl() throws IOException {
        String url = config.getUserId();
        if (url != null) {
            serializer.startTag("", "veldefenMarketsTrading");
            serializer.attribute("", "url", url);
            serializer.endTag("", "veldefenMarketsTrading");
        }
    }

    /**
     * Writes the value from getUserToken as the url of newLiveTradingAccount, which is left out
     * when the value is null.
     */
    public final void writeNewLiveAccountUrl() throws IOException {
        String url = config.getUserToken();
        if (url != null) {
            serializer.startTag("", "newLiveTradingAccount");
            serializer.attribute("", "url", url);
            serializer.endTag("", "newLiveTradingAccount");
        }
    }

    /**
     * Writes one news source as a newsProvider element: a fixed set of attributes that are always
     * present, optional ones added only when set, and the source's text as element content. It is
     * shared by workspace news, JSON news filters and the top-level news list.
     */
    public final void writeNewsProvider(NewsSource newsProvider) throws IOException {
        serializer.startTag("", "newsProvider");
        serializer.attribute("", "maxResults", String.valueOf(newsProvider.getMaxResults()));
        serializer.attribute("", "login", String.valueOf(newsProvider.isLogin()));
        serializer.attribute("", "message", String.valueOf(newsProvider.getMessage()));
        serializer.attribute("", "desc", String.valueOf(newsProvider.getDesc()));
        serializer.attribute("", "name", String.valueOf(newsProvider.getName()));
        serializer.attribute("", "realtime", String.valueOf(newsProvider.isRealtime()));
        serializer.attribute("", "visible", String.valueOf(newsProvider.isVisible()));
        serializer.attribute("", "rightAlign", String.valueOf(newsProvider.isRightAlign()));
        serializer.attribute("", "countryCode", String.valueOf(newsProvider.getCountryCode()));
        serializer.attribute("", "share", String.valueOf(newsProvider.isShare()));
        serializer.attribute("", "countryDef", String.valueOf(newsProvider.getCountryDef()));
        serializer.attribute("", "followURL", String.valueOf(newsProvider.getFollowUrl()));
        serializer.attribute("", "preferServerDisplayName", String.valueOf(newsProvider.isPreferServerDisplayName()));
        // Optional values follow: null values, false flags and an update_vers of -1 are left out,
        // and any flag that does appear is always true.
        if (newsProvider.getMkt() != null) {
            serializer.attribute("", "mkt", String.valueOf(newsProvider.getMkt()));
        }
        if (newsProvider.isAutoGenerated()) {
            serializer.attribute("", "autoGenerated", String.valueOf(newsProvider.isAutoGenerated()));
        }
        if (newsProvider.getCountriesDef() != null) {
            serializer.attribute("", "countriesDef", String.valueOf(newsProvider.getCountriesDef()));
        }
        if (newsProvider.getVisibleExcept() != null) {
            serializer.attribute("", "visibleExcept", String.valueOf(newsProvider.getVisibleExcept()));
        }
        if (newsProvider.isHideInNews()) {
            serializer.attribute("", "hideInNews", String.valueOf(newsProvider.isHideInNews()));
        }
        if (newsProvider.isSearch()) {
            serializer.attribute("", "search", String.valueOf(newsProvider.isSearch()));
        }
        if (newsProvider.isOpenBrowser()) {
            serializer.attribute("", "openBrowser", String.valueOf(newsProvider.isOpenBrowser()));
        }
        if (newsProvider.getLang() != null) {
            serializer.attribute("", "lang", String.valueOf(newsProvider.getLang()));
        }
        if (newsProvider.getProtocol() != null) {
            serializer.attribute("", "protocol", String.valueOf(newsProvider.getProtocol()));
        }
        if (newsProvider.getUpdateVers() != -1) {
            serializer.attribute("", "update_vers", String.valueOf(newsProvider.getUpdateVers()));
        }
        // The text must come after every attribute call, because content closes the start tag for
        // further attributes.
        serializer.text(newsProvider.getText());
        serializer.endTag("", "newsProvider");
    }

    /**
     * Writes the news settings as attributes, then the JSON sources, then the plain news sources,
     * so JSON elements always precede newsProvider children; update_vers is left out when it is
     * -1.
     */
    public final void writeNews() throws IOException {
        // writeNews has no null check, so getNewsConstants must return a value.
        NewsConstants news = config.getNewsConstants();
        serializer.startTag("", "news");
        serializer.attribute("", "maxResults", String.valueOf(news.getMaxResults()));
        serializer.attribute("", "fetchResults", String.valueOf(news.getFetchResults()));
        serializer.attribute("", "followURL", String.valueOf(news.getFollowUrl()));
        serializer.attribute("", "pageSources", String.valueOf(news.getPageSources()));
        serializer.attribute("", "groupProvider", String.valueOf(news.getGroupProvider()));

        if (news.getUpdateVers() != -1) {
            serializer.attribute("", "update_vers", String.valueOf(news.getUpdateVers()));
        }

        writeJsonNewsSources(news);

        // getNewsSources must be non-null; each entry is written with writeNewsProvider in list
        // order.
        List<NewsSource> np = news.getNewsSources();
        for (int i = 0; i < np.size(); i++) {
            writeNewsProvider(np.get(i));
        }
        serializer.endTag("", "news");
    }

    /**
     * Writes each listing's quote type, its lookup tables through writeProviders, and its own
     * endpoint as a trailing search_dir. A null or empty registry writes nothing.
     */
    public final void writeOtherListings() throws IOException {
        ItemRegistry otherListings = config.getItemRegistry();
        if (otherListings == null || otherListings.isEmpty()) return;

        serializer.startTag("", "otherListings");

        List<Item> items = otherListings.getItems();
        for (int j = 0; j < items.size(); j++) {
            Item listing = items.get(j);
            serializer.startTag("", "otherListing");
            serializer.attribute("", "quoteType", String.valueOf(listing.getQuoteType()));
            if (listing.getProviders() != null) {
                for (LookupTable table : listing.getProviders()) {
                    writeProviders(table);
                }
            }
            writeSearchDir(listing.getSearchDir());
            serializer.endTag("", "otherListing");
        }
        serializer.endTag("", "otherListings");
    }

    /**
     * Writes the push section with its last server update and one notification per series info;
     * the notification list must be non-null when a push config exists.
     */
    public final void writePush() throws IOException {
        PushConfig pushConfig = config.getPushConfig();
        if (pushConfig != null) {
            serializer.startTag("", "push");
            serializer.attribute("", "lastServerUpdate", String.valueOf(pushConfig.getLastServerUpdate()));

            List<SeriesInfo> notifications = pushConfig.getNotifications();
            for (int j = 0; j < notifications.size(); j++) {
                SeriesInfo si = notifications.get(j);
                serializer.startTag("", "notification");
                // Each notification maps getIndex, getName, getCode and getSymbol to id, name,
                // source and provider, and its two flags to default and configure.
                serializer.attribute("", "id", String.valueOf(si.getIndex()));
                serializer.attribute("", "name", si.getName());
                serializer.attribute("", "source", si.getCode());
                serializer.attribute("", "provider", si.getSymbol());
                serializer.attribute("", "default", String.valueOf(si.isActive()));
                serializer.attribute("", "configure", String.valueOf(si.isHighlighted()));
                serializer.endTag("", "notification");
            }

            serializer.endTag("", "push");
        }
    }

    // Writes nothing.
    public final void skip() {
    }
}
