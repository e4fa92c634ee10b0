/*
 * Three static accessors that all return Kotlin's single COROUTINE_SUSPENDED marker, the value
 * suspending code returns to signal that it suspended instead of finishing.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class CoroutineIntrinsics {
    public static Object getCOROUTINE_SUSPENDED() {
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    public static Object getCoroutineSuspended() {
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    public static Object suspendedMarker() {
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
