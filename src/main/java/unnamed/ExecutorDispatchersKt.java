/*
 * Wraps an Executor or ExecutorService in an ExecutorDispatcher. asDispatcher first passes a
 * ManagedExecutor to CastChecks.throwIfNotNull; asDispatcherFromService wraps directly and returns
 * a ContextElement.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class ExecutorDispatchersKt {
    public static final CoroutineDispatcher asDispatcher(Executor executor) {
        if (executor instanceof ManagedExecutor) {
            CastChecks.throwIfNotNull(executor);
        }
        return new ExecutorDispatcher(executor);
    }

    public static final ContextElement asDispatcherFromService(ExecutorService executorService) {
        return new ExecutorDispatcher(executorService);
    }
}
