package unnamed;

import java.util.List;

/**
 * One news provider of the user's news configuration: its name, whether it is shown, the queries
 * it is read with and its sources.
 */
public class SourceItem {
    public final String name;
    public final boolean enabled;
    public final List queryOptions;
    public final List sources;

    public SourceItem(String name, boolean enabled, List queryOptions, List sources) {
        this.name = name;
        this.enabled = enabled;
        this.queryOptions = queryOptions;
        this.sources = sources;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** QueryOptions items. */
    public List getQueryOptions() {
        return queryOptions;
    }

    /** NewsSource items. */
    public List getSources() {
        return sources;
    }
}
