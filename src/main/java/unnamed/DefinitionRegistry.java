package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The definitions a DefinitionDispatcher has registered. register gives the outcome as a Kotlin
 * Result value, which the dispatcher hands to ResultKt.throwOnFailure.
 */
public final class DefinitionRegistry {
    public final List definitions = new ArrayList();

    public final Object register(Definition definition) {
        definitions.add(definition);
        return Unit.INSTANCE;
    }
}
