package unnamed;

/**
 * Exposes a single AbstractContextProvider as the serializers module.
 */
public interface SerializersModuleProvider {
    AbstractContextProvider getSerializersModule();
}
