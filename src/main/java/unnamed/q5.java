package unnamed;

/**
 * The shrunk (R8) name under which the project's code knows Apollo's Adapter: its members a
 * (write) and b (read) are among the names ValueAdapter hands on.
 */
public interface q5<T> extends ValueAdapter<T> {
}
