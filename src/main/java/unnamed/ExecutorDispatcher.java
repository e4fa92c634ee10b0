/*
 * Adapts a plain java.util.concurrent Executor into a coroutine dispatcher that also implements
 * Delay. dispatch hands each runnable to the executor; if the executor rejects it, the context is
 * cancelled through ContextCancellation and the runnable is re-dispatched on a fallback
 * dispatcher. The two delay methods use the executor's own scheduling when it is a
 * ScheduledExecutorService, and otherwise defer to DefaultDelayHolder.delay. close shuts the
 * executor down when it is an ExecutorService. Equality and hashing follow the identity of the
 * wrapped executor.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Delay;

public final class ExecutorDispatcher extends ContextElement implements Delay {
    public final Executor executor;

    @Override
    public void o(final long timeMillis, final CancellableContinuation continuation) {
        ScheduledExecutorService scheduledExecutorService;
        ScheduledFuture future;
        Executor executor = getExecutor();
        ScheduledExecutorService scheduledExecutorService2 = executor instanceof ScheduledExecutorService ? (ScheduledExecutorService) executor : null;
        if (scheduledExecutorService2 != null) {
            scheduledExecutorService = scheduledExecutorService2;
        } else {
            scheduledExecutorService = null;
        }
        if (scheduledExecutorService != null && (future = scheduleOnExecutor(scheduledExecutorService, new DispatchRunnable(this, continuation), continuation.getContext(), timeMillis)) != null) {
            ContinuationUtils.invokeOnCancellation(continuation, new FutureCancelHandler(future));
        } else {
            DefaultDelayHolder.delay.o(timeMillis, continuation);
        }
    }

    @Override
    public DisposableHandle p(final long timeMillis, final Runnable runnable, CoroutineContext context) {
        ScheduledFuture scheduledFuture;
        Executor executor = getExecutor();
        ScheduledExecutorService scheduledExecutorService = executor instanceof ScheduledExecutorService ? (ScheduledExecutorService) executor : null;
        if (scheduledExecutorService != null && (scheduledFuture = scheduleOnExecutor(scheduledExecutorService, runnable, context, timeMillis)) != null) {
            return new FutureDisposableHandle(scheduledFuture);
        }
        return DefaultDelayHolder.delay.p(timeMillis, runnable, context);
    }

    @Override
    public int hashCode() {
        // Identity-based to match equals: two dispatchers over the same executor instance hash
        // alike, whatever hashCode the executor itself defines.
        return System.identityHashCode(getExecutor());
    }

    /**
     * On rejection this cancels the context and returns null instead of throwing. Both callers
     * treat null as the signal to use the default delay.
     */
    public final ScheduledFuture scheduleOnExecutor(ScheduledExecutorService scheduledExecutorService, Runnable runnable, CoroutineContext context, long timeMillis) {
        try {
            return scheduledExecutorService.schedule(runnable, timeMillis, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            handleRejection(context, e);
            return null;
        }
    }

    @Override
    public void close() {
        ExecutorService executorService;
        Executor executor = getExecutor();
        if (executor instanceof ExecutorService) {
            executorService = (ExecutorService) executor;
        } else {
            executorService = null;
        }
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the executors by reference, not with equals.
        if ((obj instanceof ExecutorDispatcher) && ((ExecutorDispatcher) obj).getExecutor() == getExecutor()) {
            return true;
        }
        return false;
    }

    public final void handleRejection(CoroutineContext context, RejectedExecutionException rejectedExecutionException) {
        ContextCancellation.cancel(context, CancellationExceptions.create("The task was rejected", rejectedExecutionException));
    }

    @Override
    public String toString() {
        return getExecutor().toString();
    }

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
        // The executor is configured once, at construction, before any dispatch.
        ExecutorSupport.configure(getExecutor());
    }

    public Executor getExecutor() {
        return this.executor;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable runnable) {
        try {
            Executor executor = getExecutor();
            DispatchHooks.current();
            executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            DispatchHooks.current();
            handleRejection(context, e);
            DispatcherProvider.fallback().dispatch(context, runnable);
        }
    }
}
