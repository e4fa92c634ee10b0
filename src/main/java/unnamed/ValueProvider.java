/*
 * A Kotlin function type with no arguments that returns an Object.
 */
package unnamed;

import kotlin.Function;

public interface ValueProvider extends Function {
    Object invoke();
}
