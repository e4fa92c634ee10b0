/*
 * A Kotlin function type whose invoke takes five untyped arguments and returns one value.
 */
package unnamed;

import kotlin.Function;

public interface PentaFunction extends Function {
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5);
}
