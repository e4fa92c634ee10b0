/*
 * Builds a TradingContext from a user configuration document by walking it with a pull parser.
 * read loops over every start tag. For each section it recognises, it either stores the tag's
 * attributes or hands the parser to a reader method, which consumes the section's inner tags
 * through next until the section's end tag. Unrecognised sections at depth 2 are skipped whole,
 * while unrecognised deeper tags are walked into tag by tag. The field list read from fieldsinfo
 * is shared with workspace reading through an index lookup. parse and readSearchDir build one
 * search direction from SAX attributes or pull attributes alike.
 */
package unnamed;

import android.sax.RootElement;
import android.util.Xml;

import com.veldefen.core.config.user.entitlements.AccessType;
import com.veldefen.core.trading.TradingProvider;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the user configuration document ConfigXmlWriter2 writes back into a TradingContext
 * (parseStream), and one "search_dir" element as ConfigXmlWriter2.writeSearchDir writes it: key
 * (host), name (path), mkt (markets joined with ";"), bestOnly and type (-1 when absent). Field ids
 * go back through the field id map. Sections it has no model for are skipped whole.
 */
public class SearchDirectionParser {
    public final Countable counter;
    /**
     * Maps the field ids stored in the document back, through mapReverse or splitIds, for fields,
     * visible and fixed field lists, and workspace items.
     */
    public final AbstractShortMapper fieldIdMap;
    public final ShortKeyCache keyCache;

    public SearchDirectionParser(Countable counter, AbstractShortMapper fieldIdMap, ShortKeyCache keyCache) {
        this.counter = counter;
        this.fieldIdMap = fieldIdMap;
        this.keyCache = keyCache;
    }

    /**
     * directions are the search directions read so far; the new one is returned, not added.
     */
    public static Endpoint parse(Attributes attrs, List<Endpoint> directions) {
        // An absent or empty mkt gives an empty list, and "A;B" gives the two markets A and B. The
        // list is a new ArrayList, so it can grow later.
        String markets = attrs.getValue("mkt");
        List headers = markets == null || markets.isEmpty() ? new ArrayList() : new ArrayList(Arrays.asList(markets.split(";")));
        String type = attrs.getValue("type");
        // An absent type gives -1, and a non-numeric one throws NumberFormatException.
        // parseBoolean yields false for an absent bestOnly.
        int port = type == null ? -1 : Integer.parseInt(type);
        return new Endpoint(attrs.getValue("key"), attrs.getValue("name"), false, headers, null,
                Boolean.parseBoolean(attrs.getValue("bestOnly")), port, 0);
    }

    public static Endpoint readSearchDir(XmlPullParser p) {
        String markets = p.getAttributeValue(null, "mkt");
        List headers = markets == null || markets.isEmpty() ? new ArrayList() : new ArrayList(Arrays.asList(markets.split(";")));
        // Reads the same way as parse, from a parser positioned on the search_dir start tag. It
        // reads only attributes and leaves the parser on that tag.
        return new Endpoint(p.getAttributeValue(null, "key"), p.getAttributeValue(null, "name"), false, headers, null,
                Boolean.parseBoolean(p.getAttributeValue(null, "bestOnly")), ItemWrapper.intAttr(p, "type", -1), 0);
    }

    /** The configuration in the stream, or null when it cannot be read. */
    public TradingContext parseStream(InputStream in) {
        // Only XML and I/O errors are caught, logged and turned into null. Runtime errors, such as
        // a bad number in an attribute, reach the caller.
        try {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(in, null);
            return read(p);
        } catch (XmlPullParserException e) {
            Log3.error("Exception while parsing the user configuration.", e);
        } catch (IOException e) {
            Log3.error("Exception while reading the user configuration.", e);
        }
        return null;
    }

    public final TradingContext read(final XmlPullParser p) throws XmlPullParserException, IOException {
        final TradingContext context = new TradingContext();
        context.setPendingItems(new ArrayList());
        final FormatSettings fields = context.getMarketData();
        // Workspace items look fields up through this, by index. Each call reads the field list as
        // it stands at that moment, so it sees whatever fieldsinfo has added by then.
        RowProvider rows = new RowProvider() {
            @Override
            public IdNamedItem getRowForIndex(short index) {
                return fields.getItem(index);
            }
        };
        int event;
        // Every start tag in the document passes through here unless a reader consumed it.
        // Branches that read only attributes leave the parser on the tag, so this same loop then
        // visits the tag's children.
        while ((event = p.next()) != XmlPullParser.END_DOCUMENT) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = p.getName();
            if (tag.equals("config")) {
                // An absent version leaves the pip size unchanged. A present one is parsed as a
                // float, so "2.5" stores 2.5f.
                String version = p.getAttributeValue(null, "version");
                if (version != null) {
                    context.setPipSize(Float.parseFloat(version));
                }
            } else if (tag.equals("fieldsinfo")) {
                readFieldsInfo(p, fields);
            } else if (tag.equals("exchanges") && p.getDepth() == 2) {
                context.exchanges = new ArrayList<ExchangeEntry>();
                for (int d = p.getDepth(); next(p, d); ) {
                    if (p.getName().equals("exchange")) {
                        context.exchanges.add(new ExchangeEntry(p.getAttributeValue(null, "symbol"), p.getAttributeValue(null, "provider")));
                    }
                }
            } else if (tag.equals("workspaces")) {
                String forceDisplay = p.getAttributeValue(null, "forceDisplay");
                // the writer stores a positive forceDisplay one lower
                long fd = forceDisplay == null ? 0 : Long.parseLong(forceDisplay);
                // A stored forceDisplay of 4 becomes 5 here. A value of 0, a negative value and an
                // absent one (read as 0) stay as they are.
                ConfigSection section = new ConfigSection(null, fd > 0 ? fd + 1 : fd, p.getAttributeValue(null, "default"));
                section.setMarketsRefresh(ItemWrapper.intAttr(p, "marketsRefresh", 0));
                for (int d = p.getDepth(); next(p, d); ) {
                    if (p.getName().equals("wks")) {
                        // Each wks tag anywhere in the block becomes one item, read with
                        // fieldIdMap and with rows for field indexes.
                        section.add(ItemWrapper.read(p, fieldIdMap, rows));
                    }
                }
                context.setChartData(section);
            } else if (tag.equals("webPage")) {
                context.getWebPages().addItem(new BrowserLink(p.getAttributeValue(null, "name"), p.getAttributeValue(null, "url")));
            } else if (tag.equals("tabOrder")) {
                // tabs is a "|"-separated list; the bar is escaped because split takes a regular
                // expression. Each country keeps its own tabs string unsplit.
                TabOrder order = new TabOrder(split(p.getAttributeValue(null, "tabs"), "\\|"));
                for (int d = p.getDepth(); next(p, d); ) {
                    if (p.getName().equals("country")) {
                        order.getCountries().add(new SeriesId(p.getAttributeValue(null, "name"), p.getAttributeValue(null, "tabs")));
                    }
                }
                context.setTabOrder(order);
            } else if (tag.equals("instr_search")) {
                InstrumentSearchRequest search = new InstrumentSearchRequest();
                // count and type default to 0, and every search_dir inside the block is added in
                // document order.
                search.setCount(ItemWrapper.intAttr(p, "count", 0));
                search.setType(ItemWrapper.intAttr(p, "type", 0));
                for (int d = p.getDepth(); next(p, d); ) {
                    if (p.getName().equals("search_dir")) {
                        search.addSearchDirection(readSearchDir(p));
                    }
                }
                context.setSearchRequest(search);
            } else if (tag.equals("news") && p.getDepth() == 2) {
                // Only the news block directly under the document element is read, and readNews
                // consumes all of it.
                context.setIndicatorCache(readNews(p));
            } else if (tag.equals("calendar")) {
                context.setWorkspaceConfig(new WorkspaceConfig(p.getAttributeValue(null, "name"), p.getAttributeValue(null, "source")));
            } else if (tag.equals("browser")) {
                BrowserLink link = new BrowserLink(p.getAttributeValue(null, "name"), p.getAttributeValue(null, "url"));
                // Browser links arrive one per tag, whether or not they sit inside a browsers
                // block, and each keeps its alias.
                link.alias = p.getAttributeValue(null, "alias");
                context.getBrowserConfig().addLink(link);
            } else if (tag.equals("copyright")) {
                context.addPendingItem(new SourceEntryWithKey(p.getAttributeValue(null, "provider"), p.getAttributeValue(null, "text"), null));
            } else if (tag.equals("timescale")) {
                context.timescale = new TimescaleSetting(p.getAttributeValue(null, "all"), p.getAttributeValue(null, "default"));
            } else if (tag.equals("push")) {
                context.pushConfig = readPush(p);
            } else if (tag.equals("usResidentsURL")) {
                // Each of these four tags stores only its url attribute, through the setter shown.
                context.setAccountName(p.getAttributeValue(null, "url"));
            } else if (tag.equals("fxcmLOD")) {
                context.setSessionKey(p.getAttributeValue(null, "url"));
            } else if (tag.equals("veldefenMarketsTrading")) {
                context.setUserId(p.getAttributeValue(null, "url"));
            } else if (tag.equals("newLiveTradingAccount")) {
                context.setUserToken(p.getAttributeValue(null, "url"));
            } else if (tag.equals("userInterests")) {
                context.userInterests = readUserInterests(p);
            } else if (tag.equals("dashboard")) {
                context.dashboardConfig = readDashboard(p);
            } else if (tag.equals("entitlements")) {
                context.entitlements = readEntitlements(p);
            } else if (tag.equals("chart_history_criteria")) {
                // integer gives null for an absent bound rather than a default, and
                // allow_custom_interval defaults to false.
                context.chartHistoryCriteria = new ChartHistoryCriteria(integer(p, "max_requested_bars"),
                        ItemWrapper.boolAttr(p, "allow_custom_interval", false), integer(p, "max_bars_in_intervals"), integer(p, "max_zoom_bars"));
            } else if (tag.equals("chart") && p.getDepth() == 2) {
                context.chartConfig = readChart(p);
            } else if (tag.equals("ads")) {
                context.adsConfig = readAds(p);
            } else if (tag.equals("alerts_config")) {
                // the alert limits the alert server is told (AppUtils.checkServerAlerts), as ConfigXmlWriter2 writes them
                AlertConfig alerts = context.getAlertConfig();
                // When absent, the two day counts default to -1 and the four limits default to 0.
                alerts.setSelectedIndex(ItemWrapper.intAttr(p, "daysUntilExpire", -1));
                alerts.setTypeIndex(ItemWrapper.intAttr(p, "daysForSearch", -1));
                alerts.setBidDigits(ItemWrapper.intAttr(p, "defaultMaxAlerts", 0));
                alerts.setAskDigits(ItemWrapper.intAttr(p, "defaultMaxIapAlerts", 0));
                alerts.setLastDigits(ItemWrapper.intAttr(p, "defaultMaxTemplates", 0));
                alerts.setVolumeDigits(ItemWrapper.intAttr(p, "defaultMaxIapTemplates", 0));
            } else if (tag.equals("alerts_fields")) {
                // "code:label;code:label", as ConfigXmlWriter2.joinPairs writes it: the fields alerts watch
                for (String entry : split(p.nextText(), ";")) {
                    // The limit of 2 keeps any further colon inside the label: "12:Bid:ask" gives
                    // code 12 and label "Bid:ask".
                    String[] pair = entry.split(":", 2);
                    context.getAlertConfig().addEntry(new CodeLabel(Integer.parseInt(pair[0]), pair[1]));
                }
            } else if (tag.equals("fields_type")) {
                // per quote type (AlertConditionPanel.resolveAlertType) its alert fields "code;code", as ConfigXmlWriter2 writes them
                for (int d = p.getDepth(); next(p, d); ) {
                    if (p.getName().equals("type")) {
                        // value is the quote type, and the element's text "3;7" adds codes 3 and
                        // 7. nextText leaves the parser on the type's end tag, so the outer next
                        // continues with the following tag.
                        IndexedList list = new IndexedList(Integer.parseInt(p.getAttributeValue(null, "value")));
                        for (String code : split(p.nextText(), ";")) {
                            list.addItem(Integer.parseInt(code));
                        }
                        context.getAlertConfig().addFilter(list);
                    }
                }
            } else if (tag.equals("tradingBrokers")) {
                // Providers are added to context directly rather than returned.
                readTradingBrokers(p, context);
            } else if (tag.equals("analyses_config")) {
                context.setAnalysesConfig(readAnalysesConfig(p));
            } else if (p.getDepth() == 2 && !tag.equals("browsers")) {
                // the links of "browsers" are read as their "browser" tags come
                skip(p);
            }
        }
        return context;
    }

    /** Moves to the next start tag inside the element opened at depth; false at its end. */
    public static boolean next(XmlPullParser p, int depth) throws XmlPullParserException, IOException {
        int event;
        while ((event = p.next()) != XmlPullParser.END_DOCUMENT) {
            // On an end tag, getDepth is the depth of the element being closed. So this matches
            // only the end of the element the loop started on, and end tags of inner elements are
            // passed over.
            if (event == XmlPullParser.END_TAG && p.getDepth() == depth) {
                return false;
            }
            // Start tags at any depth inside count, not only direct children, so callers also see
            // grandchildren unless they skip or consume them.
            if (event == XmlPullParser.START_TAG) {
                return true;
            }
        }
        // A document that ends early also ends the loop.
        return false;
    }

    public static void skip(XmlPullParser p) throws XmlPullParserException, IOException {
        // Each inner start tag is skipped recursively, which consumes its subtree. When this
        // returns, the parser sits on the end tag of the element it started on.
        for (int d = p.getDepth(); next(p, d); ) {
            skip(p);
        }
    }

    public static String[] split(String value, String separator) {
        // Null or empty input gives an empty array, so loops over the result do nothing. separator
        // is a regular expression, and String.split drops trailing empty strings, so "a;b;" gives
        // two parts.
        return value == null || value.isEmpty() ? new String[0] : value.split(separator);
    }

    public static Integer integer(XmlPullParser p, String attr) {
        String value = p.getAttributeValue(null, attr);
        // Integer.valueOf throws NumberFormatException on a non-numeric value.
        return value == null ? null : Integer.valueOf(value);
    }

    public final void readFieldsInfo(XmlPullParser p, FormatSettings fields) throws XmlPullParserException, IOException {
        // Inner tags at any depth are matched. Fields, field-id lists and chart defaults all go
        // into the shared FormatSettings.
        for (int d = p.getDepth(); next(p, d); ) {
            String tag = p.getName();
            if (tag.equals("field")) {
                // The stored id is parsed as a short and mapped back through fieldIdMap before the
                // field is built. Each attribute goes to the setter shown, with false or 0 when it
                // is absent.
                IdNamedItem field = new IdNamedItem(fieldIdMap.mapReverse(Short.parseShort(p.getAttributeValue(null, "id"))), p.getAttributeValue(null, "name"));
                field.setVisible(ItemWrapper.boolAttr(p, "trading", false));
                field.setWidth(ItemWrapper.intAttr(p, "align", 0));
                field.setMaxLength(ItemWrapper.intAttr(p, "color_update", 0));
                field.setPriority(ItemWrapper.intAttr(p, "defw", 0));
                field.setSortOrder(ItemWrapper.intAttr(p, "decimals", 0));
                field.setLabel(p.getAttributeValue(null, "suffix"));
                field.setEnabled(ItemWrapper.boolAttr(p, "onAlert", false));
                fields.items.add(field);
            } else if (tag.equals("visiblefields")) {
                // splitIds splits the element's text into ids using the same map, and the ids are
                // appended to any already there.
                fields.visibleFieldIds.addAll(ItemWrapper.splitIds(p.nextText(), fieldIdMap));
            } else if (tag.equals("fixedFields")) {
                fields.fixedFieldIds.addAll(ItemWrapper.splitIds(p.nextText(), fieldIdMap));
            } else if (tag.equals("dateformatq")) {
                fields.dateFormat = p.nextText();
            } else if (tag.equals("defaultChart")) {
                fields.defaultChart.value = p.getAttributeValue(null, "val");
            } else if (tag.equals("default")) {
                // A second default with the same type replaces the first value in the map.
                fields.defaultChart.types.put(Integer.valueOf(p.getAttributeValue(null, "type")), p.getAttributeValue(null, "val"));
            }
        }
    }

    public static NewsConstants readNews(XmlPullParser p) throws XmlPullParserException, IOException {
        NewsConstants news = new NewsConstants();
        // Counts default to 0 and update_vers defaults to -1 when absent.
        news.maxResults = ItemWrapper.intAttr(p, "maxResults", 0);
        news.fetchResults = ItemWrapper.intAttr(p, "fetchResults", 0);
        news.followUrl = ItemWrapper.textAttr(p, "followURL");
        news.pageSources = ItemWrapper.textAttr(p, "pageSources");
        news.groupProvider = ItemWrapper.textAttr(p, "groupProvider");
        news.updateVers = ItemWrapper.intAttr(p, "update_vers", -1);
        for (int d = p.getDepth(); next(p, d); ) {
            if (p.getName().equals("newsProvider")) {
                news.sources.add(ItemWrapper.readNewsProvider(p));
            } else if (p.getName().equals("jsonNewsSource")) {
                news.jsonNewsSources.add(readJsonNewsSource(p));
            } else {
                // Unknown children are skipped whole, so tags nested inside them are not read as
                // providers of this block.
                skip(p);
            }
        }
        return news;
    }

    /**
     * One "jsonNewsSource" as ConfigXmlWriter2.writeJsonNewsSources writes it: its providers with
     * their default sources, and the news providers that filter it (each known by its name).
     */
    public static JsonNewsSource readJsonNewsSource(XmlPullParser p) throws XmlPullParserException, IOException {
        JsonNewsSource source = new JsonNewsSource();
        source.name = p.getAttributeValue(null, "name");
        source.searchType = p.getAttributeValue(null, "searchType");
        source.type = p.getAttributeValue(null, "type");
        source.groupName = p.getAttributeValue(null, "groupName");
        source.maxResults = ItemWrapper.intAttr(p, "maxResults", 0);
        source.fetchResults = ItemWrapper.intAttr(p, "fetchResults", 0);
        QueryOptions provider = null;
        QueryPolicy policy = null;
        FeedItem language = null;
        // Tags arrive flat and in document order, so provider, policy and language act as cursors.
        // default_sources opens a policy on the latest provider, and languages and their sources
        // attach to the open policy. A new provider or a default_types tag closes the policy, so
        // languages under default_types are ignored.
        for (int d = p.getDepth(); next(p, d); ) {
            String tag = p.getName();
            if (tag.equals("provider")) {
                provider = new QueryOptions().setName(p.getAttributeValue(null, "id")).setEnabled(ItemWrapper.boolAttr(p, "followURL", false));
                source.providers.add(provider);
                policy = null;
            } else if (tag.equals("default_sources")) {
                policy = new QueryPolicy();
                provider.setPolicy(policy);
            } else if (tag.equals("default_types")) {
                policy = null;
            } else if (tag.equals("language") && policy != null) {
                language = new FeedItem(p.getAttributeValue(null, "id"));
                policy.groups.add(language);
            } else if (tag.equals("source") && policy != null) {
                // A source joins the most recent language.
                language.sources.add(new StringTriple().setFirst(p.getAttributeValue(null, "id")).setSecond(p.getAttributeValue(null, "type"))
                        .setThird(p.getAttributeValue(null, "countries")));
            } else if (tag.equals("newsProvider")) {
                NewsSource filter = ItemWrapper.readNewsProvider(p);
                // A filter takes its name as its id.
                filter.id = filter.name;
                source.filters.add(filter);
            }
        }
        return source;
    }

    public static PushConfig readPush(XmlPullParser p) throws XmlPullParserException, IOException {
        PushConfig push = new PushConfig();
        String update = p.getAttributeValue(null, "lastServerUpdate");
        // An absent lastServerUpdate gives -1; a present one is parsed as a long.
        push.lastServerUpdate = update == null ? -1 : Long.parseLong(update);
        for (int d = p.getDepth(); next(p, d); ) {
            if (p.getName().equals("notification")) {
                SeriesInfo info = new SeriesInfo();
                // Each notification's id defaults to 0 and its two flags default to false.
                info.setIndex(ItemWrapper.intAttr(p, "id", 0));
                info.setName(p.getAttributeValue(null, "name"));
                info.setCode(p.getAttributeValue(null, "source"));
                info.setSymbol(p.getAttributeValue(null, "provider"));
                info.setActive(ItemWrapper.boolAttr(p, "default", false));
                info.setHighlighted(ItemWrapper.boolAttr(p, "configure", false));
                push.notifications.add(info);
            }
        }
        return push;
    }

    public static UserInterests readUserInterests(XmlPullParser p) throws XmlPullParserException, IOException {
        UserInterests interests = new UserInterests();
        interests.showInterestsPage = ItemWrapper.boolAttr(p, "showInterestsPage", false);
        interests.ignoredTypes = p.getAttributeValue(null, "ignoredTypes");
        for (int d = p.getDepth(); next(p, d); ) {
            if (p.getName().equals("interest")) {
                // selected defaults to false, and types is kept as the raw attribute string.
                interests.interests.add(new InterestItem(p.getAttributeValue(null, "name"), p.getAttributeValue(null, "types"),
                        ItemWrapper.boolAttr(p, "selected", false)));
            }
        }
        return interests;
    }

    public static DashboardConfig readDashboard(XmlPullParser p) throws XmlPullParserException, IOException {
        DashboardConfig dashboard = new DashboardConfig();
        Widget widget = null;
        for (int d = p.getDepth(); next(p, d); ) {
            String tag = p.getName();
            if (tag.equals("widget")) {
                // widget is the latest widget tag. instrumentTicker and source tags attach to it,
                // and any that come before the first widget are ignored.
                widget = new Widget(p.getAttributeValue(null, "class"));
                dashboard.widgets.add(widget);
            } else if (tag.equals("instrumentTicker") && widget != null) {
                widget.params.add(new NamedValue(p.getAttributeValue(null, "name")));
            } else if (tag.equals("source") && widget != null) {
                widget.params.add(new ErrorMessage(p.getAttributeValue(null, "wksName")));
            }
        }
        return dashboard;
    }

    public static EntitlementList readEntitlements(XmlPullParser p) throws XmlPullParserException, IOException {
        EntitlementList entitlements = new EntitlementList();
        Entitlement entitlement = null;
        for (int d = p.getDepth(); next(p, d); ) {
            String tag = p.getName();
            if (tag.equals("entitlement")) {
                // AccessType.valueOf throws IllegalArgumentException for a name not in the enum.
                // applyTo and providers are "|"-separated lists, empty when absent, and
                // Arrays.asList makes them fixed-size.
                entitlement = new Entitlement(AccessType.valueOf(p.getAttributeValue(null, "accessType")),
                        Arrays.asList(split(p.getAttributeValue(null, "applyTo"), "\\|")), Arrays.asList(split(p.getAttributeValue(null, "providers"), "\\|")));
                entitlements.add(entitlement);
            } else if (tag.equals("regex") && entitlement != null) {
                // regex and exactMatch values attach to the latest entitlement.
                entitlement.regexes.add(p.getAttributeValue(null, "value"));
            } else if (tag.equals("exactMatch") && entitlement != null) {
                entitlement.exactMatches.add(p.getAttributeValue(null, "value"));
            }
        }
        return entitlements;
    }

    public static ChartSettingsConfig readChart(XmlPullParser p) throws XmlPullParserException, IOException {
        ChartSettingsConfig chart = new ChartSettingsConfig();
        // When absent, sizes default to 0 and the colours and date format to null.
        chart.chartHeight = ItemWrapper.intAttr(p, "chartheight", 0);
        chart.chartWidth = ItemWrapper.intAttr(p, "chartwidth", 0);
        chart.backgroundColor = p.getAttributeValue(null, "backgroundcolor");
        chart.foregroundColor = p.getAttributeValue(null, "foregroundcolor");
        chart.dateFormat = p.getAttributeValue(null, "dateformat");
        for (int d = p.getDepth(); next(p, d); ) {
            if (p.getName().equals("charts_denied")) {
                // "a|b|X;Y": each entry is its strings then its name, as ConfigXmlWriter2.joinNestedPairs writes it
                for (String entry : split(p.nextText(), ";")) {
                    List<String> parts = new ArrayList<String>(Arrays.asList(entry.split("\\|")));
                    // The last part is the name and the rest form the list, so "p|q|D" gives D
                    // with [p, q], and "E" alone gives E with an empty list.
                    String name = parts.remove(parts.size() - 1);
                    chart.chartsDenied.add(new NamedCollection(name, parts));
                }
            }
        }
        return chart;
    }

    /**
     * The "tradingBrokers" block ProviderXmlWriter writes, each tradingBroker handed to
     * TradingProviderParser as ConfigParser does for the app configuration, and added to context.
     */
    public static void readTradingBrokers(XmlPullParser p, final TradingContext context) throws XmlPullParserException, IOException {
        // TradingProviderParser listens on an android.sax element tree, so this block's pull
        // events are replayed to it as SAX events under a made-up root element.
        RootElement root = new RootElement("root");
        // The anonymous parser routes every provider it builds into context instead of collecting
        // them.
        new TradingProviderParser("default", "0.0") {
            @Override
            public void addProvider(TradingProvider provider) {
                context.addProvider(provider);
            }
        }.listenForBrokers(root);
        ContentHandler handler = root.getContentHandler();
        try {
            // root and tradingBrokers are opened first, so the replayed tags arrive nested under
            // them.
            handler.startElement("", "root", "root", new AttributesImpl());
            handler.startElement("", "tradingBrokers", "tradingBrokers", new AttributesImpl());
            for (int d = p.getDepth(); next(p, d); ) {
                AttributesImpl attrs = new AttributesImpl();
                for (int i = 0; i < p.getAttributeCount(); i++) {
                    attrs.addAttribute("", p.getAttributeName(i), p.getAttributeName(i), "CDATA", p.getAttributeValue(i));
                }
                // Each tag is ended at once. Every tag inside the block, however deep, therefore
                // reaches the handler as a direct child of tradingBrokers, carrying its attributes
                // (copied as CDATA) and no text.
                handler.startElement("", p.getName(), p.getName(), attrs);
                handler.endElement("", p.getName(), p.getName());
            }
        } catch (SAXException e) {
            // The SAX error is rethrown as the pull parser's exception type, keeping only its
            // message.
            throw new XmlPullParserException(e.getMessage());
        }
    }

    /**
     * The "analyses_config" block ConfigXmlWriter2.writeAnalysesConfig writes: the analysis
     * providers with their partners, the quote providers and the demo signals.
     */
    public static AnalysesConfig readAnalysesConfig(XmlPullParser p) throws XmlPullParserException, IOException {
        AnalysesConfig config = new AnalysesConfig();
        // maxAnalyses defaults to 1000 when absent.
        config.setMaxAnalyses(ItemWrapper.intAttr(p, "maxAnalyses", 1000));
        NftaProvider provider = null;
        for (int d = p.getDepth(); next(p, d); ) {
            String tag = p.getName();
            // A provider directly inside analyses_config (depth d + 1) is an analysis provider.
            // Provider tags further down fall through to the quote-provider branch below.
            if (tag.equals("provider") && p.getDepth() == d + 1) {
                provider = new NftaProvider(p.getAttributeValue(null, "name")) {
                };
                config.addAnalysesProvider(provider);
            } else if (tag.equals("partener")) {
                // A partener attaches to the latest analysis provider.
                provider.addPartner(new PartnerAnalysesDto(p.getAttributeValue(null, "code"), null, p.getAttributeValue(null, "featureType")));
            } else if (tag.equals("provider")) {
                // a quote provider, inside "quote_providers"
                config.addQuoteProvider(new QuoteProvider(p.getAttributeValue(null, "code"), p.getAttributeValue(null, "partener")));
            } else if (tag.equals("signals_demo")) {
                config.setDemoDto(new AnalysesDemoDto(p.getAttributeValue(null, "daysToAnnounce"), p.getAttributeValue(null, "server")));
            } else if (tag.equals("signal")) {
                // Signals are added to the demo record that signals_demo set.
                config.getDemoDto().addAnalysis(new AnalysisDemoDto(p.getAttributeValue(null, "demoId"), p.getAttributeValue(null, "demoPeriod"),
                        p.getAttributeValue(null, "featureType")));
            }
        }
        return config;
    }

    public static AdsConfig readAds(XmlPullParser p) throws XmlPullParserException, IOException {
        AdsConfig ads = new AdsConfig();
        ads.duration = ItemWrapper.intAttr(p, "duration", 0);
        ads.show = ItemWrapper.boolAttr(p, "show", false);
        ads.width = ItemWrapper.intAttr(p, "width", 0);
        ads.height = ItemWrapper.intAttr(p, "height", 0);
        ads.step = ItemWrapper.intAttr(p, "step", 0);
        ads.quoteList = ItemWrapper.boolAttr(p, "quoteList", false);
        ads.interstitialTime = ItemWrapper.intAttr(p, "interstitialTime", 0);
        ads.smallBanner = ItemWrapper.boolAttr(p, "smallBanner", false);
        ads.news = ItemWrapper.boolAttr(p, "news", false);
        // skip consumes the rest of the ads element, so none of its inner tags reach the main loop
        // of read.
        skip(p);
        return ads;
    }
}
