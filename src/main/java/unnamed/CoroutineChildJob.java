/*
 * A disposable handle that exposes its parent Job and can be cancelled with a Throwable.
 */
package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.DisposableHandle;

public interface CoroutineChildJob extends DisposableHandle {
    Job getParent();
    boolean cancelWith(Throwable th);
}
