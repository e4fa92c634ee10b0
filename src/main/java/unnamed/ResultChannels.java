/*
 * Creates DeferredJob-backed continuation handles and completes them from a Kotlin Result.
 */
package unnamed;

import kotlin.Result;

public abstract class ResultChannels {
    public static final ContinuationHandle createResultSink(kotlinx.coroutines.Job cs) {
        return new DeferredJob(cs);
    }

    public static ContinuationHandle createResultSinkDefault(kotlinx.coroutines.Job gVar, int i, Object obj) {
        // Bit 0 of the mask means the job was omitted, so null is passed.
        if ((i & 1) != 0) {
            gVar = null;
        }
        return createResultSink(gVar);
    }

    public static final boolean offerResult(ContinuationHandle sink, Object obj) {
        // A non-null throwable from Result.e cancels the sink with it; otherwise the result object
        // resumes the sink.
        Throwable throwable = Result.e(obj);
        return throwable == null ? sink.tryResumeWith(obj) : sink.cancelWith(throwable);
    }
}
