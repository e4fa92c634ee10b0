/*
 * Holds one news source's settings as public mutable fields with plain getters. Nothing here
 * checks or derives a value, so whatever code fills the fields decides their content. The two
 * lists are final and start empty, so a source with no providers or filters gives empty lists,
 * never null. The getters return those same list objects, not copies, so adding to getProviders()
 * or getFilters() changes this source's own lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A "jsonNewsSource" of the news configuration: a news feed read as JSON, how it is searched and
 * shown, its providers and the news providers that filter it.
 */
public class JsonNewsSource {
    public String name;
    public String searchType;
    public String type;
    public boolean sourcesTree;
    public boolean typesTree;
    public String groupName;
    /**
     * maxResults and fetchResults are separate counts; nothing here keeps one below or equal to
     * the other.
     */
    public int maxResults;
    public int fetchResults;
    public boolean ribbonShowCircular;
    public boolean ribbonShuffle;
    public int ribbonScrollTime;
    public boolean showTimeAsDifference;
    public boolean showSummary;
    public boolean useForSearchInstrument;
    public boolean usedInQuoteList;
    /**
     * Only the list's contents can change, and callers share this same list through getProviders.
     */
    public final List<QueryOptions> providers = new ArrayList<QueryOptions>();
    public final List<NewsSource> filters = new ArrayList<NewsSource>();

    public String getName() {
        return name;
    }

    public String getSearchType() {
        return searchType;
    }

    public String getType() {
        return type;
    }

    public boolean hasSourcesTree() {
        return sourcesTree;
    }

    public boolean hasTypesTree() {
        return typesTree;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getMaxResults() {
        return maxResults;
    }

    public int getFetchResults() {
        return fetchResults;
    }

    public boolean isRibbonShowCircular() {
        return ribbonShowCircular;
    }

    public boolean isRibbonShuffle() {
        return ribbonShuffle;
    }

    public int getRibbonScrollTime() {
        return ribbonScrollTime;
    }

    public boolean isShowTimeAsDifference() {
        return showTimeAsDifference;
    }

    public boolean isShowSummary() {
        return showSummary;
    }

    public boolean isUseForSearchInstrument() {
        return useForSearchInstrument;
    }

    public boolean isUsedInQuoteList() {
        return usedInQuoteList;
    }

    public List<QueryOptions> getProviders() {
        return providers;
    }

    public List<NewsSource> getFilters() {
        return filters;
    }
}
