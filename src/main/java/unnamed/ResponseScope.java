/*
 * Coroutine Job exposing a suspending response wait and a completed-value read.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ResponseScope extends kotlinx.coroutines.Job {
   Object awaitResponse(Continuation completionHandler);

   Object getCompleted();
}
