package unnamed;

import java.util.List;

/**
 * One "otherListing" of the configuration (ConfigXmlWriter2.writeOtherListings): the provider
 * tables and the search direction for one quote type. ItemRegistry keys it by its quote type.
 */
public class Item {
    public final int quoteType;
    public final List<LookupTable> providers;
    public final Endpoint searchDir;

    public Item(int quoteType, List<LookupTable> providers, Endpoint searchDir) {
        this.quoteType = quoteType;
        this.providers = providers;
        this.searchDir = searchDir;
    }

    public int getId() {
        return quoteType;
    }

    public int getQuoteType() {
        return quoteType;
    }

    public List<LookupTable> getProviders() {
        return providers;
    }

    public Endpoint getSearchDir() {
        return searchDir;
    }
}
