/*
 * Defines how cookies are stored from HTTP responses and supplied to requests for a URL.
 * NO_COOKIES is a ready-made jar that keeps nothing.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;

public interface CookieJar {
    CookieJarCompanion Companion = CookieJarCompanion.INSTANCE;
    CookieJar NO_COOKIES = new CookieJarCompanion.NoCookies();

    void saveFromResponse(HttpUrl httpUrl, List list);

    List loadForRequest(HttpUrl httpUrl);

    public static final class CookieJarCompanion {
        public static final CookieJarCompanion INSTANCE = new CookieJarCompanion();

        /**
         * Received cookies are dropped after the null checks, and every request gets an empty
         * list, so no cookie ever reaches a request.
         */
        public static final class NoCookies implements CookieJar {
            @Override
            public void saveFromResponse(HttpUrl httpUrl, List list) {
                Intrinsics.checkNotNullParameter(httpUrl, "url");
                Intrinsics.checkNotNullParameter(list, "cookies");
            }

            @Override
            public List loadForRequest(HttpUrl httpUrl) {
                Intrinsics.checkNotNullParameter(httpUrl, "url");
                return Lists.emptyList();
            }
        }
    }
}
