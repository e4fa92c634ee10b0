package unnamed;

/**
 * Exposes the coroutine context an implementation runs in.
 */
public interface HasCoroutineContext {
   /**
    * Callers get whatever context the implementation chooses to expose.
    */
   kotlin.coroutines.CoroutineContext getContext();
}
