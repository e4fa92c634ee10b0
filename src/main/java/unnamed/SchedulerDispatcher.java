/*
 * Runs coroutine blocks on a CoroutineScheduler built from the pool sizes, idle keep-alive and
 * name given to the constructor. Both dispatch methods and enqueue send work to that one scheduler
 * instance.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.scheduling.CoroutineScheduler;

public abstract class SchedulerDispatcher extends ContextElement {
    public final long idleWorkerKeepAliveNs;
    public CoroutineScheduler scheduler;
    public final String schedulerName;
    public final int corePoolSize;
    public final int maxPoolSize;

    public SchedulerDispatcher(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.idleWorkerKeepAliveNs = idleWorkerKeepAliveNs;
        this.schedulerName = schedulerName;
        // The fields must be assigned before this call, because createScheduler reads them.
        this.scheduler = createScheduler();
    }

    public final CoroutineScheduler createScheduler() {
        return new CoroutineScheduler(this.corePoolSize, this.maxPoolSize, this.idleWorkerKeepAliveNs, this.schedulerName);
    }

    public void dispatch(CoroutineContext context, Runnable block) {
        // Hands the block to the static CoroutineScheduler.u with this dispatcher's scheduler; the
        // context argument is not used.
        CoroutineScheduler.u(this.scheduler, block, false, false, 6, (Object) null);
    }

    /**
     * Same call as dispatch, except that the second boolean is true.
     */
    public void dispatchYield(CoroutineContext context, Runnable block) {
        CoroutineScheduler.u(this.scheduler, block, false, true, 2, (Object) null);
    }

    /**
     * Passes the command and both flags straight through to the scheduler's r method.
     */
    public final void enqueue(Runnable command, boolean tailDispatch, boolean options) {
        this.scheduler.r(command, tailDispatch, options);
    }
}
