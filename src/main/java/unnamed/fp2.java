package unnamed;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.Mutation;

/**
 * The shrunk (R8) name under which the project's code knows Apollo's Mutation: a mutation operation
 * (its serializeVariables forms are com.apollographql.apollo3.api.j's; its rootField names its
 * root type).
 */
public interface fp2<D extends Mutation.Data> extends com.apollographql.apollo3.api.j<D>, Mutation<D> {
    @Override
    default CompiledField rootField() {
        return new CompiledField.Builder("data", new ObjectType.Builder("Mutation").build()).build();
    }
}
