package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineExceptionHandler extends CoroutineContext.Element {

    // Context key under which the handler is stored
    Key KEY = Key.INSTANCE;

    /**
     * All handlers share this one key, so a coroutine context holds at most one handler.
     */
    final class Key implements CoroutineContext.Key {
        public static final Key INSTANCE = new Key();
    }

    void handleException(CoroutineContext context, Throwable exception);
}
