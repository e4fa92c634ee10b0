package unnamed;

import androidx.lifecycle.Observer;
import kotlin.Function;

/**
 * Adapts an ErrorCallback to a LiveData Observer. Equality and hash follow the wrapped function,
 * so two wrappers around the same function compare equal.
 */
public final class FunctionObserver implements Observer, FunctionDelegateHolder {
    public final ErrorCallback function;

    public FunctionObserver(ErrorCallback errorCallback) {
        Intrinsics.checkNotNullParameter(errorCallback, "function");
        this.function = errorCallback;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Observer) || !(other instanceof FunctionDelegateHolder)) {
            return false;
        }
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) other).getFunctionDelegate());
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        // The callback's return value is discarded.
        this.function.invoke(obj);
    }
}
