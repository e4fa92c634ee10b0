package unnamed;

/**
 * Apollo's Adapter under another name (see ValueAdapter).
 */
public interface ResponseAdapter<T> extends Adapter<T> {
}
