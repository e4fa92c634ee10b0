package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's news configuration, read from the "news" section of the configuration: one
 * SourceItem for each JSON news source, with its providers (queries) and filtering news providers.
 */
public class NewsConfig {

    public final NewsConstants getConstants() {
        WorkspaceController controller = AppContext.getInstance().getWorkspaceController();
        TradingContext model = controller == null ? null : controller.getModel();
        return model == null ? null : model.getNewsConstants();
    }

    /** SourceItem entries, in the order of the configuration. */
    public List<SourceItem> getSources() {
        List<SourceItem> items = new ArrayList<SourceItem>();
        NewsConstants news = getConstants();
        if (news == null) return items;
        for (JsonNewsSource source : news.getJsonNewsSources()) {
            items.add(new SourceItem(source.getName(), true, source.getProviders(), source.getFilters()));
        }
        return items;
    }

    public List<SourceItem> getAgencies() {
        return getSources();
    }

    /** The names of the providers of all news sources. */
    public List<String> getProviderIds() {
        List<String> ids = new ArrayList<String>();
        for (SourceItem item : getSources()) {
            for (Object provider : item.getQueryOptions()) {
                ids.add(((QueryOptions) provider).getName());
            }
        }
        return ids;
    }

    public NewsConfig getConfiguration() {
        return this;
    }

    public NewsConfig getFeeds() {
        return this;
    }

    /** The query options whose provider id is the given one; null when no source has them. */
    public QueryOptions findOptions(String providerId) {
        for (SourceItem item : getSources()) {
            for (Object options : item.getQueryOptions()) {
                if (((QueryOptions) options).getProviderId().equals(providerId)) {
                    return (QueryOptions) options;
                }
            }
        }
        return null;
    }

    /** The app's settings; their language is the default of news items. */
    public ChartSettings2 getDefaults() {
        return AppContext.getInstance().getEnvironment();
    }
}
