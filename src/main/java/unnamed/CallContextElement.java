package unnamed;

/**
 * All instances share the single Companion key, so a context holds at most one of these elements.
 * A later plus with another instance replaces it.
 */
public final class CallContextElement implements kotlin.coroutines.d.b {
    public final kotlin.coroutines.d callContext;
    public static final Key2 Companion = new Key2(null);

    public CallContextElement(kotlin.coroutines.d callContext) {
        hy1.h(callContext, "callContext");
        this.callContext = callContext;
    }

    public final kotlin.coroutines.d getCallContext() {
        return this.callContext;
    }

    public static final class Key2 implements kotlin.coroutines.d.c {
        public Key2() {
        }

        /**
         * The bq0 argument is ignored; it only selects this overload.
         */
        public Key2(bq0 defaultConstructorMarker) {
            this();
        }
    }

    /**
     * fold, get, minusKey and plus delegate to the default helpers, so behaviour follows getKey
     * alone.
     */
    @Override
    public Object fold(Object obj, ne1 function2) {
        return kotlin.coroutines.d.b.a.a(this, obj, function2);
    }

    @Override
    public kotlin.coroutines.d.b get(kotlin.coroutines.d.c key) {
        return kotlin.coroutines.d.b.a.b(this, key);
    }

    @Override
    public kotlin.coroutines.d.c getKey() {
        return Companion;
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
