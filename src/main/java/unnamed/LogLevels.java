/*
 * Keeps a fixed set of four HTTP methods (GET, HEAD, OPTIONS and TRACE) and tests methods against
 * it.
 */
package unnamed;

import java.util.Set;

public abstract class LogLevels {
    public static final Set<HttpMethod2> excludedLevels = kotlin.collections.SetsKt.setOf(
            HttpMethod2.Companion.getGet(),
            HttpMethod2.Companion.getHead(),
            HttpMethod2.Companion.getOptions(),
            new HttpMethod2("TRACE")
    );


    /**
     * Returns true for any method outside the set, such as POST.
     */
    public static final boolean isNotLoggable(HttpMethod2 method) {
        return !LogLevels.excludedLevels.contains(method);
    }
}
