/*
 * Carries a coroutine dispatcher and a CoroutineScoped together for use with Apollo's
 * ExecutionContext, and getKey returns the shared static Key for every instance. The interface
 * methods fold, a, b and c each pass this object straight to the matching static helper of
 * ExecutionContext.b.a. The two getters return the values that were checked for null at
 * construction.
 */
package unnamed;

import com.apollographql.apollo3.api.ExecutionContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherContextElement implements ExecutionContext.b {
    /**
     * The class shares one Key2 instance, so every DispatcherContextElement reports the very same
     * key object.
     */
    public static final Key2 Key = new Key2(null);
    public final CoroutineDispatcher dispatcher;
    public final CoroutineScoped coroutineScope;

    public DispatcherContextElement(CoroutineDispatcher dispatcher2, CoroutineScoped coroutineScoped) {
        Intrinsics.checkNotNullParameter(dispatcher2, "dispatcher");
        Intrinsics.checkNotNullParameter(coroutineScoped, "coroutineScope");
        this.dispatcher = dispatcher2;
        this.coroutineScope = coroutineScoped;
    }

    @Override
    public Object fold(Object obj, Function2 function2) {
        return ExecutionContext.b.a.a(this, obj, function2);
    }

    @Override
    public ExecutionContext.b a(ExecutionContext.c key) {
        return ExecutionContext.b.a.b(this, key);
    }

    @Override
    public ExecutionContext b(ExecutionContext executionContext) {
        return ExecutionContext.b.a.d(this, executionContext);
    }

    @Override
    public ExecutionContext c(ExecutionContext.c key) {
        return ExecutionContext.b.a.c(this, key);
    }

    public final CoroutineScoped getCoroutineScope() {
        return this.coroutineScope;
    }

    public final CoroutineDispatcher getDispatcher() {
        return this.dispatcher;
    }

    @Override
    public ExecutionContext.c getKey() {
        return Key;
    }

    public static final class Key2 implements ExecutionContext.c {
        public Key2() {
        }

        /**
         * This constructor ignores its marker argument and only calls the no-argument constructor.
         */
        public Key2(DefaultConstructorMarker marker) {
            this();
        }
    }
}
