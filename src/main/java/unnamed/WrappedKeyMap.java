/*
 * Mutable Map with String keys whose entries live in a LinkedHashMap under CaseInsensitiveKey
 * wrappers, so iteration follows insertion order. Lookups, puts and removals wrap the String key
 * first. keySet and entrySet are live views that unwrap keys on the way out and wrap them on the
 * way in. values returns the delegate's values directly.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMutableMap;

public final class WrappedKeyMap implements Map, KMutableMap {
    /**
     * Keys in the delegate are always wrappers; outside callers only ever see Strings.
     */
    public final Map delegate = new LinkedHashMap();

    public static final Map.Entry unwrapEntry(Map.Entry entry) {
        Intrinsics.checkNotNullParameter(entry, "$this$DelegatingMutableSet");
        return new MapEntry(((CaseInsensitiveKey) entry.getKey()).getKey(), entry.getValue());
    }

    public static final Map.Entry wrapEntry(Map.Entry entry) {
        Intrinsics.checkNotNullParameter(entry, "$this$DelegatingMutableSet");
        return new MapEntry(KeyFactory.create((String) entry.getKey()), entry.getValue());
    }

    public static final String unwrapKey(CaseInsensitiveKey key) {
        Intrinsics.checkNotNullParameter(key, "$this$DelegatingMutableSet");
        return key.getKey();
    }

    public static final CaseInsensitiveKey wrapKey(String key) {
        Intrinsics.checkNotNullParameter(key, "$this$DelegatingMutableSet");
        return KeyFactory.create(key);
    }

    @Override
    public void clear() {
        this.delegate.clear();
    }

    @Override
    public final boolean containsKey(Object obj) {
        // A non-String key is reported absent rather than causing a cast failure; get and remove
        // likewise return null for one.
        if (!(obj instanceof String)) {
            return false;
        }
        return containsStringKey((String) obj);
    }

    @Override
    public boolean containsValue(Object obj) {
        // Null values can never be stored, because putString rejects them, so null is answered
        // false without asking the delegate.
        if (obj == null) {
            return false;
        }
        return this.delegate.containsValue(obj);
    }

    @Override
    public final Set entrySet() {
        return wrappedEntrySet();
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only to another WrappedKeyMap with an equal delegate; a plain Map with the same
        // String entries is not equal.
        if (obj == null || !(obj instanceof WrappedKeyMap)) {
            return false;
        }
        return Intrinsics.areEqual(((WrappedKeyMap) obj).delegate, this.delegate);
    }

    @Override
    public final Object get(Object obj) {
        if (!(obj instanceof String)) {
            return null;
        }
        return getByKey((String) obj);
    }

    @Override
    public int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    public boolean containsStringKey(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.delegate.containsKey(new CaseInsensitiveKey(key));
    }

    public Object getByKey(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.delegate.get(KeyFactory.create(key));
    }

    @Override
    public final Set keySet() {
        return wrappedKeySet();
    }

    // Live view of the delegate's entries, converting between wrapped and plain String keys
    public Set wrappedEntrySet() {
        return new TransformingSet(this.delegate.entrySet(), entry -> WrappedKeyMap.unwrapEntry((Map.Entry) entry),
                entry -> WrappedKeyMap.wrapEntry((Map.Entry) entry));
    }

    // Live view of the delegate's keys as plain Strings
    public Set wrappedKeySet() {
        return new TransformingSet(this.delegate.keySet(), key -> WrappedKeyMap.unwrapKey((CaseInsensitiveKey) key),
                key -> WrappedKeyMap.wrapKey((String) key));
    }

    public int delegateSize() {
        return this.delegate.size();
    }

    public Collection delegateValues() {
        return this.delegate.values();
    }

    public Object putString(String key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        // Returns the previous value for the wrapped key, or null if there was none; a null value
        // throws NullPointerException at the check above.
        return this.delegate.put(KeyFactory.create(key), value);
    }

    @Override
    public Object put(Object obj, Object obj2) {
        // A non-String key throws ClassCastException here.
        return putString((String) obj, obj2);
    }

    @Override
    public void putAll(Map from) {
        Intrinsics.checkNotNullParameter(from, "from");
        for (Map.Entry entry : (Set<Map.Entry>) from.entrySet()) {
            // Each entry goes through putString, so the first non-String key or null value stops
            // the copy, with earlier entries already stored.
            putString((String) entry.getKey(), entry.getValue());
        }
    }

    public Object removeKey(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.delegate.remove(KeyFactory.create(key));
    }

    @Override
    public final Object remove(Object obj) {
        if (!(obj instanceof String)) {
            return null;
        }
        return removeKey((String) obj);
    }

    @Override
    public final int size() {
        return delegateSize();
    }

    @Override
    public final Collection values() {
        // Returned directly from the delegate, so removals through this view change this map.
        return delegateValues();
    }
}
