package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * The coroutine dispatchers the app runs its work on: blocking and network work on IO, UI updates
 * on Main.
 */
public final class DispatcherProvider {
    public static final CoroutineDispatcher io = Dispatchers.getIO();
    public static final CoroutineDispatcher Io = io;
    public static final MainCoroutineDispatcher main = Dispatchers.getMain();

    public static CoroutineDispatcher io() {
        return Dispatchers.getIO();
    }

    public static CoroutineDispatcher getIO() {
        return Dispatchers.getIO();
    }

    public static MainCoroutineDispatcher main() {
        return Dispatchers.getMain();
    }

    public static MainCoroutineDispatcher getMain() {
        return Dispatchers.getMain();
    }

    public static CoroutineDispatcher background() {
        return Dispatchers.getIO();
    }

    public static CoroutineDispatcher backgroundDispatcher() {
        return Dispatchers.getIO();
    }

    public static CoroutineDispatcher dispatcher() {
        return Dispatchers.getIO();
    }

    /**
     * Where work goes when an executor rejects it.
     */
    public static CoroutineDispatcher fallback() {
        return Dispatchers.getIO();
    }

    public static CoroutineDispatcher createDispatcher() {
        return Dispatchers.getIO();
    }
}
