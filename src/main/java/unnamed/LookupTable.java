/*
 * Holds key/endpoint entries with a fallback. findEntry returns the endpoint of the first entry
 * whose key contains the query, ignoring case, and otherwise the fallback. The list is created on
 * the first addEntry, so getEntries returns null until then.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LookupTable {
    public List<LookupEntry> entries;
    public String name;
    public Endpoint fallback;

    public void addEntry(LookupEntry entry) {
        if (this.entries == null) {
            this.entries = new ArrayList();
        }
        this.entries.add(entry);
    }

    public Endpoint getFallback() {
        return fallback;
    }

    public Endpoint findEntry(String name) {
        if (!StringUtils2.isBlank(name) && this.entries != null) {
            for (LookupEntry entry : entries) {
                // Both sides are lowercased in Locale.ROOT and matched as substrings, so "EUR"
                // matches a key "eurusd", and list order breaks ties.
                if (entry.getKey().toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) {
                    return entry.getEndpoint();
                }
            }
            return getFallback();
        }
        return getFallback();
    }

    public List<LookupEntry> getEntries() {
        return entries;
    }

    public String getName() {
        return name;
    }

    public void setFallback(Endpoint fallback) {
        this.fallback = fallback;
    }

    public void setName(String name) {
        this.name = name;
    }
}
