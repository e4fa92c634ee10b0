/*
 * Keeps ItemCollection entries in two indexes: by integer id in a SparseArray, and by a
 * symbol|provider string in a map. The two are filled separately. getOrCreate touches only the map
 * and putEntry touches only the id array, while removeEntry clears an entry from both.
 */
package unnamed;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

public class RouteCache {
    public final SparseArray entriesById = new SparseArray();
    public final Map entriesByKey = new HashMap();

    public static String makeKey(String symbol, String provider) {
        // For example, symbol EURUSD with provider X gives the key EURUSD|X.
        return symbol + "|" + provider;
    }

    public KeyValue findEntry(Instrument key) {
        // Scans every entry in turn, comparing the owner's symbol and provider. Returns the first
        // match with its id, or null if none matches.
        for (int i = 0; i < this.entriesById.size(); i++) {
            ItemCollection value = (ItemCollection) this.entriesById.valueAt(i);
            Instrument owner = value.getOwner();
            if (key.getSymbol().equals(owner.getSymbol()) && key.getProvider().equals(owner.getProvider())) {
                int entryId = this.entriesById.keyAt(i);
                return new KeyValue(entryId, value);
            }
        }
        return null;
    }

    public ItemCollection getEntry(int entryId) {
        return (ItemCollection) this.entriesById.get(entryId);
    }

    public ItemCollection getOrCreate(Instrument key) {
        String instrumentKey = makeKey(key.getSymbol(), key.getProvider());
        ItemCollection newEntry = (ItemCollection) this.entriesByKey.get(instrumentKey);
        if (newEntry == null) {
            newEntry = new ItemCollection(key);
            this.entriesByKey.put(instrumentKey, newEntry);
        }
        return newEntry;
    }

    public void removeEntry(int entryId) {
        // The id must be present, because the entry found here is dereferenced.
        Instrument value = ((ItemCollection) this.entriesById.get(entryId)).getOwner();
        String key = makeKey(value.getSymbol(), value.getProvider());
        this.entriesByKey.remove(key);
        this.entriesById.remove(entryId);
    }

    public void putEntry(int entryId, ItemCollection routeCacheEntry) {
        this.entriesById.put(entryId, routeCacheEntry);
    }
}
