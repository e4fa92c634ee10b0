package unnamed;

/**
 * Apollo's Adapter under another name (see ValueAdapter).
 */
public interface GraphQlAdapter<T> extends Adapter<T> {
}
