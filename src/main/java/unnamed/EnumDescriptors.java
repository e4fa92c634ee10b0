package unnamed;

import java.lang.annotation.Annotation;

public abstract class EnumDescriptors {

    /**
     * Builds a serializer with one descriptor element per enum constant, in declaration order.
     * classAnnotations may be null. Names and annotations are looked up by the same position.
     */
    public static final KSerializer createEnumDescriptor(String serialName, Enum[] values, String[] perEntryNames,
                                                         Annotation[][] entryAnnotations, Annotation[] classAnnotations) {
        Intrinsics.h(serialName, "serialName");
        Intrinsics.h(values, "values");
        Intrinsics.h(perEntryNames, "names");
        Intrinsics.h(entryAnnotations, "entryAnnotations");
        GeneratedDescriptor descriptor = new EnumDescriptor(serialName, values.length);

        if (classAnnotations != null) {
            for(Annotation ann : classAnnotations) {
                descriptor.addClassAnnotation(ann);
            }
        }
        // i counts positions so that names and annotations line up with values.
        int i = 0;
        for(Enum entry : values) {
            int index = i;
            i++;
            // a missing custom name falls back to the enum constant's name
            String name = (String)ArrayUtils.getOrNull(perEntryNames, index);
            GeneratedDescriptor.addElementDefault(descriptor, name != null ? name : entry.name(), false, 2,null );
            // A null from getOrNull means this constant adds no element annotations.
            Annotation[] entryAnnotation = (Annotation[]) ArrayUtils.getOrNull(entryAnnotations, index);
            if ( entryAnnotation != null) {
                for (Annotation annotation : entryAnnotation) {
                    descriptor.addElementAnnotation(annotation);
                }
            }

        }
        return  new EnumTypeSerializer(serialName, values, descriptor);
    }

    /**
     * Variant with no custom names and no annotations.
     */
    public static  KSerializer createSimpleEnumDescriptor(String serialName, Enum[] values) {
        Intrinsics.h(serialName, "serialName");
        Intrinsics.h(values, "values");
        return new EnumTypeSerializer(serialName,values);
    }

}
