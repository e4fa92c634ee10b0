package unnamed;

/**
 * Declares no members of its own; everything comes from the supertype.
 */
public interface ApolloAdapter extends com.apollographql.apollo3.api.j {
}
