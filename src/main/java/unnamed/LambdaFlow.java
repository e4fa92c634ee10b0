package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.AbstractFlow;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class LambdaFlow extends AbstractFlow {
    public final Function2 source;

    public LambdaFlow(Function2 source) {
        this.source = source;
    }

    @Override
    public Object b(final tb collector, final Continuation continuation) {
        // check if it is suspended
        final Object result = source.invoke(collector, continuation);
        // Only the exact iy1.g() result is passed through; every other result becomes Unit.INSTANCE.
        return result == iy1.g() ? result : Unit.INSTANCE;
    }
}
