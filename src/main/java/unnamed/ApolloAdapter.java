package unnamed;

/**
 * Declares no members of its own; everything comes from the supertype. Every operation that
 * implements it is a query, so it is Apollo's Query (j24).
 */
public interface ApolloAdapter extends j24 {
}
