package unnamed;

/**
 * Apollo's Adapter under another name (see ValueAdapter).
 */
public interface GraphQlFieldAdapter<T> extends Adapter<T> {
}
