package unnamed;

/**
 * Stateless singleton context element. All context operations fall back to the default element
 * behavior, with the element as its own key.
 */
public final class EmptyCoroutineElement implements kotlin.coroutines.d.b, kotlin.coroutines.d.c {
    public static final EmptyCoroutineElement instance = new EmptyCoroutineElement();

    @Override
    public Object fold(Object initial, Function2 operation) {
        return kotlin.coroutines.d.b.a.a(this, initial, operation);
    }

    @Override
    public kotlin.coroutines.d.b get(kotlin.coroutines.d.c key) {
        return kotlin.coroutines.d.b.a.b(this, key);
    }

    // The element serves as its own key
    @Override
    public kotlin.coroutines.d.c getKey() {
        return this;
    }

    @Override
    public kotlin.coroutines.d minusKey(kotlin.coroutines.d.c key) {
        return kotlin.coroutines.d.b.a.c(this, key);
    }

    @Override
    public kotlin.coroutines.d plus(kotlin.coroutines.d context) {
        return kotlin.coroutines.d.b.a.d(this, context);
    }
}
