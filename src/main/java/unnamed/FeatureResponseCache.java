/*
 * Caches feature-access responses fetched from a SubscriptionClient, keyed by user and feature, so
 * that only one caller fetches a given key at a time. A caller takes the per-key lock object and
 * waits while the key is in loadingKeys. It then returns the cached response or marks the key as
 * loading, fetches, stores the result, clears the mark and wakes the waiters. The response map,
 * the lock map and the loading set are shared by all callers.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public final class FeatureResponseCache {
    public final SubscriptionClient inAppSubscriptionsManager;
    public final Map responseCache;
    public final Map lockMap;
    public final Set loadingKeys;

    public FeatureResponseCache(SubscriptionClient inAppSubscriptionsManager) {
        this.inAppSubscriptionsManager = inAppSubscriptionsManager;
        this.responseCache = Collections.synchronizedMap(new HashMap());
        this.lockMap = new HashMap();
        this.loadingKeys = Collections.synchronizedSet(new HashSet());
    }

    public final String buildCacheKey(String username, String countryIsoCode, String featureCode) {
        // Plain concatenation with no separator, and Java turns a null part into "null".
        // getFeatureResponse passes a null country, so user "u1" and feature "f" give "u1nullf".
        return username + countryIsoCode + featureCode;
    }

    public final void clearAll() {
        this.responseCache.clear();
        this.lockMap.clear();
        this.loadingKeys.clear();
    }

    public final Object getLock(String key) {
        Map locks = this.lockMap;
        // The lock map is a plain HashMap, so the lookup and insert run under its own monitor.
        // That keeps them atomic, and every caller for one key gets the same lock object.
        synchronized(locks) {
            Object existingLock = this.lockMap.get(key);
            if (existingLock == null) {
                Object newLock = new Object();
                this.lockMap.put(key, newLock);
                return newLock;
            }
            return existingLock;
        }
    }

    public final JsonItemList getFeatureResponse(String userId, String featureType) throws IOException, JSONException {
        String cacheKey = this.buildCacheKey(userId, (String)null, featureType);
        Object lockObj = getLock(cacheKey);
        // Wait while another thread is loading the same key
        synchronized(lockObj) {
            // The loop re-checks after every wake, since notifyAll wakes all waiters on the key.
            // An interrupt is only printed, and waiting continues.
            while(this.loadingKeys.contains(cacheKey)) {
                try {
                    lockObj.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        CachedResponse cached = (CachedResponse)this.responseCache.get(cacheKey);
        if (cached != null) {
            return cached.getResponse();
        } else {
            // The mark makes later callers for this key block in the wait loop above until the
            // fetch ends.
            this.loadingKeys.add(cacheKey);

            JsonItemList responseItemList;
            try {
                 responseItemList = this.inAppSubscriptionsManager.fetchFeatureAccess(userId, featureType);
                 Map cache = this.responseCache;
                 cache.put(cacheKey, new CachedResponse(responseItemList));
            } finally {
                // The mark is removed and waiters are woken even if the fetch throws. In that case
                // nothing was cached, so a woken waiter fetches again itself.
                this.loadingKeys.remove(cacheKey);
                synchronized(lockObj) {
                    lockObj.notifyAll();
                }
            }

            return responseItemList;
        }
    }

    public final static class CachedResponse {
        public JsonItemList response;

        public CachedResponse(JsonItemList response) {
            this.response = response;
        }

        public final JsonItemList getResponse() {
            return this.response;
        }
    }
}
