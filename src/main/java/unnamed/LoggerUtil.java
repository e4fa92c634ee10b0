/*
 * Returns the SLF4J logger for a name, with Kotlin null checks that throw on a null name or a null
 * lookup result.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class LoggerUtil {
  public static final Logger getLogger2(String name) {
		Intrinsics.checkNotNullParameter(name, "name");
		Logger logger = LoggerFactory.getLogger(name);
		Intrinsics.checkNotNullExpressionValue(logger, "getLogger(...)");
		return logger;
	}
}
