/*
 * Wraps a CoroutineContext as one element so it can ride inside another coroutine context and be
 * fetched back by key. getKey always returns the shared Companion key, so every CallContextElement
 * fills the same slot. Adding a second one with plus replaces the first. fold, get, minusKey and
 * plus hand off to Kotlin's CoroutineContext.Element default implementations.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CallContextElement implements kotlin.coroutines.CoroutineContext.Element {
    /**
     * The wrapped context, stored exactly as given after a null check.
     */
    public final kotlin.coroutines.CoroutineContext callContext;
    /**
     * This single key is the one getKey returns, so looking up Companion on a context finds this
     * element.
     */
    public static final Key2 Companion = new Key2(null);

    public CallContextElement(kotlin.coroutines.CoroutineContext callContext) {
        Intrinsics.checkNotNullParameter(callContext, "callContext");
        this.callContext = callContext;
    }

    public final kotlin.coroutines.CoroutineContext getCallContext() {
        return this.callContext;
    }

    /**
     * Key2 has no state and does not override equals, so contexts match this key by instance
     * identity.
     */
    public static final class Key2 implements kotlin.coroutines.CoroutineContext.Key {
        public Key2() {
        }

        /**
         * The DefaultConstructorMarker argument is ignored; it only selects this overload.
         */
        public Key2(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public Object fold(Object obj, Function2 function2) {
        return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.fold(this, obj, function2);
    }

    @Override
    public kotlin.coroutines.CoroutineContext.Element get(kotlin.coroutines.CoroutineContext.Key key) {
        return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public kotlin.coroutines.CoroutineContext.Key getKey() {
        return Companion;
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
