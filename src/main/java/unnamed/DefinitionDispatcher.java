package unnamed;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class DefinitionDispatcher {

    public final DefinitionRegistry registry = new DefinitionRegistry();

    public final void dispatch(Definition definition, Object value) {
        Intrinsics.checkNotNullParameter(definition, "definition");

        // Each call registers the definition in this instance's registry and hands the outcome to
        // ResultKt.throwOnFailure.
        ResultKt.throwOnFailure(registry.register(definition));
    }
}
