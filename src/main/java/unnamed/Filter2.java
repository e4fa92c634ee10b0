package unnamed;

/**
 * Represents a filter - a boolean function on one argument.
 *
 * @param <T> the type of the input to the predicate
 */
public interface Filter2<T> {

    /**
     * Evaluates this filter on the given argument.
     *
     * @param t the input argument
     * @return true if the input argument matches the filter, otherwise false
     */
    boolean test (T t);

}
