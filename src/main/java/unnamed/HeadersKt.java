/*
 * Turns a list of HttpHeader entries into a Headers object, passing each name and value to the
 * builder in list order before building.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class HeadersKt {
    public static final unnamed.Headers toHeaders(List<HttpHeader> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        unnamed.Headers.Builder builder = new unnamed.Headers.Builder();
        for (HttpHeader header : list) {
            builder.a(header.getName(), header.getValue());
        }
        return builder.build();
    }
}
