package unnamed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class LoggerUtil {
  /**
   * Returns the SLF4J logger for the given name.
   */
  public static final Logger getLogger2(String name) {
		Intrinsics.h(name, "name");
		Logger logger = LoggerFactory.getLogger(name);
		Intrinsics.g(logger, "getLogger(...)");
		return logger;
	}
}
