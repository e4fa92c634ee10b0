/*
 * Supplies a property's value from its owning object and Kotlin property metadata.
 */
package unnamed;

import kotlin.reflect.KProperty;

public interface PropertyDelegate<T> {
    T getValue(Object obj, KProperty property);
}
