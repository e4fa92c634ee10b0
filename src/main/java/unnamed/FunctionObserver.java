package unnamed;

import androidx.lifecycle.Observer;

/**
 * Adapts a function to an Observer. Equality and hash follow the wrapped function, so two wrappers
 * around the same function compare equal.
 */
public final class FunctionObserver<T> implements Observer<T>, FunctionDelegateHolder {
    public final UnaryFunction callback;

    public FunctionObserver(UnaryFunction function) {
        Checks.checkNotNullParameter(function, "function");
        this.callback = function;
    }

    @Override
    public final BaseFunction getFunctionDelegate() {
        return this.callback;
    }

    public final boolean equals(Object other) {
        if ((other instanceof Observer) && (other instanceof FunctionDelegateHolder)) {
            return Checks.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) other).getFunctionDelegate());
        }
        return false;
    }

    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(T t) {
        // Passes each value through unchanged, null included.
        this.callback.invoke(t);
    }
}
