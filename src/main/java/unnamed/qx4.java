package unnamed;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.Subscription;

/**
 * The shrunk (R8) name under which the project's code knows Apollo's Subscription: a subscription operation
 * (its serializeVariables forms are com.apollographql.apollo3.api.j's; its rootField names its
 * root type).
 */
public interface qx4<D extends Subscription.Data> extends com.apollographql.apollo3.api.j<D>, Subscription<D> {
    @Override
    default CompiledField rootField() {
        return new CompiledField.Builder("data", new ObjectType.Builder("Subscription").build()).build();
    }
}
