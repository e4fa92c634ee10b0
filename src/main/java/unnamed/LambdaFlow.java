package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.AbstractFlow;

public final class LambdaFlow extends AbstractFlow {
    public final ne1 source;

    public LambdaFlow(ne1 source) {
        this.source = source;
    }

    @Override
    public Object b(final tb collector, final Continuation continuation) {
        // check if it is suspended
        final Object result = source.invoke(collector, continuation);
        // Only the exact iy1.g() result is passed through; every other result becomes re5.a.
        return result == iy1.g() ? result : re5.a;
    }
}
