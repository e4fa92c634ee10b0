/*
 * A Kotlin function type whose invoke takes seven arguments of any type and returns one result.
 */
package unnamed;

import kotlin.Function;

public interface HeptaFunction extends Function {
    public Object invoke(Object p1,
                         Object p2,
                         Object p3,
                         Object p4,
                         Object p5,
                         Object p6,
                         Object p7);
}
