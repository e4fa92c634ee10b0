/*
 * Holds an object through a weak reference and runs a callback on it only while it has not been
 * collected.
 */
package unnamed;

import java.lang.ref.WeakReference;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class WeakHolder<T> {

    public final WeakReference<T> ref;

    public WeakHolder(T reference) {
        Intrinsics.checkNotNullParameter(reference, "reference");
        this.ref = new WeakReference<>(reference);
    }

    public final void withReference(Function1<? super T, ?> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        // The local variable keeps the object strongly reachable for the whole callback; if it is
        // already gone, block is not called, and the callback's result is ignored either way.
        T reference = this.ref.get();

        if (reference != null) {
            block.invoke(reference);
        }
    }
}
