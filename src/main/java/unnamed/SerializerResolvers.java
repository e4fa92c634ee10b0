/*
 * Resolves serializers for Kotlin classes through four resolvers built once by StoreFactory:
 * non-null and nullable variants, for plain classes and for classes with type arguments.
 * getSerializer and getSerializerWithTypes choose between them by the nullable flag. A plain class
 * first tries SerializersKt.nonNullable and falls back to ClassSerializer when
 * ClassChecks.isSerializableClass accepts it. Nullable variants wrap any result with
 * TypeUtils.makeNullable and pass null through unchanged.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;
import kotlin.reflect.KClass;

public abstract class SerializerResolvers {
    /**
     * Each lambda casts the key to KClass before resolving, so keys of any other type fail with
     * ClassCastException.
     */
    public static final RequestConverter NON_NULL_RESOLVER =
            StoreFactory.createCache(classifier -> resolveNonNullType((KClass) classifier));

    public static final RequestConverter NULLABLE_RESOLVER =
            StoreFactory.createCache(classifier -> resolveNullableType((KClass) classifier));

    public static final ParametrizedProvider NON_NULL_GENERIC_RESOLVER =
            StoreFactory.createCacheWithKey((classifier, types) -> resolveGenericType((KClass) classifier, (List) types));

    public static final ParametrizedProvider NULLABLE_GENERIC_RESOLVER =
            StoreFactory.createCacheWithKey((classifier, types) -> resolveNullableGenericType((KClass) classifier, (List) types));

    public static final KSerializer resolveGenericType(KClass clazz, List types) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(types, "types");
        // Builds serializers for the type arguments against an empty serializers module.
        // checkNotNull throws NullPointerException if the list comes back null.
        List serializers = SerializersKt.listOf(EmptySerializersModule.getInstance(), types, true);
        Intrinsics.checkNotNull(serializers);
        // The lambda reads types.get(0) only when createKSerializer invokes it; with an empty list
        // that call throws IndexOutOfBoundsException.
        return SerializersKt.createKSerializer(clazz, serializers, () -> getFirstTypeArgument(types));
    }

    public static final TypeReference getFirstTypeArgument(List types) {
        // Each element must be an Invocation or the cast fails. getFirstTypeArgumentOrNull below
        // has the same body.
        return ((Invocation) types.get(0)).getReturnType();
    }

    public static final KSerializer resolveNullableGenericType(KClass clazz, List types) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(types, "types");
        List serializers = SerializersKt.listOf(EmptySerializersModule.getInstance(), types, true);
        Intrinsics.checkNotNull(serializers);
        KSerializer serializer = SerializersKt.createKSerializer(clazz, serializers, () -> getFirstTypeArgumentOrNull(types));
        // A null serializer is returned as is, so callers get null rather than a nullable wrapper.
        if (serializer == null) {
            return null;
        }
        return TypeUtils.makeNullable(serializer);
    }

    public static final TypeReference getFirstTypeArgumentOrNull(List types) {
        return ((Invocation) types.get(0)).getReturnType();
    }

    public static final KSerializer resolveNonNullType(KClass classifier) {
        Intrinsics.checkNotNullParameter(classifier, "it");
        // Fallback order: the SerializersKt lookup comes first, then ClassSerializer only for
        // classes ClassChecks accepts, otherwise null.
        KSerializer serializer = SerializersKt.nonNullable(classifier);
        if (serializer == null) {
            if (ClassChecks.isSerializableClass(classifier)) {
                serializer = new ClassSerializer(classifier);
            } else {
                serializer = null;
            }
        }
        return serializer;
    }

    public static final KSerializer resolveNullableType(KClass classifier) {
        Intrinsics.checkNotNullParameter(classifier, "it");
        KSerializer serializer = SerializersKt.nonNullable(classifier);
        if (serializer == null) {
            if (ClassChecks.isSerializableClass(classifier)) {
                serializer = new ClassSerializer(classifier);
            } else {
                serializer = null;
            }
        }
        if (serializer == null) {
            return null;
        }
        return TypeUtils.makeNullable(serializer);
    }

    public static final KSerializer getSerializer(KClass clazz, boolean nullable) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        if (!nullable) {
            // The null check returns the same value as returning convert's result directly.
            KSerializer serializer = NON_NULL_RESOLVER.convert(clazz);
            if (serializer == null) {
                return null;
            }
            return serializer;
        }
        return NULLABLE_RESOLVER.convert(clazz);
    }

    public static final Object getSerializerWithTypes(KClass clazz, List types, boolean nullable) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(types, "types");
        if (!nullable) {
            // The provider result is returned as a plain Object, so callers must cast it.
            return NON_NULL_GENERIC_RESOLVER.provide(clazz, types);
        }
        return NULLABLE_GENERIC_RESOLVER.provide(clazz, types);
    }
}
