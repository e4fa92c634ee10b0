package unnamed;

/**
 * Apollo's Adapter as the project's code knows it: its members a (write) and b (read), and every
 * other name of the two, hand on to fromJson and toJson (see ValueAdapter).
 */
public interface Adapter<T> extends ValueAdapter<T> {
}
