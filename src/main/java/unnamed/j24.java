package unnamed;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.Query;

/**
 * The shrunk (R8) name under which the project's code knows Apollo's Query: a query operation
 * (its serializeVariables forms are com.apollographql.apollo3.api.j's; its rootField names its
 * root type).
 */
public interface j24<D extends Query.Data> extends com.apollographql.apollo3.api.j<D>, Query<D> {
    @Override
    default CompiledField rootField() {
        return new CompiledField.Builder("data", new ObjectType.Builder("Query").build()).build();
    }
}
