package unnamed;

import java.util.List;

/**
 * Describes a type use: its classifier, type arguments and nullability.
 */
public interface TypeReference extends Annotated {
    boolean isNullable();

    TypeClassifier getClassifier();

    List getArguments();
}
