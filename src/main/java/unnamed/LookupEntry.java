package unnamed;

/**
 * One entry of a LookupTable: the exchange keys it covers and the search direction to use for
 * them (ConfigXmlWriter2.writeExchanges writes it as "exchanges" with keys and a search_dir).
 */
public class LookupEntry {
    public final String key;
    public final Endpoint endpoint;

    public LookupEntry(String key, Endpoint endpoint) {
        this.key = key;
        this.endpoint = endpoint;
    }

    public String getKey() {
        return key;
    }

    public Endpoint getEndpoint() {
        return endpoint;
    }

    public String getKeys() {
        return key;
    }

    public Endpoint getSearchDir() {
        return endpoint;
    }
}
