package unnamed;

public abstract class StoreFactory {

    /**
     * Probed once at class load. Any Throwable while loading ClassValue selects the map-based
     * fallbacks.
     */
    public static final boolean classValueSupported;

    static {

        boolean supported;
        try {
            Class.forName("java.lang.ClassValue");
            supported = true;
        } catch (Throwable e) {
            supported = false;
        }

        classValueSupported = supported;
    }

    public static final RequestConverter createCache(ErrorCallback factory) {

        Intrinsics.checkNotNullParameter(factory, "factory");

        // Makes the same ClassValue-or-fallback choice as createCacheWithKey.
        return StoreFactory.classValueSupported ? (RequestConverter)(new ClassValueRequestConverter(factory)) : (RequestConverter)(new le0(factory));
    }

    public static final ParametrizedProvider createCacheWithKey(ne1 factory) {

        Intrinsics.checkNotNullParameter(factory, "factory");

        return StoreFactory.classValueSupported ? (ParametrizedProvider) (new ResolverCache(factory)) : (ParametrizedProvider) (new MapResolverCache(factory));
    }
}
