/*
 * A coroutine dispatcher that must also be closed, with a context key so lookups can find it. Key2
 * registers under the dispatcher key, and its cast returns the element only when it is a
 * ContextElement. Any other dispatcher found through this key therefore yields null.
 */
package unnamed;

import java.io.Closeable;

import kotlin.coroutines.AbstractCoroutineContextKey;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class ContextElement extends CoroutineDispatcher implements Closeable, AutoCloseable {
    public static final Key2 companion = new Key2(null);

    @Override
    public abstract void close();

    public static final class Key2 extends AbstractCoroutineContextKey {
        public Key2(DefaultConstructorMarker marker) {
            this();
        }

        public Key2() {
            super(CoroutineDispatcher.Key, element -> cast((CoroutineContext.Element) element));
        }

        public static final ContextElement cast(CoroutineContext.Element element) {
            if (element instanceof ContextElement) {
                return (ContextElement) element;
            }
            return null;
        }
    }
}
