/*
 * Adapts a Kotlin one-argument function to a LiveData Observer, invoking it with each emitted
 * value and discarding the result.
 */
package com.veldefen.ui.trading.views;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer, FunctionAdapter {

    public final Function1 function;

    public FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }

    /**
     * Two adapters are equal when both wrap equal functions, and hashCode uses the same function,
     * so wrappers around one function match in equality-based lookups.
     */
    @Override
    public final boolean equals(Object that) {
        if (!(that instanceof Observer) || !(that instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) that).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
