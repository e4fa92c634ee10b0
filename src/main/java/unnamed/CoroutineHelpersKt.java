/*
 * Hooks for coroutine frame bookkeeping that only check that their argument is non-null.
 * normalizeCompletion returns its argument unchanged, and the two mark methods do nothing else.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public abstract class CoroutineHelpersKt {
    public static final Continuation normalizeCompletion(Continuation completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return completion;
    }

    public static final void markFrameCreated(Continuation frame) {
        Intrinsics.checkNotNullParameter(frame, "frame");
    }

    public static final void markFrameResumed(Continuation frame) {
        Intrinsics.checkNotNullParameter(frame, "frame");
    }
}
