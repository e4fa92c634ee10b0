package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeParameter;
import kotlin.reflect.KTypeProjection;
import kotlin.reflect.KVariance;

/**
 * Shrunk name of kotlin.jvm.internal.Reflection: b is getOrCreateKotlinClass, q typeParameter,
 * l setUpperBounds, m and o typeOf, n nullableTypeOf.
 */
public final class la4 {
    private la4() {
    }

    public static KClass b(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }

    public static KTypeParameter q(Object container, String name, KVariance variance, boolean isReified) {
        return Reflection.typeParameter(container, name, variance, isReified);
    }

    public static void l(KTypeParameter typeParameter, KType bound) {
        Reflection.setUpperBounds(typeParameter, bound);
    }

    public static KType m(KClassifier classifier) {
        return Reflection.typeOf(classifier);
    }

    public static KType n(Class klass) {
        return Reflection.nullableTypeOf(klass);
    }

    public static KType o(Class klass, KTypeProjection argument) {
        return Reflection.typeOf(klass, argument);
    }
}
