/*
 * Attaches one throwable to another as suppressed through reflection. Throwable's addSuppressed is
 * looked up once in a static holder, and the call is skipped when no such method was found. Errors
 * raised inside, from the null checks or the reflective call, are rethrown unchanged through an
 * unchecked cast rather than wrapped. Subclasses supply a Sink; createRandom returns a new
 * DefaultRandom.
 */
package unnamed;

import java.lang.reflect.Method;
import kotlin.jvm.internal.Intrinsics;

import kotlin.random.Random;

public abstract class ThrowableSuppressor {

    /**
     * A failure inside the invoked method arrives as the reflection wrapper
     * InvocationTargetException, and that wrapper is what gets rethrown.
     */
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            Method method = ThrowableMethods.addSuppressed;
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public Random createRandom() {
        return new DefaultRandom();
    }

    public abstract Sink getSink();

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Reflective handles to Throwable's addSuppressed and getSuppressed; null when not found.
    public static final class ThrowableMethods {
        public static final ThrowableMethods INSTANCE = new ThrowableMethods();
        public static final Method addSuppressed;
        public static final Method getSuppressed;

        static {
            // Scans the public methods for an addSuppressed taking exactly one Throwable
            // parameter; reaching the end of the array leaves it null.
            Method[] methods = Throwable.class.getMethods();
            Intrinsics.checkNotNull(methods);
            int length = methods.length;
            int i = 0;
            Method getSuppressedMethod;
            Method addSuppressedMethod;
            while (true) {
                getSuppressedMethod = null;
                if (i >= length) {
                    addSuppressedMethod = null;
                    break;
                }
                addSuppressedMethod = methods[i];
                if (Intrinsics.areEqual(addSuppressedMethod.getName(), "addSuppressed")) {
                    Class[] parameterTypes = addSuppressedMethod.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
                    if (Intrinsics.areEqual(ArrayExtensions.singleOrNull(parameterTypes), Throwable.class)) {
                        break;
                    }
                }
                i++;
            }
            addSuppressed = addSuppressedMethod;
            // getSuppressed is matched by name alone, taking the first hit.
            for (Method candidate : methods) {
                if (Intrinsics.areEqual(candidate.getName(), "getSuppressed")) {
                    getSuppressedMethod = candidate;
                    break;
                }
            }
            getSuppressed = getSuppressedMethod;
        }
    }
}
