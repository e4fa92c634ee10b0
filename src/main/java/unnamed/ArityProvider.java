/*
 * Kotlin function type that also reports how many arguments it takes.
 */
package unnamed;

import kotlin.Function;

public interface ArityProvider extends Function {

    int getArity();

}
