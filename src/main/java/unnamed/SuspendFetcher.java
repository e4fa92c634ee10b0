package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendFetcher {
    /**
     * Kotlin suspend function seen from Java; the continuation receives a later result.
     */
    Object fetch(FetchRequest request, Continuation continuation);
}
