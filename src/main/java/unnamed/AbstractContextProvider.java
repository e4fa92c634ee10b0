/*
 * Abstract provider keyed by ClassKey. Subclasses register serializers through configure and
 * answer lookups for contextual serializers, JSON adapters and context values. The static helper
 * fills in the default type-argument list before calling getContextual.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.ContextualSerializer;

public abstract class AbstractContextProvider {
    /**
     * This marker overload only delegates to the no-argument constructor.
     */
    public AbstractContextProvider(DefaultConstructorMarker marker) {
        this();
    }

    public AbstractContextProvider() {
    }

    // Uses an empty type argument list when bit 1 of the mask is set
    public static ContextualSerializer getContextualDefaults(
            AbstractContextProvider provider, ClassKey kClass, List list,
            int mask, Object unused
    ) {
        if ((mask & 2) != 0) {
            list = CollectionsJVM.emptyList();
        }
        return provider.getContextual(kClass, list);
    }


    public abstract void configure(SerializerRegistry reg);

    public abstract ContextualSerializer getContextual(ClassKey kClass, List args);

    public abstract boolean isActive();

    public abstract JsonAdapter getProperty(ClassKey kClass, String value);

    public abstract ContextValue getValue(ClassKey kClass, Object value);

}
