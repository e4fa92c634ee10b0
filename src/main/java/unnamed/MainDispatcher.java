/*
 * Base for main-thread coroutine dispatchers. limitedParallelism checks the count and returns this
 * dispatcher with a name. describeMain gives the name used for the main dispatcher or its
 * immediate variant.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class MainDispatcher extends MainCoroutineDispatcher {
    public abstract MainDispatcher getImmediate();

    @Override
    public CoroutineDispatcher limitedParallelism(int i, String str) {
        CoroutineUtils.checkParallelism(i);
        return CoroutineUtils.withName(this, str);
    }

    public final String describeMain() {
        MainCoroutineDispatcher main = DispatcherProvider.getMain();
        if (this == main) {
            return "Dispatchers.Main";
        }
        // getImmediate may throw UnsupportedOperationException; that case and a dispatcher
        // matching neither one both give null.
        try {
            MainCoroutineDispatcher mainDispatcherImmediate = main.getImmediate();
            if (this == mainDispatcherImmediate) {
                return "Dispatchers.Main.immediate";
            }
            return null;
        } catch (UnsupportedOperationException unused) {
            return null;
        }
    }
}
