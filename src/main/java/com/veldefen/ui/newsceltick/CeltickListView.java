/*
 * Loads news for every enabled source in the user's news configuration and shows all of it in one
 * RecyclerView. load() creates one ListAdapter2 loader per enabled source. Each loader builds its
 * request from the source's analysis, either at once or after the source list has loaded
 * asynchronously. Loaders report through onItemsLoaded, which records their items and redraws the
 * merged list on the UI thread. The view also remembers which source delivered each item, so that
 * a click opens the item with that source. clear() cancels every loader started so far.
 */
package com.veldefen.ui.newsceltick;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldefen.news.framework.app2.requests.NewsRequest;
import com.veldefen.news.framework.model.send.query.AdvancedSearchQuery;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AlertService;
import unnamed.AppComponents;
import unnamed.BaseAppController;
import unnamed.CustomListAdapter;
import unnamed.DrawableFactory;
import unnamed.ImageLoaderHelper;
import unnamed.LinkOpener;
import unnamed.ListViewBase;
import unnamed.NewsSource;
import unnamed.NewsUtils;
import unnamed.QueryOptions;
import unnamed.QuoteNavigator;
import unnamed.SeriesInfo2;
import unnamed.SourceItem;
import unnamed.ViewIds;
import unnamed.ViewUtils;

public class CeltickListView extends ListViewBase {
    /**
     * The last source load() handled. A click uses it when the clicked item has no recorded
     * source.
     */
    public SourceItem currentItem;
    public NewsUtils adapter;
    /**
     * The configured sources from the last load, given to every new loader.
     */
    public List sources;
    public View emptyView;
    private final List<ListAdapter2> loaders = new ArrayList<>();
    /**
     * Keyed by object identity, so equal-looking items from different loaders keep separate
     * sources.
     */
    private final Map<Object, SourceItem> itemSources = new IdentityHashMap<>();
    /** What each loader of the last load delivered; the list shows them all. */
    private final Map<ListAdapter2, List> loadedItems = new LinkedHashMap<>();

    public CeltickListView(Activity context, BaseAppController host) {
        super(context, host);
    }

    @Override
    public void clear() {
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        for (ListAdapter2 loader : loaders) {
            loader.cancelLoad();
        }
        loaders.clear();
    }

    @Override
    public void initViews() {
        listView = (View) activity.findViewById(ViewIds.celtickList);
        // Nothing is set up when the layout has no celtickList view.
        if(listView != null) {
            listView.setVisibility(View.VISIBLE);
            AbstractBaseApplication appContext = (BaseApplication) activity.getApplication();
            listView.setBackgroundDrawable(DrawableFactory.createLightingIconFor(appContext.getAppTheme()));

            String imagePrefix = ImageLoaderHelper.buildImageProxyPrefix(appContext);
            adapter = new NewsUtils(activity, true, imagePrefix, null);

            // The shared adapter shows each item without image, source, date or summary.
            adapter.setShowImages(false);
            adapter.setShowSource(false);
            adapter.setShowDate(false);
            adapter.setShowSummary(false);

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            ((RecyclerView) listView).setLayoutManager(layoutManager);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(listView.getContext(), layoutManager.getOrientation());
            ColorDrawable drawable = new ColorDrawable(appContext.getAppTheme().getDividerColor());
            dividerItemDecoration.setDrawable(drawable);

            ((RecyclerView) listView).addItemDecoration(dividerItemDecoration);
            ((RecyclerView) listView).setAdapter(adapter);

            emptyView = (View) activity.findViewById(ViewIds.emptyText);
            ViewUtils.applyEmptyTextStyle((TextView)emptyView);

            adapter.setListener(new CustomListAdapter.ItemEventListener() {
                @Override
                public void onItemClick(View view, int position) {

                    // Negative positions are ignored.
                    if (position < 0) {
                        return;
                    }

                    CeltickListItemData item = (CeltickListItemData) adapter.getItem(position);

                    // Each item is opened with the source whose loader delivered it.
                    SourceItem source = itemSources.containsKey(item) ? itemSources.get(item) : currentItem;
                    boolean article = LinkOpener.isArticle(item, source);

                    CeltickBaseFragment.openItem(activity, item, source.getName(), article);

                }

                @Override
                public void onHeaderClick(View view) {
                }
            });

            // Publishes the list view through a static field on QuoteNavigator.
            QuoteNavigator.overlayView = listView;
        }
    }

    @Override
    public void load() {
        listView.setVisibility(View.VISIBLE);
        loadedItems.clear();

        sources = AppComponents.getInstance().getConfig().getUserConfig().getNewsConfig().getSources();

        List<SourceItem> sourcesListEnabled = new ArrayList<>();
        for (SourceItem item : (List<SourceItem>) sources) {
            if (item.isEnabled()) {
                sourcesListEnabled.add(item);
            }
        }

        int count = sourcesListEnabled.size();
        for (int i = 0; i < count; i++) {

            SourceItem item = sourcesListEnabled.get(i);
            if (!item.isEnabled()) {
                continue;
            }
            currentItem = item;
            ListAdapter2 loader = newAdapter();
            loader.source = item;
            loaders.add(loader);
            SourceLoader sourceLoader = new SourceLoader(controller, activity, sourcesListEnabled);
            // Each source has its own analysis, keyed by the source's name.
            SeriesInfo2 seriesInfo2 = controller.getOrCreateAnalysis(item.getName());

            seriesInfo2.getEffectiveItems();

            Map newsMap = seriesInfo2.getStyles();

            final String req = loader.getCheckedData(controller, activity, item.getName());

            // With no styles and no checked data, the source list is loaded first and the request
            // is built in the callback.
            if (newsMap.isEmpty() && req.isEmpty()) {

                sourceLoader.loadSources(new SourceLoader.LoadCallback() {
                    @Override
                    public void onLoaded(List items, int total) {

                        seriesInfo2.setItems(items);

                        List<NewsSource> selected = sourceLoader.mergeItems(items, sourcesListEnabled);
                        seriesInfo2.setSelectedItems(selected);

                        // A busy loader starts nothing from this callback.
                        if (loader.isIdle()) {

                            List<QueryOptions> queries = item.getQueryOptions();
                            Map newsMap = new HashMap();

                            for (QueryOptions query : queries) {
                                if (query == null) {
                                    // A null entry in the query options makes this callback throw.
                                    throw new RuntimeException("No monitorNews!");
                                }

                                List<String> sourcesCodes = loader.buildSourcesFor((QueryOptions) query, selected, controller.getSession().getUserId());

                                // Only queries that yield source codes are put in the map, under
                                // the query's name. The styles are updated after each addition.
                                if (!sourcesCodes.isEmpty()) {
                                    newsMap.put(query.getName(), sourcesCodes);
                                    seriesInfo2.setStyles(newsMap);
                                }
                            }
                            NewsRequest request = loader.buildRequest(newsMap, req, seriesInfo2, controller, activity, item.getName(), 2);
                            if (request != null) {
                                loader.startLoad(request);
                            }
                        }
                    }

                    @Override
                    public void onFailed(List partiallyLoaded, int total, String errorMessage) {
                        Log.i("celtik_two_rows", "_____________________________ sources unavailable");
                        // Reports an empty list, so the empty text is shown when no loader has
                        // delivered anything.
                        loader.onItemsLoaded(new ArrayList<>(), false);
                    }
                }, sourcesListEnabled);

            } else {

                // This skips only this source; later enabled sources are still processed.
                if (seriesInfo2.getEffectiveItems() == null || seriesInfo2.getEffectiveItems().isEmpty()) {
                    continue;
                }
                NewsRequest request = new NewsRequest();

                if (!newsMap.isEmpty()) {
                    request = loader.buildRequestFromMap(newsMap, 2);
                } else {
                    request = loader.buildRequestFromJson(2, req, seriesInfo2);
                }

                if (request != null) {
                    loader.startLoad(request);
                } else {
                    // Reporting an empty list still records this loader in loadedItems.
                    loader.onItemsLoaded(new ArrayList<>(), false);
                }
            }
        }
    }

    /**
     * All loaders share the configured sources list and the controller's alert service.
     */
    public final ListAdapter2 newAdapter() {
        return new ListAdapter2(sources, controller.getAlertService());
    }

    /**
     * An inner class, so each loader writes into the outer view's adapter, loadedItems and
     * itemSources. load() sets source before starting the loader.
     */
    public class ListAdapter2 extends CeltickListLoader {

        private SourceItem source;

        public ListAdapter2(List sources, AlertService alertService) {
            super(sources, alertService);
        }

        @Override
        public AdvancedSearchQuery.ResultsOrderBy getOrderBy() {
            return AdvancedSearchQuery.ResultsOrderBy.MOST_RECENT;
        }

        public final void refreshList(List items) {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onItemsLoaded(List items, boolean partial) {
            // With no current activity the delivery is dropped and nothing is recorded.
            Activity activity = QuoteNavigator.getCurrentActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The items of every loader, merged newest first. With none at all the
                        // list is hidden; the non-empty branch makes it visible again.
                        loadedItems.put(ListAdapter2.this, items);
                        List shown = new ArrayList();
                        for (List loaded : loadedItems.values()) {
                            shown = mergeItems(new ArrayList(loaded), shown);
                        }
                        if (shown.isEmpty()) {
                            listView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            // Only this delivery's items are mapped to this loader's source, and
                            // only when the merged list is not empty.
                            for (Object loaded : items) {
                                itemSources.put(loaded, source);
                            }
                            adapter.setItems(shown);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }

        @Override
        public void onItemReceived(CeltickListItemData item) {

            List itemList = adapter.getItemList();

            // Adding the item and then removing the first entry keeps the list's length. For
            // example, a list of 20 items stays at 20, with its oldest head entry dropped.
            itemList.add(item);
            itemList.remove(itemList.get(0));

            new Handler(Looper.getMainLooper()).post(() -> {
                itemSources.put(item, source);
                refreshList(itemList);
            });

        }
    }
}
