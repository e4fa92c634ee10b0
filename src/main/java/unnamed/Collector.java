/*
 * Single-method interface whose collect takes a FlowCollector and a Kotlin Continuation and
 * returns an untyped result.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface Collector {

   Object collect(FlowCollector flowCollector, Continuation continuation);
}
