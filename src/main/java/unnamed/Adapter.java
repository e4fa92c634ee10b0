package unnamed;

/**
 * Apollo's Adapter under its plain name, for the adapters that define fromJson and toJson; every
 * other name of the two members hands on to them (see ValueAdapter).
 */
public interface Adapter<T> extends q5<T> {
}
