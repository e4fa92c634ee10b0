/*
 * Loads a workspace's quote items in the background and reports the outcome with a status message.
 * doInBackground takes one of three routes. Items already in memory are published as they are. A
 * positive stored count rebuilds them from the session. Otherwise WorkspaceLoader loads them, and
 * a remote workspace may then refresh its quotes through the formatter, which publishes from its
 * callback. Saved quote orders, kept in preferences per order id, move named items to the front.
 * onComplete goes through deliverResult, which marks the workspace ready on success and reports
 * loaded and the status.
 */
package unnamed;

import android.content.Context;

import com.veldefen.core.config.user.OrderedQuotes;
import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.data.model.Workspace;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.utils.AbstractAsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xml.sax.SAXException;

public abstract class WorkspaceQuotesTask extends AbstractAsyncTask {
    public final AppContext cache;
    public final Context context;
    /**
     * Set once a route has produced items; after a refresh it holds the refresh result, and
     * deliverResult marks the workspace ready only when it is true.
     */
    public boolean loaded;
    /**
     * Null refreshes every quote and saves the workspace afterwards; a name limits a refresh to
     * the loaded item with that name and skips the save.
     */
    public String quotesKey;
    public final UserAccount prefs;
    public final Countable session;
    public final BaseAppController settings;
    /**
     * Starts as the default status and is replaced by the stored, remote or local text, depending
     * on the route doInBackground takes.
     */
    public String statusMessage;
    public final Workspace workspace;

    public abstract void onWorkspaceResult(Exception e, Workspace workspaceParam, boolean passed, String message);

    public WorkspaceQuotesTask(Context context, Workspace workspace, Countable session, BaseAppController settings) {
        this.context = context;
        this.workspace = workspace;
        this.session = session;
        this.settings = settings;
        this.loaded = false;
        this.statusMessage = context.getString(StringRes.workspace_status_default);
        this.cache = AppContext.getInstance();
        this.prefs = settings.getSession();
    }

    /**
     * Static accessors through which the anonymous callback in refreshQuotes reaches this task.
     */
    public static AppContext getCache(WorkspaceQuotesTask task) {
        return task.cache;
    }

    public static String getQuotesKey(WorkspaceQuotesTask task) {
        return task.quotesKey;
    }

    public static Workspace getWorkspace(WorkspaceQuotesTask task) {
        return task.workspace;
    }

    public static void sortQuotes(WorkspaceQuotesTask task, List list, String id) {
        task.sortOrderedQuotes(list, id);
    }

    public static void publish(WorkspaceQuotesTask task, Object result) {
        task.publishProgress(result);
    }

    @Override
    public final Workspace doInBackground(ResponseBody params) throws IOException, InterruptedException, JSONException, SAXException {
        AbstractShortMapper fieldMapper = this.cache.getConfig().getShortMapper();
        // Items already in memory are published unchanged, with no ordering or refresh.
        if (this.workspace.getItems() != null) {
            this.loaded = true;
            publishProgress(this.workspace.getItems().getElements());
        } else {
            ItemWrapper basic = getBasic();
            // A positive stored count rebuilds the items with initializeItems instead of calling
            // the loader.
            if (basic.getStoredItemCount() > 0) {
                this.statusMessage = this.context.getString(StringRes.workspace_status_stored);
                this.workspace.initializeItems(this.session, fieldMapper);
                this.loaded = true;
                publishProgress(this.workspace.getItems().getElements());
            } else {
                if (basic.isRemote()) {
                    this.statusMessage = this.context.getString(StringRes.workspace_status_remote);
                } else {
                    this.statusMessage = this.context.getString(StringRes.workspace_status_local);
                }
                WorkspaceLoader.load(this.context, this.workspace, this.prefs, this.session, this.settings.getSession().getId(), fieldMapper);
                int itemCount;
                // An empty load falls back to defaults and records the default count, but
                // itemCount stays 0, so a remote workspace is judged by its cached quotes below.
                if (this.workspace.getItems().getElements().isEmpty()) {
                    this.workspace.resetToDefault();
                    this.workspace.getBasic().setItemCount(this.workspace.getItems().getCount());
                    itemCount = 0;
                } else {
                    itemCount = this.workspace.getItems().getCount();
                    String orderId = this.workspace.getBasic().getOrderedQuotesId();
                    if (orderId != null) {
                        orderWorkspaceItems(this.workspace.getItems(), orderId);
                    }
                }
                // Set before any refresh, which may overwrite it with false.
                this.loaded = true;
                if (basic.isRemote()) {
                    // Remote with items refreshes only when stale, and remote without items
                    // refreshes when it has no cached quotes or needs a refresh. For example,
                    // remote with 0 items, cached quotes and no required refresh just publishes.
                    // Local workspaces never refresh.
                    if (itemCount > 0) {
                        if (isQuotesStale()) {
                            this.loaded = refreshQuotes();
                        } else {
                            publishProgress(this.workspace.getItems().getElements());
                        }
                    } else if (!basic.hasCachedQuotes() || basic.isRefreshRequired()) {
                        this.loaded = refreshQuotes();
                    } else {
                        publishProgress(this.workspace.getItems().getElements());
                    }
                } else {
                    publishProgress(this.workspace.getItems().getElements());
                }
            }
        }
        return this.workspace;
    }

    // Moves the stored ordered quotes to the top of the workspace items.
    public final void orderWorkspaceItems(WorkspaceItems items, String id) {
        String string = new PreferenceStore(this.context, this.prefs).getPreferences().getString("ordered_quotes_wk_" + id, null);
        if (string != null) {
            OrderedQuotes orderedQuotes = OrderedQuotes.deserialize(string);
            if (orderedQuotes != null) {
                List<String> instrumentNameList = orderedQuotes.getInstrumentNameList();
                // Going from the last saved name to the first and moving each match to index 0
                // leaves the names on top in saved order: for saved A, B the pass moves B, then A,
                // giving A, B, then the rest. Missing names are skipped, and only the first item
                // with a name moves.
                for (int size = instrumentNameList.size() - 1; size >= 0; size--) {
                    String str = instrumentNameList.get(size);
                    for (int i = 0; i < items.getCount(); i++) {
                        if (items.getItem(i).getName().equals(str)) {
                            items.moveItem(i, 0);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the same saved order to a plain list; the break after removing and reinserting at 0
     * keeps the loop from walking the shifted entries.
     */
    public final void sortOrderedQuotes(List<WorkspaceItem> list, String id) {
        String string = new PreferenceStore(this.context, this.prefs).getPreferences().getString("ordered_quotes_wk_" + id, null);
        if (string != null) {
            OrderedQuotes orderedQuotes = OrderedQuotes.deserialize(string);
            if (orderedQuotes != null) {
                List<String> instrumentNameList = orderedQuotes.getInstrumentNameList();
                for (int size = instrumentNameList.size() - 1; size >= 0; size--) {
                    String str = instrumentNameList.get(size);
                    for (int i = 0; i < list.size(); i++) {
                        WorkspaceItem workspaceItem = list.get(i);
                        if (workspaceItem.getName().equals(str)) {
                            list.remove(i);
                            list.add(0, workspaceItem);
                            break;
                        }
                    }
                }
            }
        }
    }

    public void setQuotesKey(String key) {
        this.quotesKey = key;
    }

    public final ItemWrapper getBasic() {
        return this.workspace.getBasic();
    }

    /**
     * Stale when more than the refresh interval has passed since the last refresh, or when the
     * workspace changed after it. With an interval of 60 s and a last refresh 90 000 ms ago, 90
     * 000 > 60 000, so it is stale.
     */
    public final boolean isQuotesStale() {
        ItemWrapper basic = getBasic();
        long lastRefresh = basic.getLastRefreshTime();
        long length = this.settings.getSettingsRegistry().getQuoteSettings().getRefreshPolicy().getRefreshIntervalSeconds();
        if (System.currentTimeMillis() - lastRefresh > length * 1000) {
            return true;
        }
        return basic.getModifiedTime() > lastRefresh;
    }

    /**
     * Copies the first pinnedCount items before clearing the list, and the formatter's callback
     * adds them back ahead of the loaded items.
     */
    public final boolean refreshQuotes() throws InterruptedException, JSONException {
        final List arrayList = new ArrayList();
        WorkspaceItems items = this.workspace.getItems();
        int pinnedCount = this.workspace.getBasic().getPinnedCount();
        IndexedCollection elements = items.getElements();
        for (int i = 0; i < pinnedCount; i++) {
            arrayList.add((WorkspaceItem) elements.elementAt(i));
        }
        this.workspace.getItems().clear();
        ObserverHolder.LayoutInfo layoutInfo = new ObserverHolder.LayoutInfo() {
            @Override
            public void onItemsLoaded(List loadedItems, int numCallbacks, boolean proxy) {
                // arrayList starts as the pinned items and gains each accepted loaded item; only
                // this list is sorted and published, while workspaceItems keeps load order.
                List resolvedItems = WorkspaceQuotesTask.getCache(WorkspaceQuotesTask.this).getSettings().getFormatter().mapItems(loadedItems);
                WorkspaceItems workspaceItems = WorkspaceQuotesTask.getWorkspace(WorkspaceQuotesTask.this).getItems();
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    workspaceItems.add((WorkspaceItem) arrayList.get(i2));
                }
                String properties = WorkspaceQuotesTask.getWorkspace(WorkspaceQuotesTask.this).getBasic().getProperties();
                for (WorkspaceItem workspaceItem : (List<WorkspaceItem>) resolvedItems) {
                    if (properties != null && properties.length() > 0) {
                        workspaceItem.parseProperties(properties, WorkspaceQuotesTask.getCache(WorkspaceQuotesTask.this).getConfig().getShortMapper());
                    }
                    // With no quotesKey, every loaded item is kept; otherwise only items whose
                    // name equals the key.
                    if (WorkspaceQuotesTask.getQuotesKey(WorkspaceQuotesTask.this) == null) {
                        arrayList.add(workspaceItem);
                        workspaceItems.add(workspaceItem);
                    } else if (WorkspaceQuotesTask.getQuotesKey(WorkspaceQuotesTask.this).equals(workspaceItem.getName())) {
                        arrayList.add(workspaceItem);
                        workspaceItems.add(workspaceItem);
                    }
                }
                String orderId = WorkspaceQuotesTask.getWorkspace(WorkspaceQuotesTask.this).getBasic().getOrderedQuotesId();
                if (orderId != null) {
                    WorkspaceQuotesTask.sortQuotes(WorkspaceQuotesTask.this, arrayList, orderId);
                }
                WorkspaceQuotesTask.publish(WorkspaceQuotesTask.this, arrayList);
            }
        };
        ObserverHolder observerHolder = this.cache.getSettings().getFormatter();
        ItemWrapper basic = getBasic();
        List list = observerHolder.loadQuotes(basic, layoutInfo, this.quotesKey);
        // Success depends on the list loadQuotes returns, not on the callback: a non-empty list
        // stamps the refresh time and, for an unkeyed refresh, saves the workspace; a failed save
        // is only logged, and true is still returned.
        if (list != null && list.size() > 0) {
            basic.setLastRefreshTime(System.currentTimeMillis());
            if (this.quotesKey == null) {
                try {
                    PreferenceStore preferenceStore = new PreferenceStore(this.context, this.prefs);
                    preferenceStore.saveWorkspace(this.workspace, this.settings.getSession().getId());
                } catch (Exception e) {
                    Log3.error("AndroidMobile", "Exception while saving the workspace quotes in the preferences.", e);
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final String getErrorMessage() {
        return "Exception while loading the workspace quotes.";
    }

    /**
     * onWorkspaceResult runs in every case, receiving loaded as passed and the current status
     * message.
     */
    public final void deliverResult(Exception e, Workspace result) {
        if (e == null && this.loaded) {
            this.workspace.getState().setReady(true);
        }
        onWorkspaceResult(e, result, this.loaded, this.statusMessage);
    }

    @Override
    public void onComplete(Exception e, Object param) {
        deliverResult(e, (Workspace) param);
    }

    /**
     * Builds a workspace item for an instrument from its provider symbol and name, display name,
     * category and delay, with the market name and category label as properties and the currencies
     * as extra fields.
     */
    public static WorkspaceItem buildWorkspaceAccount(InstrumentInfo2 i) {
        String key = WorkspaceItem.buildKey(i.providerSymbol, i.providerName);
        WorkspaceItem workspaceItem = new WorkspaceItem(key, i.displayName, AppContext.getInstance().getCounter());
        workspaceItem.setCustom(false);
        String type = i.type;
        // With an empty type and a dotted provider symbol, the type is the text after the last
        // dot: "ABC.X" gives "X".
        if (i.providerSymbol != null && i.providerSymbol.lastIndexOf(".") != -1 && i.type.length() == 0) {
            String str = i.providerSymbol;
            type = str.substring(str.lastIndexOf(46) + 1);
        }
        byte category = AppContext.getInstance().getServices().getCategory(type);
        // Priority is set in turn by the category, by the source timeout when it is not -1, by the
        // switch below, and finally to 0 when delayed; category 9, not delayed, ends at 11.
        workspaceItem.setPriority(category);
        if (i.source != null && i.source.getTimeoutMillis() != -1) {
            workspaceItem.setPriority(i.source.getTimeoutMillis());
        }
        // Stays N/A for any category other than 1 to 4 and 7, which take their label and two
        // decimals from the second switch.
        String label = "N/A";
        switch (category) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
                break;
            case 5:
            case 6:
            case 10:
            default:
                // Categories 5, 6, 10 and any unlisted value get priority 2 and decimals -1.
                workspaceItem.setPriority((byte) 2);
                workspaceItem.setDecimals((byte) -1);
                break;
            case 8:
                workspaceItem.setPriority((byte) 0);
                break;
            case 9:
            case 11:
                workspaceItem.setPriority((byte) 11);
                break;
        }
        switch (category) {
            case 1:
                label = AbstractBaseApplication.instance.getString(StringRes.category_one_label);
                workspaceItem.setDecimals((byte) 2);
                break;
            case 2:
                label = AbstractBaseApplication.instance.getString(StringRes.category_two_label);
                workspaceItem.setDecimals((byte) 2);
                break;
            case 3:
                label = AbstractBaseApplication.instance.getString(StringRes.category_three_label);
                workspaceItem.setDecimals((byte) 2);
                break;
            case 4:
                label = AbstractBaseApplication.instance.getString(StringRes.category_four_label);
                workspaceItem.setDecimals((byte) 2);
                break;
            case 7:
                label = AbstractBaseApplication.instance.getString(StringRes.category_seven_label);
                workspaceItem.setDecimals((byte) 2);
                break;
        }
        if (i.delayed) {
            workspaceItem.setPriority((byte) 0);
        }
        workspaceItem.setDelay(i.delay);
        // Market name and label go in as one property string, read with the config's short mapper.
        workspaceItem.parseProperties("23:" + i.marketName + "|300:" + label, AppContext.getInstance().getConfig().getShortMapper());
        String str2 = i.baseCurrency;
        if (str2 != null) {
            // Currency extra fields are added only when non-null.
            workspaceItem.putExtraField((short) 1533, str2);
        }
        String str3 = i.counterCurrency;
        if (str3 != null) {
            workspaceItem.putExtraField((short) 1534, str3);
        }
        return workspaceItem;
    }
}
