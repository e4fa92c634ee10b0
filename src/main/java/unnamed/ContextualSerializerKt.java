/*
 * Helpers that tie a serial descriptor to a class whose serializer is looked up at run time.
 * withContext wraps a descriptor in a ContextDescriptor carrying the class, findContext recovers
 * that class, and getContextualDescriptor asks a context provider for the serializer registered
 * for it and returns that serializer's descriptor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.reflect.KClass;

public abstract class ContextualSerializerKt {
    public static final KClass findContext(SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "<this>");

        if (descriptor instanceof ContextDescriptor) {
            return ((ContextDescriptor)descriptor).contextClass;
        }

        if (descriptor instanceof NullableDescriptor) {
            // Nullable wrappers are unwrapped recursively, so a context attached under any number
            // of NullableDescriptor layers is still found.
            return findContext(((NullableDescriptor)descriptor).getOriginal());
        }

        return null;
    }

    public static final SerialDescriptor getContextualDescriptor(AbstractContextProvider abstractContextProvider, SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(abstractContextProvider, "<this>");
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");

        KClass contextualClass = findContext(descriptor);

        if (contextualClass != null) {
            KSerializer contextual = AbstractContextProvider.getContextualDefault(abstractContextProvider, contextualClass, null, 2, null);

            if (contextual != null) {
                return contextual.getDescriptor();
            }
        }

        // Null covers both a descriptor with no attached class and a class for which the provider
        // returns no serializer.
        return null;
    }

    public static final SerialDescriptor withContext(SerialDescriptor descriptor, KClass context) {
        Intrinsics.checkNotNullParameter(descriptor, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");

        return new ContextDescriptor(descriptor, context);
    }
}
