/*
 * Collector that restates collect, a suspending call taking a FlowCollector.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface SourceFlow extends Collector {
   @Override
   Object collect(FlowCollector collector, Continuation continuation);
}
