/*
 * Turns a Ktor Url into text: originToString writes url.t() and url.q() through ce5.h, and
 * urlToString appends ce5.j(url) after that same origin string.
 */
package unnamed;

import io.ktor.http.Url;
import kotlin.jvm.internal.Intrinsics;

public abstract class UrlStringKt {
    public static final String originToString(Url url) {
        Intrinsics.checkNotNullParameter(url, "<this>");
        StringBuilder stringBuilder = new StringBuilder();
        ce5.h(stringBuilder, url.t(), url.q());
        return stringBuilder.toString();
    }

    public static final String urlToString(Url url) {
        Intrinsics.checkNotNullParameter(url, "<this>");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(UrlStringKt.originToString(url));
        stringBuilder.append(ce5.j(url));
        return stringBuilder.toString();
    }
}
