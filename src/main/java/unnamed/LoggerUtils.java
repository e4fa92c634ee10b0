/*
 * Throws on a null SLF4J logger, otherwise returns whether its trace level is enabled.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.slf4j.Logger;

public abstract class LoggerUtils {
    public static final boolean isTraceEnabled(Logger $this$isTraceEnabled) {
        Intrinsics.checkNotNullParameter($this$isTraceEnabled, "<this>");
        return $this$isTraceEnabled.isTraceEnabled();
    }
}
