package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Ignores every emitted value and returns the unit instance at once.
 */
public final class NoopCollector implements ValueCollector {
    public static final NoopCollector INSTANCE = new NoopCollector();

    @Override
    public Object emit(Object obj, Continuation continuation) {
        return UnitObject.INSTANCE;
    }
}
