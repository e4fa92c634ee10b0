/*
 * Declares one emit method that takes a value and a Kotlin Continuation and returns an Object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface FlowCollector {
  Object emit(Object obj, Continuation continuation);
}
