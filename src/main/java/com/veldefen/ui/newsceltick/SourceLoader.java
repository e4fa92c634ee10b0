/*
 * Turns source items or raw ids into provider ids, sends one sources request per provider, and
 * counts the answers under a shared lock until all of them are in. Each answer's JSON nodes become
 * CelltickEditSource trees, deduplicated by their path of item names, so a parent named by several
 * children is built once. The callback gets onLoaded when no request failed and onFailed with the
 * first error otherwise, both with every node gathered. mergeItems and filterItems then narrow the
 * nodes to configured providers and build request groups from their source nodes.
 */
package com.veldefen.ui.newsceltick;

import android.app.Activity;

import com.veldefen.news.framework.requests.model.BaseNewsRequestModel;
import com.veldefen.news.framework.requests.model.NewsSourcesInfoRequestModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseAppController;
import unnamed.DataNode;
import unnamed.NewsRequest;
import unnamed.NewsRequestManager;
import unnamed.NewsSource;
import unnamed.NewsSourceInfo;
import unnamed.ProviderService;
import unnamed.QueryOptions2;
import unnamed.SimpleNewsSource;
import unnamed.SourceInfoGroup;
import unnamed.SourceItem;

/**
 * Loads the source trees of news providers from the feed (a news sources request per provider).
 * Each node has the form of a saved selection entry: type, itemName, displayName and, nested
 * under "parent", its parent. The nodes are kept in the ProviderService registry and handed to
 * the callback once every provider has answered.
 */
public class SourceLoader {
    public final BaseAppController controller;
    public final Activity activity;
    public final List sourceItems;

    public interface LoadCallback {
        void onLoaded(List items, int total);

        /**
         * partiallyLoaded holds the nodes of the providers that answered with sources; total is
         * the number of ids requested, duplicates included.
         */
        void onFailed(List partiallyLoaded, int total, String errorMessage);
    }

    public SourceLoader(BaseAppController controller, Activity activity, List sourceItems) {
        this.controller = controller;
        this.activity = activity;
        this.sourceItems = sourceItems;
    }

    /** sources: source items (their providers are loaded) or provider ids. */
    public void loadSources(final LoadCallback callback, List sources) {
        // A SourceItem adds the ids of all its providers; any other element is taken as an id
        // through String.valueOf.
        final List providerIds = new ArrayList();
        for (Object o : sources) {
            if (o instanceof SourceItem) {
                for (Object p : ((SourceItem) o).getSources()) {
                    providerIds.add(((NewsSource) p).getId());
                }
            } else {
                providerIds.add(String.valueOf(o));
            }
        }
        final int total = providerIds.size();
        final List loaded = new ArrayList();
        // answered[0] counts every answer and answered[1] the failures; arrays let the anonymous
        // listeners change them, and answered is also the lock.
        final int[] answered = new int[2];
        final String[] firstError = new String[1];
        // With no providers no request is sent, so the callback gets an empty list and total 0 at
        // once.
        if (total == 0) {
            callback.onLoaded(loaded, 0);
            return;
        }
        NewsRequestManager manager = controller.getAlertService().newsManager;
        for (Object o : providerIds) {
            final String providerId = (String) o;
            NewsRequestManager.NewsSourcesListener listener = new NewsRequestManager.NewsSourcesListener() {
                @Override
                public void onNewsSources(List dataNodes, List dataNodes2, int requestId) {
                    List nodes = toNodes(providerId, dataNodes);
                    // The nodes are stored in the shared ProviderService registry under the
                    // provider id before they are counted here.
                    ProviderService.getInstance().getRegistry().put(providerId, nodes);
                    done(nodes, null);
                }

                @Override
                public void onSuccess(int requestId, BaseNewsRequestModel model) {
                    // This answer adds no nodes but still counts toward total.
                    done(new ArrayList(), null);
                }

                @Override
                public void onFailure(Exception exception, BaseNewsRequestModel model) {
                    // String.valueOf turns a null message into "null", so every failure is counted
                    // as an error.
                    done(new ArrayList(), String.valueOf(exception.getMessage()));
                }

                public void done(List nodes, String error) {
                    // Adding nodes and counting share one lock so concurrent answers neither lose
                    // nodes nor miscount; answers before the last one return inside it.
                    synchronized (answered) {
                        loaded.addAll(nodes);
                        answered[0]++;
                        if (error != null) {
                            answered[1]++;
                            if (firstError[0] == null) {
                                firstError[0] = error;
                            }
                        }
                        if (answered[0] < total) {
                            return;
                        }
                    }
                    // Read after the lock is released; e.g. 3 providers with one failure give
                    // answered {3, 1}, so onFailed gets that failure's message and the other two
                    // providers' nodes.
                    if (answered[1] == 0) {
                        callback.onLoaded(loaded, total);
                    } else {
                        callback.onFailed(loaded, total, firstError[0]);
                    }
                }
            };
            // JSONObject.quote escapes the provider id, so quotes or backslashes in it keep the
            // JSON valid.
            SimpleNewsSource source = new SimpleNewsSource("{\"provider\":" + JSONObject.quote(providerId) + ",\"hf\":\"1\"}");
            manager.subscribeRequest(new NewsRequest(new NewsSourcesInfoRequestModel(source, providerId, new QueryOptions2(1), 0, 0, 0)), listener);
        }
    }

    /** The nodes of one provider, parents shared by their path of item names. */
    public static List toNodes(String providerId, List dataNodes) {
        List nodes = new ArrayList();
        // byPath is shared by all data nodes of this provider, so equal paths resolve to the same
        // node.
        Map byPath = new HashMap();
        if (dataNodes != null) {
            for (Object o : dataNodes) {
                try {
                    // A node whose JSON lacks a required field is logged and skipped; parents
                    // already built before the failure stay in the list.
                    node(providerId, ((DataNode) o).getJson(), byPath, nodes);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return nodes;
    }

    public static CelltickEditSource node(String providerId, JSONObject json, Map byPath, List nodes) throws JSONException {
        CelltickEditSource parent = null;
        String path = json.getString("itemName");
        JSONObject jsonParent = json.optJSONObject("parent");
        if (jsonParent != null) {
            parent = node(providerId, jsonParent, byPath, nodes);
            // The key is the node's item name followed by its ancestors' names, child first,
            // joined by "|"; e.g. source "Wire" under language "EN" gets "Wire|EN", while "EN"
            // itself gets "EN".
            path = path + "|" + pathOf(jsonParent);
        }
        // An existing node is returned as it is, keeping the parent and level of its first build.
        CelltickEditSource node = (CelltickEditSource) byPath.get(path);
        if (node == null) {
            // A root gets level 0 and each child its parent's level plus 1; the type must be the
            // name of a Type constant.
            node = new CelltickEditSource(parent == null ? 0 : parent.getLevel() + 1, CelltickEditSource.Type.valueOf(json.getString("type")));
            node.putName(providerId, json.getString("itemName"));
            node.setParent(parent);
            byPath.put(path, node);
            nodes.add(node);
        }
        return node;
    }

    public static String pathOf(JSONObject json) throws JSONException {
        JSONObject parent = json.optJSONObject("parent");
        return parent == null ? json.getString("itemName") : json.getString("itemName") + "|" + pathOf(parent);
    }

    /** The configured providers (NewsSource) of the source items that have loaded nodes. */
    public List mergeItems(List items, List sourceItems) {
        List merged = new ArrayList();
        // The order follows the configured providers, not the loaded nodes; the break adds each
        // provider entry at most once.
        for (Object o : SourceHelper.collectSources(sourceItems)) {
            NewsSource source = (NewsSource) o;
            for (Object n : items) {
                if (((CelltickEditSource) n).hasName(source.getId())) {
                    merged.add(source);
                    break;
                }
            }
        }
        return merged;
    }

    /**
     * The loaded nodes as request groups (SourceInfoGroup), one per configured provider that has
     * nodes: a NewsSourceInfo per language (the provider itself for sources without one), its
     * options the source nodes under it.
     */
    public List filterItems(List items, List sourceItems) {
        List groups = new ArrayList();
        for (Object o : mergeItems(items, sourceItems)) {
            String providerId = ((NewsSource) o).getId();
            // LinkedHashMap keeps the groups in the order their first source node was met.
            Map byName = new LinkedHashMap();
            for (Object n : items) {
                CelltickEditSource node = (CelltickEditSource) n;
                // Only SOURCE nodes become options; language nodes serve only as group names.
                if (node.getType() != CelltickEditSource.Type.SOURCE || !node.hasName(providerId)) {
                    continue;
                }
                CelltickEditSource language = node.getParent();
                // A source without a parent, or whose parent has no name for this provider, is
                // grouped under the provider id itself.
                String name = language != null && language.hasName(providerId) ? language.getName(providerId) : providerId;
                List options = (List) byName.get(name);
                if (options == null) {
                    options = new ArrayList();
                    byName.put(name, options);
                }
                // The source's item name is used for both values of the option.
                options.add(new NewsSourceInfo.Option(node.getName(providerId), node.getName(providerId)));
            }
            List infos = new ArrayList();
            for (Object e : byName.entrySet()) {
                Map.Entry entry = (Map.Entry) e;
                infos.add(new NewsSourceInfo((String) entry.getKey(), (List) entry.getValue()));
            }
            // A provider whose loaded nodes include no source node gets no group.
            if (!infos.isEmpty()) {
                groups.add(new SourceInfoGroup(providerId, infos, null));
            }
        }
        return groups;
    }
}
