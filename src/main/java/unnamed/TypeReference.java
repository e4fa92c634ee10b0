/*
 * Describes a type by its classifier, type arguments and nullability, with annotations from
 * KAnnotatedElement.
 */
package unnamed;

import java.util.List;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KAnnotatedElement;

public interface TypeReference extends KAnnotatedElement {
    boolean isNullable();

    KClassifier getClassifier();

    List getArguments();
}
