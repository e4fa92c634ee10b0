/*
 * Builds a MainDispatcher and reports when one is missing. invokeSafely asks an ExecutableCall to
 * create the dispatcher from a list and passes any failure to throwOrMissingMain. That method
 * rethrows a non-null throwable unchecked; for null it calls missingMainDispatcher, which throws
 * IllegalStateException. isMissingMainDispatcher tests whether a dispatcher's immediate dispatcher
 * is an AbstractTradeHandler.
 */
package unnamed;

import java.util.List;

import kotlin.KotlinNothingValueException;

public abstract class MainDispatcherUtils {
    public static final boolean isMissingMainDispatcher(MainDispatcher mainDispatcher) {
        return mainDispatcher.getImmediate() instanceof AbstractTradeHandler;
    }

    public static final MainDispatcher invokeSafely(ExecutableCall executableCall, List list) {
        try {
            return executableCall.createDispatcher(list);
        } catch (Throwable th) {
            // This call always throws because th is non-null here, so the return never yields a
            // value.
            return throwOrMissingMain(th, executableCall.getErrorHint());
        }
    }

    public static final AbstractTradeHandler throwOrMissingMain(Throwable th, String str) {
        if (th != null) {
            throw sneakyThrow(th);
        }
        missingMainDispatcher();
        throw new KotlinNothingValueException();
    }

    public static AbstractTradeHandler throwOrMissingMain$default(Throwable th, String str, int i, Object obj) {
        // Each set bit of i drops the matching argument: bit 1 replaces th with null and bit 2
        // replaces str with null. With i = 1 the call ends in the missing-dispatcher
        // IllegalStateException.
        return throwOrMissingMain((i & 1) != 0 ? null : th, (i & 2) != 0 ? null : str);
    }

    public static final Void missingMainDispatcher() {
        throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
    }

    // Rethrows any throwable without declaring it as checked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
