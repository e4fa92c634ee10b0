/*
 * Job that callers can finish normally or with a given exception.
 */
package unnamed;

import kotlinx.coroutines.Job;

public interface CompletableTask extends Job
{
	public boolean complete();

	public boolean completeExceptionally(Throwable th);
}
