/*
 * Coroutine exception handler that, below API 28, forwards an uncaught exception to a pre-handler
 * obtained from a static Thread method found by reflection and cached after the first lookup; on
 * API 28 and later it does nothing.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class PreHandlerExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    // Holds this instance until the lookup has run, then the found method or null.
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public void handleException(kotlin.coroutines.CoroutineContext context, Throwable exception) {
        try {
            if (Build.VERSION.SDK_INT >= 28) return;

            final Method preHandler = findPreHandler();
            // The lookup accepts only static methods, so the call uses a null receiver; a result
            // that is not an UncaughtExceptionHandler, including null, means nothing is forwarded.
            final Object prevHandler = preHandler != null ? preHandler.invoke(null) : null;
            final Thread.UncaughtExceptionHandler prevHandler2 = prevHandler instanceof Thread.UncaughtExceptionHandler ?
                    (Thread.UncaughtExceptionHandler) prevHandler : null;

            if (prevHandler2 != null) {
                prevHandler2.uncaughtException(Thread.currentThread(), exception);
            }
        } catch (Throwable thrown) {
            // Any failure, from the reflective call or from the pre-handler itself, is rethrown as
            // caught without being declared.
            throw sneakyThrow(thrown);
        }
    }

    public final Method findPreHandler() {
        final Object preHandler = _preHandler;

        // After the first lookup the field no longer holds this, so later calls return the cached
        // method or cached null without reflection.
        if (preHandler != this) return (Method) preHandler;

        Method resultPreHandler = null;
        try {
            final Method method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
            // Only a public static method is used
            if (Modifier.isPublic(method.getModifiers()) && Modifier.isStatic(method.getModifiers())) {
                resultPreHandler = method;
            }
        } catch (Throwable ignored) {
        }

        _preHandler = resultPreHandler;
        return resultPreHandler;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
