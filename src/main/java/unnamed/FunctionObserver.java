package unnamed;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a function (a UnaryFunction or any other Kotlin Function1) to an
 * Observer. Equality and hash follow the wrapped function, so two wrappers around the same
 * function compare equal.
 */
public final class FunctionObserver<T> implements Observer<T>, FunctionDelegateHolder {
    public final Function1 callback;

    public FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.callback = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.callback;
    }

    public final boolean equals(Object other) {
        if ((other instanceof Observer) && (other instanceof FunctionDelegateHolder)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) other).getFunctionDelegate());
        }
        return false;
    }

    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(T t) {
        // Passes each value through unchanged, null included; the callback's return value is
        // discarded.
        this.callback.invoke(t);
    }
}
