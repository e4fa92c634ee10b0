/*
 * Invokes a function by name with arguments and completes through the given Continuation.
 */
package unnamed;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface RemoteCaller {
    Object call(String function_name, List args, Continuation completion);
}
