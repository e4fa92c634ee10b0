/*
 * Checks at runtime whether an object is an instance of a Kotlin class by converting the KClass to
 * its Java class, so subclasses match too.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.JvmClassMappingKt;

public abstract class TypeCheckKt {
    public static final boolean isOfType(Object obj, KClass classifier) {
        Intrinsics.checkNotNullParameter(obj, "<this>");
        Intrinsics.checkNotNullParameter(classifier, "type");
        return JvmClassMappingKt.getJavaClass(classifier).isInstance(obj);
    }
}
