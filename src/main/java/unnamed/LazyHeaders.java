/*
 * Maps HTTP header names to lists of HeaderFactory and resolves them into a plain name-to-value
 * map on first request. getHeaders builds that map once, under double-checked locking on the
 * volatile cachedHeaders, and afterwards returns the same unmodifiable map. A header's value is
 * its factories' non-empty values joined with commas, and a header whose joined value is empty is
 * left out. Builder supplies a default User-Agent taken from the http.agent system property.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LazyHeaders implements HeadersProvider {
    /**
     * Written once, under the lock. volatile lets threads that skip the synchronized block still
     * see the fully built map.
     */
    public volatile Map<String, String> cachedHeaders;
    public final Map<String, List<HeaderFactory>> headers;

    public static final class Builder {
        /**
         * Built once when the class loads. It holds a User-Agent entry only when the sanitized
         * http.agent value is non-empty; otherwise it is an empty unmodifiable map.
         */
        public static final Map<String, List<HeaderFactory>> DEFAULT_HEADERS;
        public static final String DEFAULT_USER_AGENT;
        public boolean addDefaultUserAgent = true;
        /**
         * Starts as the shared DEFAULT_HEADERS, which build passes straight to the constructor.
         */
        public Map<String, List<HeaderFactory>> headers = DEFAULT_HEADERS;
        public boolean copyOnWrite = true;

        static {
            String defaultUserAgent = getDefaultUserAgent();
            DEFAULT_USER_AGENT = defaultUserAgent;
            HashMap map = new HashMap(2);
            if (!TextUtils.isEmpty(defaultUserAgent)) {
                map.put("User-Agent", Collections.singletonList(new StringHeaderFactory(defaultUserAgent)));
            }
            DEFAULT_HEADERS = Collections.unmodifiableMap(map);
        }

        // Replaces control and non-ASCII characters of the system user agent with '?'.
        public static String getDefaultUserAgent() {
            String strSystemProperty = System.getProperty("http.agent");
            if (TextUtils.isEmpty(strSystemProperty)) {
                // A missing or empty property comes back unchanged, so the result may be null.
                return strSystemProperty;
            }
            int length = strSystemProperty.length();
            StringBuilder sb = new StringBuilder(strSystemProperty.length());
            for (int i = 0; i < length; i++) {
                char cCharAt = strSystemProperty.charAt(i);
                // Keeps tab and the printable ASCII range 32–126; for example "a\nb" becomes
                // "a?b", because the newline is 10.
                if ((cCharAt > 31 || cCharAt == '\t') && cCharAt < 127) {
                    sb.append(cCharAt);
                } else {
                    sb.append('?');
                }
            }
            return sb.toString();
        }

        public LazyHeaders build() {
            this.addDefaultUserAgent = true;
            // The constructor wraps this map in an unmodifiable view rather than copying it, so
            // the map must not change after build.
            return new LazyHeaders(this.headers);
        }
    }

    public static final class StringHeaderFactory implements HeaderFactory {
        public final String value;

        public StringHeaderFactory(String str) {
            this.value = str;
        }

        @Override
        public String getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof StringHeaderFactory) {
                // Equality and hashCode rest only on value, so two factories holding the same
                // string compare equal.
                return this.value.equals(((StringHeaderFactory) obj).value);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return this.value.hashCode();
        }

        @Override
        public String toString() {
            return "StringHeaderFactory{value='" + this.value + "'}";
        }
    }

    public LazyHeaders(Map map) {
        this.headers = Collections.unmodifiableMap(map);
    }

    /**
     * Joins the factories' non-empty values with commas; for example ["gzip", "br"] gives
     * "gzip,br". A list whose values are all empty gives "", which buildHeaders then drops.
     */
    public final String buildHeaderValue(List<HeaderFactory> list) {
        StringBuilder sb = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String value = list.get(i).getValue();
            if (!TextUtils.isEmpty(value)) {
                sb.append(value);
                if (i != list.size() - 1) {
                    sb.append(',');
                }
            }
        }
        return sb.toString();
    }

    public final Map buildHeaders() {
        // Returns a fresh mutable map on each call; getHeaders wraps and caches it, so this
        // normally runs once per instance.
        HashMap map = new HashMap();
        for (Map.Entry<String, List<HeaderFactory>> entry : this.headers.entrySet()) {
            String strBuildHeaderValue = buildHeaderValue(entry.getValue());
            if (!TextUtils.isEmpty(strBuildHeaderValue)) {
                map.put(entry.getKey(), strBuildHeaderValue);
            }
        }
        return map;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LazyHeaders) {
            // Equality and hashCode use only the factory map and never the cache, so a cached and
            // an uncached instance with the same headers are equal.
            return this.headers.equals(((LazyHeaders) obj).headers);
        }
        return false;
    }

    @Override
    public Map getHeaders() {
        // The unlocked read skips locking once the map is cached. The second read under the lock
        // keeps two threads from both building it.
        if (this.cachedHeaders == null) {
            synchronized (this) {
                if (this.cachedHeaders == null) {
                    this.cachedHeaders = Collections.unmodifiableMap(buildHeaders());
                }
            }
        }
        return this.cachedHeaders;
    }

    @Override
    public int hashCode() {
        return this.headers.hashCode();
    }

    @Override
    public String toString() {
        return "LazyHeaders{headers=" + this.headers + '}';
    }
}
