/*
 * Gives screens a single view of a TradingContext's workspace configuration. The constructor sorts
 * the config section's items by type: type 6 items become QuoteList comparisons and all others
 * become WorkspaceAdapter studies. After that, addStudy, addComparison and the remove methods
 * change the config section and the matching list together. Short field codes resolve first
 * through the model's FormatSettings and then through the optional ShortKeyCache. mergeWorkspace
 * folds another controller's studies and news sources into this one, and most other getters read
 * straight from the model.
 */
package unnamed;

import com.veldefen.ui.AbstractBaseApplication;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.data.model.Workspace;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.xml.sax.SAXException;

public class WorkspaceController implements RowProvider {
    /**
     * Nearly every lookup reads from this model; the constructor reads its config section, so that
     * section must be non-null at construction.
     */
    public final TradingContext model;
    public final WorkspaceItemList studies = new WorkspaceItemList();
    public final WorkspaceItemList comparisons = new WorkspaceItemList();
    /**
     * The fallback for short codes that FormatSettings does not know; it may be null, and then
     * such codes resolve to nothing.
     */
    public final ShortKeyCache provider;

    /**
     * Static, and it reads the controller held by AppContext rather than this one, so buildStudy
     * and buildComparison need that controller to exist already.
     */
    public static FormatSettings getDefaultSettings() {
        return AppContext.getInstance().getWorkspaceController().model.getFormatSettings();
    }

    /**
     * Builds a new list on each call, so a caller may change it freely; the codes go in the order
     * 11, 10, 2, 3, 1.
     */
    public static Collection getDefaultTypeCodes() {
        ArrayList arrayList = new ArrayList(5);
        arrayList.add((short) 11);
        arrayList.add((short) 10);
        arrayList.add((short) 2);
        arrayList.add((short) 3);
        arrayList.add((short) 1);
        return arrayList;
    }

    /**
     * The first two of the default codes, also as a new list on each call.
     */
    public static Collection getAlternateTypeCodes() {
        ArrayList arrayList = new ArrayList(2);
        arrayList.add((short) 11);
        arrayList.add((short) 10);
        return arrayList;
    }

    /**
     * Type 6 is the value the constructor sorts into comparisons. The result is not added to this
     * controller here; addNewComparison does that.
     */
    public static QuoteList buildComparison(String str, String str2, String str3, RowProvider rowProvider) {
        ItemWrapper buildStudy = buildStudy(str, true, rowProvider, str3);
        buildStudy.setType(6);
        buildStudy.setLabel(str2);
        return new QuoteList(buildStudy);
    }

    /**
     * Row codes resolve through the given rowProvider, format codes resolve against the app-wide
     * default settings, and str2 becomes the date format.
     */
    public static ItemWrapper buildStudy(String str, boolean z, RowProvider rowProvider, String str2) {
        ItemWrapper itemWrapper = new ItemWrapper(str, z, true, false, false, false, false);
        FormatSettings defaultSettings = getDefaultSettings();
        itemWrapper.setRowCodes(getDefaultTypeCodes(), rowProvider);
        itemWrapper.setFormatCodes(getAlternateTypeCodes(), defaultSettings);
        itemWrapper.setEnabled(true);
        itemWrapper.setDateFormat(str2);
        return itemWrapper;
    }

    /** The settings kept with this workspace (feed ids); empty until stored. */
    public final UserSettings userSettings = new UserSettings();

    public UserSettings getUserSettings() {
        return userSettings;
    }

    /** Whether the trade board menu offers its extra options (the chart entry); off by default. */
    public boolean extraOptionsEnabled;

    public boolean isExtraOptionsEnabled() {
        return extraOptionsEnabled;
    }

    public void setExtraOptionsEnabled(boolean enabled) {
        this.extraOptionsEnabled = enabled;
    }

    /** The quote list (workspace) of that code in this configuration, or null. */
    public Workspace findQuoteList(String code) {
        // Each call wraps the found item in a new WorkspaceAdapter instead of returning one held
        // in studies.
        ItemWrapper item = getModel().getWorkspacesConfig().getItem(code);
        return item == null ? null : new WorkspaceAdapter(item);
    }

    /** The trade boards registered in this configuration, in the order they were added. */
    public final List quoteLists = new ArrayList();

    /**
     * Duplicates are allowed, and remove drops only the first equal entry.
     */
    public void register(QuoteList quoteList) {
        this.quoteLists.add(quoteList);
    }

    /**
     * This is the live list, and getStores returns it too, so any change made through it affects
     * this controller.
     */
    public List getQuoteLists() {
        return this.quoteLists;
    }

    public void remove(QuoteList quoteList) {
        this.quoteLists.remove(quoteList);
    }

    public void insert(int index, QuoteList quoteList) {
        // The index must lie between 0 and the list size, or ArrayList throws
        // IndexOutOfBoundsException.
        this.quoteLists.add(index, quoteList);
    }

    /** A list of this configuration changed (renamed): the screens that show lists are told. */
    public void update(QuoteList quoteList) {
        // The list passed in is not read; every call sends the same code, 512.
        ListenerRegistry2.getInstance().notifyListeners(512);
    }

    /** Stores this configuration with the signed-in user's preferences, in the background. */
    public void save() {
        // The user is fetched from AppComponents on each call rather than kept by this controller.
        UserAccount user = AppComponents.getInstance().getUserAccount();
        new PreferenceStore(AbstractBaseApplication.appContext, user).save(this, false, AbstractBaseApplication.instance.getShortMapper());
    }

    public Collection getStores() {
        return this.quoteLists;
    }

    /** The registered trade board of that list code, or null. */
    public QuoteList getQuoteListByCode(String code) {
        // Returns the first match in registration order, compared case-sensitively; a null code
        // matches nothing.
        for (Object o : this.quoteLists) {
            if (code != null && code.equals(((QuoteList) o).getListCode())) {
                return (QuoteList) o;
            }
        }
        return null;
    }

    /** The workspaces of this configuration. */
    public List getWorkspaces() {
        return getModel().getWorkspacesConfig().getWorkspaces();
    }

    /** The configuration's default workspace, or null when it names none. */
    public Workspace getCurrentWorkspace() {
        return findQuoteList(getModel().getWorkspacesConfig().getDefault());
    }

    /** The trade board of that code: its quote list, or null when none is configured. */
    public Workspace getTradeboard(String code) {
        return findQuoteList(code);
    }

    public WorkspaceController(TradingContext requestContext, ShortKeyCache shortKeyCache) {
        this.model = requestContext;
        this.provider = shortKeyCache;
        List items = this.model.getConfigSection().getItems();
        for (int i = 0; i < items.size(); i++) {
            ItemWrapper itemWrapper = (ItemWrapper) items.get(i);
            if (itemWrapper.getType() == 6) {
                this.comparisons.add(new QuoteList(itemWrapper));
            } else {
                this.studies.add(new WorkspaceAdapter(itemWrapper));
            }
        }
    }

    public IndexedCollection getPrimaryItems() {
        // Ids unknown to both FormatSettings and the provider are dropped, so the result can be
        // shorter than the list of ids.
        return toSeriesCollection(this.model.getFormatSettings().getVisibleFieldIds());
    }

    public IndexedCollection getSecondaryItems() {
        return toSeriesCollection(this.model.getFormatSettings().getFixedFieldIds());
    }

    public String getCurrentName() {
        ConfigSection configSection = getModel().getConfigSection();
        // Null when the model has no config section; getStudyList makes no such check.
        if (configSection != null) {
            return configSection.getName();
        }
        return null;
    }

    /**
     * Case-insensitive. Sources in the news constants are searched first, then the series of each
     * study that has a series group, and unlike findItem, hidden series match too. A null name
     * returns null without any search.
     */
    public NewsSource findItemByName(String str) {
        if (str != null) {
            for (NewsSource next : (List<NewsSource>) getSeriesList()) {
                if (next.getName().equalsIgnoreCase(str)) {
                    return next;
                }
            }
            for (ItemWrapper itemWrapper : (List<ItemWrapper>) getStudyList()) {
                if (itemWrapper.hasSeriesGroup()) {
                    for (NewsSource source : (List<NewsSource>) itemWrapper.getSeriesGroup().getSeries()) {
                        if (source.getName().equalsIgnoreCase(str)) {
                            return source;
                        }
                    }
                }
            }
        }
        return null;
    }

    public List getStudies() {
        return this.studies.getItems();
    }

    public List getComparisons() {
        return this.comparisons.getItems();
    }

    public Collection getPrimaryTypeValues() {
        return getModel().getMaCache().getPrimary();
    }

    public Collection getSecondaryTypeValues() {
        return getModel().getMaCache().getSecondary();
    }

    public String getLabelA() {
        return getModel().getLabelState().getFirst();
    }

    public String getLabelB() {
        return getModel().getLabelState().getSecond();
    }

    public TradingContext getModel() {
        return this.model;
    }

    /** The configuration's ads when they are to show; the hub runs its banner only then. */
    public AdsConfig getBanner() {
        AdsConfig ads = this.model.getAdsConfig();
        return ads != null && ads.isShow() ? ads : null;
    }

    /** The alert settings of the configuration (its filters are the index lists). */
    public AlertConfig getAlertSettings() {
        return this.model.getAlertConfig();
    }

    /** The configuration's calendar; null when it has none, and then the calendar does not sync. */
    public WorkspaceConfig getCalendarSettings() {
        return getModel().getCalendarConfig();
    }

    public String[] lookupValues(String str) {
        return getModel().getValueLookup().lookup(str);
    }

    public String getDateFormat() {
        FormatSettings formatSettings = getModel().getFormatSettings();
        return formatSettings != null ? formatSettings.getDateFormat() : "dd. kk:mm:ss";
    }

    /**
     * The alert field labels of the configuration.
     */
    public Collection<CodeLabel> getEntries() {
        return getModel().getAlertConfig().getEntries();
    }

    public FormatSettings getSettings() {
        return getModel().getFormatSettings();
    }

    public List getOrders() {
        return getModel().getOrders();
    }

    public LayoutConfig getLayout() {
        return getModel().getLayoutConfig();
    }

    public List getSeriesList() {
        return getModel().getNewsConstants().getSources();
    }

    public List getChildren() {
        // Without a layout config, a new empty list is returned in its place.
        return getModel().getLayoutConfig() == null ? new ArrayList() : getModel().getLayoutConfig().getChildren();
    }

    public float getScale() {
        return getModel().getPipSize();
    }

    /**
     * Null when the model has no config section.
     */
    public ItemWrapper getStudyByName(String str) {
        ConfigSection configSection = getModel().getConfigSection();
        if (configSection != null) {
            return configSection.getItem(str);
        }
        return null;
    }

    public List getStudyList() {
        return getModel().getConfigSection().getItems();
    }

    public boolean hasCustomStudies() {
        List studyList = getStudyList();
        for (int i = 0; i < studyList.size(); i++) {
            // Returns true at the first item whose type is neither 5 nor 6. For example, types [5,
            // 6, 2] return true at the third item, while [5, 6] or an empty list give false.
            if (!(((ItemWrapper) studyList.get(i)).getType() == 5 || ((ItemWrapper) studyList.get(i)).getType() == 6)) {
                return true;
            }
        }
        return false;
    }

    public void exportStudies(Executor executor, ExportSink sink, Countable countable, AbstractShortMapper abstractShortMapper, boolean z) throws IOException, InterruptedException, SAXException {
        this.studies.export(executor, sink, countable, abstractShortMapper, z);
    }

    @Override
    public final IdNamedItem getRowForIndex(short s) {
        IdNamedItem e = this.model.getFormatSettings().getItem(s);
        // FormatSettings is asked first, and the provider only when that gives null and a provider
        // exists, so null means neither of them knows the code.
        return (e != null || this.provider == null) ? e : this.provider.get(s);
    }

    public void mergeWorkspace(WorkspaceController workspaceController, String str, Map map) {
        // Studies are merged before news sources. The other controller's sources are keyed by
        // name, so when names repeat, the last one listed is the one handed to merge.
        mergeStudies(workspaceController, str);
        NewsConstants newsConstants = this.model.getNewsConstants();
        List seriesList = workspaceController.getSeriesList();
        HashMap hashMap = new HashMap(seriesList.size());
        for (NewsSource newsSource : (List<NewsSource>) seriesList) {
            hashMap.put(newsSource.getName(), newsSource);
        }
        newsConstants.merge(map, str, hashMap);
    }

    public QuoteList addNewComparison(String str, String str2) {
        // Uses this controller's date format and adds the comparison only to the comparisons list;
        // unlike addComparison, it does not give the config section the new item.
        QuoteList buildComparison = buildComparison(str, str2, getDateFormat(), this);
        this.comparisons.add(buildComparison);
        return buildComparison;
    }

    public boolean hasAllIdentifiers(List list) {
        return getModel().getNewsConstants().containsAll(list);
    }

    public void addStudy(WorkspaceAdapter workspaceAdapter) {
        // The config section is updated first and then studies, which keeps both views of the same
        // item in step.
        this.model.getConfigSection().add(workspaceAdapter.getBasic());
        this.studies.add(workspaceAdapter);
    }

    public final void mergeStudies(WorkspaceController workspaceController, String str) {
        List studies2 = workspaceController.getStudies();
        for (int i = 0; i < studies2.size(); i++) {
            WorkspaceAdapter workspaceAdapter = (WorkspaceAdapter) studies2.get(i);
            ItemWrapper item = workspaceAdapter.getBasic();
            // Matching goes by the incoming item's name. If the name is absent here, the study is
            // added only when importable and then saved. If it is present and plain, its items are
            // merged with str, its options are copied and its label is copied only when ours is
            // blank and theirs is not, and then it is saved. A present study with a series group,
            // or one that is system or a template, is left unchanged.
            Workspace workspace = findStudyByName(item.getName());
            if (workspace == null) {
                if (item.isImportable()) {
                    addStudy(workspaceAdapter);
                    workspaceAdapter.saveItems();
                }
            } else if (isPlainWorkspace(workspace)) {
                workspace.mergeItems(workspaceAdapter.getItems(), str);
                ItemWrapper basic = workspace.getBasic();
                basic.setOptions(item.getOptions());
                if (StringUtils2.isBlank(basic.getLabel()) && !StringUtils2.isBlank(item.getLabel())) {
                    basic.setLabel(item.getLabel());
                }
                workspace.saveItems();
            }
        }
    }

    public void addComparison(QuoteList quoteList) {
        this.model.getConfigSection().add(quoteList.getBasic());
        this.comparisons.add(quoteList);
    }

    public boolean removeStudy(String str) {
        // Removes the config section's item and then the study; only the studies list's result is
        // returned.
        this.model.getConfigSection().remove(str);
        return this.studies.remove(str);
    }

    public void removeComparison(String str) {
        this.model.getConfigSection().remove(str);
        this.comparisons.remove(str);
    }

    public String[] getIdentifiers() {
        return getModel().getNewsConstants().getNames();
    }

    public String[] getVisibleNames(List list) {
        // Makes two passes over the list: the first counts the visible sources to size the array,
        // and the second fills it in list order. A source is visible when it is neither hidden nor
        // disabled, or when it is always visible. For example, [hidden, plain, hidden but always
        // visible] yields two names, and an empty list gives an empty array.
        int i = 0;
        int i2 = 0;
        for (int i3 = 0; i3 < list.size(); i3++) {
            NewsSource source = (NewsSource) list.get(i3);
            if (!source.isHidden() && !source.isDisabled() || source.isAlwaysVisible()) {
                i2++;
            }
        }
        String[] strArr = new String[i2];
        if (i2 > 0) {
            int i4 = 0;
            while (i < list.size()) {
                NewsSource source2 = (NewsSource) list.get(i);
                if (!source2.isHidden() && !source2.isDisabled() || source2.isAlwaysVisible()) {
                    strArr[i4] = source2.getName();
                    i4++;
                }
                i++;
            }
        }
        return strArr;
    }

    public void clearStudies() {
        this.studies.clear();
    }

    public static boolean isPlainWorkspace(Workspace workspace) {
        ItemWrapper basic = workspace.getBasic();
        // Plain means having no series group and being neither system nor a template; only plain
        // workspaces receive merged items.
        return (basic.hasSeriesGroup() || basic.isSystem() || basic.isTemplate()) ? false : true;
    }

    /**
     * Exact, case-sensitive name match. Sources in the news constants come first, skipping null
     * entries and null names; then come the series groups of the config items, where hidden series
     * are skipped. Returns null when nothing matches.
     */
    public final NewsSource findItem(String str) {
        for (NewsSource next : (List<NewsSource>) getModel().getNewsConstants().getSources()) {
            if (next != null && next.getName() != null && next.getName().equals(str)) {
                return next;
            }
        }
        List items = this.model.getConfigSection().getItems();
        for (int i = 0; i < items.size(); i++) {
            ItemWrapper itemWrapper = (ItemWrapper) items.get(i);
            if (itemWrapper.hasSeriesGroup()) {
                List series = itemWrapper.getSeriesGroup().getSeries();
                for (int i2 = 0; i2 < series.size(); i2++) {
                    NewsSource newsSource = (NewsSource) series.get(i2);
                    if (!newsSource.isHidden() && newsSource.getName().equals(str)) {
                        return newsSource;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns null both when no source matches and when the matching source's value is null.
     */
    public String getItemValue(String str) {
        NewsSource found = findItem(str);
        if (found == null) {
            return null;
        }
        return found.getValue();
    }

    public String getItemLabel(String str) {
        NewsSource found = findItem(str);
        if (found == null) {
            return null;
        }
        return found.getLabel();
    }

    /**
     * These lookups only delegate to the studies or comparisons list, so the matching rules belong
     * to WorkspaceItemList.
     */
    public WorkspaceItem getStudyConfig(String str) {
        return this.studies.getConfig(str);
    }

    public WorkspaceItem getComparisonConfig(String str) {
        return this.comparisons.getConfig(str);
    }

    public WorkspaceAdapter getStudyByKey(String str) {
        return (WorkspaceAdapter) this.studies.getByKey(str);
    }

    public WorkspaceAdapter findStudyByName(String str) {
        return (WorkspaceAdapter) this.studies.findByName(str);
    }

    public WorkspaceAdapter getStudyByTitle(String str) {
        return (WorkspaceAdapter) this.studies.getByTitle(str);
    }

    public QuoteList getComparisonByKey(String str) {
        return (QuoteList) this.comparisons.getByKey(str);
    }

    public QuoteList getComparisonByLabel(String str) {
        return (QuoteList) this.comparisons.getByLabel(str);
    }

    public QuoteList findComparisonByName(String str) {
        return (QuoteList) this.comparisons.findByName(str);
    }

    public WorkspaceConfig getConfig() {
        return getModel().getWorkspaceConfig();
    }

    /** The quote fields of the configuration (IdNamedItem entries). */
    public IndexedCollection getWorkspaceItems() {
        return getModel().getFormatSettings().getItems();
    }

    public List getVisibleIndicators() {
        // A new list holding only the enabled items, in the order FormatSettings iterates them.
        ArrayList arrayList = new ArrayList();
        for (IdNamedItem idNamedItem : (Iterable<IdNamedItem>) getModel().getFormatSettings().getItems()) {
            if (idNamedItem.isEnabled()) {
                arrayList.add(idNamedItem);
            }
        }
        return arrayList;
    }

    public IndexedCollection getAllSeries() {
        return getModel().getFormatSettings().getItems();
    }

    public final IndexedCollection toSeriesCollection(Collection collection) {
        // The items are inserted at index 0 of a new IndexedItemList keyed by the shared
        // ShortKeyCache.shortKeyMapper.
        IndexedItemList indexedItemList = new IndexedItemList(ShortKeyCache.shortKeyMapper);
        indexedItemList.addAllAt(0, resolveItems(collection));
        return indexedItemList;
    }

    public final List resolveItems(Collection collection) {
        ArrayList arrayList = new ArrayList();
        FormatSettings formatSettings = this.model.getFormatSettings();
        // Keeps the input order and drops ids that do not resolve. For example, ids [3, 7] where
        // only 3 resolves give a one-item list, and empty input gives an empty list.
        for (Short sh : (Collection<Short>) collection) {
            IdNamedItem e = formatSettings.getItem(sh);
            if (e == null && this.provider != null) {
                e = this.provider.get(sh);
            }
            if (e != null) {
                arrayList.add(e);
            }
        }
        return arrayList;
    }

    /** The sort key and order new lists start with. */
    public final SortSettings sortSettings = new SortSettings();
    /**
     * Held for the controller's whole lifetime and returned as it is by getQuoteSettings.
     */
    public final QuoteSettings quoteSettings = new QuoteSettings();

    public int getSortKey() {
        return sortSettings.getSortKey();
    }

    public void setSortKey(int sortKey) {
        sortSettings.setSortKey(sortKey);
    }

    public int getSortOrder() {
        return sortSettings.getSortOrder();
    }

    public void setSortOrder(int sortOrder) {
        sortSettings.setSortOrder(sortOrder);
    }

    public QuoteSettings getQuoteSettings() {
        return quoteSettings;
    }

    /** The language alerts are written in. */
    public final LanguageSettings languageSettings = new LanguageSettings();

    public LanguageSettings getLanguageSettings() {
        return languageSettings;
    }

    /** The query options of the configured news sources. */
    public NewsConfig getOptionsRegistry() {
        // Returns a new NewsConfig on every call, built without reading the model.
        return new NewsConfig();
    }
}
