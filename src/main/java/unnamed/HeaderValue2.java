/*
 * Holds a header value's main content plus an ordered list of HeaderValueParam entries, and turns
 * them back into text of the form content; name=value; name=value. Subclasses pass both parts to
 * the constructor, which stores the given list reference as is. getParameter reads that list to
 * find one value by name, ignoring case. toString passes each parameter value to
 * HttpTokens.needsQuotes and, when it returns true, writes the result of HttpTokens.quote instead.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class HeaderValue2 {
    public static final Companion companion = new Companion(null);
    public final String content;
    public final List parameters;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public HeaderValue2(String content, List parameters) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        this.content = content;
        this.parameters = parameters;
    }

    public final String getContent() {
        return this.content;
    }

    public final List getParameters() {
        return this.parameters;
    }

    /**
     * Walks from index 0 to the last index and returns the value of the first parameter whose name
     * matches ignoring case, so with duplicate names the earliest one wins.
     */
    public final String getParameter(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // getLastIndex gives -1 for an empty list, which skips the loop and returns null, the same
        // result as no match.
        int i = CollectionsKt.getLastIndex(this.parameters);
        if (i >= 0) {
            int i2 = 0;
            while (true) {
                HeaderValueParam param = (HeaderValueParam) this.parameters.get(i2);
                if (StringsKt.equals(param.getName(), name, true)) {
                    return param.getValue();
                }
                if (i2 == i) {
                    break;
                }
                i2++;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // With no parameters the content is returned as it is, and no builder is made.
        if (this.parameters.isEmpty()) {
            return this.content;
        }
        // The capacity is only a size hint. For content "text/html" and one parameter
        // charset=utf-8 it is 9 + (7 + 5 + 3) = 24, which is the exact length of "text/html;
        // charset=utf-8". Quoting can make the text longer, and the builder then grows on its own.
        int capacity = this.content.length();
        int paramsLength = 0;
        for (Object element : this.parameters) {
            HeaderValueParam param = (HeaderValueParam) element;
            // name, value and the "; " and "=" separators
            paramsLength += param.getName().length() + param.getValue().length() + 3;
        }
        StringBuilder builder = new StringBuilder(capacity + paramsLength);
        builder.append(this.content);
        int i = CollectionsKt.getLastIndex(this.parameters);
        if (i >= 0) {
            int i2 = 0;
            while (true) {
                HeaderValueParam param = (HeaderValueParam) this.parameters.get(i2);
                builder.append("; ");
                builder.append(param.getName());
                builder.append("=");
                String value = param.getValue();
                // Values that HttpTokens.needsQuotes flags are written in the form
                // HttpTokens.quote returns, and all other values are written raw.
                if (HttpTokens.needsQuotes(value)) {
                    builder.append(HttpTokens.quote(value));
                } else {
                    builder.append(value);
                }
                if (i2 == i) {
                    break;
                }
                i2++;
            }
        }
        String str = builder.toString();
        Intrinsics.checkNotNull(str);
        return str;
    }
}
