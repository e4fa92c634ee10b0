package com.veldefen.ui.newsceltick;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldefen.ui.AbstractBaseApplication;

import com.veldefen.news.framework.app2.requests.NewsRequest;
import com.veldefen.ui.views.State;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AlertService;
import unnamed.BaseAppController;
import unnamed.BaseFragment2;
import unnamed.CustomListAdapter;
import unnamed.ImageLoaderHelper;
import unnamed.LinkOpener;
import unnamed.NamedGroup;
import unnamed.NewsUtils;
import unnamed.NewsSource;
import unnamed.QuoteItem;
import unnamed.SeriesInfo2;
import unnamed.SourceItem;
import unnamed.StringRes;
import unnamed.ViewIds;
import unnamed.ViewUtils;

/**
 * Base of the news list fragments.
 */
public abstract class CeltickBaseFragment extends BaseFragment2 {

    /** Whether the list shows its own header; an embedded list sits inside another screen's pager. */
    public boolean showHeader = true;
    public boolean embedded;

    /** The configured news sources (SourceItem); the list shows the one named feedKey. */
    public final List sourceItems;
    public final String feedKey;
    public final QuoteItem request;
    public View.OnClickListener refreshClickListener;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Set to skip the reload of the next onResume, once. */
    public boolean skipNextResume;
    public final NewsViewModel viewModel = new NewsViewModel();
    public final SourceStore sourceStore;
    public SourceLoader sourceLoader;
    public NewsServices newsServices;
    public NewsUtils adapter;
    public View retryView;

    public CeltickBaseFragment(List items, String feedKey, QuoteItem request, View.OnClickListener refreshClickListener) {
        this.sourceItems = items;
        this.feedKey = feedKey;
        this.request = request;
        this.refreshClickListener = refreshClickListener;
        this.sourceStore = new SourceStore(items, feedKey);
    }

    public String getFeedKey() {
        return feedKey;
    }

    /** The tab's title (the pager reads it): the name of the news source shown. */
    @Override
    public String getTitle() {
        return feedKey;
    }

    public void setRefreshClickListener(View.OnClickListener listener) {
        this.refreshClickListener = listener;
        if (retryView != null) {
            retryView.setOnClickListener(listener);
        }
    }

    public BaseAppController getApp() {
        return appComponent;
    }

    public AbstractBaseApplication getAppContext() {
        return application;
    }

    /** Every provider (NewsSource) of the configured sources. */
    public List getNewsSources() {
        return SourceHelper.collectSources(sourceItems);
    }

    public List getNewsContext() {
        return sourceItems;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        sourceLoader = new SourceLoader(getApp(), activity, sourceItems);
        newsServices = new NewsServices(new ListLoader(sourceItems, getApp().getAlertService()),
                new QueryBuilder(new ListLoader(sourceItems, getApp().getAlertService())));
    }

    /** A list over a progress view (newsContent), an empty text (emptyText) and a retry button. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity activity = getActivity();
        FrameLayout root = new FrameLayout(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new NewsUtils(activity, true, ImageLoaderHelper.buildImageProxyPrefix(getAppContext()), null);
        adapter.setListener(new CustomListAdapter.ItemEventListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position < 0) {
                    return;
                }
                CeltickListItemData item = (CeltickListItemData) adapter.getItem(position);
                SourceItem source = sourceStore.getSource();
                openItem(getActivity(), item, feedKey, LinkOpener.isArticle(item, source));
            }

            @Override
            public void onHeaderClick(View view) {
            }
        });
        list.setAdapter(adapter);
        root.addView(list);
        ProgressBar progress = new ProgressBar(activity);
        progress.setId(ViewIds.newsContent);
        root.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView empty = new TextView(activity);
        empty.setId(ViewIds.emptyText);
        empty.setText(StringRes.emptyListText);
        ViewUtils.applyEmptyTextStyle(empty);
        empty.setVisibility(View.GONE);
        root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Button retry = new Button(activity);
        retry.setText(StringRes.retry);
        retry.setOnClickListener(refreshClickListener);
        retry.setVisibility(View.GONE);
        root.addView(retry, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        retryView = retry;
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.getLiveData().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object items) {
                adapter.setItems((List) items);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void setRetryVisible(boolean visible) {
        if (retryView != null) {
            retryView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the items on the main thread; an empty result shows the empty text, and the retry button if the load was cut short. */
    public void publishResults(final List items, final boolean complete) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                viewModel.getLiveData().setValue(items);
                View view = getView();
                if (view == null) {
                    return;
                }
                view.findViewById(ViewIds.newsContent).setVisibility(View.GONE);
                view.findViewById(ViewIds.emptyText).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                setRetryVisible(items.isEmpty() && !complete);
            }
        });
    }

    /** A quote the user may not see gets the empty state without the retry button. */
    public void publishResultsWithState(List items, final boolean complete, boolean allowed) {
        if (allowed) {
            publishResults(items, complete);
        } else {
            publishResults(new ArrayList(), true);
        }
    }

    /** The news items shown, newest first. */
    public static class NewsViewModel {
        public final MutableLiveData liveData = new MutableLiveData(new ArrayList());

        public MutableLiveData getLiveData() {
            return liveData;
        }
    }

    /** The list's source (the configured SourceItem named feedKey) and its page size. */
    public static class SourceStore {
        /** The page size of a news list request. */
        public static final int PAGE_SIZE = 20;
        public final List sourceItems;
        public final String feedKey;

        public SourceStore(List sourceItems, String feedKey) {
            this.sourceItems = sourceItems;
            this.feedKey = feedKey;
        }

        public SourceItem getSource() {
            for (Object o : sourceItems) {
                if (((SourceItem) o).getName().equals(feedKey)) {
                    return (SourceItem) o;
                }
            }
            return null;
        }

        /** The query options (QueryOptions) of the source; none for a source without queries. */
        public List getSelectedSources() {
            SourceItem source = getSource();
            return source == null ? new ArrayList() : source.getQueryOptions();
        }

        /** The provider ids of the source named key. */
        public List getSourcesFor(List items, String key) {
            List ids = new ArrayList();
            for (Object o : items) {
                SourceItem item = (SourceItem) o;
                if (item.getName().equals(key)) {
                    for (Object s : item.getSources()) {
                        ids.add(((NewsSource) s).getId());
                    }
                }
            }
            return ids;
        }

        public int getFilter() {
            return PAGE_SIZE;
        }
    }

    /** The request builder: a loader that hands its pages to the list. */
    public class ListLoader extends CeltickListLoader {
        public ListLoader(List sources, AlertService alertService) {
            super(sources, alertService);
        }

        @Override
        public void onItemsLoaded(List items, boolean complete) {
            publishResults(items, complete);
        }

        /** A pushed item goes on top of the shown list. */
        @Override
        public void onItemReceived(final CeltickListItemData item) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    List items = new ArrayList((List) viewModel.getLiveData().getValue());
                    items.add(0, item);
                    viewModel.getLiveData().setValue(items);
                    publishResults(items, true);
                }
            });
        }
    }

    public static class NewsServices {
        public final CeltickListLoader requestBuilder;
        public final QueryBuilder queryBuilder;

        public NewsServices(CeltickListLoader requestBuilder, QueryBuilder queryBuilder) {
            this.requestBuilder = requestBuilder;
            this.queryBuilder = queryBuilder;
        }

        public CeltickListLoader requestBuilder() {
            return requestBuilder;
        }

        public QueryBuilder queryBuilder() {
            return queryBuilder;
        }
    }

    /**
     * The query side of the list: loads the news of chosen sources (NewsSource) through its own
     * loader, and finds the sources a stored choice names.
     */
    public static class QueryBuilder implements SourceTreeBuilder {
        public final CeltickListLoader loader;

        public QueryBuilder(CeltickListLoader loader) {
            this.loader = loader;
        }

        /** The provider keys as queries use them; with a request, only those its groups name. */
        @Override
        public List resolveSources(NewsRequest request, List sources) {
            if (request == null) {
                return new ArrayList(sources);
            }
            List keys = new ArrayList();
            for (Object group : request.getGroups()) {
                String key = ((NamedGroup) group).getName();
                if (sources.contains(key)) {
                    keys.add(key);
                }
            }
            return keys;
        }

        /** The sources that a stored choice (a JSON array of objects with a "provider") names. */
        public List resolveSources(String checkedData, List sources) {
            List found = new ArrayList();
            JSONArray choice = loader.parseJsonArray(checkedData);
            if (choice == null) {
                return found;
            }
            for (int i = 0; i < choice.length(); i++) {
                JSONObject entry = choice.optJSONObject(i);
                String provider = entry == null ? null : entry.optString("provider", null);
                for (Object o : sources) {
                    NewsSource source = (NewsSource) o;
                    if (source.getId().equalsIgnoreCase(provider) && !found.contains(source)) {
                        found.add(source);
                    }
                }
            }
            return found;
        }

        /**
         * Loads the news of the sources (only those named in searchAreas, when given): each with
         * its checked nodes of the series' styles, or whole when it has none there. The items
         * shown are kept when the same request is loaded again.
         */
        public void loadSources(List newsContext, NewsViewModel viewModel, List sources, String[] searchAreas, SeriesInfo2 seriesInfo) {
            List names = searchAreas == null ? null : Arrays.asList(searchAreas);
            Map map = new HashMap();
            for (Object o : sources) {
                NewsSource source = (NewsSource) o;
                if (names != null && !names.contains(source.getName())) {
                    continue;
                }
                List nodes = (List) seriesInfo.getStyles().get(source.getId());
                if (nodes == null || nodes.isEmpty()) {
                    CelltickEditSource node = new CelltickEditSource(1, CelltickEditSource.Type.SOURCE);
                    node.setSourceId(source.getId());
                    node.setState(State.CHECKED);
                    node.putName(source.getId(), source.getName());
                    nodes = new ArrayList();
                    nodes.add(node);
                }
                map.put(source.getId(), nodes);
            }
            NewsRequest request = loader.buildRequestFromMap(map, SourceStore.PAGE_SIZE);
            if (request == null) {
                loader.onItemsLoaded(new ArrayList(), true);
            } else {
                loader.refreshWith2(request, (List) viewModel.getLiveData().getValue());
            }
        }

        public void stopLoading() {
            loader.cancelLoad();
        }
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setEmbedded(boolean embedded) {
        this.embedded = embedded;
    }

    /**
     * An article opens in the story screen, which reads the row from the intent; any other row
     * opens its first link in the browser.
     */
    public static void openItem(Activity activity, CeltickListItemData item, String sourceName, boolean article) {
        if (article || item.getLinks().isEmpty()) {
            Intent intent = new Intent(activity, CelltickNewsStoryActivity.class);
            intent.putExtra("com.veldefen.CeltickListItemData", item);
            intent.putExtra("source", item.getSource());
            intent.putExtra("sourceDescr", sourceName);
            // the story screen shows the text the row holds
            intent.putExtra("news_cache_story_text", String.valueOf(item.getSubtitle()));
            activity.startActivity(intent);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(item.getLinks().get(0)))));
        }
    }
}
