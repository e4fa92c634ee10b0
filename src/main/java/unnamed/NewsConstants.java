package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The news section of a configuration: its news sources, in configuration order.
 */
public class NewsConstants {
    public final List sources = new ArrayList();

    public List getSources() {
        return this.sources;
    }

    public String[] getNames() {
        String[] names = new String[this.sources.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((NewsSource) this.sources.get(i)).getName();
        }
        return names;
    }

    /**
     * Applies the user's changes to the sources: a name mapped to TRUE is added from sourcesByName
     * when missing, a name mapped to FALSE is removed. owner is whose configuration the changes
     * belong to.
     */
    public void merge(java.util.Map changes, String owner, java.util.Map sourcesByName) {
        for (Object value : changes.entrySet()) {
            java.util.Map.Entry change = (java.util.Map.Entry) value;
            String name = (String) change.getKey();
            int index = java.util.Arrays.asList(getNames()).indexOf(name);
            if (Boolean.TRUE.equals(change.getValue())) {
                if (index < 0 && sourcesByName != null && sourcesByName.get(name) != null) {
                    this.sources.add(sourcesByName.get(name));
                }
            } else if (index >= 0) {
                this.sources.remove(index);
            }
        }
    }

    /**
     * True when every name in the list is the name of one of the sources.
     */
    public boolean containsAll(List names) {
        List known = java.util.Arrays.asList(getNames());
        return known.containsAll(names);
    }

    /** The attributes of the "news" element; update_vers is -1 when unset. */
    public int maxResults;
    public int fetchResults;
    public String followUrl;
    public String pageSources;
    public String groupProvider;
    public int updateVers = -1;
    public final List<JsonNewsSource> jsonNewsSources = new ArrayList<JsonNewsSource>();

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

    public String getGroupProvider() {
        return groupProvider;
    }

    public int getUpdateVers() {
        return updateVers;
    }

    public List<JsonNewsSource> getJsonNewsSources() {
        return jsonNewsSources;
    }

    /** The newsProvider entries, as getSources. */
    public List<NewsSource> getNewsSources() {
        return this.sources;
    }

    /** The provider of that name among the JSON news sources, or null. */
    public QueryOptions findSymbol(String key) {
        for (JsonNewsSource source : this.jsonNewsSources) {
            for (QueryOptions provider : source.getProviders()) {
                if (key != null && key.equals(provider.getName())) {
                    return provider;
                }
            }
        }
        return null;
    }

    /** The names of the sources, as the sync of the configuration compares them. */
    public java.util.Set getKeys() {
        return new java.util.HashSet(java.util.Arrays.asList(getNames()));
    }

    public void applyChanges(java.util.Map changes, String owner, java.util.Map sourcesByName) {
        merge(changes, owner, sourcesByName);
    }

    /** The changes recorded under the previous owner apply under the new one. */
    public void migrateKey(java.util.Map changes, String previousOwner, String owner) {
        merge(changes, owner, null);
    }
}
