/*
 * Creates one coroutine dispatcher when the class is first loaded and shares it through a static
 * getter. touch has no body; calling it only forces that class load.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class SharedScopeHolder {
    public static final CoroutineDispatcher sharedScope;

    static {
        sharedScope = DispatcherProvider.createDispatcher();

    }

    public static final CoroutineDispatcher getSharedScope() {
        return sharedScope;
    }

    public static final void touch() {
    }
}
