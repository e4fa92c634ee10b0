package unnamed;

/**
 * Apollo's Mutation under another name (see fp2).
 */
public interface MutationOperation<D extends com.apollographql.apollo3.api.Mutation.Data> extends fp2<D> {
}
