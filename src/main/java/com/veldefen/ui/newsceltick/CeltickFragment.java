/*
 * Shows news for a quote or for the feed's saved checked data, on top of CeltickBaseFragment.
 * Resuming the fragment calls selectWorkspace when a quote is set and loadCheckedData otherwise.
 * The feed's analysis, taken from the app session by feed key, decides which path runs. Its styles
 * map, its checked-data string and its effective items each choose a branch. Every path ends in a
 * request handed to refreshWith2, in loadSources on the query builder, or in an empty list with
 * the empty text shown. cancelRequests runs on pause and before each refresh or reload.
 */
package com.veldefen.ui.newsceltick;

import com.veldefen.swsapi.ChartFieldRegistry;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppContext;
import unnamed.NewsSource;
import unnamed.QuoteItem;
import unnamed.SeriesInfo2;
import unnamed.ViewIds;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.news.framework.app2.requests.NewsRequest;

public class CeltickFragment extends CeltickBaseFragment {

    /**
     * The items passed to the base class. Loaded sources are filtered or merged against them, and
     * they are also handed to loadSources.
     */
    public final List items;
    /**
     * The quote that onResume reloads. While it is null, onResume takes the checked-data path
     * instead.
     */
    public QuoteItem lastRequest;

    public CeltickFragment(List items, String feedKey, QuoteItem request) {
        super(items, feedKey, request, null);
        this.items = items;
        // The refresh button reloads the checked data rather than the last quote. It cancels both
        // builders first.
        super.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelRequests();
                loadCheckedData();
            }
        });
        if (request != null) {
            this.lastRequest = request;
        }
    }

    /**
     * Any exception from cancelling or fetching is caught here, and an empty list is published
     * with false instead.
     */
    public void reload(QuoteItem lastRequest) {
        try {
            cancelRequests();
            fetchAndShow(lastRequest);
        } catch (Exception e) {
            publishResults(new ArrayList(), false);
        }
    }

    /** The quote the news are for; a resumed list loads its news now, otherwise onResume does. */
    public void setQuoteItem(QuoteItem item) {
        this.lastRequest = item;
        if (item != null && isResumed()) {
            selectWorkspace(item);
        }
    }

    /**
     * A quote with a provider is fetched at once. Without one, a copy is first built from its key,
     * its name and the app counter, keeping its decimals. The quote list is loaded for that copy,
     * and the handler refetches the copy when it receives a message.
     */
    public void selectWorkspace(QuoteItem item) {
        if (item.getProvider() != null) {
            refetch(item);
        } else {
            final QuoteItem[] arr = new QuoteItem[1];
            arr[0] = new QuoteItem(new WorkspaceItem(item.getQuote().getKey(), item.getQuote().getName(), AppContext.getInstance().getCounter()));
            arr[0].getQuote().setDecimals(item.getQuote().getDecimals());
            // A Handler created without a looper runs handleMessage on the thread that created it.
            getApp().getRequestHelper().loadQuoteList(Arrays.asList(arr), new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    refetch(arr[0]);
                }
            }, null);
        }
    }

    /**
     * Must run while the fragment's view exists, since both views are looked up on it. The
     * progress view is shown before any branch runs. The branches it chooses between are: styles
     * and checked data both empty with no selected sources, which builds the source tree and loads
     * it; both empty with cached effective items; both empty without them, which loads the sources
     * first; anything else, which goes to loadFromMap or showRequestResults.
     */
    public void loadCheckedData() {

        View view = getView();
        final View progress = view.findViewById(ViewIds.newsContent);
        progress.setVisibility(View.VISIBLE);
        final View emptyView = view.findViewById(ViewIds.emptyText);

        SeriesInfo2 seriesInfo = getAppContext().getAppSession().getOrCreateAnalysis(getFeedKey());
        final long pastTime = System.currentTimeMillis();
        Map newsMap = seriesInfo.getStyles();

        final String req = newsServices.requestBuilder().getCheckedData(getApp(), getContext(), getFeedKey());
        final long currentTime = System.currentTimeMillis();
        final long diffTime = currentTime - pastTime;
        // Writes to stderr how many milliseconds getCheckedData took.
        System.err.println(">>>>total getChechedData" + getFeedKey() + ":" + diffTime);

        if (newsMap.isEmpty() && req.isEmpty()) {
            emptyView.setVisibility(View.GONE);

            if (sourceStore.getSelectedSources().isEmpty()) {
                // The tree has to be built before getNewsSources is read on the next line.
                newsServices.requestBuilder().buildSourceTree(items, seriesInfo, newsServices.queryBuilder());
                List<NewsSource> sources = getNewsSources();
                newsServices.queryBuilder().loadSources(getNewsContext(), viewModel, sources, null, seriesInfo);

            } else {
                if (!seriesInfo.getEffectiveItems().isEmpty()) {
                    List<NewsSource> selected = sourceLoader.mergeItems(seriesInfo.getEffectiveItems(), items);
                    newsServices.requestBuilder().buildEditSources(selected, seriesInfo, sourceStore.getSelectedSources(), getUserAccount().getIsoCountryCode());
                    loadCachedData(seriesInfo, req);
                } else {
                    List<String> arr = sourceStore.getSourcesFor(items, getFeedKey());
                    sourceLoader.loadSources(new SourceLoader.LoadCallback() {
                        @Override
                        public void onLoaded(List items, int total) {
                            seriesInfo.setItems(items);
                            List<NewsSource> selected = sourceLoader.mergeItems(items, CeltickFragment.this.items);
                            seriesInfo.setSelectedItems(selected);
                            newsServices.requestBuilder().buildEditSources(selected, seriesInfo, sourceStore.getSelectedSources(), getUserAccount().getIsoCountryCode());

                            // Cached data is loaded only while the request builder is idle.
                            // Otherwise this callback stops after the edit sources are built.
                            if (newsServices.requestBuilder().isIdle()) {
                                loadCachedData(seriesInfo, req);
                            }
                        }

                        @Override
                        public void onFailed(List partiallyLoaded, int total, String errorMessage) {
                            // On failure the partial list is still stored, and the empty text
                            // replaces the progress view.
                            seriesInfo.setItems(partiallyLoaded);
                            emptyView.setVisibility(View.VISIBLE);
                            progress.setVisibility(View.GONE);
                        }
                    }, arr);
                }
            }
        } else {
            emptyView.setVisibility(View.GONE);

            if (sourceStore.getSelectedSources().isEmpty()) {
                loadFromMap(progress, emptyView, newsMap, req);
            } else {
                showRequestResults(progress, emptyView, seriesInfo, newsMap, req);
            }
        }
    }

    /**
     * Builds the request from the styles map, the checked-data string and the source filter. A
     * non-null request with at least one group refreshes the list the view model holds now.
     * Otherwise the list is emptied, the empty text is shown, and retry and progress are hidden.
     */
    public final void showRequestResults(View progress, View emptyView, SeriesInfo2 seriesInfo, Map newsMap, String req) {
        NewsRequest request = new NewsRequest();

        final long pastTime2 = System.currentTimeMillis();
        request = newsServices.requestBuilder().buildRequest(newsMap, req, seriesInfo, getApp(), getContext(), getFeedKey(), sourceStore.getFilter());

        final long currentTime2 = System.currentTimeMillis();
        final long diffTime2 = currentTime2 - pastTime2;
        System.err.println(">>>>total buildReq" + getFeedKey() + ":" + diffTime2);

        if (request != null && !request.getGroups().isEmpty()) {
            List items = (List) viewModel.getLiveData().getValue();
            newsServices.requestBuilder().refreshWith2(request, items);
        } else {
            viewModel.getLiveData().setValue(new ArrayList<>());
            emptyView.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            setRetryVisible(false);
        }
    }

    /**
     * Works like showRequestResults, but does nothing when viewModel is null.
     */
    public final void loadCachedData(SeriesInfo2 seriesInfo2, String req) {
        Map map = seriesInfo2.getStyles();
        NewsRequest request = newsServices.requestBuilder().buildRequest(map, req, seriesInfo2, getApp(), getContext(), getFeedKey(), sourceStore.getFilter());

        if (request != null && !request.getGroups().isEmpty()) {
            if (viewModel != null) {
                List items = (List) viewModel.getLiveData().getValue();
                newsServices.requestBuilder().refreshWith2(request, items);
            }
        } else {
            // This branch is reached only when the request is null or has no groups, so the
            // argument is always true. That shows the empty text and hides the progress view.
            setEmptyState(request == null || request.getGroups().isEmpty());
        }
    }

    /**
     * With a non-empty map, a source is chosen when some key with a non-empty list matches its id,
     * ignoring case, after "#null" is removed from the key. For example, "abc#null" matches a
     * source with id "ABC". With an empty map, the sources are resolved from the checked-data
     * string. If no source is found either way, the list is emptied and the empty text is shown.
     */
    public final void loadFromMap(View progress, View emptyView, Map newsMap, String req) {

        List<NewsSource> sources = getNewsSources();
        List<NewsSource> nSources = new ArrayList<>();
        Set<String> set = newsMap.keySet();
        SeriesInfo2 seriesInfo2 = getAppContext().getAppSession().getOrCreateAnalysis(getFeedKey());

        if (!newsMap.isEmpty()) {
            for (String code : set) {
                for (NewsSource source : sources) {
                    String n = code.replace("#null", "");
                    if (!((List) newsMap.get(code)).isEmpty() && source.getId().toLowerCase().equals(n.toLowerCase())) {
                        nSources.add(source);
                    }
                }
            }
            if (nSources.isEmpty()) {
                viewModel.getLiveData().setValue(new ArrayList<>());
                progress.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                newsServices.queryBuilder().loadSources(getNewsContext(), viewModel, nSources, null, seriesInfo2);
            }
        } else {
            nSources = newsServices.queryBuilder().resolveSources(req, sources);
            if (nSources.isEmpty()) {
                viewModel.getLiveData().setValue(new ArrayList<>());
                progress.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                newsServices.queryBuilder().loadSources(getNewsContext(), viewModel, nSources, null, seriesInfo2);
            }
        }
    }

    public final void fetchAndShow(QuoteItem request) {
        // A paused fragment loads nothing here. onResume calls this again through selectWorkspace
        // when lastRequest is set.
        if (!isResumed()) return;

        boolean allowed = this.getApp().getMapper().isAllowed(request.getQuote());
        if (!allowed) {
            // A quote the mapper does not allow gets an empty list, with the false allowed flag
            // passed along.
            this.publishResultsWithState(new ArrayList(), false, allowed);
        } else {
            final SeriesInfo2 seriesInfo = getAppContext().getAppSession().getOrCreateAnalysis(getFeedKey());
            // Without cached effective items, the source list is loaded asynchronously and the
            // request is built in the callback. With them, the same steps run at once on the
            // cached items. Either way, loadSources is then called straight away with the
            // searchable source names.
            if (seriesInfo.getEffectiveItems().isEmpty()) {
                List<String> arr = sourceStore.getSourcesFor(items, getFeedKey());
                sourceLoader.loadSources(new SourceLoader.LoadCallback() {
                    @Override
                    public void onLoaded(List items, int total) {
                        // Checked again because the fragment may pause before the load finishes.
                        if (!isResumed()) return;
                        List<NewsSource> filtered = sourceLoader.filterItems(items, CeltickFragment.this.items);
                        // The mapper's access policy is applied to the filtered sources before the
                        // request is built from them.
                        ChartFieldRegistry.applyAccessPolicy(filtered, getApp().getMapper());
                        NewsRequest request2 = newsServices.requestBuilder().buildRequestFromItems(filtered, request, sourceStore.getFilter());
                        if (request2 != null && request2.getGroups().size() > 0) {
                            newsServices.requestBuilder().refreshWith2(request2, (List) viewModel.getLiveData().getValue());
                        } else {
                            publishResults(new ArrayList(), false);
                        }
                    }

                    @Override
                    public void onFailed(List partiallyLoaded, int total, String errorMessage) {
                        publishResults(new ArrayList(), false);
                    }
                }, arr);
                List<NewsSource> sources = getNewsSources();
                String[] searchAreas = getSourceNames(request);
                newsServices.queryBuilder().loadSources(items, viewModel, sources, searchAreas, seriesInfo);
            } else {
                List items = seriesInfo.getEffectiveItems();
                List<NewsSource> filtered = sourceLoader.filterItems(items, CeltickFragment.this.items);
                ChartFieldRegistry.applyAccessPolicy(filtered, this.getApp().getMapper());
                NewsRequest request2 = newsServices.requestBuilder().buildRequestFromItems(filtered, request, sourceStore.getFilter());
                if (request2 != null && request2.getGroups().size() > 0) {
                    newsServices.requestBuilder().refreshWith2(request2, (List) viewModel.getLiveData().getValue());
                } else {
                    publishResults(new ArrayList(), false);
                }

                List<NewsSource> sources = this.getNewsSources();
                String[] searchAreas = getSourceNames(request);
                newsServices.queryBuilder().loadSources(this.items, viewModel, sources, searchAreas, seriesInfo);
            }
        }
    }

    public final void refetch(QuoteItem request) {
        fetchAndShow(request);
    }

    /**
     * The views are looked up on the calling thread, but their visibility is changed through
     * mainHandler. True shows the empty text and hides progress; false does the reverse.
     */
    public void setEmptyState(boolean state) {
        View view = getView();
        final View progress = view.findViewById(ViewIds.newsContent);
        final View emptyView = view.findViewById(ViewIds.emptyText);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (state) {
                    emptyView.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    progress.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public final void cancelRequests() {
        newsServices.requestBuilder().cancelLoad();
        newsServices.queryBuilder().stopLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelRequests();
    }

    @Override
    public void onResume() {
        super.onResume();
        // skipNextResume suppresses exactly one resume. It is cleared there, so the next resume
        // loads again.
        if (this.skipNextResume) {
            this.skipNextResume = false;
        } else {
            if (this.lastRequest == null) {
                loadCheckedData();
            } else {
                this.selectWorkspace(this.lastRequest);
            }
        }

    }

    /**
     * The names of the news sources searched for the quote's news: those the configuration marks
     * searchable, or null (all sources) when it marks none.
     */
    public String[] getSourceNames(QuoteItem item) {
        List<String> names = new ArrayList<String>();
        for (Object o : getNewsSources()) {
            NewsSource source = (NewsSource) o;
            if (source.isSearch()) {
                names.add(source.getName());
            }
        }
        // The names follow the order of getNewsSources. For example, two searchable sources give
        // an array of two names.
        return names.isEmpty() ? null : names.toArray(new String[names.size()]);
    }
}
