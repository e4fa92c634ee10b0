/*
 * Job node that resumes a stored continuation with a Unit-based result when the job it is attached
 * to is cancelled.
 */
package unnamed;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.JobNode;

public final class ResumeOnCancellation extends JobNode {
    public final Continuation continuation;

    public ResumeOnCancellation(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public boolean isCancelAware() {
        return false;
    }

    @Override
    public void onCancelled(Throwable cause) {
        // The cause is not passed on; the continuation is resumed with a result built from
        // UnitObject.INSTANCE.
        Continuation continuation = this.continuation;
        Result.a success = Result.c;
        continuation.resumeWith(Result.b(UnitObject.INSTANCE));
    }
}
