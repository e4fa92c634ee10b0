package unnamed;

/**
 * Apollo's Query under another name (see j24).
 */
public interface GraphQlQuery<D extends com.apollographql.apollo3.api.Query.Data> extends j24<D> {
}
