/*
 * A coroutine context element that carries no data and serves as its own key, shared through one
 * instance. Every context operation defers to the Element default implementations. So get with
 * this key returns the element, minusKey with it leaves the empty context, and plus merges it with
 * another context like any other element.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class EmptyCoroutineElement implements kotlin.coroutines.CoroutineContext.Element, kotlin.coroutines.CoroutineContext.Key {
    public static final EmptyCoroutineElement instance = new EmptyCoroutineElement();

    @Override
    public Object fold(Object initial, Function2 operation) {
        return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public kotlin.coroutines.CoroutineContext.Element get(kotlin.coroutines.CoroutineContext.Key key) {
        return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    // The element serves as its own key
    @Override
    public kotlin.coroutines.CoroutineContext.Key getKey() {
        return this;
    }

    @Override
    public kotlin.coroutines.CoroutineContext minusKey(kotlin.coroutines.CoroutineContext.Key key) {
        return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public kotlin.coroutines.CoroutineContext plus(kotlin.coroutines.CoroutineContext context) {
        return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.plus(this, context);
    }
}
