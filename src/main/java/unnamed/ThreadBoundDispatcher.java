/*
 * Event loop tied to one thread: delayed resumptions go to a shared background executor, and
 * unparkIfNotCurrent wakes the loop's thread unless it is called from that thread.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;
import kotlinx.coroutines.EventLoop;

public abstract class ThreadBoundDispatcher extends EventLoop
{
	public abstract Thread getThread();

	public void scheduleResumeAfterDelay(long timeMillis, DelayedTask continuation)
	{
		BackgroundExecutor.INSTANCE.schedule(timeMillis, continuation);
	}

	public final void unparkIfNotCurrent()
	{
		Thread thread = this.getThread();
		if (Thread.currentThread() == thread){
			return;
		}
		TimeSourceHolder.getTimeSource();
		LockSupport.unpark(thread);
	}
}
