package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument callback; Kotlin's Function1 under the name the code uses.
 */
public interface ErrorCallback extends Function1 {
}
