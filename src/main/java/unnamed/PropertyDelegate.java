package unnamed;

public interface PropertyDelegate<T> {
    /**
     * Returns the value for the given owner object and property.
     */
    T getValue(Object obj, PropertyMetadata property);
}
