/*
 * Callback taking a Kotlin Continuation and returning an untyped result.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendCallback {
    Object execute(Continuation continuation);
}
