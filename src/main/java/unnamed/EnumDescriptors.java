/*
 * Builds kotlinx.serialization serializers for Java enum constants. One method hand-builds a
 * descriptor that carries custom element names and annotations; the other leaves the serializer to
 * make its own default descriptor.
 */
package unnamed;

import java.lang.annotation.Annotation;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.EnumDescriptor;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public abstract class EnumDescriptors {

    /**
     * perEntryNames and entryAnnotations are read by position and may be shorter than values. A
     * missing or null annotation slot adds no annotations, and classAnnotations may be null.
     */
    public static final KSerializer createEnumDescriptor(String serialName, Enum[] values, String[] perEntryNames,
                                                         Annotation[][] entryAnnotations, Annotation[] classAnnotations) {
        Intrinsics.checkNotNullParameter(serialName, "serialName");
        Intrinsics.checkNotNullParameter(values, "values");
        Intrinsics.checkNotNullParameter(perEntryNames, "names");
        Intrinsics.checkNotNullParameter(entryAnnotations, "entryAnnotations");
        // The descriptor is sized for exactly values.length elements, one per constant in array
        // order.
        PluginGeneratedSerialDescriptor descriptor = new EnumDescriptor(serialName, values.length);

        if (classAnnotations != null) {
            for(Annotation ann : classAnnotations) {
                descriptor.pushClassAnnotation(ann);
            }
        }
        // index tracks the constant's position. For values [RED, BLUE] and perEntryNames ["r"],
        // the elements become "r" and "BLUE".
        int i = 0;
        for(Enum entry : values) {
            int index = i;
            i++;
            // a missing custom name falls back to the enum constant's name
            String name = (String)ArraysKt.getOrNull(perEntryNames, index);
            descriptor.addElement(name != null ? name : entry.name(), false);
            // Annotations pushed here attach to the element just added, so they must follow its
            // addElement call.
            Annotation[] entryAnnotation = (Annotation[]) ArraysKt.getOrNull(entryAnnotations, index);
            if ( entryAnnotation != null) {
                for (Annotation annotation : entryAnnotation) {
                    descriptor.pushAnnotation(annotation);
                }
            }

        }
        return  new EnumSerializer(serialName, values, descriptor);
    }

    /**
     * Skips names and annotations and leaves the descriptor to EnumSerializer.
     */
    public static  KSerializer createSimpleEnumDescriptor(String serialName, Enum[] values) {
        Intrinsics.checkNotNullParameter(serialName, "serialName");
        Intrinsics.checkNotNullParameter(values, "values");
        return new EnumSerializer(serialName,values);
    }

}
