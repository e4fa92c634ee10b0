package unnamed;

/**
 * an object to retrieve an instance by a name
 */
public interface Resolver {
    /**
     * Looks up an instance by name. What an unknown name yields is up to the implementation.
     */
    Object resolve(String name);
}
