package unnamed;

/**
 * Apollo's Mutation under its plain name, for a mutation class that names no import (see fp2).
 */
public interface Mutation<D extends com.apollographql.apollo3.api.Mutation.Data> extends fp2<D> {
}
