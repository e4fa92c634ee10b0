/*
 * Holds one workspace definition of the configuration and exposes its flags, columns, filters,
 * news settings and instruments through getters. read builds an instance from a "wks" element:
 * attributes become fields, and nested elements become columns, fixed fields, filters, an
 * endpoint, a search symbol and news sources. splitIds and joinIds convert between stored id text
 * and short ids through a field id mapper, and resolveColumns turns ids into column items. Every
 * method that adds, removes or replaces an entry stamps modifiedTime, and the refresh fields
 * combine in shouldRefresh.
 */
package unnamed;

import com.veldefen.core.config.user.workspace.InstrumentSubType;
import com.veldefen.core.config.user.workspace.WorkspaceItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The definition of one workspace of the configuration (a "wks" element): its name and flags, the
 * columns it shows, its filters and news settings, the instruments it holds (entries, keyed by the
 * id their WorkspaceItem got from the id generator) and the bookkeeping of its last refresh.
 * ConfigXmlWriter2.writeWorkspace writes it and read reads it back.
 */
public class ItemWrapper {

    /** News settings of a news workspace; its sources are also the workspace's series group. */
    public static class NewsSettings {
        /**
         * Title and result counts come from the "wks" attributes in read; sources are filled from
         * nested newsProvider elements, and only while this settings object exists.
         */
        public String title;
        public int maxResults;
        public int fetchResults;
        public String followUrl;
        public String pageSources;
        public final List<NewsSource> sources = new ArrayList<NewsSource>();

        public String getTitle() {
            return title;
        }

        public int getMaxResults() {
            return maxResults;
        }

        public int getFetchResults() {
            return fetchResults;
        }

        public String getFollowUrl() {
            return followUrl;
        }

        public String getPageSources() {
            return pageSources;
        }

        public List<NewsSource> getSources() {
            return sources;
        }

        /**
         * Returns the same list as getSources, so a change made through either name shows in both.
         */
        public List<NewsSource> getSeries() {
            return sources;
        }
    }

    /** Entries are keyed by the id of their WorkspaceItem (the short the id generator gave it). */
    public String ownerId;
    /**
     * The key is the WorkspaceItem's feed type when the entry has one, else the entry's own type,
     * cast to short. The cast keeps only the low 16 bits, so a feed type of 70000 becomes 4464,
     * and entries of the same type get the same key.
     */
    public static final ItemListOwner entryKeys = new ItemListOwner() {
        @Override
        public Object getItemKey(Object item) {
            ListItem entry = (ListItem) item;
            return (short) (entry.getWorkspaceItem() != null ? entry.getWorkspaceItem().getFeedType() : entry.getType());
        }
    };

    public String name;
    public String title;
    public String displayName;
    public String label;
    public String alias;
    public String message;
    public String dateFormat;
    public String parent;
    public String isoCode;
    public String symbol;
    public String wLSuffix;
    public String fields;
    public String quotesOrderFrom;
    public String otherListings;
    public String groupName;
    public String groupKey;
    public String referenceId;
    public String template;
    public String keySuffix;
    public String baseSymbol;
    public String itemProperties;
    public String properties;
    public String orderedQuotesId;
    public List<String> tradeboardSymbols;
    public String selection;
    /**
     * -1 means the configuration gave no value; read stores the same -1 when the attribute is
     * missing.
     */
    public int type = -1;
    public int wLNo = -1;
    public int index = -1;
    public int topCount;
    public int itemPriority;
    public int itemCount;
    public int configQuoteCount;
    public int pinnedCount;
    public int sortMode;
    /**
     * Milliseconds once read, or -1 when the attribute is missing.
     */
    public long lastServerUpdate = -1;
    public long lastUpdate = -1;
    /**
     * Stays zero until setLastRefreshTime runs, and hasCachedQuotes reads zero as no cached
     * quotes.
     */
    public long lastRefreshTime;
    public long modifiedTime;
    public long lastAccessed;
    public boolean custom;
    /**
     * visible, deletable, enabled and showInstrumentNames start true; read keeps that default for
     * isVisible and deletable when their attributes are missing.
     */
    public boolean visible = true;
    public boolean trading;
    public boolean readonly;
    public boolean timeDetail;
    public boolean login;
    public boolean updateLite;
    public boolean market;
    public boolean deletable = true;
    public boolean mergeWithBroker;
    public boolean orderedList;
    public boolean constituents;
    public boolean searchable;
    public boolean dummy;
    public boolean hasFieldsEditedByUser;
    public boolean enabled = true;
    public boolean editable;
    public boolean system;
    public boolean locked;
    public boolean sections;
    public boolean syncEnabled;
    public boolean link;
    public boolean showInstrumentNames = true;
    public boolean refreshRequired;
    /**
     * Non-null exactly when the list is a news list; isNews and hasSeriesGroup both test only this
     * field.
     */
    public NewsSettings newsSettings;
    public Endpoint primary;
    public TextHolder secondary;
    public Map options = new HashMap();
    public List<String> relatedMarkets = new ArrayList<String>();
    public List<WorkspaceSetting> filters = new ArrayList<WorkspaceSetting>();
    public List<String> selectedNames = new ArrayList<String>();
    public List quotes;
    public final List<Short> fixedFields = new ArrayList<Short>();
    /**
     * Column lists are keyed through the shared short key mapper. After read, setRowCodes or
     * setHeaders, two of these fields can be the very same object, so a change to one shows in the
     * other.
     */
    public IndexedItemList columns = new IndexedItemList(ShortKeyCache.shortKeyMapper);
    public IndexedItemList defaultColumns = new IndexedItemList(ShortKeyCache.shortKeyMapper);
    public IndexedItemList tableColumns = new IndexedItemList(ShortKeyCache.shortKeyMapper);
    public IndexedItemList offlineColumns = new IndexedItemList(ShortKeyCache.shortKeyMapper);
    /**
     * Final, so the list object lasts as long as the definition; only its contents change.
     */
    public final IndexedItemList entries = new IndexedItemList(entryKeys);
    public final List<WorkspaceItem> defaultItems = new ArrayList<WorkspaceItem>();
    public final List<WorkspaceItem> defaultSecondaryItems = new ArrayList<WorkspaceItem>();
    /**
     * Replaced wholesale by saveItems, which stores an empty WorkspaceItems in place of null.
     */
    public WorkspaceItems savedItems = new WorkspaceItems();
    public final List<ItemWrapper> children = new ArrayList<ItemWrapper>();

    public ItemWrapper(String name) {
        this.name = name;
    }

    public ItemWrapper(String name, boolean custom, boolean readonly) {
        this(name);
        this.custom = custom;
        this.readonly = readonly;
    }

    /**
     * Passing news as true gives the definition an empty NewsSettings, which makes isNews true;
     * the flags set here override the field defaults.
     */
    public ItemWrapper(String name, boolean custom, boolean visible, boolean trading, boolean readonly, boolean news, boolean market) {
        this(name, custom, readonly);
        this.visible = visible;
        this.trading = trading;
        this.market = market;
        if (news) {
            this.newsSettings = new NewsSettings();
        }
    }

    /** The column codes a new quote list shows: those of a new study. */
    public static Collection getDefaultHeaders() {
        return WorkspaceController.getDefaultTypeCodes();
    }

    public static Collection getDefaultOfflineHeaders() {
        return WorkspaceController.getAlternateTypeCodes();
    }

    /** Codes that resolve to no column are left out. */
    public static IndexedItemList resolveColumns(Collection codes, RowProvider rows, FormatSettings settings) {
        // rows is used when given and settings otherwise, so a call with both null fails on the
        // first code. Each code must be a Short or the cast throws. For codes 5 and 9 where only 5
        // resolves, the list holds the one item for 5; items keep the order of the codes.
        IndexedItemList list = new IndexedItemList(ShortKeyCache.shortKeyMapper);
        for (Object code : codes) {
            short id = (Short) code;
            IdNamedItem item = rows != null ? rows.getRowForIndex(id) : settings.getItem(id);
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    public static String joinIds(Iterable ids, AbstractShortMapper fieldIdMap) {
        StringBuilder result = new StringBuilder();
        for (Object id : ids) {
            // Elements may be column items or bare Short ids, so both columns and fixedFields can
            // pass through here. If the mapper sends 3 to 30 and 7 to 70, ids 3 and 7 give
            // "30|70".
            short value = id instanceof IdNamedItem ? ((IdNamedItem) id).getId() : (Short) id;
            if (result.length() > 0) {
                result.append("|");
            }
            result.append(fieldIdMap.mapForward(value));
        }
        return result.toString();
    }

    public static List<Short> splitIds(String text, AbstractShortMapper fieldIdMap) {
        List<Short> ids = new ArrayList<Short>();
        if (text != null) {
            // A null text gives an empty list. Empty parts from a doubled or trailing "|" are
            // skipped, and a part that is not a number in short range throws
            // NumberFormatException. Each stored number goes back through mapReverse, which undoes
            // the mapping joinIds applied.
            for (String part : text.trim().split("\\|")) {
                if (!part.isEmpty()) {
                    ids.add(fieldIdMap.mapReverse(Short.parseShort(part)));
                }
            }
        }
        return ids;
    }

    /**
     * Reads one "wks" element as ConfigXmlWriter2.writeWorkspace writes it; the parser stands on
     * its start tag and is left on its end tag. Field ids go back through fieldIdMap and resolve
     * to columns through rows.
     */
    public static ItemWrapper read(XmlPullParser parser, AbstractShortMapper fieldIdMap, RowProvider rows)
            throws XmlPullParserException, IOException {
        // Starts from the one-name constructor, so each field read below overrides its default and
        // each field not read keeps it.
        ItemWrapper w = new ItemWrapper(parser.getAttributeValue(null, "name"));
        String related = parser.getAttributeValue(null, "relatedMarkets");
        if (related != null) {
            // The stored list is "|"-separated; an empty attribute adds one empty name.
            w.relatedMarkets.addAll(Arrays.asList(related.split("\\|")));
        }
        // Boolean.parseBoolean reads a missing attribute as false, so without isNews there are no
        // news settings and nested newsProvider elements are ignored further down.
        if (Boolean.parseBoolean(parser.getAttributeValue(null, "isNews"))) {
            w.newsSettings = new NewsSettings();
            w.newsSettings.title = parser.getAttributeValue(null, "title");
            w.newsSettings.maxResults = intAttr(parser, "maxResults", 0);
            w.newsSettings.fetchResults = intAttr(parser, "fetchResults", 0);
            w.newsSettings.followUrl = parser.getAttributeValue(null, "followURL");
            w.newsSettings.pageSources = parser.getAttributeValue(null, "pageSources");
        }
        w.trading = boolAttr(parser, "trading", false);
        w.readonly = boolAttr(parser, "readonly", false);
        w.timeDetail = boolAttr(parser, "timedetail", false);
        w.dateFormat = parser.getAttributeValue(null, "dateformat");
        w.login = boolAttr(parser, "login", false);
        w.message = parser.getAttributeValue(null, "message");
        w.updateLite = boolAttr(parser, "updateLite", false);
        w.alias = parser.getAttributeValue(null, "alias");
        w.market = boolAttr(parser, "market", false);
        w.visible = boolAttr(parser, "isVisible", true);
        w.deletable = boolAttr(parser, "deletable", true);
        w.mergeWithBroker = boolAttr(parser, "mergeWithBroker", false);
        w.orderedList = boolAttr(parser, "hasOrderedList", false);
        w.quotesOrderFrom = parser.getAttributeValue(null, "quotesOrderFrom");
        w.otherListings = parser.getAttributeValue(null, "otherListings");
        w.custom = boolAttr(parser, "isCustom", false);
        w.parent = parser.getAttributeValue(null, "parent");
        w.isoCode = parser.getAttributeValue(null, "isoCode");
        w.constituents = boolAttr(parser, "constituents", false);
        w.symbol = parser.getAttributeValue(null, "symbol");
        w.wLNo = intAttr(parser, "w_lNo", -1);
        w.wLSuffix = parser.getAttributeValue(null, "w_lSuffix");
        w.type = intAttr(parser, "type", -1);
        w.fields = parser.getAttributeValue(null, "fields");
        w.searchable = boolAttr(parser, "searchable", false);
        String serverUpdate = parser.getAttributeValue(null, "lastServerUpdate");
        // The attribute holds seconds and the field holds milliseconds, so "1700" becomes 1700000.
        // A missing attribute gives -1, and a non-numeric one throws NumberFormatException.
        w.lastServerUpdate = serverUpdate == null ? -1 : Long.parseLong(serverUpdate) * 1000;
        String update = parser.getAttributeValue(null, "lastUpdate");
        w.lastUpdate = update == null ? -1 : Long.parseLong(update) * 1000;
        w.dummy = boolAttr(parser, "dummy", false);
        w.hasFieldsEditedByUser = boolAttr(parser, "hasFieldsEditedByUser", false);

        // The start tag's depth marks where the element ends. The loop stops at the end tag back
        // at this depth, or at the end of the document, and it visits every start tag nested
        // inside at any depth.
        int depth = parser.getDepth();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_DOCUMENT
                && !(event == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
            // Text, end tags and other events are passed over. An unknown element is not skipped
            // as a whole, so its children are still examined.
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = parser.getName();
            if (tag.equals("visiblefields")) {
                // nextText reads the element's text and leaves the parser on its end tag, which
                // the loop then passes over; it throws if the element holds child elements.
                w.columns = resolveColumns(splitIds(parser.nextText(), fieldIdMap), rows, null);
            } else if (tag.equals("fixedFields")) {
                w.fixedFields.addAll(splitIds(parser.nextText(), fieldIdMap));
            } else if (tag.equals("filter")) {
                // The type attribute has to be read before nextText, because nextText moves the
                // parser off the start tag that carries the attributes.
                String filterType = parser.getAttributeValue(null, "type");
                String value = parser.nextText();
                // InstrumentSubTypeFilter is the one kind of filter there is.
                if ("instrumentSubType".equals(filterType)) {
                    w.filters.add(new InstrumentSubTypeFilter(InstrumentSubType.fromValue(value)));
                }
            } else if (tag.equals("search_dir")) {
                // mkt holds ";"-separated market names and gives an empty list when missing. The
                // type attribute becomes the int passed on, -1 when missing, and a missing
                // bestOnly reads as false.
                String mkt = parser.getAttributeValue(null, "mkt");
                String port = parser.getAttributeValue(null, "type");
                w.primary = new Endpoint(parser.getAttributeValue(null, "key"), parser.getAttributeValue(null, "name"), false,
                        mkt == null ? new ArrayList() : new ArrayList(Arrays.asList(mkt.split(";"))), null,
                        Boolean.parseBoolean(parser.getAttributeValue(null, "bestOnly")), port == null ? -1 : Integer.parseInt(port), 0);
            } else if (tag.equals("symbol")) {
                // searchSymbol is null when the attribute is missing; a later symbol element
                // replaces an earlier one.
                w.secondary = new TextHolder(parser.getAttributeValue(null, "searchSymbol"));
            } else if (tag.equals("newsProvider") && w.newsSettings != null) {
                w.newsSettings.sources.add(readNewsProvider(parser));
            }
        }
        // The defaults become the very same object as the columns, not a copy. When no
        // visiblefields element came, both are the empty list made at construction.
        w.defaultColumns = w.columns;
        return w;
    }

    /**
     * Reads one "newsProvider" element as ConfigXmlWriter2.writeNewsProvider writes it. The writer
     * writes some text attributes through String.valueOf, so "null" reads back as null.
     */
    public static NewsSource readNewsProvider(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Every attribute is read before nextText, which moves the parser on to the end tag; the
        // element's text becomes source.text.
        NewsSource source = new NewsSource();
        source.maxResults = intAttr(parser, "maxResults", 0);
        source.login = boolAttr(parser, "login", false);
        source.message = textAttr(parser, "message");
        source.desc = textAttr(parser, "desc");
        source.name = textAttr(parser, "name");
        source.realtime = boolAttr(parser, "realtime", false);
        source.visible = boolAttr(parser, "visible", true);
        source.rightAlign = boolAttr(parser, "rightAlign", false);
        source.countryCode = textAttr(parser, "countryCode");
        source.share = boolAttr(parser, "share", false);
        source.countryDef = textAttr(parser, "countryDef");
        source.followUrl = textAttr(parser, "followURL");
        source.preferServerDisplayName = boolAttr(parser, "preferServerDisplayName", false);
        // mkt, countriesDef, visibleExcept, lang and protocol are taken as they stand, so a
        // literal "null" in them stays that text.
        source.mkt = parser.getAttributeValue(null, "mkt");
        source.autoGenerated = boolAttr(parser, "autoGenerated", false);
        source.countriesDef = parser.getAttributeValue(null, "countriesDef");
        source.visibleExcept = parser.getAttributeValue(null, "visibleExcept");
        source.hideInNews = boolAttr(parser, "hideInNews", false);
        source.search = boolAttr(parser, "search", false);
        source.openBrowser = boolAttr(parser, "openBrowser", false);
        source.lang = parser.getAttributeValue(null, "lang");
        source.protocol = parser.getAttributeValue(null, "protocol");
        // A missing update_vers gives -1.
        source.updateVers = intAttr(parser, "update_vers", -1);
        source.text = parser.nextText();
        return source;
    }

    public static String textAttr(XmlPullParser parser, String attr) {
        String value = parser.getAttributeValue(null, attr);
        // Only the exact text "null" maps to null; a missing attribute is already null.
        return "null".equals(value) ? null : value;
    }

    public static boolean boolAttr(XmlPullParser parser, String attr, boolean fallback) {
        String value = parser.getAttributeValue(null, attr);
        // A missing attribute gives the fallback; any text other than "true", in any letter case,
        // gives false.
        return value == null ? fallback : Boolean.parseBoolean(value);
    }

    public static int intAttr(XmlPullParser parser, String attr, int fallback) {
        String value = parser.getAttributeValue(null, attr);
        // A missing attribute gives the fallback; text that is not a decimal int throws
        // NumberFormatException.
        return value == null ? fallback : Integer.parseInt(value);
    }

    // --- identity and flags, as written to the "wks" element

    public String getName() {
        return name;
    }

    public String getId() {
        return name;
    }

    public String getKey() {
        return name;
    }

    public String getWorkspaceName() {
        return name;
    }

    public String getTitle() {
        // The user's title when one is set, else the workspace name.
        return title != null ? title : name;
    }

    /** The name the user gave the list (setTitle), else the configured alias. */
    public String getDisplayName() {
        // alias may be null as well, so the result can be null.
        return title != null ? title : alias;
    }

    public String getLabel() {
        return label;
    }

    /** The title the user gave the list, or null. */
    public String getCustomTitle() {
        return title;
    }

    /** Trading lists open their instruments' full quote. */
    public boolean allowsFullQuote() {
        return trading;
    }

    /** A tab that opens a link rather than a list. */
    public boolean isLink() {
        return link;
    }

    public String getAlias() {
        return alias;
    }

    public String getMessage() {
        return message;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public String getParent() {
        return parent;
    }

    public String getParentName() {
        return parent;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public String getCountryCode() {
        return isoCode;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getWLSuffix() {
        return wLSuffix;
    }

    public String getFields() {
        return fields;
    }

    public String getQuotesOrderFrom() {
        return quotesOrderFrom;
    }

    public String getOtherListings() {
        return otherListings;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupKey() {
        // Falls back to the name when no group key was set.
        return groupKey != null ? groupKey : name;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getTemplate() {
        return template;
    }

    public String getKeySuffix() {
        // Never null, so callers can append it without a null check.
        return keySuffix != null ? keySuffix : "";
    }

    public String getBaseSymbol() {
        return baseSymbol;
    }

    public String getItemProperties() {
        return itemProperties;
    }

    public String getProperties() {
        return properties;
    }

    public String getOrderedQuotesId() {
        return orderedQuotesId;
    }

    public List<String> getTradeboardSymbols() {
        return tradeboardSymbols;
    }

    public String getSelection() {
        return selection;
    }

    public int getType() {
        return type;
    }

    public int getKind() {
        return type;
    }

    public int getWLNo() {
        return wLNo;
    }

    public int getIndex() {
        return index;
    }

    public int getTopCount() {
        return topCount;
    }

    public int getItemPriority() {
        return itemPriority;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getStoredItemCount() {
        return configQuoteCount;
    }

    public int getPinnedCount() {
        return pinnedCount;
    }

    public int getSortMode() {
        return sortMode;
    }

    public long getLastServerUpdate() {
        return lastServerUpdate;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public boolean isNews() {
        return newsSettings != null;
    }

    public NewsSettings getNewsSettings() {
        return newsSettings;
    }

    public boolean hasSeriesGroup() {
        return newsSettings != null;
    }

    public NewsSettings getSeriesGroup() {
        return newsSettings;
    }

    public boolean isTrading() {
        return trading;
    }

    public boolean isReadonly() {
        return readonly;
    }

    public boolean isReadOnly() {
        return readonly;
    }

    public boolean isTimeDetail() {
        return timeDetail;
    }

    public boolean isLogin() {
        return login;
    }

    public boolean isUpdateLite() {
        return updateLite;
    }

    public boolean isMarket() {
        return market;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isHidden() {
        return !visible;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public boolean isMergeWithBroker() {
        return mergeWithBroker;
    }

    public boolean hasOrderedList() {
        return orderedList;
    }

    public boolean isCustom() {
        return custom;
    }

    /** A list the user made (custom) rather than one of the configuration. */
    public boolean isUserList() {
        return custom;
    }

    public boolean isUserWorkspace() {
        return custom;
    }

    public boolean isLocal() {
        return custom;
    }

    /** Lists of the configuration come from the server; a user's own list does not. */
    public boolean isRemote() {
        return !custom;
    }

    public boolean isImportable() {
        // True only for a user's own list that is not a dummy.
        return custom && !dummy;
    }

    public boolean isUserEditable() {
        // A user's own list is always editable; a configured one is editable only after
        // setEditable(true).
        return editable || custom;
    }

    public boolean isConstituents() {
        return constituents;
    }

    public boolean isSearchable() {
        return searchable;
    }

    public boolean isDummy() {
        return dummy;
    }

    public boolean isHasFieldsEditedByUser() {
        return hasFieldsEditedByUser;
    }

    public boolean isSystem() {
        return system;
    }

    public boolean isTemplate() {
        return template != null;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean hasSections() {
        return sections;
    }

    public boolean isSyncEnabled() {
        return syncEnabled;
    }

    public boolean isShowInstrumentNames() {
        return showInstrumentNames;
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    public List<String> getRelatedMarkets() {
        return relatedMarkets;
    }

    /** The list's filter (a list holds one kind of filter), null when it has none. */
    public WorkspaceSetting getFilter() {
        return filters.isEmpty() ? null : filters.get(0);
    }

    public List<WorkspaceSetting> getFilters() {
        return filters;
    }

    public Endpoint getPrimary() {
        return primary;
    }

    public TextHolder getSecondary() {
        return secondary;
    }

    public Map getOptions() {
        return options;
    }

    public List<String> getSelectedNames() {
        return selectedNames;
    }

    /** The categories a trading list takes its instruments from; null when none are named. */
    public List<String> getCategoryNames() {
        return selectedNames.isEmpty() ? null : selectedNames;
    }

    public List<ItemWrapper> getChildren() {
        return children;
    }

    // --- columns

    public IndexedItemList getColumns() {
        return columns;
    }

    public IndexedItemList getDefaultColumns() {
        return defaultColumns;
    }

    public IndexedItemList getTableColumns() {
        // Falls back to the visible columns while tableColumns is empty.
        return tableColumns.isEmpty() ? columns : tableColumns;
    }

    public int getColumnCount() {
        return columns.getSize();
    }

    public IdNamedItem getColumnAt(int index) {
        return (IdNamedItem) columns.elementAt(index);
    }

    public boolean hasField(short id) {
        // An id counts when it keys a column or appears among the fixed fields; the short is boxed
        // to Short for the list check, so equal values match.
        return columns.findByKey(id) != null || fixedFields.contains(id);
    }

    /** Times are shown in full ("timedetail"). */
    public boolean isTimestamp() {
        return timeDetail;
    }

    public boolean isDate() {
        return dateFormat != null;
    }

    public boolean isTime() {
        return timeDetail;
    }

    public String getVisibleFields(AbstractShortMapper fieldIdMap) {
        // Produces the same "|"-joined text that splitIds reads back in read.
        return joinIds(columns, fieldIdMap);
    }

    public String getFixedFields(AbstractShortMapper fieldIdMap) {
        return joinIds(fixedFields, fieldIdMap);
    }

    // --- entries: the instruments of the definition

    public IndexedCollection getEntries() {
        return entries;
    }

    public ListItem getEntry(short id) {
        // The id is matched against the keys entryKeys makes, a feed type or entry type as a
        // short; the result is null when no entry has that key.
        return (ListItem) entries.findByKey(id);
    }

    public boolean hasEntry(short id) {
        return entries.findByKey(id) != null;
    }

    /** The position of the entry with this id, or null. */
    public Integer getEntryValue(short id) {
        return entries.findIndex(id);
    }

    public int getItemKind(int index) {
        return ((ListItem) entries.elementAt(index)).getType();
    }

    public void addEntry(int index, ListItem entry) {
        // Each entry change stamps modifiedTime with the current clock in milliseconds.
        entries.addAt(index, entry);
        modifiedTime = System.currentTimeMillis();
    }

    public void removeEntry(ListItem entry) {
        entries.removeItem(entry);
        modifiedTime = System.currentTimeMillis();
    }

    public void replaceEntry(ListItem origin, ListItem copy) {
        entries.replaceItem(origin, copy);
        modifiedTime = System.currentTimeMillis();
    }

    /** Puts the entries in the order of the given ids; ids with no row are skipped. */
    public void applyOrdering(Collection ids, RowProvider rowProvider) {
        // Builds the new order in a separate list. It first takes the entries named by ids, in the
        // ids' order, when the row provider also has a row for that id, and then every other entry
        // in its current order. For entries A(1), B(2), C(3), ids 3, 9, 1 and rows for 3 and 1,
        // the result is C, A, B; 9 has no entry and is dropped. Each id must be a Short.
        List ordered = new ArrayList();
        for (Object id : ids) {
            Object entry = entries.findByKey(id);
            if (entry != null && rowProvider.getRowForIndex((Short) id) != null) {
                ordered.add(entry);
            }
        }
        for (Object entry : entries) {
            if (!ordered.contains(entry)) {
                ordered.add(entry);
            }
        }
        // ordered holds every entry by this point, so clearing and re-adding at position 0 loses
        // none of them.
        entries.clear();
        entries.addAllAt(0, ordered);
    }

    public List<WorkspaceItem> getDefaultItems() {
        return defaultItems;
    }

    public List<WorkspaceItem> getDefaultSecondaryItems() {
        return defaultSecondaryItems;
    }

    public IndexedCollection getPrimaryItems() {
        return savedItems.getPrimaryItems();
    }

    public IndexedCollection getSecondaryItems() {
        return savedItems.getSecondaryItems();
    }

    public List<WorkspaceItem> getCustomItems() {
        return savedItems.getCustomItems();
    }

    public List<WorkspaceItem> getItemList() {
        return savedItems.getItems();
    }

    /** Keeps the workspace's items as the definition's own and records their count. */
    public void saveItems(WorkspaceItems items) {
        // A null argument stores an empty WorkspaceItems, so the item getters below never get null
        // through this path; itemCount follows the stored count.
        savedItems = items != null ? items : new WorkspaceItems();
        itemCount = savedItems.getCount();
        modifiedTime = System.currentTimeMillis();
    }

    public boolean hasQuotes() {
        return quotes != null;
    }

    public List getQuotes() {
        return quotes;
    }

    public boolean hasCachedQuotes() {
        // lastRefreshTime starts at 0, so a definition that has never been refreshed has no cached
        // quotes.
        return lastRefreshTime > 0;
    }

    public boolean isRefreshRequired() {
        return refreshRequired;
    }

    public boolean shouldRefresh() {
        // True while markModified(true) has asked for a refresh, or while no refresh time has ever
        // been recorded.
        return refreshRequired || !hasCachedQuotes();
    }

    // --- setters

    /** The user whose list this is. */
    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setOptions(Map options) {
        this.options = options;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setConfigQuoteCount(int count) {
        this.configQuoteCount = count;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setLastRefreshTime(long time) {
        this.lastRefreshTime = time;
        // Recording a refresh clears the pending flag; a time of 0 still leaves shouldRefresh true
        // through hasCachedQuotes.
        this.refreshRequired = false;
    }

    public void setLastAccessed(long time) {
        this.lastAccessed = time;
    }

    /** Marks the definition as changed (a refresh is due when modified is true). */
    public void markModified(boolean modified) {
        this.modifiedTime = System.currentTimeMillis();
        // markModified(false) stamps the time and also clears any pending refresh.
        this.refreshRequired = modified;
    }

    public void setRowCodes(Collection codes, RowProvider rows) {
        // Resolves through rows only. columns and tableColumns then share one object, so
        // getTableColumns returns this same list.
        this.columns = resolveColumns(codes, rows, null);
        this.tableColumns = this.columns;
    }

    public void setFormatCodes(Collection codes, FormatSettings settings) {
        // Only the defaults change here; they resolve through settings, which must not be null.
        this.defaultColumns = resolveColumns(codes, null, settings);
    }

    public void setHeaders(Collection codes, FormatSettings settings) {
        // Afterwards columns and defaultColumns share one object, as they do after read.
        this.columns = resolveColumns(codes, null, settings);
        this.defaultColumns = this.columns;
    }

    public void setOfflineHeaders(Collection codes, FormatSettings settings) {
        // The offline columns are kept apart; none of the other setters touch them.
        this.offlineColumns = resolveColumns(codes, null, settings);
    }
}
