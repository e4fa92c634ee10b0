package unnamed;

/**
 * Apollo's Adapter as the project's code knows it: every name of its two members hands on to
 * fromJson and toJson (see ValueAdapter).
 */
public interface Adapter<T> extends ValueAdapter<T> {
}
