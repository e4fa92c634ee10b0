package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;

public abstract class CoroutineIntrinsics extends IntrinsicsKt__IntrinsicsJvmKt {
    /**
     * Returns the shared marker a suspending function uses to signal suspension. Callers compare
     * it by identity.
     */
    public static Object getCOROUTINE_SUSPENDED() {
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
