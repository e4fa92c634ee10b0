/*
 * Declares one method that returns a Kotlin Function held by the implementer.
 */
package unnamed;

import kotlin.Function;

public interface FunctionDelegateHolder {

   Function getFunctionDelegate();
}
