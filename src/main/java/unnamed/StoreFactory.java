/*
 * A Function0 that supplies a new ArgumentCacheEntry each time it is invoked. Its static helpers
 * choose a cache implementation once per class load: ClassValue-based caches when
 * java.lang.ClassValue can be loaded, and the le0 and MapResolverCache types otherwise.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/**
 * Creates the empty per-class argument cache that ResolverCache uses, and the serializer caches
 * that SerializerResolvers holds.
 */
public final class StoreFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new ArgumentCacheEntry();
    }

    public static final boolean classValueSupported;

    static {
        boolean supported;
        try {
            // Any Throwable while loading the class counts as no support, so the fallback caches
            // are used.
            Class.forName("java.lang.ClassValue");
            supported = true;
        } catch (Throwable e) {
            supported = false;
        }

        classValueSupported = supported;
    }

    public static final RequestConverter createCache(Function1 factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        // Rejects a null factory before either cache is built.
        return StoreFactory.classValueSupported ? (RequestConverter)(new ClassValueRequestConverter(factory)) : (RequestConverter)(new le0(factory));
    }

    public static final ParametrizedProvider createCacheWithKey(Function2 factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        return StoreFactory.classValueSupported ? (ParametrizedProvider) (new ResolverCache(factory)) : (ParametrizedProvider) (new MapResolverCache(factory));
    }
}
