package unnamed;

/**
 * Resolves a value for a given name.
 */
public interface ValueResolver {

    /**
     * Resolve the value for the given name.
     * @param fieldName name to resolve
     * @return resolved value
     */
    OutputSeriesEntry resolve(String fieldName);
}
